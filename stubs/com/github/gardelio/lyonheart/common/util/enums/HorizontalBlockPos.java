// Replacement for the lyonheart library's HorizontalBlockPos enum, written from its callers.
package com.github.gardelio.lyonheart.common.util.enums;

import javax.annotation.Nullable;

import net.minecraft.util.Direction;
import net.minecraft.util.math.vector.Vector3d;

// The four side midpoints of a block in clockwise order, then its centre (y = 0).
public enum HorizontalBlockPos {
    NORTH(Direction.NORTH, 0.5D, 0.0D),
    EAST(Direction.EAST, 1.0D, 0.5D),
    SOUTH(Direction.SOUTH, 0.5D, 1.0D),
    WEST(Direction.WEST, 0.0D, 0.5D),
    CENTER(null, 0.5D, 0.5D);

    @Nullable
    private final Direction direction;
    private final Vector3d relPos;

    HorizontalBlockPos(@Nullable Direction direction, double x, double z) {
        this.direction = direction;
        this.relPos = new Vector3d(x, 0, z);
    }

    @Nullable
    public Direction getDirection() {
        return direction;
    }

    public Vector3d getRelPos() {
        return relPos;
    }

    public boolean isCenter() {
        return this == CENTER;
    }

    public HorizontalBlockPos getOpposite() {
        return isCenter() ? this : values()[(ordinal() + 2) % 4];
    }

    public HorizontalBlockPos getClockWise() {
        return isCenter() ? this : values()[(ordinal() + 1) % 4];
    }

    public HorizontalBlockPos getCounterClockWise() {
        return isCenter() ? this : values()[(ordinal() + 3) % 4];
    }

    public boolean isOpposite(HorizontalBlockPos other) {
        return !isCenter() && other == getOpposite();
    }

    // The block corner shared by two adjacent sides, or null.
    @Nullable
    public Vector3d getCornerBetween(HorizontalBlockPos other) {
        if (isCenter() || other.isCenter() || other == this || isOpposite(other)) {
            return null;
        }
        double x = Math.abs(relPos.field_72450_a - 0.5D) > 0.25D ? relPos.field_72450_a : other.relPos.field_72450_a;
        double z = Math.abs(relPos.field_72449_c - 0.5D) > 0.25D ? relPos.field_72449_c : other.relPos.field_72449_c;
        return new Vector3d(x, 0, z);
    }
}
