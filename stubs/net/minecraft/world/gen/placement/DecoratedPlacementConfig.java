// Stand-in for Minecraft's DecoratedPlacementConfig.
package net.minecraft.world.gen.placement;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

public class DecoratedPlacementConfig implements IPlacementConfig {
    public static final Codec<DecoratedPlacementConfig> field_242883_a = RecordCodecBuilder.create(instance -> instance.group(
            ConfiguredPlacement.field_236952_a_.fieldOf("outer").forGetter(DecoratedPlacementConfig::func_242886_a),
            ConfiguredPlacement.field_236952_a_.fieldOf("inner").forGetter(DecoratedPlacementConfig::func_242888_b))
            .apply(instance, DecoratedPlacementConfig::new));
    private final ConfiguredPlacement<?> field_242884_b;
    private final ConfiguredPlacement<?> field_242885_c;

    public DecoratedPlacementConfig(ConfiguredPlacement<?> outer, ConfiguredPlacement<?> inner) {
        this.field_242884_b = outer;
        this.field_242885_c = inner;
    }

    public ConfiguredPlacement<?> func_242886_a() {
        return field_242884_b;
    }

    public ConfiguredPlacement<?> func_242888_b() {
        return field_242885_c;
    }
}
