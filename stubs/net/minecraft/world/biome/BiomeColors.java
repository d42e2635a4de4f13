// Stand-in for Minecraft's BiomeColors.
package net.minecraft.world.biome;

import net.minecraft.util.math.BlockPos;
import net.minecraft.world.FoliageColors;
import net.minecraft.world.IBlockDisplayReader;

public class BiomeColors {
    // getFoliageColor: the stand-in worlds keep no biomes per position, so there is no climate to tint by
    // and every position gets the default foliage colour.
    public static int func_228361_b_(IBlockDisplayReader reader, BlockPos pos) {
        // Minecraft blends the foliage tint of the biomes around pos, but here reader and pos are
        // ignored.
        return FoliageColors.func_77468_c();
    }
}
