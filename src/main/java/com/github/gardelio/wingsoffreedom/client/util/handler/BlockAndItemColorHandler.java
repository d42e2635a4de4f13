/*
 * Registers the leaf tint for GIANT_TREE_LEAVES with the client's block colour registry.
 */
package com.github.gardelio.wingsoffreedom.client.util.handler;

import com.github.gardelio.wingsoffreedom.common.WOFInit;

import net.minecraft.client.Minecraft;
import net.minecraft.world.FoliageColors;
import net.minecraft.world.biome.BiomeColors;

public class BlockAndItemColorHandler
{
    public static void registerBlockColors()
    {
        // With a world reader and a position, the tint follows the biome at that spot; if either
        // is null, a fixed foliage colour from FoliageColors is used instead. The tint index is
        // not consulted.
        Minecraft.func_71410_x().func_184125_al().func_186722_a(
                (state,reader,pos,tintIndex) -> reader != null && pos != null ? BiomeColors.func_228361_b_(reader,pos) : FoliageColors.func_77468_c(),
                WOFInit.Block.GIANT_TREE_LEAVES.get()
        );
    }
}
