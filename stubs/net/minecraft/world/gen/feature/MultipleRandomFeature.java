// Stand-in for Minecraft's MultipleRandomFeature.
package net.minecraft.world.gen.feature;

import com.mojang.serialization.Codec;

import java.util.Random;

import net.minecraft.util.math.BlockPos;
import net.minecraft.world.ISeedReader;
import net.minecraft.world.gen.ChunkGenerator;

public class MultipleRandomFeature extends Feature<MultipleRandomFeatureConfig> {
    public MultipleRandomFeature(Codec<MultipleRandomFeatureConfig> codec) {
        super(codec);
    }

    // The first entry whose chance roll succeeds is placed; otherwise the default.
    @Override
    public boolean func_241855_a(ISeedReader reader, ChunkGenerator generator, Random rand, BlockPos pos, MultipleRandomFeatureConfig config) {
        for (ConfiguredRandomFeatureList entry : config.field_202449_a) {
            if (rand.nextFloat() < entry.field_214843_c) {
                return entry.func_242787_a(reader, generator, rand, pos);
            }
        }
        return config.field_202450_b.get().func_242765_a(reader, generator, rand, pos);
    }
}
