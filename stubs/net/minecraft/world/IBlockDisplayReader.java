// Stand-in for Minecraft's IBlockDisplayReader (block reader with light).
package net.minecraft.world;

import net.minecraft.util.math.BlockPos;

public interface IBlockDisplayReader extends IBlockReader {
    // Sky light: full unless a light-blocking block stands above. Block light: what the block itself gives off.
    default int func_226658_a_(LightType type, BlockPos pos) {
        // Unlike Minecraft's light engine, light does not spread here.
        if (type == LightType.BLOCK) return func_180495_p(pos).func_235831_g_();
        for (int y = pos.func_177956_o() + 1; y < func_217301_I(); y++) {
            BlockPos above = new BlockPos(pos.func_177958_n(), y, pos.func_177952_p());
            if (func_180495_p(above).func_200016_a(this, above) > 0) return 0;
        }
        return 15;
    }

    default int func_226659_b_(BlockPos pos, int skyDarken) {
        return Math.max(func_226658_a_(LightType.SKY, pos) - skyDarken, func_226658_a_(LightType.BLOCK, pos));
    }
}
