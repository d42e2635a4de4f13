// Replacement for the lyonheart library's maths helper, written from its callers.
package com.github.gardelio.lyonheart.common.util.helper;

import net.minecraft.util.Rotation;
import net.minecraft.util.math.vector.Vector3d;

public class AdvancedMathHelper {
    public static final Vector3d Y_UNIT_VECTOR = new Vector3d(0, 1, 0);
    public static final Vector3d Z_UNIT_VECTOR = new Vector3d(0, 0, 1);

    public static float toRadians(float degrees) {
        return (float) Math.toRadians(degrees);
    }

    // Always in [0, n), also for negative a.
    public static int mod(int a, int n) {
        return ((a % n) + n) % n;
    }

    // About the Y axis, as BlockPos.rotate does: CLOCKWISE_90 takes (x, z) to (-z, x).
    public static Vector3d rotateVector3d(Vector3d vec, Rotation rotation) {
        double x = vec.field_72450_a, y = vec.field_72448_b, z = vec.field_72449_c;
        switch (rotation) {
            case CLOCKWISE_90:
                return new Vector3d(-z, y, x);
            case CLOCKWISE_180:
                return new Vector3d(-x, y, -z);
            case COUNTERCLOCKWISE_90:
                return new Vector3d(z, y, -x);
            default:
                return vec;
        }
    }

    // Interpolates angles in degrees the short way round.
    public static float rotLerp(float partialTick, float prev, float cur) {
        float diff = (cur - prev) % 360F;
        if (diff >= 180F) diff -= 360F;
        if (diff < -180F) diff += 360F;
        return prev + partialTick * diff;
    }

    public static double getHorizontalDistance(Vector3d a, Vector3d b) {
        double dx = a.field_72450_a - b.field_72450_a, dz = a.field_72449_c - b.field_72449_c;
        return Math.sqrt(dx * dx + dz * dz);
    }

    // Minecraft pitch in degrees: negative when the vector points up.
    public static double getPitch(Vector3d vec) {
        double horizontal = Math.sqrt(vec.field_72450_a * vec.field_72450_a + vec.field_72449_c * vec.field_72449_c);
        return -Math.toDegrees(Math.atan2(vec.field_72448_b, horizontal));
    }

    // Negated Minecraft yaw in degrees: 0 along +z, 90 along +x.
    public static double getYaw(Vector3d vec) {
        return Math.toDegrees(Math.atan2(vec.field_72450_a, vec.field_72449_c));
    }
}
