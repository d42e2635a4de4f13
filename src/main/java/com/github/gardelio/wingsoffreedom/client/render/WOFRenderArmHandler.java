/*
 * Draws custom first-person hand poses for three held items (a flare gun, a handle and a musket)
 * and adds a slashing pose for a pair of twin handles. onRenderHand handles ordinary hand events
 * and onRenderDualWieldingHand handles dual-wielding events. Both first call
 * handleMovingFastOffset, which shifts the stack by a smoothed lag offset kept in static fields
 * across frames and hands. Each item renderer then nests arm and item drawing in balanced stack
 * pairs. The three single-item renderers cancel the event so that only the custom pose is drawn;
 * the dual-wielding path only adjusts the stack.
 */
package com.github.gardelio.wingsoffreedom.client.render;

import com.github.gardelio.lyonheart.Lyonheart;
import com.github.gardelio.lyonheart.client.render.RenderArmHelper;
import com.github.gardelio.lyonheart.client.util.handler.ClientDualWieldingHandler;
import com.github.gardelio.lyonheart.common.capability.BaseGunCapabilityHandler;
import com.github.gardelio.lyonheart.common.util.helper.AdvancedMathHelper;
import com.github.gardelio.lyonheart.common.util.helper.EntityHelper;
import com.github.gardelio.wingsoffreedom.common.WOFInit;
import com.github.gardelio.wingsoffreedom.common.capability.SpecialAttackCapabilityHandler;
import com.github.gardelio.wingsoffreedom.common.capability.TDMGMovementCapabilityHandler;
import com.github.gardelio.wingsoffreedom.common.util.handler.WOFConfigHandler;
import com.mojang.blaze3d.matrix.MatrixStack;

import java.util.Optional;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.player.ClientPlayerEntity;
import net.minecraft.client.renderer.model.ItemCameraTransforms;
import net.minecraft.item.Item;
import net.minecraft.item.Items;
import net.minecraft.util.Hand;
import net.minecraft.util.HandSide;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.vector.Quaternion;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.util.math.vector.Vector3f;
import net.minecraftforge.client.event.RenderHandEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class WOFRenderArmHandler {
    /**
     * Replaced by every hand event, including empty-hand ones, so it holds the stack of the most
     * recent event.
     */
    private static MatrixStack lastMatrixStack;

    /**
     * Smoothed lag offsets, each kept within ±0.035 and shared by both hands, so each hand event
     * advances the smoothing again.
     */
    private static double forwardOffset = 0;
    private static double sidewardsOffset = 0;
    private static double verticalOffset = 0;

    @SubscribeEvent
    public static void onRenderHand(RenderHandEvent event) {
        Item item = event.getItemStack().func_77973_b();
        ClientPlayerEntity player = Minecraft.func_71410_x().field_71439_g;
        // Empty hands and a missing player skip all custom drawing, but the stack is still
        // recorded below.
        if (item != Items.field_190931_a && player != null) {
            // The lag offset is applied before item drawing, so every later transform in the item
            // renderers builds on it.
            handleMovingFastOffset(player, event);
            if (item == WOFInit.Item.FLARE_GUN.get())
                renderFlareGunFirstPerson(player, event);
            else if (item == WOFInit.Item.APTDMG_HANDLE.get())
                renderAPHandleFirstPerson(player, event);
            else if (item == WOFInit.Item.MUSKET.get())
                renderMusketFirstPerson(player, event);
        }

        // This runs even when the item renderer cancelled the event.
        lastMatrixStack = event.getMatrixStack();
    }

    //lets the hands lag behind the player's movement while in TDM mode
    private static void handleMovingFastOffset(ClientPlayerEntity player, RenderHandEvent event) {
        TDMGMovementCapabilityHandler.getTDMGMovementCap(player).ifPresent(cap -> {
            if (cap.isTDMModeActive()) {
                // Position change since the previous tick, used as a per-tick velocity.
                Vector3d moveVec = player.func_213303_ch().func_178786_a(player.field_70169_q, player.field_70167_r, player.field_70166_s);
                Vector3d lookVec = player.func_70040_Z();
                // Exponential smoothing: each call keeps 70% of the old value and adds 0.003 times
                // the horizontal speed along the look direction. A steady speed of 2 settles at
                // 0.006/0.3 = 0.02, while speeds above 3.5 hit the 0.035 clamp.
                forwardOffset = MathHelper.func_151237_a(forwardOffset * 0.7 + (moveVec.field_72450_a * lookVec.field_72450_a + moveVec.field_72449_c * lookVec.field_72449_c) * 0.003, -0.035, 0.035);
                // The velocity is turned sideways as (-z, 0, x) and compared, by dot product, with
                // the unit Z vector turned by the negative yaw, giving a signed sideways speed.
                sidewardsOffset = MathHelper.func_151237_a(sidewardsOffset * 0.7 + new Vector3d(-moveVec.field_72449_c, 0, moveVec.field_72450_a).func_72430_b(AdvancedMathHelper.Z_UNIT_VECTOR.func_178785_b(-AdvancedMathHelper.toRadians(player.field_70177_z))) * 0.003, -0.035, 0.035);
                // Negated, so rising motion pushes the offset down and the hands trail behind
                // vertical movement.
                verticalOffset = MathHelper.func_151237_a(verticalOffset * 0.7 + -moveVec.field_72448_b * 0.003, -0.035, 0.035);
                event.getMatrixStack().func_227861_a_(sidewardsOffset, verticalOffset, forwardOffset);
                // The tilt angle is sidewardsOffset*90, so it stays within ±3.15 while the offset
                // is within its clamp.
                event.getMatrixStack().func_227863_a_(Vector3f.field_229183_f_.func_229187_a_((float) sidewardsOffset * 90));
            }
        });
    }

    private static void renderFlareGunFirstPerson(ClientPlayerEntity player, RenderHandEvent event) {
        MatrixStack matrixStack = event.getMatrixStack();
        HandSide handSide = EntityHelper.getHandSide(event.getHand(), player);
        boolean isRightHand = handSide == HandSide.RIGHT;
        // Inverted so that 1 means not aiming and 0 means fully aimed.
        float aimingProgress = 1 - BaseGunCapabilityHandler.getAimProgress(player, event.getPartialTicks());


        matrixStack.func_227860_a_();
        // At rest (aimingProgress 1) the right hand sits at (0.45, -0.55-0.3h, -0.17), where h is
        // the hand height; fully aimed it moves to the centre at (0, -0.38-0.3h, -0.35).
        Vector3d translation = new Vector3d(0, -0.38 - 0.3 * RenderArmHelper.getHandHeight(event.getHand(), event.getPartialTicks()), -0.35)
                .func_178787_e(new Vector3d(isRightHand ? 0.45 : -0.45, -0.17, 0.18).func_186678_a(aimingProgress));
        // The tilt blends from (10, -7, 2) at rest to (15, 0, 0) when aimed, with the Y and Z
        // signs flipped for the left hand.
        Vector3d rotation = new Vector3d(15, 0, 0).func_178787_e(new Vector3d(-5, isRightHand ? -7 : 7, isRightHand ? 2 : -2).func_186678_a(aimingProgress));
        matrixStack.func_227861_a_(translation.field_72450_a, translation.field_72448_b, translation.field_72449_c);
        matrixStack.func_227863_a_(new Quaternion((float) rotation.field_72450_a, (float) rotation.field_72448_b, (float) rotation.field_72449_c, true));
        matrixStack.func_227860_a_();
        // The sideways nudge is 0.039, or 0.014 for the Alex model; it points left for the right
        // hand and right for the left hand.
        matrixStack.func_227861_a_((isRightHand ? -1 : 1) * (0.039f - (Lyonheart.LYONHEART_PROXY.isEntityPlayerWithAlexModel(player) ? 0.025f : 0.0)), 0, 0);
        matrixStack.func_227863_a_(new Quaternion(-90, 180, 0, true));
        matrixStack.func_227862_a_(0.8f, 0.8f, 0.8f);
        RenderArmHelper.renderArm(matrixStack, event.getBuffers(), event.getHand(), event.getLight());
        matrixStack.func_227865_b_();

        // Runs after the inner stack pair closes, so the item is placed from the shared hand
        // transform, not the scaled arm.
        matrixStack.func_227861_a_(0, 0.37, -0.7);
        // The tilt goes from -11 when aimed to -10 at rest.
        matrixStack.func_227863_a_(new Quaternion(-11 + aimingProgress, 0, 0, true));
        Minecraft.func_71410_x().func_175597_ag().func_228397_a_(player, event.getItemStack(), ItemCameraTransforms.TransformType.NONE, handSide == HandSide.LEFT, matrixStack, event.getBuffers(), event.getLight());
        matrixStack.func_227865_b_();

        // Cancelling keeps the default hand render from drawing over this pose.
        event.setCanceled(true);
    }

    private static void renderAPHandleFirstPerson(ClientPlayerEntity player, RenderHandEvent event) {
        HandSide handSide = EntityHelper.getHandSide(event.getHand(), player);

        Optional<TDMGMovementCapabilityHandler.TDMGMovementCap> optional = TDMGMovementCapabilityHandler.getTDMGMovementCap(player);
        // Hands are drawn unless the hide option is on and the movement capability reports a hook
        // for this hand side.
        if (!WOFConfigHandler.CLIENT.APTDMG_HIDE_HANDS.get() || (!optional.isPresent() || optional.get().getHook(handSide, player.field_70170_p) == null)) {
            MatrixStack matrixStack = event.getMatrixStack();
            boolean isRightHand = handSide == HandSide.RIGHT;
            float aimingProgress = 1 - BaseGunCapabilityHandler.getAimProgress(player, event.getPartialTicks());

            matrixStack.func_227860_a_();
            // Like the flare gun, except for the extra 0.1*aimingProgress lift, so the rest pose
            // sits 0.1 higher than the aimed one.
            Vector3d translation = new Vector3d(0, -0.39 - 0.3 * RenderArmHelper.getHandHeight(event.getHand(), event.getPartialTicks()) + 0.1 * aimingProgress, -0.35)
                    .func_178787_e(new Vector3d(isRightHand ? 0.45 : -0.45, -0.17, 0.18).func_186678_a(aimingProgress));
            Vector3d rotation = new Vector3d(15, 0, 0).func_178787_e(new Vector3d(-5, isRightHand ? -7 : 7, isRightHand ? 2 : -2).func_186678_a(aimingProgress));
            matrixStack.func_227861_a_(translation.field_72450_a, translation.field_72448_b, translation.field_72449_c);
            matrixStack.func_227863_a_(new Quaternion((float) rotation.field_72450_a, (float) rotation.field_72448_b, (float) rotation.field_72449_c, true));
            matrixStack.func_227860_a_();
            matrixStack.func_227861_a_((handSide == HandSide.RIGHT ? -1 : 1) * (0.039f - (Lyonheart.LYONHEART_PROXY.isEntityPlayerWithAlexModel(player) ? 0.025f : 0)), 0, 0);

            matrixStack.func_227863_a_(new Quaternion(-90, 180, 0, true));
            matrixStack.func_227862_a_(0.8f, 0.8f, 0.8f);
            RenderArmHelper.renderArm(matrixStack, event.getBuffers(), event.getHand(), event.getLight());
            matrixStack.func_227865_b_();

            matrixStack.func_227861_a_(0.085, 0.32, -0.5);
            // The item tilt goes from -15 when aimed to -9 at rest.
            matrixStack.func_227863_a_(new Quaternion(-15 + 6 * aimingProgress, 0, 0, true));
            Minecraft.func_71410_x().func_175597_ag().func_228397_a_(player, event.getItemStack(), ItemCameraTransforms.TransformType.NONE, handSide == HandSide.LEFT, matrixStack, event.getBuffers(), event.getLight());
            matrixStack.func_227865_b_();
        }

        // Cancelled even when nothing was drawn, so a hidden hand shows nothing at all.
        event.setCanceled(true);
    }

    private static void renderMusketFirstPerson(ClientPlayerEntity player, RenderHandEvent event) {
        MatrixStack matrixStack = event.getMatrixStack();
        HandSide handSide = EntityHelper.getHandSide(event.getHand(), player);
        boolean isRightHand = handSide == HandSide.RIGHT;
        // Not inverted here: 0 means not aiming and 1 means fully aimed.
        float aimingProgress = BaseGunCapabilityHandler.getAimProgress(player, event.getPartialTicks());
        // Linear blend of the rest and aimed positions. At aim 0.5 the right hand is at (0.225,
        // 0.165-0.15h, -0.575).
        Vector3d translation = new Vector3d(isRightHand ? 0.45 : -0.45, 0.05 - 0.3 * RenderArmHelper.getHandHeight(event.getHand(), event.getPartialTicks()), -0.8)
                .func_186678_a(1 - aimingProgress)
                .func_178787_e(new Vector3d(0, 0.28, -0.35).func_186678_a(aimingProgress));
        // The rotation blends from (-3, ∓7, ±2) at rest to (1.5, 0, 0) when aimed.
        Vector3d rotation = new Vector3d(-3, isRightHand ? -7 : 7, isRightHand ? 2 : -2)
                .func_186678_a(1 - aimingProgress)
                .func_178787_e(new Vector3d(1.5, 0, 0).func_186678_a(aimingProgress));
        matrixStack.func_227860_a_();
        matrixStack.func_227861_a_(translation.field_72450_a, translation.field_72448_b, translation.field_72449_c);
        matrixStack.func_227863_a_(new Quaternion((float) rotation.field_72450_a, (float) rotation.field_72448_b, (float) rotation.field_72449_c, true));

        //render gun
        Minecraft.func_71410_x().func_175597_ag().func_228397_a_(player, event.getItemStack(), ItemCameraTransforms.TransformType.NONE, handSide == HandSide.LEFT, matrixStack, event.getBuffers(), event.getLight());

        //render first arm
        matrixStack.func_227860_a_();
        // The arm offsets are fixed relative to the gun, so both arms follow the aim blend applied
        // above.
        matrixStack.func_227861_a_(0.07, -0.4, 0.74);
        matrixStack.func_227863_a_(new Quaternion(-100, 170, -10, true));
        matrixStack.func_227862_a_(0.6f, 0.6f, 0.6f);
        RenderArmHelper.renderArm(matrixStack, event.getBuffers(), event.getHand(), event.getLight());
        matrixStack.func_227865_b_();

        //render second arm, mirrored by hand side
        matrixStack.func_227860_a_();
        matrixStack.func_227861_a_(isRightHand ? -0.27 : 0.27, -0.575, 0.1);
        matrixStack.func_227863_a_(new Quaternion(-60, 180, isRightHand ? 40 : -40, true));
        matrixStack.func_227862_a_(0.6f, 0.6f, 0.6f);
        RenderArmHelper.renderArm(matrixStack, event.getBuffers(), event.getHand(), event.getLight());
        matrixStack.func_227865_b_();

        // Closes the outer pair opened before the gun was drawn, leaving the stack as the lag
        // offset left it.
        matrixStack.func_227865_b_();

        event.setCanceled(true);
    }

    @SubscribeEvent
    public static void onRenderDualWieldingHand(ClientDualWieldingHandler.RenderDualWieldingHandEvent event) {
        Item item = event.getItemStack().func_77973_b();
        ClientPlayerEntity player = Minecraft.func_71410_x().field_71439_g;
        if (item != Items.field_190931_a && player != null) {
            // The dual-wielding event is passed where a RenderHandEvent is taken, so it gets the
            // same lag offset.
            handleMovingFastOffset(player, event);
            if (item == WOFInit.Item.TDMG_HANDLE.get())
                renderTDMGHandleFirstPerson(player, event);
        }
    }

    private static void renderTDMGHandleFirstPerson(ClientPlayerEntity player, RenderHandEvent event) {
        Item otherHandItem = player.func_184586_b(event.getHand() == Hand.MAIN_HAND ? Hand.OFF_HAND : Hand.MAIN_HAND).func_77973_b();
        // The pose applies only when both hands hold the handle, TDM mode is active and a left or
        // right slashing attack is running.
        if (otherHandItem == WOFInit.Item.TDMG_HANDLE.get()) {
            TDMGMovementCapabilityHandler.getTDMGMovementCap(player).ifPresent(tdmgMovementCap -> {

                if (tdmgMovementCap.isTDMModeActive()) {
                    SpecialAttackCapabilityHandler.getSpecialAttackCap(player).ifPresent(specialAttackCap -> {
                        if (specialAttackCap.isAttackInProgress() && (specialAttackCap.getCurrentAttack() == SpecialAttackCapabilityHandler.SpecialAttacks.SLASHING_ATTACK_LEFT || specialAttackCap.getCurrentAttack() == SpecialAttackCapabilityHandler.SpecialAttacks.SLASHING_ATTACK_RIGHT)) {
                            boolean attackFromRight = specialAttackCap.getCurrentAttack() == SpecialAttackCapabilityHandler.SpecialAttacks.SLASHING_ATTACK_RIGHT;
                            // All sideways shifts and rotations are multiplied by this factor, so
                            // a left slash mirrors a right slash.
                            float mirrorFactor = attackFromRight ? 1 : -1;
                            if (specialAttackCap.isCharging()) {
                                float chargingProgress = specialAttackCap.getChargingProgress(event.getPartialTicks());
                                // True when the hand is on the attack's side: a right hand with a
                                // right slash gives true^false, and a left hand with a left slash
                                // gives false^true. That hand gets a small pull back, while the
                                // other hand sweeps across on a sine curve.
                                if (EntityHelper.isRightHand(event.getHand(), player) ^ !attackFromRight) {
                                    event.getMatrixStack().func_227861_a_(mirrorFactor * chargingProgress * -0.2, chargingProgress * 0.3, chargingProgress * -0.1);
                                } else {
                                    // At charge 0.5 the sine is about 0.707, so the far hand moves
                                    // by (0.707, 0.566, -0.05) times the mirror factor on X.
                                    double chargingProgressSine = Math.sin(chargingProgress * Math.PI / 2);
                                    event.getMatrixStack().func_227861_a_(mirrorFactor * 1.0 * chargingProgressSine, 0.8 * chargingProgressSine, chargingProgress * -0.1);
                                }
                                // The charge tilt grows linearly, reaching -40 at half charge and
                                // -80 at full charge.
                                event.getMatrixStack().func_227863_a_(Vector3f.field_229183_f_.func_229187_a_(mirrorFactor * chargingProgress * -80));
                            } else {
                                float chargeEndProgress = specialAttackCap.getChargeEndProgress();
                                // Scaled by 1.7, so the swing reaches its end when the attack
                                // progress is about 0.59.
                                float attackProgress = 1.7f * specialAttackCap.getAttackProgress(event.getPartialTicks());
                                //cubic ease-out of the swing, capped at 1
                                float attackProgressCubed = (attackProgress - 1);
                                attackProgressCubed *= attackProgressCubed;
                                attackProgressCubed *= (attackProgress - 1);
                                // The result is 1+(a-1)^3 capped at 1. It is 0 at a=0 and about
                                // 0.9966 at a=0.85, and the cap holds it at 1 from a=1 on.
                                attackProgressCubed = Math.min(1 + attackProgressCubed, 1);

                                // The pose held at the end of the charge fades into a -1.3
                                // sideways swing, and both hands take the same swing terms.
                                if (EntityHelper.isRightHand(event.getHand(), player) ^ !attackFromRight) {
                                    event.getMatrixStack().func_227861_a_(mirrorFactor * (chargeEndProgress * -0.2 + attackProgressCubed * -1.3), chargeEndProgress * 0.3 + attackProgressCubed * -0.2, chargeEndProgress * -0.1 + attackProgressCubed * -0.2);
                                } else {
                                    double chargeEndProgressSine = Math.sin(chargeEndProgress * Math.PI / 2);
                                    event.getMatrixStack().func_227861_a_(mirrorFactor * (chargeEndProgressSine * 1.0 + attackProgressCubed * -1.3), chargeEndProgressSine * 0.8 + attackProgressCubed * -0.2, chargeEndProgress * -0.1 + attackProgressCubed * -0.2);
                                }
                                event.getMatrixStack().func_227863_a_(Vector3f.field_229181_d_.func_229187_a_(mirrorFactor * attackProgressCubed * 130));
                                // The charge tilt and the swing are summed and capped at 1, so the
                                // total tilt never goes past -80.
                                event.getMatrixStack().func_227863_a_(Vector3f.field_229183_f_.func_229187_a_(mirrorFactor * (Math.min(chargeEndProgress + attackProgressCubed, 1) * -80)));
                            }
                        }
                    });
                }
            });
        }
    }
}
