/*
 * Chooses one position per call for a giant tree. It shifts the given position by a random x and z
 * offset in 0..15 that stays at least the configured margin away from both ends of that range, and
 * leaves the middle coordinate unchanged.
 */
package com.github.gardelio.wingsoffreedom.common.generation.placement.giant_tree;

import com.mojang.serialization.Codec;

import java.util.Random;
import java.util.stream.Stream;

import javax.annotation.ParametersAreNonnullByDefault;

import mcp.MethodsReturnNonnullByDefault;

import net.minecraft.util.math.BlockPos;
import net.minecraft.world.gen.feature.WorldDecoratingHelper;
import net.minecraft.world.gen.placement.Placement;

@MethodsReturnNonnullByDefault
@ParametersAreNonnullByDefault
public class GiantTreePlacement extends Placement<GiantTreePlacementConfig> {

    public GiantTreePlacement(Codec<GiantTreePlacementConfig> codec) {
        super(codec);
    }

    @Override
    public Stream<BlockPos> func_241857_a(WorldDecoratingHelper world, Random rand,
                                          GiantTreePlacementConfig config, BlockPos pos) {
        // The margin is clamped to 0..7 by GiantTreePlacementConfig, so the width stays positive.
        // Margin 3 gives 10 and offsets 3..12, and margin 7 gives offsets 7 or 8.
        final int allowedArea = 16 - 2 * config.getMinDistToChunkBorder();
        return Stream.of(new BlockPos(pos.func_177958_n() + config.getMinDistToChunkBorder() + rand.nextInt(allowedArea),
                pos.func_177956_o(),
                pos.func_177952_p() + config.getMinDistToChunkBorder() + rand.nextInt(allowedArea)));
    }
}
