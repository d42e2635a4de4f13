// Stand-in for Minecraft's DecoratedFeature.
package net.minecraft.world.gen.feature;

import com.mojang.serialization.Codec;

import java.util.Iterator;
import java.util.Random;

import net.minecraft.util.math.BlockPos;
import net.minecraft.world.ISeedReader;
import net.minecraft.world.gen.ChunkGenerator;

public class DecoratedFeature extends Feature<DecoratedFeatureConfig> {
    public DecoratedFeature(Codec<DecoratedFeatureConfig> codec) {
        super(codec);
    }

    @Override
    public boolean func_241855_a(ISeedReader reader, ChunkGenerator generator, Random rand, BlockPos pos, DecoratedFeatureConfig config) {
        boolean placed = false;
        ConfiguredFeature<?, ?> feature = config.field_235188_b_.get();
        Iterator<BlockPos> it = config.field_235189_c_.func_242876_a(new WorldDecoratingHelper(reader, generator), rand, pos).iterator();
        while (it.hasNext()) {
            if (feature.func_242765_a(reader, generator, rand, it.next())) {
                placed = true;
            }
        }
        return placed;
    }
}
