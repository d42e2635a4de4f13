// Stand-in for Minecraft's AtSurfaceWithExtraConfig.
package net.minecraft.world.gen.placement;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

public class AtSurfaceWithExtraConfig implements IPlacementConfig {
    public static final Codec<AtSurfaceWithExtraConfig> field_236973_a_ = RecordCodecBuilder.create(instance -> instance.group(
            Codec.INT.fieldOf("count").forGetter(config -> config.field_202483_a),
            Codec.FLOAT.fieldOf("extra_chance").forGetter(config -> config.field_202484_b),
            Codec.INT.fieldOf("extra_count").forGetter(config -> config.field_202485_c))
            .apply(instance, AtSurfaceWithExtraConfig::new));
    public final int field_202483_a;
    public final float field_202484_b;
    public final int field_202485_c;

    public AtSurfaceWithExtraConfig(int count, float extraChance, int extraCount) {
        this.field_202483_a = count;
        this.field_202484_b = extraChance;
        this.field_202485_c = extraCount;
    }
}
