// Replacement for the lyonheart library's basic helper, written from its callers.
package com.github.gardelio.lyonheart.common.util.helper;

import java.util.Objects;

import net.minecraft.util.Rotation;

public class BasicHelper {
    public static <T> boolean isInArray(T[] array, T value) {
        return getPositionOf(array, value) >= 0;
    }

    public static <T> int getPositionOf(T[] array, T value) {
        if (array == null) return -1;
        for (int i = 0; i < array.length; i++) {
            if (Objects.equals(array[i], value)) return i;
        }
        return -1;
    }

    // Degrees turned clockwise: 0, 90, 180 or 270.
    public static float getRotationFromRotation(Rotation rotation) {
        switch (rotation) {
            case CLOCKWISE_90:
                return 90F;
            case CLOCKWISE_180:
                return 180F;
            case COUNTERCLOCKWISE_90:
                return 270F;
            default:
                return 0F;
        }
    }
}
