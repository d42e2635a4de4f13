// Replacement for the lyonheart library's CavePlacement, written from its callers.
package com.github.gardelio.lyonheart.common.generation.placement.cave;

import com.mojang.serialization.Codec;

import java.util.Random;
import java.util.stream.Stream;

import net.minecraft.util.Direction;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.gen.feature.WorldDecoratingHelper;
import net.minecraft.world.gen.placement.Placement;

// Picks a random height in the config's range at the given x/z and walks down to the first block the
// config accepts (air, or what the replace rules match) that touches a non-air block, i.e. a spot on a
// cave's wall, floor or ceiling. No such spot in the column below that height: no position.
public class CavePlacement extends Placement<CavePlacementConfig> {
    public CavePlacement(Codec<CavePlacementConfig> codec) {
        super(codec);
    }

    @Override
    public Stream<BlockPos> func_241857_a(WorldDecoratingHelper helper, Random rand, CavePlacementConfig config, BlockPos pos) {
        int min = Math.max(1, config.getMinHeight());
        int max = config.getMaxHeight();
        if (max < min) {
            return Stream.empty();
        }
        int startY = min + rand.nextInt(max - min + 1);
        for (int y = startY; y >= min; y--) {
            BlockPos candidate = new BlockPos(pos.func_177958_n(), y, pos.func_177952_p());
            if (config.canReplace(helper.func_242894_a(candidate), rand) && touchesSolid(helper, candidate)) {
                return Stream.of(candidate);
            }
        }
        return Stream.empty();
    }

    private static boolean touchesSolid(WorldDecoratingHelper helper, BlockPos pos) {
        for (Direction direction : Direction.values()) {
            if (!helper.func_242894_a(pos.func_177972_a(direction)).func_196958_f()) {
                return true;
            }
        }
        return false;
    }
}
