// Stand-in for Minecraft's ExplosionContext: which blocks an explosion may break.
package net.minecraft.world;

import net.minecraft.block.BlockState;
import net.minecraft.util.math.BlockPos;

public class ExplosionContext {
    // Blocks with a negative hardness (bedrock and the like) withstand every explosion.
    public boolean func_230312_a_(Explosion explosion, IBlockReader world, BlockPos pos, BlockState state, float power) {
        // Minecraft always returns true here.
        return state.func_185887_b(world, pos) >= 0.0F;
    }
}
