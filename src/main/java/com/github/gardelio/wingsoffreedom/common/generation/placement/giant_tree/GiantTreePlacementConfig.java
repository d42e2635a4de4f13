package com.github.gardelio.wingsoffreedom.common.generation.placement.giant_tree;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import javax.annotation.ParametersAreNonnullByDefault;

import mcp.MethodsReturnNonnullByDefault;

import net.minecraft.util.math.MathHelper;
import net.minecraft.world.gen.placement.IPlacementConfig;

/**
 * Placement settings for giant trees. The only setting is the margin kept from the chunk edges.
 */
@MethodsReturnNonnullByDefault
@ParametersAreNonnullByDefault
public class GiantTreePlacementConfig implements IPlacementConfig {

    public static final Codec<GiantTreePlacementConfig> CODEC = RecordCodecBuilder.create(
            instance -> instance.group(
                    Codec.INT.fieldOf("minDistToChunkBorder").forGetter(c -> c.minDistToChunkBorder)
            )
                    .apply(instance, GiantTreePlacementConfig::new));

    private final int minDistToChunkBorder;

    public GiantTreePlacementConfig(int minDistToChunkBorder) {
        // The margin passes through MathHelper.func_76125_a with 0 and 7 before storing.
        // GiantTreePlacement turns it into 16 - 2 * margin and uses that as a nextInt bound, which
        // must be positive.
        this.minDistToChunkBorder = MathHelper.func_76125_a(minDistToChunkBorder, 0, 7);
    }

    public int getMinDistToChunkBorder() {
        return this.minDistToChunkBorder;
    }
}
