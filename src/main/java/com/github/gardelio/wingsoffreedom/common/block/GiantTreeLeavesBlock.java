/*
 * Defines a leaves block whose override returns 1 or 0, picked pseudo-randomly, with every block
 * in the same height band getting the same value.
 */
package com.github.gardelio.wingsoffreedom.common.block;

import java.util.SplittableRandom;

import javax.annotation.ParametersAreNonnullByDefault;

import mcp.MethodsReturnNonnullByDefault;

import net.minecraft.block.AbstractBlock;
import net.minecraft.block.BlockState;
import net.minecraft.block.LeavesBlock;
import net.minecraft.block.SoundType;
import net.minecraft.block.material.Material;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockReader;
import net.minecraftforge.common.IForgeShearable;

@MethodsReturnNonnullByDefault
@ParametersAreNonnullByDefault
public class GiantTreeLeavesBlock extends LeavesBlock implements IForgeShearable {

	public GiantTreeLeavesBlock() {
		// Both lambdas at the end ignore their inputs and return false for every state, world and
		// position.
		super(AbstractBlock.Properties.func_200945_a(Material.field_151584_j).func_200943_b(0.2F).func_200947_a(SoundType.field_185850_c).func_226896_b_().func_208770_d().func_235842_b_((state, world, pos) -> {return false;}).func_235847_c_((state, world, pos) -> {return false;}));
	}

	// Light blocking is chosen per layer of 4 blocks in height, seeded by the y coordinate
	@Override
	public int func_200011_d(BlockState state, IBlockReader world, BlockPos pos) {
		// Integer division makes y=8 to 11 all seed 2, and truncation toward zero gives y=-3 to 3
		// seed 0; a fixed seed yields the same first double on every call, so x and z never
		// matter.
		SplittableRandom random = new SplittableRandom(pos.func_177956_o() / 4);
		return random.nextDouble() < 0.6D ? 1 : 0;
	}

}
