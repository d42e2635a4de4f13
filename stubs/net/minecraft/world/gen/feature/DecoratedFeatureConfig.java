// Stand-in for Minecraft's DecoratedFeatureConfig.
package net.minecraft.world.gen.feature;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.function.Supplier;

import net.minecraft.world.gen.placement.ConfiguredPlacement;

public class DecoratedFeatureConfig implements IFeatureConfig {
    public static final Codec<DecoratedFeatureConfig> field_236491_a_ = RecordCodecBuilder.create(instance -> instance.group(
            ConfiguredFeature.field_236264_b_.fieldOf("feature").forGetter(config -> config.field_235188_b_),
            ConfiguredPlacement.field_236952_a_.fieldOf("decorator").forGetter(config -> config.field_235189_c_))
            .apply(instance, DecoratedFeatureConfig::new));
    public final Supplier<ConfiguredFeature<?, ?>> field_235188_b_;
    public final ConfiguredPlacement<?> field_235189_c_;

    public DecoratedFeatureConfig(Supplier<ConfiguredFeature<?, ?>> feature, ConfiguredPlacement<?> decorator) {
        this.field_235188_b_ = feature;
        this.field_235189_c_ = decorator;
    }
}
