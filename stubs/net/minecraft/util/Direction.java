// Stand-in for Minecraft's Direction.
package net.minecraft.util;

import java.util.Iterator;
import java.util.function.Predicate;
import net.minecraft.util.math.vector.Vector3i;

public enum Direction implements IStringSerializable {
    DOWN(0, 1, -1, "down", Direction.AxisDirection.NEGATIVE, Direction.Axis.Y, new Vector3i(0, -1, 0)),
    UP(1, 0, -1, "up", Direction.AxisDirection.POSITIVE, Direction.Axis.Y, new Vector3i(0, 1, 0)),
    NORTH(2, 3, 2, "north", Direction.AxisDirection.NEGATIVE, Direction.Axis.Z, new Vector3i(0, 0, -1)),
    SOUTH(3, 2, 0, "south", Direction.AxisDirection.POSITIVE, Direction.Axis.Z, new Vector3i(0, 0, 1)),
    WEST(4, 5, 1, "west", Direction.AxisDirection.NEGATIVE, Direction.Axis.X, new Vector3i(-1, 0, 0)),
    EAST(5, 4, 3, "east", Direction.AxisDirection.POSITIVE, Direction.Axis.X, new Vector3i(1, 0, 0));

    private static final Direction[] BY_HORIZONTAL_INDEX = {SOUTH, WEST, NORTH, EAST};
    private final int index;
    private final int opposite;
    private final int horizontalIndex;
    private final String name;
    private final Direction.AxisDirection axisDirection;
    private final Direction.Axis axis;
    private final Vector3i vec;

    Direction(int index, int opposite, int horizontalIndex, String name, Direction.AxisDirection axisDirection, Direction.Axis axis, Vector3i vec) {
        this.index = index;
        this.opposite = opposite;
        this.horizontalIndex = horizontalIndex;
        this.name = name;
        this.axisDirection = axisDirection;
        this.axis = axis;
        this.vec = vec;
    }

    public int func_176745_a() {
        return index;
    }

    public int func_176736_b() {
        return horizontalIndex;
    }

    public static Direction func_176731_b(int horizontalIndex) {
        return BY_HORIZONTAL_INDEX[Math.abs(horizontalIndex % 4)];
    }

    // Horizontal direction an entity with this yaw (degrees) faces.
    public static Direction func_176733_a(double yaw) {
        return func_176731_b((int) Math.floor(yaw / 90.0D + 0.5D) & 3);
    }

    // Direction closest to the vector.
    public static Direction func_210769_a(double x, double y, double z) {
        Direction best = NORTH;
        // Because the search starts from the lowest double, a zero vector gives DOWN here: every
        // dot product is 0, and the first value wins. Minecraft starts from the smallest positive
        // float, so it keeps NORTH for that vector.
        double bestDot = -Double.MAX_VALUE;
        for (Direction d : values()) {
            double dot = x * d.vec.func_177958_n() + y * d.vec.func_177956_o() + z * d.vec.func_177952_p();
            if (dot > bestDot) {
                bestDot = dot;
                best = d;
            }
        }
        return best;
    }

    public float func_185119_l() {
        return (float) ((horizontalIndex & 3) * 90);
    }

    public Direction func_176734_d() {
        return values()[opposite];
    }

    // Clockwise around the Y axis, seen from above.
    public Direction func_176746_e() {
        switch (this) {
            case NORTH: return EAST;
            case EAST: return SOUTH;
            case SOUTH: return WEST;
            case WEST: return NORTH;
            default: throw new IllegalStateException("Unable to get Y-rotated facing of " + this);
        }
    }

    public Direction func_176735_f() {
        switch (this) {
            case NORTH: return WEST;
            case EAST: return NORTH;
            case SOUTH: return EAST;
            case WEST: return SOUTH;
            default: throw new IllegalStateException("Unable to get CCW facing of " + this);
        }
    }

    public Direction.Axis func_176740_k() {
        return axis;
    }

    public Direction.AxisDirection func_176743_c() {
        return axisDirection;
    }

    public Vector3i func_176730_m() {
        return vec;
    }

    public int func_82601_c() {
        return vec.func_177958_n();
    }

    public int func_96559_d() {
        return vec.func_177956_o();
    }

    public int func_82599_e() {
        return vec.func_177952_p();
    }

    public String func_176742_j() {
        return name;
    }

    @Override
    public String func_176610_l() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }

    public enum Axis implements IStringSerializable, Predicate<Direction> {
        X("x"), Y("y"), Z("z");

        private final String name;

        Axis(String name) {
            this.name = name;
        }

        public boolean func_176722_c() {
            return this != Y;
        }

        @Override
        public boolean test(Direction d) {
            return d != null && d.func_176740_k() == this;
        }

        @Override
        public String func_176610_l() {
            return name;
        }
    }

    /**
     * Here AxisDirection has no offset or name, unlike Minecraft's.
     */
    public enum AxisDirection {
        POSITIVE, NEGATIVE

    }

    public enum Plane implements Iterable<Direction>, Predicate<Direction> {
        HORIZONTAL(new Direction[]{NORTH, EAST, SOUTH, WEST}), VERTICAL(new Direction[]{UP, DOWN});

        private final Direction[] faces;

        Plane(Direction[] faces) {
            this.faces = faces;
        }

        @Override
        public boolean test(Direction d) {
            for (Direction f : faces) if (f == d) return true;
            return false;
        }

        @Override
        public Iterator<Direction> iterator() {
            return java.util.Arrays.asList(faces).iterator();
        }
    }
}
