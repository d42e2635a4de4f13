/*
 * Sends a chosen wearable customisation value from a client to the server, which stores it in the
 * sender's wearables capability. The setting travels by its resource-location name, and the value
 * travels as an NBT compound filled by the setting's own writeFunction. read looks the setting up
 * by name and decodes the value with its readFunction, so both sides must know the same settings.
 */
package com.github.gardelio.wingsoffreedom.common.message;

import com.github.gardelio.wingsoffreedom.common.capability.WOFWearablesCapabilityHandler;
import com.github.gardelio.wingsoffreedom.common.capability.WOFWearablesCapabilityHandler.WearableCustomisationSetting;

import java.util.function.Supplier;

import javax.annotation.Nullable;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.network.PacketBuffer;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.LogicalSide;
import net.minecraftforge.fml.network.NetworkEvent;

public class SetWearableSettingValueMessage<T> {

	/**
	 * Null when read gets a name that getSettingByName does not resolve; handle then drops the
	 * message.
	 */
	@Nullable
	private WearableCustomisationSetting<T> setting;
	@Nullable
	private T value;

	public SetWearableSettingValueMessage() {}

	public SetWearableSettingValueMessage(WearableCustomisationSetting<T> setting, T value) {
		this.setting = setting;
		this.value = value;
	}

	/**
	 * The cast is unchecked because the setting is found by name alone, so R is whatever type the
	 * lookup result really has.
	 */
	@SuppressWarnings("unchecked")
	public static <R> SetWearableSettingValueMessage<R> read(PacketBuffer buffer){
		// Read in the same order write produced them: the name string first, then the compound.
		String settingName = buffer.func_150789_c(Short.MAX_VALUE);
		CompoundNBT nbt = buffer.func_150793_b();
		WearableCustomisationSetting<R> setting = (WearableCustomisationSetting<R>) WearableCustomisationSetting.getSettingByName(new ResourceLocation(settingName));
		return new SetWearableSettingValueMessage<R>(setting, setting != null ? setting.readFunction.apply(nbt, settingName) : null);
	}

	/**
	 * Needs a non-null setting; the name is written with the same Short.MAX_VALUE limit that read
	 * uses.
	 */
	public static <R> void write(SetWearableSettingValueMessage<R> message, PacketBuffer buffer) {
		buffer.func_211400_a(message.setting.getName().toString(), Short.MAX_VALUE);
		CompoundNBT nbt = new CompoundNBT();
		message.setting.writeFunction.accept(nbt, message.setting.getName().toString(), message.value);
		buffer.func_150786_a(nbt);
	}

	public static <R> void handle(SetWearableSettingValueMessage<R> message, Supplier<NetworkEvent.Context> context) {
		// Messages with an unknown setting or a value that decoded to null are ignored, as are any
		// received on the client.
		if(context.get().getDirection().getReceptionSide() == LogicalSide.SERVER && message.setting != null && message.value != null) {
			context.get().enqueueWork(() -> {
				PlayerEntity sender = context.get().getSender();
				if(sender != null)
					WOFWearablesCapabilityHandler.getWearablesCap(sender).ifPresent(wofWearablesCap -> {
						wofWearablesCap.setCustomisationValue(message.setting, message.value);
					});
			});
		}
		context.get().setPacketHandled(true);
	}

}
