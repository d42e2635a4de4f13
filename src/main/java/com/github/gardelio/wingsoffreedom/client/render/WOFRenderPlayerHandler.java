/*
 * Poses the third-person player model from two animation events: AnimateModel sets rotations and
 * pivot offsets on model parts, and Rotate.Post rotates the whole matrix stack. onAnimateModel
 * runs in a fixed order: riding pose first, then an active slashing attack, then each hand's held
 * item. Later steps overwrite angles set by earlier ones, so a held flare gun replaces the arm
 * angles from a riding pose. The musket and slashing methods take the base event and branch on its
 * subtype, so one set of pose numbers drives both events. The slashing poses come from four
 * prebuilt keyframe animations sampled by a progress value.
 */
package com.github.gardelio.wingsoffreedom.client.render;

import com.github.gardelio.lyonheart.client.animation.Animation;
import com.github.gardelio.lyonheart.client.event.PlayerAnimationEvent;
import com.github.gardelio.lyonheart.client.render.HeldItemOverrideHandler;
import com.github.gardelio.lyonheart.common.capability.BaseGunCapabilityHandler;
import com.github.gardelio.lyonheart.common.item.base.BaseGunItem;
import com.github.gardelio.lyonheart.common.util.enums.HoldingStyle;
import com.github.gardelio.lyonheart.common.util.helper.AdvancedMathHelper;
import com.github.gardelio.lyonheart.common.util.helper.EntityHelper;
import com.github.gardelio.lyonheart.common.util.helper.PlayerPoseHelper;
import com.github.gardelio.wingsoffreedom.common.WOFInit;
import com.github.gardelio.wingsoffreedom.common.capability.SpecialAttackCapabilityHandler;
import com.github.gardelio.wingsoffreedom.common.capability.TDMGMovementCapabilityHandler;
import com.github.gardelio.wingsoffreedom.common.capability.WOFWearablesCapabilityHandler;
import com.github.gardelio.wingsoffreedom.common.entity.MobileCannonEntity;
import com.github.gardelio.wingsoffreedom.common.entity.TDMGHookEntity;
import com.github.gardelio.wingsoffreedom.common.entity.WallMountedArtilleryEntity;
import com.github.gardelio.wingsoffreedom.common.item.APTDMGearItem;

import java.util.Optional;

import net.minecraft.client.renderer.entity.model.PlayerModel;
import net.minecraft.client.renderer.model.ModelRenderer;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.util.Hand;
import net.minecraft.util.HandSide;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.vector.Quaternion;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.util.math.vector.Vector3f;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/**
 * Holds no instance state. Its only fields are the four static animations, each built once when
 * the class loads.
 */
public class WOFRenderPlayerHandler {

    /**
     * Called for the per-part pose. The calls run in order, and a later one replaces any angle an
     * earlier one set on the same part.
     */
    @SubscribeEvent
    public static void onAnimateModel(final PlayerAnimationEvent.AnimateModel event) {
        // The two vehicle checks are separate ifs. A ridden entity of neither type gets no riding
        // pose.
        if(event.getPlayer().func_184187_bx() instanceof MobileCannonEntity) {
            renderRidingMobileCannon(event, (MobileCannonEntity) event.getPlayer().func_184187_bx());
        }
        if(event.getPlayer().func_184187_bx() instanceof WallMountedArtilleryEntity) {
            renderRidingWallMountedArtillery(event, (WallMountedArtilleryEntity) event.getPlayer().func_184187_bx());
        }

        // If the player has no special-attack capability, ifPresent skips the slashing pose
        // entirely.
        SpecialAttackCapabilityHandler.getSpecialAttackCap(event.getPlayer()).ifPresent(specialAttackCap -> {
            if (specialAttackCap.getCurrentAttack() == SpecialAttackCapabilityHandler.SpecialAttacks.SLASHING_ATTACK_LEFT || specialAttackCap.getCurrentAttack() == SpecialAttackCapabilityHandler.SpecialAttacks.SLASHING_ATTACK_RIGHT) {
                renderTDMGSlashingAttack(event, specialAttackCap, specialAttackCap.getCurrentAttack() == SpecialAttackCapabilityHandler.SpecialAttacks.SLASHING_ATTACK_LEFT);
            }
        });

        // Each hand maps to its own arm through EntityHelper.getHandSide, so the two hands
        // normally pose different arms.
        for(final Hand hand : Hand.values()) {
            final ItemStack stack = event.getPlayer().func_184586_b(hand);
            // When the main hand holds a double-handed BaseGunItem, the off-hand item is not
            // posed, so it cannot repose the other arm.
            if(hand == Hand.OFF_HAND && event.getPlayer().func_184614_ca().func_77973_b() instanceof BaseGunItem && ((BaseGunItem) event.getPlayer().func_184614_ca().func_77973_b()).getHoldingStyle() == HoldingStyle.DOUBLE_HANDED) {
                continue;
            }
            // Items are matched by identity with the registered items. Any other item leaves the
            // arms as they are.
            if (stack.func_77973_b() == WOFInit.Item.FLARE_GUN.get()) {
                renderFlareGunThirdPerson(event, hand);
            } else if (stack.func_77973_b() == WOFInit.Item.APTDMG_HANDLE.get()) {
                renderAPHandleThirdPerson(event, hand);
            } else if (stack.func_77973_b() == WOFInit.Item.MUSKET.get()) {
                renderMusketThirdPerson(event, hand);
            }
        }
    }

    /**
     * Only the slashing attack and the musket need a whole-body rotation. The flare gun, handle
     * and riding poses work on AnimateModel alone.
     */
    @SubscribeEvent
    public static void onRotate(final PlayerAnimationEvent.Rotate.Post event) {
        SpecialAttackCapabilityHandler.getSpecialAttackCap(event.getPlayer()).ifPresent(specialAttackCap -> {
            if(specialAttackCap.getCurrentAttack() == SpecialAttackCapabilityHandler.SpecialAttacks.SLASHING_ATTACK_LEFT || specialAttackCap.getCurrentAttack() == SpecialAttackCapabilityHandler.SpecialAttacks.SLASHING_ATTACK_RIGHT){
                renderTDMGSlashingAttack(event, specialAttackCap, specialAttackCap.getCurrentAttack() == SpecialAttackCapabilityHandler.SpecialAttacks.SLASHING_ATTACK_LEFT);
            }
        });
        for(final Hand hand : Hand.values()) {
            final ItemStack stack = event.getPlayer().func_184586_b(hand);
            if(hand == Hand.OFF_HAND && event.getPlayer().func_184614_ca().func_77973_b() instanceof BaseGunItem && ((BaseGunItem) event.getPlayer().func_184614_ca().func_77973_b()).getHoldingStyle() == HoldingStyle.DOUBLE_HANDED) {
                continue;
            }
            if (stack.func_77973_b() == WOFInit.Item.MUSKET.get()) {
                renderMusketThirdPerson(event, hand);
            }
        }
    }

    /**
     * Sets a fixed pose that does not depend on the entity's state. Both arms are pitched -30°,
     * one is yawed -23° and the other 15°, and the pitch of two further parts is reset to 0.
     */
    private static void renderRidingWallMountedArtillery(final PlayerAnimationEvent.AnimateModel event, final WallMountedArtilleryEntity entity) {
        final PlayerModel<?> playerModel = event.getPlayerModel();
        playerModel.field_178723_h.field_78795_f = AdvancedMathHelper.toRadians(-30F);
        playerModel.field_178723_h.field_78796_g = AdvancedMathHelper.toRadians(-23F);
        playerModel.field_178724_i.field_78795_f = AdvancedMathHelper.toRadians(-30F);
        playerModel.field_178724_i.field_78796_g = AdvancedMathHelper.toRadians(15F);
        playerModel.field_178721_j.field_78795_f = 0F;
        playerModel.field_178722_k.field_78795_f = 0F;
    }

    /**
     * Blends a resting pose into an aiming pose by aimingProgress. At progress 0 the arms sit at
     * pitch -20°/-70° and yaw -35°/50°. At progress 1, with a cannon pitch of 10°, both pitches
     * become -60° (-20 + (-30 - 10) and -70 + (20 - 10)) and both yaws become 0.
     */
    private static void renderRidingMobileCannon(final PlayerAnimationEvent.AnimateModel event, final MobileCannonEntity entity) {
        final PlayerModel<?> playerModel = event.getPlayerModel();
        final float aimingProgress = entity.getAimProgress(event.getPartialTick());
        // Gives the cannon pitch for this frame from the partial tick and the entity's two pitch
        // fields, so the arms follow the cannon between ticks.
        final float cannonXRot = MathHelper.func_219805_h(event.getPartialTick(), entity.field_70127_C, entity.field_70125_A);
        playerModel.field_178723_h.field_78795_f = AdvancedMathHelper.toRadians(-20F + (aimingProgress * (-30F - cannonXRot)));
        playerModel.field_178723_h.field_78796_g = AdvancedMathHelper.toRadians((-35F) * (1F - aimingProgress));
        // Roll is zeroed so that no earlier value is left on either arm.
        playerModel.field_178723_h.field_78808_h = 0F;
        playerModel.field_178724_i.field_78795_f = AdvancedMathHelper.toRadians(-70F + (aimingProgress * (20F - cannonXRot)));
        playerModel.field_178724_i.field_78796_g = AdvancedMathHelper.toRadians(50F * (1F - aimingProgress));
        playerModel.field_178724_i.field_78808_h = 0F;
    }

    /**
     * Raises the arm holding the flare gun so it follows head pitch and yaw, and tilts it further
     * while aiming.
     */
    private static void renderFlareGunThirdPerson(final PlayerAnimationEvent.AnimateModel event, final Hand hand) {
        final PlayerEntity player = event.getPlayer();

        final HandSide handSide = EntityHelper.getHandSide(hand, event.getPlayer());
        final ModelRenderer armModel = handSide == HandSide.RIGHT ? event.getPlayerModel().field_178723_h : event.getPlayerModel().field_178724_i;

        // Head yaw minus body yaw for this frame, so the arm turns with the head and not with the
        // body.
        final float yBodyHeadRotDiff = MathHelper.func_219805_h(event.getPartialTick(), player.field_70758_at, player.field_70759_as) - MathHelper.func_219805_h(event.getPartialTick(), player.field_70760_ar, player.field_70761_aq);

        // Angles are in degrees until they are converted. The yaw sign is mirrored so both sides
        // swing inward.
        float xRot = 10F;
        float yRot = handSide == HandSide.RIGHT ? -15F : 15F;
        float zRot = 0F;

        // Moves the arm's pivot outward by 0.1, mirrored for the left side. This is added to
        // whatever value the model already holds.
        armModel.field_78800_c += handSide == HandSide.RIGHT ? 0.1F : -0.1F;

        // At full aim for the right hand, xRot goes from 10 to -5 and yRot from -15 to -25.
        if (BaseGunCapabilityHandler.isAiming(player) && BaseGunCapabilityHandler.getAimingHand(player) != null) {
            final float aimingProgress = BaseGunCapabilityHandler.getAimProgress(player, event.getPartialTick());
            yRot += (handSide == HandSide.RIGHT ? -10F : 10F) * aimingProgress;
            xRot += (-15F) * aimingProgress;
        }

        // The result is clamped to -180..0 degrees. With xRot 10 and field_70125_A = 30 this gives
        // 10 - 90 + 30 = -50. When either flag is true it gives 10 - 90 - 90 = -170.
        armModel.field_78795_f = AdvancedMathHelper.toRadians(MathHelper.func_76131_a(xRot - 90F + ((player.func_213314_bj() || player.func_184613_cA()) ? -90F : player.field_70125_A), -180F, 0F));

        // Split the yaw between the Y and Z axes depending on how far the arm is raised
        yRot *= MathHelper.func_76134_b(armModel.field_78795_f + 1.5707964F);
        // Example: with an arm pitch of -90° the cos factor is 1 and the whole yaw stays on Y.
        // With -45° it is about 0.707, so -15 becomes about -10.6, and roll then gets about -10.6
        // × 0.707 ≈ -7.5.
        armModel.field_78796_g = AdvancedMathHelper.toRadians(yBodyHeadRotDiff + yRot);

        zRot += yRot * MathHelper.func_76126_a(armModel.field_78795_f + 1.5707964F);
        armModel.field_78808_h = AdvancedMathHelper.toRadians(zRot);


        // Passes xRot and the already-scaled yRot for this side to HeldItemOverrideHandler. This
        // runs before the swap below, which changes only the arm.
        HeldItemOverrideHandler.overrideRotation(handSide, xRot, yRot, 0);

        // While func_213314_bj is true, the arm's yaw is moved onto roll and yaw is cleared.
        if (player.func_213314_bj()) {
            armModel.field_78808_h = -armModel.field_78796_g;
            armModel.field_78796_g = 0F;
        }
    }

    /**
     * Has two poses. If a hook exists for this side and an APTDMGearItem is worn, the arm points
     * along the wire. Otherwise it uses a flare-gun style pose, plus a hook angle while TDM mode
     * is active.
     */
    private static void renderAPHandleThirdPerson(final PlayerAnimationEvent.AnimateModel event, final Hand hand) {
        final PlayerEntity player = event.getPlayer();

        final HandSide handSide = EntityHelper.getHandSide(hand, event.getPlayer());
        final ModelRenderer armModel = handSide == HandSide.RIGHT ? event.getPlayerModel().field_178723_h : event.getPlayerModel().field_178724_i;

        // The worn gear is read from the TDMG slot of the wearables handler. The hook pose is used
        // only when that stack's item is an APTDMGearItem.
        final ItemStack tdmGear = WOFWearablesCapabilityHandler.getStackHandlerFromPlayer(player).getStackInSlot(WOFWearablesCapabilityHandler.WearableSlots.TDMG_SLOT.getSlotIndex());

        final Optional<TDMGMovementCapabilityHandler.TDMGMovementCap> optional = TDMGMovementCapabilityHandler.getTDMGMovementCap(player);
        // Without the movement capability the arm is left untouched.
        if(optional.isPresent()) {

            final TDMGHookEntity hook = optional.get().getHook(handSide, player.field_70170_p);
            final float yBodyRot = MathHelper.func_219805_h(event.getPartialTick(), player.field_70760_ar, player.field_70761_aq);
            final float yBodyHeadRotDiff = MathHelper.func_219805_h(event.getPartialTick(), player.field_70758_at, player.field_70759_as) - yBodyRot;

            if (hook != null && tdmGear.func_77973_b() instanceof APTDMGearItem) {
                float xRot;
                float yRot;
                float zRot = 0F;

                // With xRot at -90° the cos terms are about 0 and the sin terms about 1, and temp2
                // is 0. So yaw moves entirely to roll: a head-body difference of 20° gives yRot ≈
                // 0 and zRot ≈ -20.
                if (player.func_184613_cA() || player.func_213314_bj()) {
                    xRot = -90F;
                    yRot = yBodyHeadRotDiff;
                    float temp1 = yRot;
                    float temp2 = zRot;
                    yRot = temp1 * Math.abs(MathHelper.func_76134_b(AdvancedMathHelper.toRadians(xRot))) - temp2 * Math.abs(MathHelper.func_76126_a(AdvancedMathHelper.toRadians(xRot)));
                    zRot = -temp1 * Math.abs(MathHelper.func_76126_a(AdvancedMathHelper.toRadians(xRot))) + temp2 * Math.abs(MathHelper.func_76134_b(AdvancedMathHelper.toRadians(xRot)));
                }
                else {
                    // Point the arm from the shoulder towards the hook's wire
                    PlayerPoseHelper.init(player, event.getPartialTick());
                    final Vector3d shoulderPosition = PlayerPoseHelper.calcArmPose(handSide, 0, 0, 0, Vector3d.field_186680_a);
                    final Vector3d connectionVec = hook.getAbsoluteWirePos(event.getPartialTick()).func_178788_d(player.func_242282_l(event.getPartialTick()).func_178787_e(shoulderPosition));
                    xRot = (float) AdvancedMathHelper.getPitch(connectionVec);
                    // The body yaw is added here and the sum is negated when written, so the
                    // world-space yaw of the wire becomes an angle relative to the body.
                    yRot = (float) AdvancedMathHelper.getYaw(connectionVec) + yBodyRot;
                }

                // Subtracting 90° turns the wire pitch into an arm angle: a level wire (pitch 0)
                // gives -90°, which raises the arm forward.
                armModel.field_78795_f = AdvancedMathHelper.toRadians(xRot - 90F);
                armModel.field_78796_g = AdvancedMathHelper.toRadians(-yRot);
                armModel.field_78808_h = AdvancedMathHelper.toRadians(zRot);

            } else {
                // Matches the flare-gun pose but starts the yaw at ±8 and adds ±17 while aiming,
                // so at full aim the yaw reaches the same ±25.
                float xRot = 10F;
                float yRot = handSide == HandSide.RIGHT ? -8F : 8F;
                float zRot = 0F;

                armModel.field_78800_c += handSide == HandSide.RIGHT ? 0.1F : -0.1F;

                if (BaseGunCapabilityHandler.isAiming(player) && BaseGunCapabilityHandler.getAimingHand(player) != null) {
                    final float aimingProgress = BaseGunCapabilityHandler.getAimProgress(player, event.getPartialTick());
                    yRot += (handSide == HandSide.RIGHT ? -17F : 17F) * aimingProgress;
                    xRot += (-15F) * aimingProgress;
                }

                armModel.field_78795_f = AdvancedMathHelper.toRadians(MathHelper.func_76131_a(xRot - 90F + ((player.func_213314_bj() || player.func_184613_cA()) ? -90F : player.field_70125_A), -180F, 0F));

                yRot *= MathHelper.func_76134_b(armModel.field_78795_f + 1.5707964F);
                // In TDM mode the hook angle is added after the cos scaling, mirrored per side, so
                // it is not reduced by arm pitch.
                armModel.field_78796_g = AdvancedMathHelper.toRadians(yBodyHeadRotDiff + yRot + (handSide == HandSide.RIGHT ? 1 : -1) * (optional.get().isTDMModeActive() ? optional.get().getHookAngle(player) : 0F));

                zRot += yRot * MathHelper.func_76126_a(armModel.field_78795_f + 1.5707964F);
                armModel.field_78808_h = AdvancedMathHelper.toRadians(zRot);


                HeldItemOverrideHandler.overrideRotation(handSide, xRot, yRot, 0);
                if (player.func_213314_bj()) {
                    armModel.field_78808_h = -armModel.field_78796_g;
                    armModel.field_78796_g = 0F;
                }
            }
        }
    }

    /**
     * Poses both arms from the main hand's side, so an off-hand call returns at once.
     */
    private static void renderMusketThirdPerson(final PlayerAnimationEvent event, final Hand hand) {
        if(hand == Hand.OFF_HAND) return;

        final PlayerEntity player = event.getPlayer();

        final HandSide handSide = EntityHelper.getHandSide(hand, event.getPlayer());
        // +1 for the right side and -1 for the left. It flips every yaw and roll term so the pose
        // mirrors.
        final float mirrorFactor = handSide == HandSide.RIGHT ? 1 : -1;

        final float yBodyHeadRotDiff = MathHelper.func_219805_h(event.getPartialTick(), player.field_70758_at, player.field_70759_as) - MathHelper.func_219805_h(event.getPartialTick(), player.field_70760_ar, player.field_70761_aq);
        final boolean isLaying = player.func_213314_bj() || player.func_184613_cA();
        // The body is turned 30° toward the gun side unless the player is lying, in which case
        // there is no turn.
        final float yBodyOffset = isLaying ? 0F : mirrorFactor * 30F;
        // Lying forces a -90° pitch, so the arm math below treats the player as looking straight
        // up the body axis.
        final float playerXRot = isLaying ? -90F : player.field_70125_A;

        if (event instanceof PlayerAnimationEvent.AnimateModel) {
            final ModelRenderer armModel = handSide == HandSide.RIGHT ? event.getPlayerModel().field_178723_h : event.getPlayerModel().field_178724_i;
            final ModelRenderer otherArmModel = handSide == HandSide.LEFT ? event.getPlayerModel().field_178723_h : event.getPlayerModel().field_178724_i;
            float xRotArm = isLaying ? 0F : 15F;
            float yRotArm = mirrorFactor * (-35F);
            float yRotOtherArm = mirrorFactor * 25F;
            float otherArmRaiseVel = 1F;
            float otherArmYawVel = 0.25F;

            final float aimingProgress = BaseGunCapabilityHandler.getAimProgress(player, event.getPartialTick());

            if (!isLaying) {
                // Takes the same angle from the head yaw that Rotate.Post applies to the whole
                // body, so the head keeps facing the view direction after the body turns.
                event.getPlayerModel().field_78116_c.field_78796_g -= AdvancedMathHelper.toRadians(yBodyHeadRotDiff + yBodyOffset);
            }

            // Aiming raises the gun arm 15° and swings both arms 15° further, and lets the other
            // arm follow pitch and yaw more strongly.
            if (BaseGunCapabilityHandler.isAiming(player) && BaseGunCapabilityHandler.getAimingHand(player) != null) {
                xRotArm += (-15F) * aimingProgress;
                yRotArm += mirrorFactor * (-15F) * aimingProgress;
                yRotOtherArm += mirrorFactor * (-15F) * aimingProgress;
                otherArmRaiseVel += 0.2F * aimingProgress;
                otherArmYawVel += 0.05F * aimingProgress;
            }
            // Only applies once the pitch is below -43.5°. Example: at pitch -60 without aiming,
            // min(-16.5, 0) × -0.25 adds 4.125 × mirrorFactor, giving 29.125.
            yRotOtherArm += mirrorFactor * (-otherArmYawVel) * Math.min(playerXRot + 43.5F, 0F);

            // Computed before xRotArm is reassigned, so it uses the unscaled base. Example: at
            // pitch 30 without aiming, the other arm gets 30 + 15 = 45 and the gun arm 30 × 0.6 +
            // 15 = 33.
            final float xRotOtherArm = MathHelper.func_76131_a(playerXRot * otherArmRaiseVel + xRotArm, -65F, 90F);
            xRotArm = MathHelper.func_76131_a(playerXRot * 0.6F + xRotArm, -60F, 90F);

            // Moves the gun arm's pivot along two axes, on top of the values already in the model.
            armModel.field_78800_c += -0.8F;
            armModel.field_78798_e += 1.3F;
            armModel.field_78795_f = AdvancedMathHelper.toRadians(xRotArm - 90F);
            armModel.field_78796_g = AdvancedMathHelper.toRadians(yRotArm);
            armModel.field_78808_h = 0F;

            otherArmModel.field_78800_c += -0.6F;
            otherArmModel.field_78798_e += -1.5F;
            otherArmModel.field_78795_f = AdvancedMathHelper.toRadians(xRotOtherArm - 90F);
            // The other arm's yaw is split between Y and Z by the sine and cosine of its negated
            // pitch in radians.
            otherArmModel.field_78796_g = AdvancedMathHelper.toRadians(yRotOtherArm * MathHelper.func_76126_a(-otherArmModel.field_78795_f));
            otherArmModel.field_78808_h = AdvancedMathHelper.toRadians(yRotOtherArm * MathHelper.func_76134_b(-otherArmModel.field_78795_f));

            if(!isLaying) {
                // The body offset is added back into the item yaw, because the item should follow
                // the turned body rather than just the arm.
                HeldItemOverrideHandler.overrideRotation(handSide, xRotArm - playerXRot, (yRotArm + yBodyOffset) * MathHelper.func_76126_a(-armModel.field_78795_f), (yRotArm + yBodyOffset) * MathHelper.func_76134_b(-armModel.field_78795_f));
            } else{
                // While lying, the item pitch gets an extra 7° that grows to 14° at full aim.
                HeldItemOverrideHandler.overrideRotation(handSide, xRotArm - playerXRot + 7F + 7F*aimingProgress, yRotArm * MathHelper.func_76126_a(AdvancedMathHelper.toRadians(xRotArm - playerXRot)), yRotArm * MathHelper.func_76134_b(AdvancedMathHelper.toRadians(xRotArm - playerXRot)));
            }

            if (player.func_213314_bj()) {
                armModel.field_78808_h = -armModel.field_78796_g;
                armModel.field_78796_g = 0F;
            }

        }
        else if(event instanceof PlayerAnimationEvent.Rotate.Post && !player.func_213314_bj()) {
            ((PlayerAnimationEvent.Rotate.Post) event).getMatrixStack().func_227863_a_(new Quaternion(0, -(yBodyHeadRotDiff + yBodyOffset), 0,true));
        }

    }

    //region TDM-Gear special attack animation
    private final static Animation<PlayerModel<?>> SLASHING_LEFT_CHARGE_ANIMATION = new Animation.Builder().<PlayerModel<?>>addKeyFrames(model -> model.field_78116_c).next(0F).rot(0F, 0F, 0F).next(1F).rot(0, 25F, 0).end().addKeyFrames(model -> model.field_178724_i).next(0f).rot(0F, 0F, 0F).overrideRotation().next(1f).rot(263.339f, 3.455f, 42.299f).overrideRotation().end().addKeyFrames(model -> model.field_178723_h).next(0f).rot(0F, 0F, 0F).overrideRotation().next(1f).rot(263.339f, 3.455f, 42.299f).overrideRotation().end().build(new PlayerModel<>(0F, false));
    /**
     * Starts at the same arm and head angles where the left charge animation ends, so there is no
     * jump when charging stops. The arms ease quadratically to the 0.5 keyframe and hold still
     * from 0.625 on, and the head yaw reaches -45° at 0.5.
     */
    private final static Animation<PlayerModel<?>> SLASHING_LEFT_ATTACK_ANIMATION = new Animation.Builder().<PlayerModel<?>>addKeyFrames(model -> model.field_78116_c).next(0F).rot(0, 25F, 0).next(0.5F).rot(0, -45F, 0).next(1F).rot(0, -45F, 0).end().addKeyFrames(model -> model.field_178724_i).next(0f).rot(263.339f, 3.455f, 42.299f).quadratic().overrideRotation().next(0.5f).rot(316.425f, -4.389f, 85.130f).quadratic().overrideRotation().next(0.625f).rot(333.915f, -0.2422f, 78.098f).overrideRotation().next(1f).rot(333.915f, -0.2422f, 78.098f).overrideRotation().end().addKeyFrames(model -> model.field_178723_h).next(0f).rot(263.339f, 3.455f, 42.299f).quadratic().overrideRotation().next(0.5f).rot(-63.001f, -2.471f, 88.103f).quadratic().overrideRotation().next(0.625f).rot(-35.469f, -1.992f, 82.098f).overrideRotation().next(1f).rot(-35.469f, -1.992f, 82.098f).overrideRotation().end().build(new PlayerModel<>(0F, false));

    /**
     * Mirror of the left charge: each Y and Z angle is negated and the two arm parts swap
     * keyframes.
     */
    private final static Animation<PlayerModel<?>> SLASHING_RIGHT_CHARGE_ANIMATION = new Animation.Builder().<PlayerModel<?>>addKeyFrames(model -> model.field_78116_c).next(0F).rot(0F, 0F, 0F).next(1F).rot(0, -25F, 0).end().addKeyFrames(model -> model.field_178723_h).next(0f).rot(0F, 0F, 0F).overrideRotation().next(1f).rot(263.339f, -3.455f, -42.299f).overrideRotation().end().addKeyFrames(model -> model.field_178724_i).next(0f).rot(0F, 0F, 0F).overrideRotation().next(1f).rot(263.339f, -3.455f, -42.299f).overrideRotation().end().build(new PlayerModel<>(0F, false));
    /**
     * Mirror of the left attack animation, with Y and Z negated and the arm parts swapped. It
     * starts where the right charge animation ends.
     */
    private final static Animation<PlayerModel<?>> SLASHING_RIGHT_ATTACK_ANIMATION = new Animation.Builder().<PlayerModel<?>>addKeyFrames(model -> model.field_78116_c).next(0F).rot(0, -25F, 0).next(0.5F).rot(0, 45F, 0).next(1F).rot(0, 45F, 0).end().addKeyFrames(model -> model.field_178723_h).next(0f).rot(263.339f, -3.455f, -42.299f).quadratic().overrideRotation().next(0.5f).rot(316.425f, 4.389f, -85.130f).quadratic().overrideRotation().next(0.625f).rot(333.915f, 0.2422f, -78.098f).overrideRotation().next(1f).rot(333.915f, 0.2422f, -78.098f).overrideRotation().end().addKeyFrames(model -> model.field_178724_i).next(0f).rot(263.339f, -3.455f, -42.299f).quadratic().overrideRotation().next(0.5f).rot(-63.001f, 2.471f, -88.103f).quadratic().overrideRotation().next(0.625f).rot(-35.469f, 1.992f, -82.098f).overrideRotation().next(1f).rot(-35.469f, 1.992f, -82.098f).overrideRotation().end().build(new PlayerModel<>(0F, false));

    /**
     * Serves both events with the same progress value. For the whole-body rotation the sign is -1
     * from the left and +1 from the right. Charging from the left at progress 1 turns the body
     * 45°.
     */
    private static void renderTDMGSlashingAttack(final PlayerAnimationEvent event, final SpecialAttackCapabilityHandler.SpecialAttackCap specialAttackCap, final boolean attacksFromLeft) {
        if(specialAttackCap.isCharging()) {
            final float chargingProgress = specialAttackCap.getChargingProgress(event.getPartialTick());
            if(event instanceof PlayerAnimationEvent.Rotate.Post) {
                ((PlayerAnimationEvent.Rotate.Post) event).getMatrixStack().func_227863_a_(Vector3f.field_229181_d_.func_229187_a_((attacksFromLeft ? -1F : 1F) * (-45F) * chargingProgress));
            }
            else if(event instanceof PlayerAnimationEvent.AnimateModel) {
                (attacksFromLeft ? SLASHING_LEFT_CHARGE_ANIMATION : SLASHING_RIGHT_CHARGE_ANIMATION).applyAnimation(event.getPlayerModel(), chargingProgress);
            }
        }
        else {
            // The attack turn starts at the charge's end angle and sweeps 90° by progress 0.5,
            // then holds. From the left, progress 0 gives 45°, 0.25 gives 0 and 0.5 or more gives
            // -45°.
            final float attackProgress = specialAttackCap.getAttackProgress(event.getPartialTick());
            if(event instanceof PlayerAnimationEvent.Rotate.Post) {
                ((PlayerAnimationEvent.Rotate.Post) event).getMatrixStack().func_227863_a_(Vector3f.field_229181_d_.func_229187_a_((attacksFromLeft ? -1F : 1F) * (-45F + 90F * Math.min(2F*attackProgress, 1F))));
            }
            else if(event instanceof PlayerAnimationEvent.AnimateModel) {
                (attacksFromLeft ? SLASHING_LEFT_ATTACK_ANIMATION : SLASHING_RIGHT_ATTACK_ANIMATION).applyAnimation(event.getPlayerModel(), attackProgress);
            }
        }
    }
    //endregion

}
