// Stand-in for Minecraft's IDecoratable.
package net.minecraft.world.gen.placement;

import net.minecraft.world.gen.feature.FeatureSpread;
import net.minecraft.world.gen.feature.FeatureSpreadConfig;

public interface IDecoratable<R> {
    R func_227228_a_(ConfiguredPlacement<?> placement);

    // chance: kept one time in n.
    default R func_242729_a_(int chance) {
        return func_227228_a_(Placement.field_242898_b.func_227446_a_(new ChanceConfig(chance)));
    }

    // count
    default R func_242730_a_(FeatureSpread count) {
        return func_227228_a_(Placement.field_242899_c.func_227446_a_(new FeatureSpreadConfig(count)));
    }

    // countRandom: 0..max times.
    default R func_242732_c_(int max) {
        return func_242730_a_(FeatureSpread.func_242253_a(0, max));
    }

    // square: random x and z inside the chunk.
    default R func_242728_a_() {
        return func_227228_a_(Placement.field_242903_g.func_227446_a_(NoPlacementConfig.field_236556_b_));
    }
}
