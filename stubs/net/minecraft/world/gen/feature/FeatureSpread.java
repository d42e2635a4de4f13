// Stand-in for Minecraft's FeatureSpread.
package net.minecraft.world.gen.feature;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Random;

public class FeatureSpread {
    /**
     * Unlike Minecraft's codec, this one rejects a bare int count.
     */
    public static final Codec<FeatureSpread> field_242249_a = RecordCodecBuilder.create(instance -> instance.group(
            Codec.INT.fieldOf("base").forGetter(spread -> spread.base),
            Codec.INT.fieldOf("spread").forGetter(spread -> spread.spread))
            .apply(instance, FeatureSpread::new));

    private final int base;
    private final int spread;

    private FeatureSpread(int base, int spread) {
        this.base = base;
        this.spread = spread;
    }

    // fixed
    public static FeatureSpread func_242252_a(int value) {
        return new FeatureSpread(value, 0);
    }

    // base plus 0..spread
    public static FeatureSpread func_242253_a(int base, int spread) {
        return new FeatureSpread(base, spread);
    }

    public int func_242259_a(Random rand) {
        return spread == 0 ? base : base + rand.nextInt(spread + 1);
    }
}
