// Stand-in for Minecraft's IBlockReader.
package net.minecraft.world;

import javax.annotation.Nullable;
import net.minecraft.block.BlockState;
import net.minecraft.fluid.FluidState;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.Direction;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.RayTraceContext;
import net.minecraft.util.math.shapes.ISelectionContext;
import net.minecraft.util.math.shapes.VoxelShape;
import net.minecraft.util.math.vector.Vector3d;

public interface IBlockReader {
    @Nullable
    TileEntity func_175625_s(BlockPos pos);

    BlockState func_180495_p(BlockPos pos);

    default FluidState func_204610_c(BlockPos pos) {
        return func_180495_p(pos).func_204520_s();
    }

    default int func_217301_I() {
        return 256;
    }

    // Walks the blocks along the segment and returns the first hit on a block shape (collision or outline), or a miss at the end.
    default BlockRayTraceResult func_217299_a(RayTraceContext context) {
        Vector3d start = context.func_222253_b(), end = context.func_222250_a();
        if (start.equals(end)) return BlockRayTraceResult.func_216352_a(end, Direction.UP, new BlockPos(end));
        ISelectionContext selection = context.getEntity() == null ? ISelectionContext.func_216377_a() : ISelectionContext.func_216374_a(context.getEntity());
        int x = MathHelper.func_76128_c(start.field_72450_a), y = MathHelper.func_76128_c(start.field_72448_b), z = MathHelper.func_76128_c(start.field_72449_c);
        double dx = end.field_72450_a - start.field_72450_a, dy = end.field_72448_b - start.field_72448_b, dz = end.field_72449_c - start.field_72449_c;
        int sx = (int) Math.signum(dx), sy = (int) Math.signum(dy), sz = (int) Math.signum(dz);
        double tdx = sx == 0 ? Double.MAX_VALUE : sx / dx, tdy = sy == 0 ? Double.MAX_VALUE : sy / dy, tdz = sz == 0 ? Double.MAX_VALUE : sz / dz;
        double tx = sx == 0 ? Double.MAX_VALUE : tdx * (sx > 0 ? 1 - (start.field_72450_a - x) : start.field_72450_a - x);
        double ty = sy == 0 ? Double.MAX_VALUE : tdy * (sy > 0 ? 1 - (start.field_72448_b - y) : start.field_72448_b - y);
        double tz = sz == 0 ? Double.MAX_VALUE : tdz * (sz > 0 ? 1 - (start.field_72449_c - z) : start.field_72449_c - z);
        // The walk here gives up after 4096 cells and returns a miss, while Minecraft's walk has
        // no such limit.
        for (int guard = 0; guard < 4096; guard++) {
            BlockPos pos = new BlockPos(x, y, z);
            BlockState state = func_180495_p(pos);
            VoxelShape shape = context.getBlockMode() == RayTraceContext.BlockMode.COLLIDER
                    ? state.func_215685_b(this, pos, selection) : state.func_215700_a(this, pos, selection);
            BlockRayTraceResult hit = shape.func_212434_a(start, end, pos);
            // Fluid counts here only when the block shape misses, and then as a full cube, while
            // Minecraft tests the fluid's own shape too and keeps the nearer hit.
            if (hit == null && context.getFluidMode() != RayTraceContext.FluidMode.NONE) {
                FluidState fluid = func_204610_c(pos);
                if (!fluid.func_206888_e() && (context.getFluidMode() == RayTraceContext.FluidMode.ANY || fluid.func_206889_d()))
                    hit = net.minecraft.util.math.shapes.VoxelShapes.func_197868_b().func_212434_a(start, end, pos);
            }
            if (hit != null) return hit;
            if (tx > 1 && ty > 1 && tz > 1) break;
            if (tx <= ty && tx <= tz) {
                x += sx;
                tx += tdx;
            } else if (ty <= tz) {
                y += sy;
                ty += tdy;
            } else {
                z += sz;
                tz += tdz;
            }
        }
        return BlockRayTraceResult.func_216352_a(end, Direction.func_210769_a(dx, dy, dz).func_176734_d(), new BlockPos(end));
    }
}
