/*
 * A crystal block that has to sit on a sturdy face behind it. Placing it sets FACING to the
 * clicked face, and the survival check looks at the block behind that facing. Any neighbour update
 * turns it to air once that check fails. Its shape comes from a table built once, indexed by
 * growth stage and facing. World generation places it through tryToGenerateAt, and on the client
 * it gives off gas at its tip.
 */
package com.github.gardelio.wingsoffreedom.common.block;

import com.github.gardelio.lyonheart.client.util.interfaces.IRenderLayer;
import com.github.gardelio.lyonheart.common.block.base.BaseBlock;
import com.github.gardelio.lyonheart.common.util.interfaces.IGenerateable;
import com.github.gardelio.wingsoffreedom.common.WOFInit;

import java.util.Random;

import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;

import net.minecraft.block.AbstractBlock;
import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.block.material.Material;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.item.BlockItemUseContext;
import net.minecraft.state.DirectionProperty;
import net.minecraft.state.IntegerProperty;
import net.minecraft.state.StateContainer;
import net.minecraft.state.properties.BlockStateProperties;
import net.minecraft.util.Direction;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.shapes.ISelectionContext;
import net.minecraft.util.math.shapes.VoxelShape;
import net.minecraft.util.math.shapes.VoxelShapes;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.IWorld;
import net.minecraft.world.IWorldReader;
import net.minecraft.world.World;

/**
 * The crystal an iceburst vein grows on its open sides. It sits on the block behind it, points
 * along FACING and grows from stage 0 to 4.
 */
@ParametersAreNonnullByDefault
public class IceburstStoneBlock extends BaseBlock implements IRenderLayer, IGenerateable {

	/**
	 * Stages 0 to 4 are also the first index into SHAPES.
	 */
	public static final IntegerProperty GROWTH_STAGE = IntegerProperty.func_177719_a("growth_stage", 0, 4);
	public static final DirectionProperty FACING = BlockStateProperties.field_208155_H;

	/**
	 * Indexed by growth stage, then by the facing's index: a column 6/16 wide that grows from the
	 * supporting face, 4/16 long at stage 0 and 1 block at stage 4.
	 */
	private static final VoxelShape[][] SHAPES = createShapes();

	public IceburstStoneBlock() {
		super(AbstractBlock.Properties.func_200945_a(Material.field_151592_s).func_200943_b(1.5F).func_226896_b_());
		// The default state points up at stage 0. Placement and generation overwrite the facing.
		this.func_180632_j(this.func_176194_O().func_177621_b().func_206870_a(FACING, Direction.UP).func_206870_a(GROWTH_STAGE, 0));
	}

	@Nullable
	@Override
	public BlockState func_196258_a(BlockItemUseContext context) {
		// The crystal points away from the face it was placed on.
		return this.func_176223_P().func_206870_a(FACING, context.func_196000_l());
	}

	@Override
	public boolean func_196260_a(BlockState state, IWorldReader world, BlockPos pos) {
		Direction facing = state.func_177229_b(FACING);
		// The support is the neighbour opposite FACING, and its face toward this block must be
		// sturdy. For example, facing UP checks the top face of the block below.
		BlockPos supportPos = pos.func_177972_a(facing.func_176734_d());
		return world.func_180495_p(supportPos).func_224755_d(world, supportPos, facing);
	}

	/**
	 * Runs for a change on any side, not only the support's side, and re-checks the support every
	 * time.
	 */
	@Override
	public BlockState func_196271_a(BlockState state, Direction facing, BlockState neighbourState, IWorld world, BlockPos pos, BlockPos neighborPos) {
		// Breaks once the block it sits on is gone.
		return func_196260_a(state, world, pos) ? state : Blocks.field_150350_a.func_176223_P();
	}

	@Override
	public VoxelShape func_220053_a(BlockState state, IBlockReader world, BlockPos pos, ISelectionContext context) {
		// Uses the same direction index that createShapes used to fill the table.
		return SHAPES[state.func_177229_b(GROWTH_STAGE)][state.func_177229_b(FACING).func_176745_a()];
	}

	@Override
	public boolean tryToGenerateAt(IWorld world, BlockPos pos, Random rand) {
		// A random starting offset varies the facing chosen. The first side with sturdy support
		// wins, so with a single support the crystal always points away from it.
		int offset = rand.nextInt(6);
		for (int i = 0; i < 6; i++) {
			Direction facing = Direction.values()[(i + offset) % 6];
			BlockPos supportPos = pos.func_177972_a(facing.func_176734_d());
			if (world.func_180495_p(supportPos).func_224755_d(world, supportPos, facing))
				return world.func_180501_a(pos, this.func_176223_P().func_206870_a(FACING, facing).func_206870_a(GROWTH_STAGE, rand.nextInt(5)), 3);
		}
		// No side has sturdy support, so nothing is placed.
		return false;
	}

	@Override
	public void func_180655_c(BlockState state, World world, BlockPos pos, Random rand) {
		// Steams at its tip, more the larger it has grown.
		if (rand.nextInt(5) <= state.func_177229_b(GROWTH_STAGE)) {
			Direction facing = state.func_177229_b(FACING);
			// The particle starts 0.4 from the block centre along FACING, near the tip, and moves
			// outward at 0.01 along the same axis.
			double x = pos.func_177958_n() + 0.5 + facing.func_82601_c() * 0.4, y = pos.func_177956_o() + 0.5 + facing.func_96559_d() * 0.4, z = pos.func_177952_p() + 0.5 + facing.func_82599_e() * 0.4;
			world.func_195594_a(WOFInit.ParticleType.GAS.get(), x, y, z, facing.func_82601_c() * 0.01, facing.func_96559_d() * 0.01, facing.func_82599_e() * 0.01);
			// Roughly 3 percent of the steaming calls also play the hiss, at pitch 0.8 to 1.0.
			if (rand.nextFloat() > 0.97F)
				world.func_184134_a(x, y, z, WOFInit.SoundEvent.ICEBURST_STONE_STEAMING.get(), SoundCategory.BLOCKS, 0.5F, 0.8F + rand.nextFloat() * 0.2F, false);
		}
	}

	@Override
	protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) {
		builder.func_206894_a(FACING, GROWTH_STAGE);
	}

	@Override
	public RenderType getRenderLayer() {
		return RenderType.func_228641_d_();
	}

	private static VoxelShape[][] createShapes() {
		VoxelShape[][] shapes = new VoxelShape[5][6];
		for (int stage = 0; stage < 5; stage++) {
			// Length grows by 3/16 per stage: 4/16 at stage 0, 10/16 at stage 2 and 16/16 at stage
			// 4.
			double length = (4 + 3 * stage) / 16D;
			for (Direction facing : Direction.values()) {
				double[] min = {0.3125, 0.3125, 0.3125}, max = {0.6875, 0.6875, 0.6875};
				// The axis ordinal is 0 for x, 1 for y and 2 for z, which matches the positions in
				// min and max.
				int axis = facing.func_176740_k().ordinal();
				boolean positive = facing.func_176743_c() == Direction.AxisDirection.POSITIVE;
				// A positive facing grows from 0 upward and a negative one from 1 downward. For
				// example, UP at stage 2 spans y 0 to 0.625.
				min[axis] = positive ? 0 : 1 - length;
				max[axis] = positive ? length : 1;
				shapes[stage][facing.func_176745_a()] = VoxelShapes.func_197873_a(min[0], min[1], min[2], max[0], max[1], max[2]);
			}
		}
		return shapes;
	}
}
