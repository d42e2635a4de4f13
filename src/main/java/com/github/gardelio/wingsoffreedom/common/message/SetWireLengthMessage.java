/*
 * Keeps the length of a gear hook's wire in step between server and client through a round trip. A
 * message built from a hook carries its id and absolute wire position with a length of zero, and
 * it is handled on the client. The client derives the length from the player's own launcher
 * position, reports it back to the server in a new message, and moves its local hook entity to the
 * received position. The server side only stores the reported length. Both sides first check that
 * the hook held in the movement capability for that hand has the same entity id, so reports about
 * an older hook are dropped.
 */
package com.github.gardelio.wingsoffreedom.common.message;

import com.github.gardelio.lyonheart.Lyonheart;
import com.github.gardelio.lyonheart.common.util.helper.EntityHelper;
import com.github.gardelio.lyonheart.common.util.helper.MessageHelper;
import com.github.gardelio.wingsoffreedom.common.capability.TDMGMovementCapabilityHandler;
import com.github.gardelio.wingsoffreedom.common.capability.WOFWearablesCapabilityHandler;
import com.github.gardelio.wingsoffreedom.common.entity.TDMGHookEntity;
import com.github.gardelio.wingsoffreedom.common.item.TDMGearItem;

import java.util.function.Supplier;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.network.PacketBuffer;
import net.minecraft.util.HandSide;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.fml.LogicalSide;
import net.minecraftforge.fml.network.NetworkEvent;

public class SetWireLengthMessage {

	/**
	 * Encoded as one boolean: true stands for LEFT, and false becomes RIGHT on read.
	 */
	private HandSide handSide;
	private int hookId;
	/**
	 * Meaningful only in client-bound messages; the server-bound constructor fills it with
	 * Vector3d.field_186680_a.
	 */
	private Vector3d hookVec;
	/**
	 * Zero in client-bound messages and set from the client's measurement in server-bound ones.
	 */
	private double wireLength;

	public SetWireLengthMessage() {}

	public SetWireLengthMessage(HandSide handSide, int hookId, double wireLength) {
		this(handSide, hookId, Vector3d.field_186680_a, wireLength);
	}

	/**
	 * The wire position is sampled at partial tick 1.0F.
	 */
	public SetWireLengthMessage(HandSide handSide, TDMGHookEntity hook) {
		this(handSide, hook.func_145782_y(), hook.getAbsoluteWirePos(1.0F), 0D);
	}

	private SetWireLengthMessage(HandSide handSide, int hookId, Vector3d hookVec, double wireLength) {
		this.handSide = handSide;
		this.hookId = hookId;
		this.hookVec = hookVec;
		this.wireLength = wireLength;
	}

	/**
	 * Field order is hand flag, hook id, vector, length, exactly as write puts them.
	 */
	public static SetWireLengthMessage read(PacketBuffer buffer) {
		return new SetWireLengthMessage(buffer.readBoolean() ? HandSide.LEFT : HandSide.RIGHT, buffer.readInt(), MessageHelper.readVec(buffer), buffer.readDouble());
	}

	public static void write(SetWireLengthMessage message, PacketBuffer buffer) {
		buffer.writeBoolean(message.handSide == HandSide.LEFT);
		buffer.writeInt(message.hookId);
		MessageHelper.writeVec(buffer, message.hookVec);
		buffer.writeDouble(message.wireLength);
	}

	@SuppressWarnings("resource")
	public static void handle(SetWireLengthMessage message, Supplier<NetworkEvent.Context> context) {
		// The client path runs on the main thread, and DistExecutor limits it to the physical
		// client, where the proxy's partial tick and player are used.
		if(context.get().getDirection().getReceptionSide() == LogicalSide.CLIENT)
			context.get().enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> {
				PlayerEntity player = Lyonheart.LYONHEART_PROXY.getSenderOrReceiver(context);
				TDMGMovementCapabilityHandler.getTDMGMovementCap(player).ifPresent(cap -> {
					ItemStack tdmGear = WOFWearablesCapabilityHandler.getStackHandlerFromPlayer(player).getStackInSlot(WOFWearablesCapabilityHandler.WearableSlots.TDMG_SLOT.getSlotIndex());
					// If the gear item is not in the wearable slot, nothing happens, not even the
					// reply, so the server keeps its previous length.
					if(tdmGear.func_77973_b() instanceof TDMGearItem) {
						float partialTick = Lyonheart.LYONHEART_PROXY.getPartialTick();
						// connectionVec is derived from the received hook position, the player's
						// position at the current partial tick and the gear's launcher position
						// for the message's hand.
						Vector3d connectionVec = message.hookVec.func_178788_d(EntityHelper.getPosition(player, partialTick).func_178787_e(((TDMGearItem) tdmGear.func_77973_b()).getHookLauncherPos(player, message.handSide, partialTick)));
						double wireLength = connectionVec.func_72433_c();
						// The reply carries the measured length back, and the server accepts it
						// only if the hook id still matches its capability.
						WOFMessageHandler.MAIN_CHANNEL.sendToServer(new SetWireLengthMessage(message.handSide, message.hookId, wireLength));
						Entity hook = player.field_70170_p.func_73045_a(message.hookId);
						// The entity is repositioned even when it is no longer the hook stored in
						// the capability; only the length update below depends on the id match.
						if(hook instanceof TDMGHookEntity) {
							hook.func_213317_d(Vector3d.field_186680_a);
							hook.func_226286_f_(message.hookVec.field_72450_a, message.hookVec.field_72448_b, message.hookVec.field_72449_c);
							TDMGHookEntity hookInCap = cap.getHook(message.handSide, player.field_70170_p);
							if(hookInCap != null && hookInCap.func_145782_y() == message.hookId) {
								cap.setWireLength(message.handSide, wireLength, false);
							}
						}
					}
				});
			}));
		else 
			context.get().enqueueWork(() -> {
				PlayerEntity player = Lyonheart.LYONHEART_PROXY.getSenderOrReceiver(context);
				TDMGMovementCapabilityHandler.getTDMGMovementCap(player).ifPresent(cap -> {
					// The server path looks up the hook for this hand in the sender's world and
					// applies the client-measured length only when the ids match.
					TDMGHookEntity hook = cap.getHook(message.handSide, player.field_70170_p);
					if(hook != null && hook.func_145782_y() == message.hookId)
						cap.setWireLength(message.handSide, message.wireLength);
				});
			});
		context.get().setPacketHandled(true);
	}

}
