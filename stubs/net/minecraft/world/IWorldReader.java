// Stand-in for Minecraft's IWorldReader.
package net.minecraft.world;

import net.minecraft.block.BlockState;
import net.minecraft.block.LeavesBlock;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.gen.Heightmap;

public interface IWorldReader extends IBlockDisplayReader {
    boolean func_201670_d();

    default boolean func_175623_d(BlockPos pos) {
        return func_180495_p(pos).func_196958_f();
    }

    default boolean func_195588_v(BlockPos pos) {
        return pos.func_177956_o() >= 0 && pos.func_177956_o() < func_217301_I();
    }

    // Position above the highest block of the column that counts for the heightmap type.
    default BlockPos func_205770_a(Heightmap.Type type, BlockPos pos) {
        String name = type.name();
        for (int y = func_217301_I() - 1; y >= 0; y--) {
            BlockState state = func_180495_p(new BlockPos(pos.func_177958_n(), y, pos.func_177952_p()));
            boolean counts;
            if (name.startsWith("WORLD_SURFACE")) counts = !state.func_196958_f();
            else if (name.startsWith("OCEAN_FLOOR")) counts = state.func_185904_a().func_76230_c();
            else counts = state.func_185904_a().func_76230_c() || !state.func_204520_s().func_206888_e();
            if (counts && name.equals("MOTION_BLOCKING_NO_LEAVES") && state.func_177230_c() instanceof LeavesBlock) counts = false;
            if (counts) return new BlockPos(pos.func_177958_n(), y + 1, pos.func_177952_p());
        }
        return new BlockPos(pos.func_177958_n(), 0, pos.func_177952_p());
    }
}
