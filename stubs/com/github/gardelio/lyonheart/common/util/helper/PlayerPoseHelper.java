// Replacement for the lyonheart library's player pose helper, written from its callers.
package com.github.gardelio.lyonheart.common.util.helper;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.util.HandSide;
import net.minecraft.util.math.vector.Vector3d;

// Body space: x to the player's left, y up, z forward, origin at the neck (the model's pivot).
// Results are relative to the player's position (feet).
public class PlayerPoseHelper {
    private static final double NECK_HEIGHT = 1.5D;
    // Crouching lowers the model by 0.125 and the neck by 3.2 pixels, and leans the body 0.5 rad.
    private static final double CROUCH_DROP = 0.125D + 3.2D / 16D;
    private static final double CROUCH_LEAN = 0.5D;

    private static float bodyYaw;
    private static boolean crouching;

    public static void init(PlayerEntity player, float partialTick) {
        bodyYaw = AdvancedMathHelper.rotLerp(partialTick, player.field_70760_ar, player.field_70761_aq);
        crouching = player.func_213453_ef();
    }

    public static Vector3d calcBodyPos(Vector3d offsetInBodySpace) {
        return toPlayerSpace(offsetInBodySpace.field_72450_a, offsetInBodySpace.field_72448_b, offsetInBodySpace.field_72449_c);
    }

    // Arm space: x to the left, y up, z along the arm, which points straight ahead when all angles
    // are 0. zRot rolls about the arm, xRot raises it, yRot turns it to the left (degrees, relative
    // to the body). ZERO is the shoulder.
    public static Vector3d calcArmPose(HandSide side, float xRot, float yRot, float zRot, Vector3d offsetInArmSpace) {
        double[] p = {offsetInArmSpace.field_72450_a, offsetInArmSpace.field_72448_b, offsetInArmSpace.field_72449_c};
        double roll = Math.toRadians(zRot), pitch = Math.toRadians(xRot), yaw = Math.toRadians(yRot);
        p = new double[]{p[0] * Math.cos(roll) - p[1] * Math.sin(roll), p[0] * Math.sin(roll) + p[1] * Math.cos(roll), p[2]};
        p = new double[]{p[0], p[1] * Math.cos(pitch) + p[2] * Math.sin(pitch), -p[1] * Math.sin(pitch) + p[2] * Math.cos(pitch)};
        p = new double[]{p[0] * Math.cos(yaw) + p[2] * Math.sin(yaw), p[1], -p[0] * Math.sin(yaw) + p[2] * Math.cos(yaw)};
        double shoulderX = side == HandSide.LEFT ? 5D / 16D : -5D / 16D;
        return toPlayerSpace(shoulderX + p[0], -2D / 16D + p[1], p[2]);
    }

    private static Vector3d toPlayerSpace(double x, double y, double z) {
        double neck = NECK_HEIGHT;
        if (crouching) {
            neck -= CROUCH_DROP;
            // Leaning forward swings points below the neck backward.
            double cos = Math.cos(CROUCH_LEAN), sin = Math.sin(CROUCH_LEAN);
            double ny = y * cos - z * sin;
            double nz = z * cos + y * sin;
            y = ny;
            z = nz;
        }
        // Turn body space by the body yaw: yaw 0 faces +z with the left side at +x.
        double yaw = Math.toRadians(bodyYaw);
        double cos = Math.cos(yaw), sin = Math.sin(yaw);
        return new Vector3d(x * cos - z * sin, y + neck, x * sin + z * cos);
    }
}
