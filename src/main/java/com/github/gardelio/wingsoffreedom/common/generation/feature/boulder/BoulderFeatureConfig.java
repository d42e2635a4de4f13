/*
 * Holds the boulder feature's settings and the random pickers over them: a radius range, a
 * variation bound, two chances and two BlockState lists, one for full blocks and one for slabs.
 * CODEC reads and writes the seven values by name, and a second constructor builds the lists from
 * Block arrays.
 */
package com.github.gardelio.wingsoffreedom.common.generation.feature.boulder;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.PrimitiveCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.util.math.MathHelper;
import net.minecraft.world.gen.feature.IFeatureConfig;

public class BoulderFeatureConfig implements IFeatureConfig
{
	/**
	 * The codec hands its fields to apply in constructor order, which differs from the field
	 * declaration order below; the group, the lambda parameters and the constructor must stay
	 * aligned when a field is added.
	 */
	public static final Codec<BoulderFeatureConfig> CODEC = RecordCodecBuilder.create(instance ->
			instance.group(PrimitiveCodec.INT.fieldOf("minBoulderRadius").forGetter(config -> config.minBoulderRadius),
					PrimitiveCodec.INT.fieldOf("maxBoulderRadius").forGetter(config -> config.maxBoulderRadius),
					PrimitiveCodec.FLOAT.fieldOf("maxRadiusVariation").forGetter(config -> config.maxRadiusVariation),
					PrimitiveCodec.FLOAT.fieldOf("slabAboveChance").forGetter(config -> config.slabAboveChance),
					PrimitiveCodec.FLOAT.fieldOf("slabSpreadChance").forGetter(config -> config.slabSpreadChance),
					BlockState.field_235877_b_.listOf().fieldOf("boulderBlocks").forGetter(config -> config.boulderBlocks),
					BlockState.field_235877_b_.listOf().fieldOf("boulderSlabBlocks").forGetter(config -> config.boulderSlabBlocks))
					.apply(instance,
							(minBoulderRadius, maxBoulderRadius, maxRadiusVariation, slabAboveChance, slabSpreadChance, boulderBlocks, boulderSlabBlocks) ->
							new BoulderFeatureConfig(minBoulderRadius, maxBoulderRadius, maxRadiusVariation, slabAboveChance, slabSpreadChance, boulderBlocks, boulderSlabBlocks)));
    protected final int minBoulderRadius;
    protected final int maxBoulderRadius;
    protected final float maxRadiusVariation;
    protected final List<BlockState> boulderBlocks;
    protected final List<BlockState> boulderSlabBlocks;
    protected final float slabAboveChance;
    protected final float slabSpreadChance;

    public BoulderFeatureConfig(int minBoulderRadius, int maxBoulderRadius, float maxRadiusVariation, float slabAboveChance, float slabSpreadChance, List<BlockState> boulderBlocks, List<BlockState> boulderSlabBlocks)
    {
        this.minBoulderRadius = minBoulderRadius;
        this.maxBoulderRadius = maxBoulderRadius;
        // Only this value goes through MathHelper.func_76131_a, with bounds 0 and 1; the radii and
        // both chances are stored as given.
        this.maxRadiusVariation = MathHelper.func_76131_a(maxRadiusVariation, 0F, 1F);
        this.slabAboveChance = slabAboveChance;
        this.slabSpreadChance = slabSpreadChance;
        this.boulderBlocks = boulderBlocks;
        this.boulderSlabBlocks = boulderSlabBlocks;
    }

    public BoulderFeatureConfig(int minBoulderRadius, int maxBoulderRadius, float maxRadiusVariation, float slabAboveChance, float slabSpreadChance, Block[] boulderBlocks, Block[] boulderSlabBlocks)
    {
        this(minBoulderRadius, maxBoulderRadius, maxRadiusVariation, slabAboveChance, slabSpreadChance, toBlockStateList(boulderBlocks), toBlockStateList(boulderSlabBlocks));
    }

    public float getBoulderRadius(Random rand)
    {
        // Returns a float from min up to but not including max: min 2, max 5 and a draw of 0.5
        // give 3.5. If max is below min the range runs downward instead.
        return minBoulderRadius + rand.nextFloat() * (maxBoulderRadius - minBoulderRadius);
    }

    public float getMaxRadiusVariation()
    {
        return maxRadiusVariation;
    }

    public BlockState getBoulderBlock(Random rand)
    {
        // Scaling nextFloat in [0, 1) by the size and truncating gives an index from 0 to size -
        // 1, e.g. 3 states and a draw of 0.7 give index 2; an empty list makes get(0) throw.
        return this.boulderBlocks.get((int) (this.boulderBlocks.size() * rand.nextFloat()));
    }

    public boolean isBoulderBlock(BlockState state)
    {
        // Matches by BlockState equality, so a state whose property values differ from a listed
        // one does not count as a boulder block.
        return this.boulderBlocks.contains(state);
    }

    public BlockState getBoulderSlabBlock(Random rand)
    {
        return this.boulderSlabBlocks.get((int) (this.boulderSlabBlocks.size() * rand.nextFloat()));
    }

    public boolean isBoulderSlabBlock(BlockState state)
    {
        return this.boulderSlabBlocks.contains(state);
    }

    public float getSlabAboveChance()
    {
        return slabAboveChance;
    }

    public float getSlabSpreadChance()
    {
        return slabSpreadChance;
    }

    protected static List<BlockState> toBlockStateList(Block[] blockArray)
    {
        List<BlockState> blockStateList = new ArrayList<>();
        for (Block block : blockArray)
        {
            // Each Block adds the state returned by its func_176223_P, one entry per array
            // element, so a repeated block appears twice and is picked more often.
            blockStateList.add(block.func_176223_P());
        }
        return blockStateList;
    }
}
