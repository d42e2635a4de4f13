// Stand-in for Minecraft's ChanceConfig.
package net.minecraft.world.gen.placement;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

public class ChanceConfig implements IPlacementConfig {
    public static final Codec<ChanceConfig> field_236950_a_ = RecordCodecBuilder.create(instance -> instance.group(
            Codec.INT.fieldOf("chance").forGetter(config -> config.field_202476_a))
            .apply(instance, ChanceConfig::new));
    public final int field_202476_a;

    public ChanceConfig(int chance) {
        this.field_202476_a = chance;
    }
}
