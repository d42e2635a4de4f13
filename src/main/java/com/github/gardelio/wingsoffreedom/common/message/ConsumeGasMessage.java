/*
 * Network message carrying one double. read and write move it through the buffer, and handle runs
 * on the server's main thread to take that amount from the sender's movement capability.
 */
package com.github.gardelio.wingsoffreedom.common.message;

import com.github.gardelio.wingsoffreedom.common.capability.TDMGMovementCapabilityHandler;

import java.util.function.Supplier;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.network.PacketBuffer;
import net.minecraftforge.fml.network.NetworkEvent;

/**
 * Sent by the client physics when boosting or dashing; the server takes the amount of boost ticks
 * from the sender's boost buffer.
 */
public class ConsumeGasMessage {

	/**
	 * Written and read as one double, so both sides must keep the same order.
	 */
	private double amount;

	/**
	 * Leaves amount at 0.
	 */
	public ConsumeGasMessage() {}

	public ConsumeGasMessage(double amount) {
		this.amount = amount;
	}

	public static ConsumeGasMessage read(PacketBuffer buffer) {
		return new ConsumeGasMessage(buffer.readDouble());
	}

	public static void write(ConsumeGasMessage message, PacketBuffer buffer) {
		buffer.writeDouble(message.amount);
	}

	public static void handle(ConsumeGasMessage message, Supplier<NetworkEvent.Context> context) {
		// The work is queued so the capability is changed on the main thread, not the network
		// thread.
		context.get().enqueueWork(() -> {
			PlayerEntity player = context.get().getSender();
			// A missing sender or a negative amount is dropped; zero is passed on.
			if(player != null && message.amount >= 0)
				TDMGMovementCapabilityHandler.getTDMGMovementCap(player).ifPresent(cap -> cap.consumeBoost(player, message.amount));
		});
		// The packet is marked handled at once, before the queued work has run.
		context.get().setPacketHandled(true);
	}

}
