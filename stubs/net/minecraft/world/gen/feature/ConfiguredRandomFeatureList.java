// Stand-in for Minecraft's ConfiguredRandomFeatureList.
package net.minecraft.world.gen.feature;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Random;

import net.minecraft.util.math.BlockPos;
import net.minecraft.world.ISeedReader;
import net.minecraft.world.gen.ChunkGenerator;

public class ConfiguredRandomFeatureList {
    public static final Codec<ConfiguredRandomFeatureList> field_236430_a_ = RecordCodecBuilder.create(instance -> instance.group(
            ConfiguredFeature.field_236264_b_.fieldOf("feature").forGetter(entry -> () -> entry.field_214842_b),
            Codec.FLOAT.fieldOf("chance").forGetter(entry -> entry.field_214843_c))
            .apply(instance, (feature, chance) -> new ConfiguredRandomFeatureList(feature.get(), chance)));

    /**
     * Holds the feature itself where Minecraft holds a supplier of it, so decoding resolves the
     * feature at once.
     */
    public final ConfiguredFeature<?, ?> field_214842_b;
    public final float field_214843_c;

    public ConfiguredRandomFeatureList(ConfiguredFeature<?, ?> feature, float chance) {
        this.field_214842_b = feature;
        this.field_214843_c = chance;
    }

    public boolean func_242787_a(ISeedReader reader, ChunkGenerator generator, Random rand, BlockPos pos) {
        return field_214842_b.func_242765_a(reader, generator, rand, pos);
    }
}
