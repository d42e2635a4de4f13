// Stand-in for Minecraft's FeatureSpreadConfig.
package net.minecraft.world.gen.feature;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.world.gen.placement.IPlacementConfig;

public class FeatureSpreadConfig implements IPlacementConfig, IFeatureConfig {
    public static final Codec<FeatureSpreadConfig> field_242797_a = RecordCodecBuilder.create(instance -> instance.group(
            FeatureSpread.field_242249_a.fieldOf("count").forGetter(FeatureSpreadConfig::func_242799_a))
            .apply(instance, (FeatureSpread spread) -> new FeatureSpreadConfig(spread)));
    private final FeatureSpread spread;

    public FeatureSpreadConfig(int count) {
        this(FeatureSpread.func_242252_a(count));
    }

    public FeatureSpreadConfig(FeatureSpread spread) {
        this.spread = spread;
    }

    public FeatureSpread func_242799_a() {
        return spread;
    }
}
