// Replacement for the lyonheart library's DynamicBlockStateFeature, written from its callers.
package com.github.gardelio.lyonheart.common.generation.features.dynamic_block_state;

import com.github.gardelio.lyonheart.common.util.interfaces.IGenerateable;
import com.mojang.serialization.Codec;

import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.ISeedReader;
import net.minecraft.world.gen.ChunkGenerator;
import net.minecraft.world.gen.feature.Feature;

// Places the configured block: an IGenerateable block decides its own state (and whether it fits) through
// tryToGenerateAt; any other block is set in its default state.
public class DynamicBlockStateFeature extends Feature<DynamicBlockStateFeatureConfig> {
    public DynamicBlockStateFeature(Codec<DynamicBlockStateFeatureConfig> codec) {
        super(codec);
    }

    @Override
    public boolean func_241855_a(ISeedReader world, ChunkGenerator generator, Random rand, BlockPos pos, DynamicBlockStateFeatureConfig config) {
        Block block = config.getBlock();
        if (block == null) {
            return false;
        }
        if (block instanceof IGenerateable) {
            return ((IGenerateable) block).tryToGenerateAt(world, pos, rand);
        }
        return world.func_180501_a(pos, block.func_176223_P(), 3);
    }
}
