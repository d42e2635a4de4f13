/*
 * A floor-mounted rail block that chooses its shape type from which of its four horizontal
 * neighbours are also artillery rails. It also keeps two extra state values: whether it is
 * powered, and a three-way switch position. Placement and every neighbour update recompute the
 * type through getCorrectRailType, which passes the connected sides to
 * ArtilleryRailType.getRailType. T-section rails step their switch once per rising edge of power,
 * and ArtilleryRailLever writes the same SWITCH_STATE directly. The block turns into air when the
 * block beneath can no longer support it.
 */
package com.github.gardelio.wingsoffreedom.common.block;

import com.github.gardelio.lyonheart.common.block.base.BaseBlock;
import com.github.gardelio.lyonheart.common.util.enums.HorizontalBlockPos;
import com.github.gardelio.lyonheart.common.util.helper.BasicHelper;
import com.github.gardelio.wingsoffreedom.common.WOFInit;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;

import mcp.MethodsReturnNonnullByDefault;

import net.minecraft.block.AbstractBlock;
import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.block.SoundType;
import net.minecraft.block.material.Material;
import net.minecraft.block.material.PushReaction;
import net.minecraft.item.BlockItemUseContext;
import net.minecraft.state.BooleanProperty;
import net.minecraft.state.EnumProperty;
import net.minecraft.state.IntegerProperty;
import net.minecraft.state.Property;
import net.minecraft.state.StateContainer;
import net.minecraft.state.properties.BlockStateProperties;
import net.minecraft.util.Direction;
import net.minecraft.util.IStringSerializable;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.shapes.ISelectionContext;
import net.minecraft.util.math.shapes.VoxelShape;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.IWorld;
import net.minecraft.world.IWorldReader;
import net.minecraft.world.World;

@SuppressWarnings("deprecation")
@ParametersAreNonnullByDefault
@MethodsReturnNonnullByDefault
public class ArtilleryRailBlock extends BaseBlock {
	public static final EnumProperty<ArtilleryRailType> RAIL_TYPE = EnumProperty.func_177709_a("rail_type",ArtilleryRailType.class);
	public static final BooleanProperty POWERED = BlockStateProperties.field_208194_u;
	/**
	 * Switch position for T-sections, limited to 0..2; the update logic cycles it modulo 3 and the
	 * lever maps its own 0..2 onto it.
	 */
	public static final IntegerProperty SWITCH_STATE = IntegerProperty.func_177719_a("switch_state",0,2);
	
	public ArtilleryRailBlock() {
		super(AbstractBlock.Properties.func_200945_a(Material.field_151594_q).func_200943_b(0.7f).func_200947_a(SoundType.field_185852_e));
        // The default is a straight north-south rail, unpowered, with switch 0; the lever's
        // default middle position 1 also maps to switch 0.
        this.func_180632_j(func_176194_O().func_177621_b().func_206870_a(RAIL_TYPE, ArtilleryRailType.NORTH_SOUTH).func_206870_a(POWERED,false).func_206870_a(SWITCH_STATE,0));
	}
	
	/**
	 * Runs on each neighbour change and recomputes the type and the power. The switch advances
	 * only on a rising edge (stored POWERED false, now powered), and only while the type stays the
	 * same T-section. Example: switch 2 with fresh power gives (2 + 1) % 3 = 0, so repeated pulses
	 * cycle 0, 1, 2, 0. Power that stays on, or a type change in the same update, leaves the
	 * switch as it is.
	 */
	@Override
	public BlockState func_196271_a(BlockState state, Direction facing, BlockState neighbourState, IWorld world, BlockPos pos, BlockPos neighborPos) {
		// Returning air here breaks the rail once its support is gone.
		if (!func_196260_a(state, world, pos)) return Blocks.field_150350_a.func_176223_P();
		boolean powered = hasNeighbourSignal(world, pos);
		int switchState = state.func_177229_b(SWITCH_STATE);
		ArtilleryRailType newType = getCorrectRailType(world, state, pos);
		if(!state.func_177229_b(POWERED) && powered && newType == state.func_177229_b(RAIL_TYPE) && newType.isTSection()) {
			switchState = (switchState + 1)%3;
		}
		return state.func_206870_a(RAIL_TYPE, newType).func_206870_a(POWERED, powered).func_206870_a(SWITCH_STATE, switchState);
	}
	
	/**
	 * True if the world counts the block as powered, as placement does; a world that is not a World
	 * checks whether any of the six neighbours sends a signal above 0 toward this block.
	 */
	protected static boolean hasNeighbourSignal(IWorld world, BlockPos pos) {
		if(world instanceof World) return ((World) world).func_175640_z(pos);
		for(Direction direction : Direction.values()) {
			BlockPos offsetPos = pos.func_177972_a(direction);
			int curSignal = world.func_180495_p(offsetPos).func_185911_a(world, offsetPos, direction);
			if(curSignal > 0) return true;
		}
		return false;
	}

	/**
	 * Stores the current power at placement, so the first neighbour update does not read power
	 * that was already present as a rising edge and switch the rail.
	 */
	@Nullable
	@Override
	public BlockState func_196258_a(BlockItemUseContext context) {
		BlockState state = func_176223_P();
		return state.func_206870_a(RAIL_TYPE, getCorrectRailType(context.func_195991_k(), state, context.func_195995_a())).func_206870_a(POWERED, context.func_195991_k().func_175640_z(context.func_195995_a()));
	}
	
	/**
	 * The rail survives only while the block below can support it on its upward face.
	 */
	@Override
	public boolean func_196260_a(BlockState state, IWorldReader world, BlockPos pos) {
		return func_220055_a(world, pos.func_177972_a(Direction.DOWN), Direction.UP);
	}
	
	/**
	 * Checks the first four HorizontalBlockPos values and records each side whose neighbour is
	 * another artillery rail. The list goes to the current type's getRailType, so a rail with no
	 * rail neighbours keeps its type.
	 */
	protected ArtilleryRailType getCorrectRailType(IWorld world, BlockState state, BlockPos pos) {
		List<HorizontalBlockPos> connections = new ArrayList<>();
		ArtilleryRailType currentRailType = state.func_177229_b(RAIL_TYPE);
		for (int i = 0; i < 4; i++) {
			HorizontalBlockPos p = HorizontalBlockPos.values()[i];
			BlockState neighborState = world.func_180495_p(pos.func_177972_a(p.getDirection())); 
			if(neighborState.func_177230_c() == WOFInit.Block.ARTILLERY_RAIL.get()) connections.add(p);
		}
		return currentRailType.getRailType(connections);
	}
	
	@Override
	public VoxelShape func_220053_a(BlockState state, IBlockReader world, BlockPos pos, ISelectionContext context) {
		return state.func_177229_b(ArtilleryRailBlock.RAIL_TYPE).getBoundingBox();
	}
	
	/**
	 * Pistons destroy the rail instead of moving it.
	 */
	@Override
	public PushReaction func_149656_h(BlockState state) {
		return PushReaction.DESTROY;
	}
	
	/**
	 * All three properties must be registered here, or setting them in the default state would
	 * fail.
	 */
	@Override
	protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) {
		builder.func_206894_a(RAIL_TYPE).func_206894_a(POWERED).func_206894_a(SWITCH_STATE);
	}
	
	/**
	 * Each rail shape lists the sides it connects to; every constant uses the same flat box, two
	 * pixels tall.
	 */
	@MethodsReturnNonnullByDefault
	public enum ArtilleryRailType implements IStringSerializable{
		NORTH_SOUTH			("north_south",Block.func_208617_a(0,0,0,15.999,2,15.999),Direction.Axis.Z),
		EAST_WEST			("east_west",Block.func_208617_a(0,0,0,15.999,2,15.999),Direction.Axis.X),
		NORTH_EAST			("north_east",Block.func_208617_a(0,0,0,15.999,2,15.999),HorizontalBlockPos.NORTH,HorizontalBlockPos.EAST),
		EAST_SOUTH			("east_south",Block.func_208617_a(0,0,0,15.999,2,15.999),HorizontalBlockPos.EAST,HorizontalBlockPos.SOUTH),
		SOUTH_WEST			("south_west",Block.func_208617_a(0,0,0,15.999,2,15.999),HorizontalBlockPos.SOUTH,HorizontalBlockPos.WEST),
		WEST_NORTH			("west_north",Block.func_208617_a(0,0,0,15.999,2,15.999),HorizontalBlockPos.WEST,HorizontalBlockPos.NORTH),
		T_NORTH				("t_north",	Block.func_208617_a(0,0,0,15.999,2,15.999),HorizontalBlockPos.NORTH),
		T_EAST				("t_east",	Block.func_208617_a(0,0,0,15.999,2,15.999),HorizontalBlockPos.EAST),
		T_SOUTH				("t_south",	Block.func_208617_a(0,0,0,15.999,2,15.999),HorizontalBlockPos.SOUTH),
		T_WEST				("t_west",	Block.func_208617_a(0,0,0,15.999,2,15.999),HorizontalBlockPos.WEST),
		/**
		 * CROSS connects all four sides; the T-sections hold only three, so no T-section can
		 * contain four distinct connections.
		 */
		CROSS				("cross",	Block.func_208617_a(0,0,0,15.999,2,15.999));							
		
		private final String name;
		private final VoxelShape boundingBox;
		private final HorizontalBlockPos[] connections;
		
		private ArtilleryRailType(String name, VoxelShape boundingBox){
			this.name = name;
			this.boundingBox = boundingBox;
			this.connections = new HorizontalBlockPos[] {HorizontalBlockPos.NORTH, HorizontalBlockPos.EAST, HorizontalBlockPos.SOUTH, HorizontalBlockPos.WEST};
		}
		
		/**
		 * Straight rails connect east and its opposite for the X axis, and north and its opposite
		 * for any other axis.
		 */
		private ArtilleryRailType(String name, VoxelShape boundingBox, Direction.Axis straightAxis){
			this.name = name;
			this.boundingBox = boundingBox;
			HorizontalBlockPos facing = straightAxis == Direction.Axis.X ? HorizontalBlockPos.EAST : HorizontalBlockPos.NORTH;
			this.connections = new HorizontalBlockPos[] {facing, facing.getOpposite()};
		}
		
		private ArtilleryRailType(String name, VoxelShape boundingBox, HorizontalBlockPos facing1, HorizontalBlockPos facing2){
			this.name = name;
			this.boundingBox = boundingBox;	
			this.connections = new HorizontalBlockPos[] {facing1, facing2};
		}
		
		/**
		 * T-sections connect the given side plus its two rotations, giving three entries, which
		 * isTSection relies on.
		 */
		private ArtilleryRailType(String name, VoxelShape boundingBox, HorizontalBlockPos facing){
			this.name = name;
			this.boundingBox = boundingBox;	
			this.connections = new HorizontalBlockPos[] {facing, facing.getCounterClockWise(), facing.getClockWise()};
		}
		
		public VoxelShape getBoundingBox() {
			return boundingBox;
		}
		
		/**
		 * Returns the first type whose connections contain all the given ones, or this type if there is none or no connections are given.
		 */
		public ArtilleryRailType getRailType(List<HorizontalBlockPos> connections) {
			if(connections.size() > 0) {
				nextCheck:
				for(ArtilleryRailType type : ArtilleryRailType.values()) {
					for(HorizontalBlockPos pos : connections) {
						if(!BasicHelper.isInArray(type.connections,pos)) continue nextCheck;
					}
					return type;
				}
			}
			return this;
		}
		
		public boolean isTSection() {
			return connections.length == 3;
		}
		
		/**
		 * Returns the field array itself, so writing into it would change the constant for every
		 * caller.
		 */
		public HorizontalBlockPos[] getConnectionPositions() {
			return connections;
		}
		
		@Override
		public String func_176610_l() {
			return name;
		}
		
	}
}
