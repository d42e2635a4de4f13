// Replacement for the lyonheart library's ConfiguredFeatureBuilder, written from its callers.
package com.github.gardelio.lyonheart.common.generation;

import java.util.Iterator;
import java.util.Random;

import net.minecraft.util.math.BlockPos;
import net.minecraft.world.ISeedReader;
import net.minecraft.world.gen.ChunkGenerator;
import net.minecraft.world.gen.feature.ConfiguredFeature;
import net.minecraft.world.gen.feature.Feature;
import net.minecraft.world.gen.feature.IFeatureConfig;
import net.minecraft.world.gen.feature.WorldDecoratingHelper;
import net.minecraft.world.gen.placement.ConfiguredPlacement;

// Wraps a configured feature in decorators, one call at a time. As in vanilla, each call wraps what was
// built so far, so the last call runs first when the feature generates.
public class ConfiguredFeatureBuilder {
    private static final Feature<TriesConfig> TRIES_FEATURE = new TriesFeature();

    private ConfiguredFeature<?, ?> feature;

    private ConfiguredFeatureBuilder(ConfiguredFeature<?, ?> feature) {
        this.feature = feature;
    }

    public static ConfiguredFeatureBuilder builder(ConfiguredFeature<?, ?> feature) {
        return new ConfiguredFeatureBuilder(feature);
    }

    // Runs the feature at every position the placement yields.
    public ConfiguredFeatureBuilder decorated(ConfiguredPlacement<?> placement) {
        feature = feature.func_227228_a_(placement);
        return this;
    }

    // Runs the placement up to `tries` times, the feature at each position it yields, and stops as soon as
    // the feature has succeeded `maxSuccesses` times.
    public ConfiguredFeatureBuilder decoratedWithTries(ConfiguredPlacement<?> placement, int tries, int maxSuccesses) {
        feature = TRIES_FEATURE.func_225566_b_(new TriesConfig(feature, placement, tries, maxSuccesses));
        return this;
    }

    // Random x and z within the chunk.
    public ConfiguredFeatureBuilder squared() {
        feature = feature.func_242728_a_();
        return this;
    }

    // Runs one time in `chance`.
    public ConfiguredFeatureBuilder chance(int chance) {
        feature = feature.func_242729_a_(chance);
        return this;
    }

    // Runs 0 to `max` times.
    public ConfiguredFeatureBuilder countRandom(int max) {
        feature = feature.func_242732_c_(max);
        return this;
    }

    public ConfiguredFeature<?, ?> build() {
        return feature;
    }

    private static class TriesConfig implements IFeatureConfig {
        private final ConfiguredFeature<?, ?> feature;
        private final ConfiguredPlacement<?> placement;
        private final int tries;
        private final int maxSuccesses;

        TriesConfig(ConfiguredFeature<?, ?> feature, ConfiguredPlacement<?> placement, int tries, int maxSuccesses) {
            this.feature = feature;
            this.placement = placement;
            this.tries = tries;
            this.maxSuccesses = maxSuccesses;
        }
    }

    private static class TriesFeature extends Feature<TriesConfig> {
        TriesFeature() {
            super(null);
        }

        @Override
        public boolean func_241855_a(ISeedReader world, ChunkGenerator generator, Random rand, BlockPos pos, TriesConfig config) {
            WorldDecoratingHelper helper = new WorldDecoratingHelper(world, generator);
            int successes = 0;
            for (int i = 0; i < config.tries; i++) {
                Iterator<BlockPos> it = config.placement.func_242876_a(helper, rand, pos).iterator();
                while (it.hasNext()) {
                    if (config.feature.func_242765_a(world, generator, rand, it.next()) && ++successes >= config.maxSuccesses) {
                        return true;
                    }
                }
            }
            return successes > 0;
        }
    }
}
