/*
 * Tilts the camera sideways while the local player swings on a stretched hook wire in TDM mode.
 * Each client tick, at the start phase, the current roll is copied into prevRoll and then eased
 * toward a target built from speed, look direction and wire geometry. If no wire qualifies, roll
 * eases back to zero. While rendering, the camera roll is interpolated between prevRoll and roll
 * by the partial tick, so the two static fields carry state from tick to frame.
 */
package com.github.gardelio.wingsoffreedom.client.util.handler;

import com.github.gardelio.wingsoffreedom.common.capability.TDMGMovementCapabilityHandler;
import com.github.gardelio.wingsoffreedom.common.capability.WOFWearablesCapabilityHandler;
import com.github.gardelio.wingsoffreedom.common.entity.TDMGHookEntity;
import com.github.gardelio.wingsoffreedom.common.item.TDMGearItem;
import com.github.gardelio.wingsoffreedom.common.util.handler.WOFConfigHandler;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.util.HandSide;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraftforge.client.event.EntityViewRenderEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class TDMRollViewHandler {
	
	/**
	 * Current roll in degrees, kept within plus or minus the configured maximum roll.
	 */
	private static float roll;
	private static float prevRoll;
	
	@SubscribeEvent
	public static void onFOV(EntityViewRenderEvent.CameraSetup event) {
		PlayerEntity player = Minecraft.func_71410_x().field_71439_g;
		if (player != null) {
			TDMGMovementCapabilityHandler.getTDMGMovementCap(player).ifPresent(cap -> {
				if (cap.isTDMModeActive()) {
					// Linear interpolation from prevRoll to roll by the frame's partial tick.
					// Outside TDM mode the event's roll is left untouched.
					event.setRoll(MathHelper.func_219805_h((float) event.getRenderPartialTicks(), prevRoll, roll));
				}
			});
		}
	}
	
	@SubscribeEvent
	public static void onClientTick(TickEvent.ClientTickEvent event) {
		PlayerEntity player = Minecraft.func_71410_x().field_71439_g;
		if(event.phase == TickEvent.Phase.START && player != null) {
			ItemStack tdmGear = WOFWearablesCapabilityHandler.getStackHandlerFromPlayer(player).getStackInSlot(WOFWearablesCapabilityHandler.WearableSlots.TDMG_SLOT.getSlotIndex());
			TDMGMovementCapabilityHandler.TDMGMovementCap cap = TDMGMovementCapabilityHandler.getTDMGMovementCap(player).orElse(null);
			// Must run before roll changes so that the interpolation on the render side spans
			// exactly one tick.
			prevRoll = roll;
			Vector3d velVec = new Vector3d(player.func_213322_ci().field_72450_a, 0.0, player.func_213322_ci().field_72449_c);
			Vector3d normVelVec = velVec.func_72432_b();
			boolean rollChanged = false;
			// Speeds of 0.05 or less are skipped, which also keeps the normalized velocity from
			// being a zero vector.
			if(cap != null && !tdmGear.func_190926_b() && velVec.func_72433_c() > 0.05) {
				for(HandSide handSide : HandSide.values()) {
					TDMGHookEntity hook = cap.getHook(handSide, player.field_70170_p);
					if(hook != null && hook.isStuck() && !hook.isReturning()) {
						double cableLength = cap.getWireLength(handSide);
						if(cableLength >= 0.0) {
							Vector3d connectionVec = hook.getAbsoluteWirePos(1.0F).func_178788_d(player.func_213303_ch());
							// The wire counts as taut once the distance from the hook's wire end
							// to the launcher point, plus 0.5 of slack, reaches the wire length.
							boolean isCableStretched = connectionVec.func_178788_d(((TDMGearItem) tdmGear.func_77973_b()).getHookLauncherPos(player, handSide, 1.0F)).func_72433_c() + 0.5 >= cableLength;
							if(isCableStretched) {
								double connectionVecLength = connectionVec.func_72433_c();
								connectionVec = new Vector3d(connectionVec.field_72450_a, 0.0, connectionVec.field_72449_c);
								double horizontalConnectionVecLength = connectionVec.func_72433_c();
								connectionVec = connectionVec.func_72432_b();
								// Cosine between horizontal motion and horizontal look, so looking
								// backward reverses the tilt.
								float velViewDot = (float) player.func_213322_ci().func_216372_d(1.0, 0.0, 1.0).func_72432_b().func_72430_b(player.func_70676_i(1.0F).func_216372_d(1.0, 0.0, 1.0).func_72432_b());
								float absVel = (float) player.func_213322_ci().func_72433_c();
								float maxRollVel = WOFConfigHandler.CLIENT.TDMG_MAX_ROLL_VEL.get().floatValue();
								// Eases in and out, and is continuous at half the maximum: with a
								// maximum of 2, speed 0.5 gives 0.125, speed 1 gives 0.5 and speed
								// 1.5 gives 0.875.
								float velFactor = MathHelper.func_76131_a(absVel < maxRollVel / 2.0F ? 2 * absVel * absVel / (maxRollVel * maxRollVel) : 1 - (float) 2 * ((absVel - maxRollVel) * (absVel - maxRollVel)) / (maxRollVel * maxRollVel), 0.0F, 1.0F);
								velFactor = absVel > maxRollVel ? 1 : velFactor;
								// Moves roll one fifth of the way to the target, for example 0 to
								// 4 and then 7.2 toward 20. The tilt is largest when the wire is
								// horizontal and at right angles to the motion. The sign follows
								// which side of the motion the hook lies on. With both hooks taut,
								// the easing runs twice in one tick.
								roll += (WOFConfigHandler.CLIENT.TDMG_MAX_ROLL.get().floatValue() * velViewDot * velFactor * (horizontalConnectionVecLength / connectionVecLength) * (1 - Math.abs(connectionVec.field_72450_a * normVelVec.field_72450_a + connectionVec.field_72449_c * normVelVec.field_72449_c)) * Math.signum(((-connectionVec.field_72450_a) * normVelVec.field_72449_c + connectionVec.field_72449_c * normVelVec.field_72450_a)) - roll) / 5;
								rollChanged = true;
							}
						}
					}
				}
			}
			if(!rollChanged) {
				roll += (0.0F - roll) / 5.0F;
			}
			roll = MathHelper.func_76131_a(roll, - WOFConfigHandler.CLIENT.TDMG_MAX_ROLL.get().floatValue(), WOFConfigHandler.CLIENT.TDMG_MAX_ROLL.get().floatValue());
		}
	}
	
}
