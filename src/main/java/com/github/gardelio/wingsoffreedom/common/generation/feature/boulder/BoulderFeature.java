/*
 * Places a boulder around pos: it draws a radius from BoulderFeatureConfig, scans the square of
 * columns within the rounded radius, and swaps the block under the surface for a boulder block
 * where a column lies inside a randomly shrunk radius and near the origin height. Slab blocks may
 * then be set on top and spread to neighbouring columns. The config supplies every random block
 * and chance, and heights come from the WORLD_SURFACE_WG heightmap.
 */
package com.github.gardelio.wingsoffreedom.common.generation.feature.boulder;

import com.mojang.serialization.Codec;

import java.util.Random;

import javax.annotation.ParametersAreNonnullByDefault;

import mcp.MethodsReturnNonnullByDefault;

import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.block.LeavesBlock;
import net.minecraft.block.material.Material;
import net.minecraft.util.Direction;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.ISeedReader;
import net.minecraft.world.gen.ChunkGenerator;
import net.minecraft.world.gen.Heightmap;
import net.minecraft.world.gen.feature.Feature;

@MethodsReturnNonnullByDefault
@ParametersAreNonnullByDefault
public class BoulderFeature extends Feature<BoulderFeatureConfig>
{
    public BoulderFeature(Codec<BoulderFeatureConfig> codec)
    {
        super(codec);
    }

    @Override
    public boolean func_241855_a(ISeedReader world, ChunkGenerator chunkGenerator, Random rand, BlockPos pos, BoulderFeatureConfig config)
    {
        float radius = config.getBoulderRadius(rand);
        // Adding 0.5 before the cast rounds the positive radius to the nearest block, e.g. 2.6
        // gives 3 and 2.4 gives 2, so the loops cover a square of side 2 * checkRadius + 1.
        int checkRadius = (int) (radius + 0.5F);
        
        for (int x = -checkRadius; x <= checkRadius; x++)
        {
            for (int z = -checkRadius; z <= checkRadius; z++)
            {
                BlockPos surfacePos = world.func_205770_a(Heightmap.Type.WORLD_SURFACE_WG, pos.func_177982_a(x, 0, z));
                BlockState surfaceState = world.func_180495_p(surfacePos);
                // The factor 1 + (nextFloat - 1) * variation lies in (1 - variation, 1], giving
                // each column its own edge: radius 3, variation 0.5 and a draw of 0.2 give (1 -
                // 0.4) * 3 = 1.8. The draw comes before the checks below, so skipped columns still
                // use up a random value.
                float modulatedRadius = (1F + (rand.nextFloat() - 1F) * config.getMaxRadiusVariation()) * radius;
                // Leaves anywhere in the scanned square end the feature with false, while blocks
                // already set in earlier columns stay placed.
                if (surfaceState.func_177230_c() instanceof LeavesBlock)
                {
                    return false;
                }
                // Columns whose surface is more than 2 blocks above or below the origin height are
                // left alone.
                if (Math.abs(surfacePos.func_177956_o() - pos.func_177956_o()) > 2)
                {
                    continue;
                }
                if (x * x + z * z < modulatedRadius * modulatedRadius)
                {
                    BlockState stateBelow = world.func_180495_p(surfacePos.func_177977_b());
                    // Only the block one below the surface is replaced, and only when it is one of
                    // these two blocks, so the boulder is set into the ground.
                    if (stateBelow.func_177230_c() == Blocks.field_196658_i || stateBelow.func_177230_c() == Blocks.field_150346_d)
                    {
                        world.func_180501_a(surfacePos.func_177977_b(), config.getBoulderBlock(rand), 19);
                        if (rand.nextFloat() < config.getSlabAboveChance())
                        {
                            if (surfaceState.func_196958_f() || surfaceState.func_185904_a() == Material.field_151582_l)
                            {
                                world.func_180501_a(surfacePos, config.getBoulderSlabBlock(rand), 19);
                            }
                            for (Direction direction : Direction.Plane.HORIZONTAL)
                            {
                                if (rand.nextFloat() < config.getSlabSpreadChance())
                                {
                                    // Each neighbour is found through its own heightmap column and
                                    // skipped when more than 3 blocks from the origin height, one
                                    // block looser than the main scan.
                                    BlockPos slabSurfacePos = world.func_205770_a(Heightmap.Type.WORLD_SURFACE_WG, surfacePos.func_177972_a(direction));
                                    BlockState state = world.func_180495_p(slabSurfacePos);
                                    if (Math.abs(slabSurfacePos.func_177956_o() - pos.func_177956_o()) > 3)
                                    {
                                        continue;
                                    }
                                    if (config.isBoulderBlock(state) && world.func_180495_p(slabSurfacePos.func_177984_a()).func_196958_f())
                                    {
                                        world.func_180501_a(slabSurfacePos.func_177984_a(), config.getBoulderSlabBlock(rand), 19);
                                    }
                                    // A neighbour that already holds a slab becomes a full boulder
                                    // block, so a column reached by two spreads ends as a full
                                    // block.
                                    if (config.isBoulderSlabBlock(state))
                                    {
                                        world.func_180501_a(slabSurfacePos, config.getBoulderBlock(rand), 19);
                                    }
                                    else if (state.func_196958_f() || state.func_185904_a() == Material.field_151582_l)
                                    {
                                        world.func_180501_a(slabSurfacePos, config.getBoulderSlabBlock(rand), 19);
                                    }
                                }
                            }
                        }
                        else if (surfaceState.func_185904_a() == Material.field_151582_l)
                        {
                            world.func_180501_a(surfacePos, Blocks.field_150350_a.func_176223_P(), 19);
                        }
                    }
                }
            }
        }
        return true;
    }
}
