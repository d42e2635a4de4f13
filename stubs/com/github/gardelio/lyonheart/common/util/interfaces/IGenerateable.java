// Replacement for the lyonheart library's IGenerateable interface, written from its callers.
package com.github.gardelio.lyonheart.common.util.interfaces;

import java.util.Random;

import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IWorld;

// A block that places itself during world generation; returns whether anything was placed.
public interface IGenerateable {
    boolean tryToGenerateAt(IWorld world, BlockPos pos, Random rand);
}
