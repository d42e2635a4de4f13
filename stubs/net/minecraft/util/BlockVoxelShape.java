// Stand-in for Minecraft's BlockVoxelShape (how much of a face a shape must cover to support something).
package net.minecraft.util;

import net.minecraft.block.BlockState;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.shapes.VoxelShape;
import net.minecraft.world.IBlockReader;

/**
 * Support is decided here by sampling points on the face in 1/32 steps, so a gap narrower than a
 * step can go unseen. Minecraft compares the shapes exactly.
 */
public enum BlockVoxelShape {
    FULL(0, 16), CENTER(6, 10), RIGID(0, 16);

    private final double from;
    private final double to;

    BlockVoxelShape(int fromPixel, int toPixel) {
        this.from = fromPixel / 16.0;
        this.to = toPixel / 16.0;
    }

    // Samples the face in 1/32 steps: every sample of the required area must lie in a box that touches the face.
    public boolean func_241854_a(BlockState state, IBlockReader world, BlockPos pos, Direction face) {
        VoxelShape shape = state.func_196954_c(world, pos);
        for (double a = from + 1 / 64.0; a < to; a += 1 / 32.0)
            for (double b = from + 1 / 64.0; b < to; b += 1 / 32.0) {
                if (this == RIGID && a > 2 / 16.0 && a < 14 / 16.0 && b > 2 / 16.0 && b < 14 / 16.0) continue;
                if (!covered(shape, face, a, b)) return false;
            }
        return true;
    }

    private static boolean covered(VoxelShape shape, Direction face, double a, double b) {
        for (AxisAlignedBB box : shape.func_197756_d()) {
            switch (face.func_176740_k()) {
                case X:
                    if ((face == Direction.EAST ? box.field_72336_d >= 1 : box.field_72340_a <= 0) && in(a, box.field_72338_b, box.field_72337_e) && in(b, box.field_72339_c, box.field_72334_f)) return true;
                    break;
                case Y:
                    if ((face == Direction.UP ? box.field_72337_e >= 1 : box.field_72338_b <= 0) && in(a, box.field_72340_a, box.field_72336_d) && in(b, box.field_72339_c, box.field_72334_f)) return true;
                    break;
                default:
                    if ((face == Direction.SOUTH ? box.field_72334_f >= 1 : box.field_72339_c <= 0) && in(a, box.field_72340_a, box.field_72336_d) && in(b, box.field_72338_b, box.field_72337_e)) return true;
            }
        }
        return false;
    }

    private static boolean in(double v, double min, double max) {
        return v > min && v < max;
    }
}
