// Replacement for the lyonheart library's CavePlacementConfig, written from its callers.
package com.github.gardelio.lyonheart.common.generation.placement.cave;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.minecraft.block.BlockState;
import net.minecraft.world.gen.feature.template.RuleTest;
import net.minecraft.world.gen.placement.IPlacementConfig;

// A height range for cave positions, and optionally the rules a position's block must match to be used
// ("only blocks matching are replaced"). Without rules any air block qualifies. The codec stores the
// heights; replace rules are not serialized.
public class CavePlacementConfig implements IPlacementConfig {
    public static final Codec<CavePlacementConfig> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            Codec.INT.fieldOf("minHeight").forGetter(config -> config.minHeight),
            Codec.INT.fieldOf("maxHeight").forGetter(config -> config.maxHeight))
            .apply(instance, CavePlacementConfig::new));

    private final int minHeight;
    private final int maxHeight;
    private final List<RuleTest> replaceRules = new ArrayList<>();

    public CavePlacementConfig(int minHeight, int maxHeight) {
        this.minHeight = Math.min(minHeight, maxHeight);
        this.maxHeight = Math.max(minHeight, maxHeight);
    }

    public CavePlacementConfig replace(RuleTest rule) {
        replaceRules.add(rule);
        return this;
    }

    public int getMinHeight() {
        return minHeight;
    }

    public int getMaxHeight() {
        return maxHeight;
    }

    public boolean canReplace(BlockState state, Random rand) {
        if (replaceRules.isEmpty()) {
            return state.func_196958_f();
        }
        for (RuleTest rule : replaceRules) {
            if (rule.func_215181_a(state, rand)) {
                return true;
            }
        }
        return false;
    }
}
