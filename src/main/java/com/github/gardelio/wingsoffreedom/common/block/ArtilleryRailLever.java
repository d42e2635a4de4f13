/*
 * A horizontally oriented lever that stands on a supporting block and holds a position from 0 to
 * 2. Using it moves the position one step, down when the player is crouching and up otherwise,
 * clamped to that range. On the server, a change writes the new position and sets SWITCH_STATE on
 * every T-section ArtilleryRailBlock in the 3x3 area at the same height. The lever breaks when its
 * support is gone or when a piston pushes it.
 */
package com.github.gardelio.wingsoffreedom.common.block;

import com.github.gardelio.lyonheart.common.block.OrientedVoxelShapeBuilder;
import com.github.gardelio.lyonheart.common.block.base.OrientableBlock;
import com.github.gardelio.wingsoffreedom.common.WOFInit;

import javax.annotation.ParametersAreNonnullByDefault;

import mcp.MethodsReturnNonnullByDefault;

import net.minecraft.block.AbstractBlock;
import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.block.SoundType;
import net.minecraft.block.material.Material;
import net.minecraft.block.material.PushReaction;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.state.IntegerProperty;
import net.minecraft.state.Property;
import net.minecraft.state.StateContainer;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.Direction;
import net.minecraft.util.Hand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.shapes.ISelectionContext;
import net.minecraft.util.math.shapes.VoxelShape;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.IWorld;
import net.minecraft.world.IWorldReader;
import net.minecraft.world.World;

@MethodsReturnNonnullByDefault
@ParametersAreNonnullByDefault
public class ArtilleryRailLever extends OrientableBlock {
	private static final VoxelShape[] ARTILLERY_RAIL_LEVER_SHAPES = new OrientedVoxelShapeBuilder(0.125,0,0.3125,0.875,1,0.6875).getSortedShapes();
	public static final IntegerProperty LEVER_STATE = IntegerProperty.func_177719_a("lever_state",0,2);

	public ArtilleryRailLever() {
		super(AbstractBlock.Properties.func_200945_a(Material.field_151594_q).func_200943_b(0.5f).func_200942_a().func_200947_a(SoundType.field_185852_e));
		this.func_180632_j(func_176194_O().func_177621_b().func_206870_a(ORIENTATION,Direction.NORTH).func_206870_a(LEVER_STATE, 1));
	}
	
	/**
	 * Example: position 2 used without crouching gives clamp(3) = 2, so nothing is written to the
	 * rails and CONSUME is returned; position 1 becomes 2 and returns SUCCESS. The client computes
	 * the same result, but only the server changes blocks.
	 */
	@Override
	public ActionResultType func_225533_a_(BlockState state, World world, BlockPos pos, PlayerEntity player, Hand hand, BlockRayTraceResult rayTraceResult) {
		int oldState = state.func_177229_b(LEVER_STATE);
		int newState = MathHelper.func_76125_a(oldState + (player.func_213453_ef() ? -1 : 1),0,2);
		if(!world.field_72995_K) {
			world.func_175656_a(pos, state.func_206870_a(LEVER_STATE,newState));
			System.out.println(newState);
			if(oldState != newState) {
				 // Switch all T-section rails around the lever
				 for(int x = -1; x <= 1; x++) {
					 for(int z = -1; z <= 1; z++) {
						 BlockPos railPos = pos.func_177982_a(x,0,z);
						 BlockState railState = world.func_180495_p(railPos);
						 if(railState.func_203425_a(WOFInit.Block.ARTILLERY_RAIL.get())) {
							 if(railState.func_177229_b(ArtilleryRailBlock.RAIL_TYPE).isTSection()) {
								 // Maps lever 0, 1, 2 to switch 2, 0, 1, so the lever's default 1
								 // matches the rail's default 0. Non-T rails in range are left
								 // alone, and the lever's own position never holds a rail.
								 world.func_175656_a(railPos, railState.func_206870_a(ArtilleryRailBlock.SWITCH_STATE, (newState + 2)%3));
							 }
						 }
					 }
				 }
			}
		}
		return oldState == newState ? ActionResultType.CONSUME : ActionResultType.SUCCESS;
	}
	
	@Override
	public BlockState func_196271_a(BlockState state, Direction facing, BlockState neighbourState, IWorld world, BlockPos pos, BlockPos neighborPos) {
		// Turns into air once the block below no longer supports the lever.
		return func_196260_a(state, world, pos) ? state : Blocks.field_150350_a.func_176223_P();
	}
	
	@Override
	public boolean func_196260_a(BlockState state, IWorldReader world, BlockPos pos) {
		return func_220055_a(world, pos.func_177972_a(Direction.DOWN), Direction.UP);
	}
	
	@Override
	public VoxelShape func_220053_a(BlockState state, IBlockReader world, BlockPos pos, ISelectionContext context) {
		// Direction index minus 2 maps north, south, west and east (indices 2 to 5) onto 0 to 3,
		// so ORIENTATION must be horizontal.
		return ARTILLERY_RAIL_LEVER_SHAPES[state.func_177229_b(ORIENTATION).func_176745_a() - 2];
	}
	 
	@Override
	public PushReaction func_149656_h(BlockState state) {
		return PushReaction.DESTROY;
	} 
	
	/**
	 * Keeps the parent's orientation property and adds LEVER_STATE.
	 */
	@Override
	protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) {
		super.func_206840_a(builder);
		builder.func_206894_a(LEVER_STATE);
	}
	
}
