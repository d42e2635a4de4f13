/*
 * Carries a sound request, identified by an int plus NBT data. When it arrives on the client, it
 * goes to WOFClientMessageHandler on the main thread. When it arrives on the server, it is
 * forwarded unchanged to the players tracking the sender, so one client can trigger a sound that
 * others hear.
 */
package com.github.gardelio.wingsoffreedom.common.message;

import com.github.gardelio.wingsoffreedom.client.util.handler.WOFClientMessageHandler;

import java.util.function.Supplier;

import net.minecraft.nbt.CompoundNBT;
import net.minecraft.network.PacketBuffer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.fml.LogicalSide;
import net.minecraftforge.fml.network.NetworkEvent;
import net.minecraftforge.fml.network.PacketDistributor;

public class WOFPlayClientSoundMessage {

	/**
	 * Known values for soundId.
	 */
	public static final int TDMG_REEL_IN = 0;
	public static final int TDMG_BOOST = 1;

	public int soundId;
	/**
	 * Written and read as an NBT compound right after the id.
	 */
	public CompoundNBT extraData;

	public WOFPlayClientSoundMessage() {}

	public WOFPlayClientSoundMessage(int soundId, CompoundNBT extraData) {
		this.soundId = soundId;
		this.extraData = extraData;
	}

	public static WOFPlayClientSoundMessage read(PacketBuffer buffer) {
		return new WOFPlayClientSoundMessage(buffer.readInt(), buffer.func_150793_b());
	}

	public static void write(WOFPlayClientSoundMessage message, PacketBuffer buffer) {
		buffer.writeInt(message.soundId);
		buffer.func_150786_a(message.extraData);
	}

	public static void handle(WOFPlayClientSoundMessage message, Supplier<NetworkEvent.Context> context) {
		// The server relay runs directly on the network thread, without enqueueWork, and is
		// skipped when the context has no sender.
		if(context.get().getDirection().getReceptionSide() == LogicalSide.CLIENT)
			context.get().enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () ->
			WOFClientMessageHandler.handleWOFPlayClientSoundMessage(message, context)));
		else if(context.get().getDirection().getReceptionSide() == LogicalSide.SERVER && context.get().getSender() != null)
			WOFMessageHandler.MAIN_CHANNEL.send(PacketDistributor.TRACKING_ENTITY.with(() -> context.get().getSender()), message);
		context.get().setPacketHandled(true);
	}

}
