/*
 * Creates the mod's single network channel and registers six message types, each with its encoder,
 * decoder and handler.
 */
package com.github.gardelio.wingsoffreedom.common.message;

import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.network.NetworkRegistry;
import net.minecraftforge.fml.network.simple.SimpleChannel;

public class WOFMessageHandler {

	/**
	 * The client-side and server-side acceptance checks both require this exact string, so a peer
	 * with any other version is refused the channel.
	 */
	public static final String MAIN_CHANNEL_VERSION = "0.2";
	/**
	 * Ids are handed out in call order, 0 to 5 below. Reordering or inserting a registration
	 * shifts the id of every later message, so both sides must register in the same order.
	 */
	private static int MAIN_MESSAGE_ID = 0;

	/**
	 * The version supplier and both acceptance predicates all use the same constant.
	 */
	public static final SimpleChannel MAIN_CHANNEL = NetworkRegistry.newSimpleChannel(new ResourceLocation("wingsoffreedom", "main"), () -> MAIN_CHANNEL_VERSION, version -> MAIN_CHANNEL_VERSION.equals(version), version -> MAIN_CHANNEL_VERSION.equals(version));

	public static void registerMessages(){
		MAIN_CHANNEL.registerMessage(MAIN_MESSAGE_ID++, SetWireLengthMessage.class, SetWireLengthMessage::write, SetWireLengthMessage::read, SetWireLengthMessage::handle);
		MAIN_CHANNEL.registerMessage(MAIN_MESSAGE_ID++, SetFallDistanceMessage.class, SetFallDistanceMessage::write, SetFallDistanceMessage::read, SetFallDistanceMessage::handle);
		MAIN_CHANNEL.registerMessage(MAIN_MESSAGE_ID++, ConsumeGasMessage.class, ConsumeGasMessage::write, ConsumeGasMessage::read, ConsumeGasMessage::handle);
		MAIN_CHANNEL.registerMessage(MAIN_MESSAGE_ID++, WOFPlayClientSoundMessage.class, WOFPlayClientSoundMessage::write, WOFPlayClientSoundMessage::read, WOFPlayClientSoundMessage::handle);
		MAIN_CHANNEL.registerMessage(MAIN_MESSAGE_ID++, PerformSpecialAttackMessage.class, PerformSpecialAttackMessage::write, PerformSpecialAttackMessage::read, PerformSpecialAttackMessage::handle);
		MAIN_CHANNEL.registerMessage(MAIN_MESSAGE_ID++, SetWearableSettingValueMessage.class, SetWearableSettingValueMessage::write, SetWearableSettingValueMessage::read, SetWearableSettingValueMessage::handle);
	}

}
