// Stand-in for Minecraft's MultipleRandomFeatureConfig.
package net.minecraft.world.gen.feature;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;
import java.util.function.Supplier;

public class MultipleRandomFeatureConfig implements IFeatureConfig {
    public static final Codec<MultipleRandomFeatureConfig> field_236583_a_ = RecordCodecBuilder.create(instance -> instance.group(
            ConfiguredRandomFeatureList.field_236430_a_.listOf().fieldOf("features").forGetter(config -> config.field_202449_a),
            ConfiguredFeature.field_236264_b_.fieldOf("default").forGetter(config -> config.field_202450_b))
            .apply(instance, (features, defaultFeature) -> new MultipleRandomFeatureConfig(features, defaultFeature.get())));
    public final List<ConfiguredRandomFeatureList> field_202449_a;
    public final Supplier<ConfiguredFeature<?, ?>> field_202450_b;

    public MultipleRandomFeatureConfig(List<ConfiguredRandomFeatureList> features, ConfiguredFeature<?, ?> defaultFeature) {
        this.field_202449_a = features;
        // Holds a fixed supplier, so the codec resolves the default on decoding, while Minecraft
        // keeps the decoded supplier.
        this.field_202450_b = () -> defaultFeature;
    }
}
