package com.github.gardelio.wingsoffreedom.common.message;

import java.util.function.Supplier;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.network.PacketBuffer;
import net.minecraftforge.fml.network.NetworkEvent;

/**
 * Sent by the client physics while swinging; the server sets the sender's fall distance, so the
 * fall damage follows the client's motion.
 */
public class SetFallDistanceMessage {

	/**
	 * Sent as 4 bytes, in the same order write and read use.
	 */
	private float fallDistance;

	public SetFallDistanceMessage() {}

	public SetFallDistanceMessage(float fallDistance) {
		this.fallDistance = fallDistance;
	}

	public static SetFallDistanceMessage read(PacketBuffer buffer) {
		return new SetFallDistanceMessage(buffer.readFloat());
	}

	public static void write(SetFallDistanceMessage message, PacketBuffer buffer) {
		buffer.writeFloat(message.fallDistance);
	}

	public static void handle(SetFallDistanceMessage message, Supplier<NetworkEvent.Context> context) {
		context.get().enqueueWork(() -> {
			PlayerEntity player = context.get().getSender();
			// The client's value replaces the server's fall distance outright instead of adding to
			// it.
			if(player != null)
				player.field_70143_R = message.fallDistance;
		});
		// Marked handled at once; the queued change runs later on the main thread.
		context.get().setPacketHandled(true);
	}

}
