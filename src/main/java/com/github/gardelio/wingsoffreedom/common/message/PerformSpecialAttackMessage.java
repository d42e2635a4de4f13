/*
 * Carries a client's special-attack request to the server, where it is applied to the sender's
 * special-attack capability. Each message is one of three kinds, built by startAttack, endCharging
 * or cancelAttack. write and read encode the kind as two leading flags, cancel then end-charging,
 * followed by the attack ordinal. handle dispatches on those flags on the server thread.
 */
package com.github.gardelio.wingsoffreedom.common.message;

import com.github.gardelio.wingsoffreedom.common.capability.SpecialAttackCapabilityHandler;
import com.github.gardelio.wingsoffreedom.common.capability.SpecialAttackCapabilityHandler.SpecialAttacks;

import java.util.function.Supplier;

import javax.annotation.Nullable;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.network.PacketBuffer;
import net.minecraftforge.fml.LogicalSide;
import net.minecraftforge.fml.network.NetworkEvent;

public class PerformSpecialAttackMessage {

	/**
	 * Set only by endCharging; when it is true, write leaves out the attack ordinal.
	 */
	private boolean endCharging;
	private boolean cancelAttack;
	/**
	 * Null for the end-charging and cancel kinds, and also after read when the received ordinal
	 * falls outside the enum.
	 */
	@Nullable
	private SpecialAttacks attack;

	public PerformSpecialAttackMessage() {}

	/**
	 * Private so that callers go through the three factories, each of which sets at most one flag.
	 */
	private PerformSpecialAttackMessage(@Nullable SpecialAttacks attack, boolean endCharging, boolean cancelAttack) {
		this.attack = attack;
		this.endCharging = endCharging;
		this.cancelAttack = cancelAttack;
	}

	public static PerformSpecialAttackMessage startAttack(SpecialAttacks attack) {
		return new PerformSpecialAttackMessage(attack, false, false);
	}

	public static PerformSpecialAttackMessage endCharging() {
		return new PerformSpecialAttackMessage(null, true, false);
	}

	public static PerformSpecialAttackMessage cancelAttack() {
		return new PerformSpecialAttackMessage(null, false, true);
	}

	/**
	 * Flags are checked in the order write puts them. A set cancel flag returns at once without
	 * reading anything further, and a set end-charging flag returns before the int. Otherwise the
	 * int is taken as an ordinal, so an ordinal of 7 with five enum values gives a null attack
	 * rather than an exception.
	 */
	public static PerformSpecialAttackMessage read(PacketBuffer buffer) {
		if(buffer.readBoolean())
			return new PerformSpecialAttackMessage(null, false, true);
		if(buffer.readBoolean())
			return new PerformSpecialAttackMessage(null, true, false);
		else {
			int attackOrdinal = buffer.readInt();
			SpecialAttacks[] attacks = SpecialAttackCapabilityHandler.SpecialAttacks.values();
			return new PerformSpecialAttackMessage(attackOrdinal >= 0 && attackOrdinal < attacks.length ? attacks[attackOrdinal] : null, false, false);
		}
	}

	/**
	 * A missing attack is written as -1, which read turns back into null.
	 */
	public static void write(PerformSpecialAttackMessage message, PacketBuffer buffer) {
		buffer.writeBoolean(message.cancelAttack);
		buffer.writeBoolean(message.endCharging);
		if(!message.endCharging)
			buffer.writeInt(message.attack != null ? message.attack.ordinal() : -1);
	}

	public static void handle(PerformSpecialAttackMessage message, Supplier<NetworkEvent.Context> context) {
		// Only server reception acts on the message; one arriving on the client is still marked
		// handled but otherwise ignored.
		if(context.get().getDirection().getReceptionSide() == LogicalSide.SERVER) {
			context.get().enqueueWork(() -> {
				PlayerEntity player = context.get().getSender();
				if(player != null)
					SpecialAttackCapabilityHandler.getSpecialAttackCap(player).ifPresent(specialAttackCap -> {
						if(message.cancelAttack)
							specialAttackCap.cancelAttack();
						// End-charging takes precedence over starting an attack; with neither flag
						// set and a null attack, nothing starts.
						if(message.endCharging)
							specialAttackCap.endChargingAndAttack(player);
						else if(message.attack != null){
							specialAttackCap.startAttack(player, message.attack);
						}

					});
			});
		}
		context.get().setPacketHandled(true);
	}

}
