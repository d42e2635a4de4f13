// Stand-in for Minecraft's BlockPos.
package net.minecraft.util.math;

import net.minecraft.util.Direction;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.util.math.vector.Vector3i;

public class BlockPos extends Vector3i {
    public static final BlockPos field_177992_a = new BlockPos(0, 0, 0);

    public BlockPos(int x, int y, int z) {
        super(x, y, z);
    }

    public BlockPos(double x, double y, double z) {
        super(x, y, z);
    }

    public BlockPos(Vector3d vec) {
        this(vec.field_72450_a, vec.field_72448_b, vec.field_72449_c);
    }

    public BlockPos(Vector3i vec) {
        this(vec.func_177958_n(), vec.func_177956_o(), vec.func_177952_p());
    }

    public BlockPos func_177982_a(int dx, int dy, int dz) {
        return dx == 0 && dy == 0 && dz == 0 ? this : new BlockPos(func_177958_n() + dx, func_177956_o() + dy, func_177952_p() + dz);
    }

    public BlockPos func_177971_a(Vector3i v) {
        return func_177982_a(v.func_177958_n(), v.func_177956_o(), v.func_177952_p());
    }

    public BlockPos func_177973_b(Vector3i v) {
        return func_177982_a(-v.func_177958_n(), -v.func_177956_o(), -v.func_177952_p());
    }

    public BlockPos func_177984_a() {
        return func_177967_a(Direction.UP, 1);
    }

    public BlockPos func_177981_b(int n) {
        return func_177967_a(Direction.UP, n);
    }

    public BlockPos func_177977_b() {
        return func_177967_a(Direction.DOWN, 1);
    }

    public BlockPos func_177972_a(Direction d) {
        return func_177967_a(d, 1);
    }

    public BlockPos func_177967_a(Direction d, int n) {
        return func_177982_a(d.func_82601_c() * n, d.func_96559_d() * n, d.func_82599_e() * n);
    }

    public BlockPos func_241872_a(Direction.Axis axis, int n) {
        return func_177982_a(axis == Direction.Axis.X ? n : 0, axis == Direction.Axis.Y ? n : 0, axis == Direction.Axis.Z ? n : 0);
    }

    public BlockPos func_185334_h() {
        return this;
    }

    // Rotation about the Y axis through the origin.
    public BlockPos func_190942_a(net.minecraft.util.Rotation rotation) {
        int x = func_177958_n(), y = func_177956_o(), z = func_177952_p();
        switch (rotation) {
            case CLOCKWISE_90: return new BlockPos(-z, y, x);
            case CLOCKWISE_180: return new BlockPos(-x, y, -z);
            case COUNTERCLOCKWISE_90: return new BlockPos(z, y, -x);
            default: return this;
        }
    }

    /**
     * This Mutable has no setters, so its position stays as constructed, unlike the game's, which
     * is moved in place.
     */
    public static class Mutable extends BlockPos {
        public Mutable() {
            super(0, 0, 0);
        }

        public Mutable(int x, int y, int z) {
            super(x, y, z);
        }

        @Override
        public BlockPos func_177982_a(int dx, int dy, int dz) {
            return new BlockPos(func_177958_n() + dx, func_177956_o() + dy, func_177952_p() + dz);
        }

        @Override
        public BlockPos func_185334_h() {
            return new BlockPos(this);
        }
    }
}
