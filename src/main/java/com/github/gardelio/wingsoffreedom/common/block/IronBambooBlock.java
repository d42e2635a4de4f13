/*
 * Implements a growing metal bamboo block whose column extends one segment at a time by drawing on
 * iron ore found under its soil. Placement turns into a sapling on plantable ground or into a
 * segment on an existing plant, and neighbour updates schedule a break when the support below is
 * lost. Random ticks reach only states with CAN_GROW set. They call tryToGrow on the cell above,
 * which checks light and column height, rolls the growth chance and asks drainIronFormGround for
 * ore, and then the growth flag passes to the new top segment. World generation places whole
 * columns at once through tryToGenerateAt.
 */
package com.github.gardelio.wingsoffreedom.common.block;

import com.github.gardelio.lyonheart.common.block.base.BaseBlock;
import com.github.gardelio.lyonheart.common.message.LyonheartMessageHandler;
import com.github.gardelio.lyonheart.common.message.extern.LevelEventMessage;
import com.github.gardelio.lyonheart.common.util.interfaces.IGenerateable;
import com.github.gardelio.wingsoffreedom.common.WOFInit;
import com.github.gardelio.wingsoffreedom.common.WOFInit.Tag;
import com.github.gardelio.wingsoffreedom.common.util.handler.WOFConfigHandler;

import java.util.Random;

import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;

import mcp.MethodsReturnNonnullByDefault;

import net.minecraft.block.AbstractBlock;
import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.block.material.Material;
import net.minecraft.item.BlockItemUseContext;
import net.minecraft.state.BooleanProperty;
import net.minecraft.state.StateContainer;
import net.minecraft.util.Direction;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.shapes.IBooleanFunction;
import net.minecraft.util.math.shapes.ISelectionContext;
import net.minecraft.util.math.shapes.VoxelShape;
import net.minecraft.util.math.shapes.VoxelShapes;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.IWorld;
import net.minecraft.world.IWorldReader;
import net.minecraft.world.World;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.common.ToolType;
import net.minecraftforge.fml.network.PacketDistributor;

@MethodsReturnNonnullByDefault
@ParametersAreNonnullByDefault
public class IronBambooBlock extends BaseBlock implements IGenerateable
	{
		/**
		 * Built once by createShape and shared by every state, since the outline does not depend
		 * on either property.
		 */
		private static final VoxelShape IRON_BAMBOO_SHAPE = createShape();

		/**
		 * When true the block receives random ticks and tries to add a segment above; successful
		 * growth passes the flag to the new top segment.
		 */
		public static final BooleanProperty CAN_GROW = BooleanProperty.func_177716_a("can_grow");
		/**
		 * Rolled against the configured enrichment chance for every segment this code adds.
		 */
		public static final BooleanProperty IS_ENRICHED = BooleanProperty.func_177716_a("enriched");
		/**
		 * Light needed at the cell above a new segment, shared with the sapling's growth check.
		 */
		public static final int MIN_GROWTH_LIGHT_LEVEL = 9;
		
		public IronBambooBlock()
			{
				super(AbstractBlock.Properties.func_200945_a(Material.field_215713_z).func_200948_a(3, 3).func_200947_a(WOFInit.SoundType.IRON_BAMBOO).harvestTool(ToolType.PICKAXE).harvestLevel(EnumHarvestLevels.STONE.getLevel()).func_235861_h_());
				// Fresh blocks start able to grow and not enriched; both properties must be
				// registered in the builder at the end of the class for these with() calls not to
				// throw.
				func_180632_j(func_176194_O().func_177621_b().func_206870_a(CAN_GROW, true).func_206870_a(IS_ENRICHED, false));
			}
		
		@Override
		@Nullable
		public BlockState func_196258_a(BlockItemUseContext context)
			{
				// Reads the block under the target cell: plantable ground gives a sapling instead
				// of a segment, a sapling or segment below extends the plant, and anything else
				// returns null so the placement is refused.
				BlockState clickedState = context.func_195991_k().func_180495_p(context.func_195995_a().func_177977_b());
				if(clickedState.func_177230_c().func_203417_a(Tag.IRON_BAMBOO_PLANTABLE_ON)) return WOFInit.Block.IRON_BAMBOO_SAPLING.get().func_176223_P();
				else if((clickedState.func_177230_c() == WOFInit.Block.IRON_BAMBOO_SAPLING.get()) || (clickedState.func_177230_c() == WOFInit.Block.IRON_BAMBOO.get())) return WOFInit.Block.IRON_BAMBOO.get().func_176223_P().func_206870_a(IronBambooBlock.CAN_GROW, true);
				else return null;
			}
		
		@Override
		public boolean func_196260_a(BlockState state, IWorldReader world, BlockPos pos)
			{
				// A segment stands on plantable ground or on another plant piece, so losing a
				// lower piece invalidates each one above it in turn.
				Block under = world.func_180495_p(pos.func_177977_b()).func_177230_c();
				return (under.func_203417_a(Tag.IRON_BAMBOO_PLANTABLE_ON) || (under == WOFInit.Block.IRON_BAMBOO.get()) || (under == WOFInit.Block.IRON_BAMBOO_SAPLING.get()));
			}
		
		@Override
		public void func_225534_a_(BlockState state, ServerWorld world, BlockPos pos, Random rand)
			{
				// Runs from the tick scheduled on a neighbour update and breaks with drops, which
				// then triggers the same check for the segment above.
				if(!this.func_196260_a(state, world, pos)) world.func_175655_b(pos, true);
			}
		
		@Override
		public BlockState func_196271_a(BlockState state, Direction facing, BlockState neighbourState, IWorld world, BlockPos pos, BlockPos neighborPos)
			{
				// Invalid positions are deferred one tick rather than broken inside the neighbour
				// update. A change above a column still under the max height sets growth again
				// when that cell is air and clears it when a segment sits there; the new state is
				// written directly with flag 3 while the old state is returned.
				if(!func_196260_a(state, world, pos)) world.func_205220_G_().func_205360_a(pos, this, 1);
				else if((facing == Direction.UP) && (IronBambooBlock.getIronBambooPlantHeight(world, pos) < WOFConfigHandler.SERVER.IRON_BAMBOO_MAX_GROWTH_HEIGHT.get()))
					{
						if(neighbourState.func_177230_c().isAir(neighbourState, world, pos.func_177984_a())) world.func_180501_a(pos, state.func_206870_a(IronBambooBlock.CAN_GROW, true), 3);
						else if(neighbourState.func_177230_c() == WOFInit.Block.IRON_BAMBOO.get()) world.func_180501_a(pos, state.func_206870_a(IronBambooBlock.CAN_GROW, false), 3);
					}
				return state;
			}
		
		@Override
		public boolean func_149653_t(BlockState state)
			{
				// Only states with CAN_GROW set receive random ticks.
				return state.func_177229_b(CAN_GROW);
			}
		
		@Override
		public void func_225542_b_(BlockState state, ServerWorld world, BlockPos pos, Random rand)
			{
				if(state.func_177229_b(CAN_GROW))
					{
						BlockPos abovePos = pos.func_177984_a();
						// Clearing the flag here hands growth to the new top, or ends it when
						// tryToGrow returns true without placing because the column already
						// reached the max height.
						if(world.func_175623_d(abovePos) && tryToGrow(world, abovePos, rand)) world.func_175656_a(pos, state.func_206870_a(CAN_GROW, false));
					}
			}
		
		/**
		 * pos is the empty cell above the grower. Returns false so later ticks retry (too dark,
		 * failed roll, no ore) and true once a segment is placed or the column is at max height.
		 */
		protected boolean tryToGrow(World world, BlockPos pos, Random rand)
			{
				final BlockState newBlock = WOFInit.Block.IRON_BAMBOO.get().func_176223_P();
				// Light is read one cell above pos, not at pos itself.
				if(this.func_196260_a(newBlock, world, pos) && (world.func_226659_b_(pos.func_177984_a(), 0) >= MIN_GROWTH_LIGHT_LEVEL))
					{
						final int height = getIronBambooPlantHeight(world, pos.func_177977_b());
						if(height < WOFConfigHandler.SERVER.IRON_BAMBOO_MAX_GROWTH_HEIGHT.get())
							{
								// The ore search runs only when the roll beats the growth chance,
								// so a chance of 0.8 lets about one tick in five search; the ore
								// is consumed only if a second roll beats the consume chance.
								if(!((rand.nextFloat() > WOFConfigHandler.SERVER.IRON_BAMBOO_GROWTH_CHANCE.get()) && IronBambooBlock.drainIronFormGround(world, pos.func_177977_b(), rand.nextFloat() > WOFConfigHandler.SERVER.IRON_BAMBOO_IRON_ORE_CONSUME_CHANCE.get()))) return false;
								// The new top keeps growing unless it completes a max-height
								// column; below the min height it always continues, otherwise on
								// 70% of rolls. With min 4 and max 10, height 2 gives a third
								// segment that grows on, and height 9 gives a tenth that stops.
								world.func_175656_a(pos, newBlock.func_206870_a(CAN_GROW, (((height != (WOFConfigHandler.SERVER.IRON_BAMBOO_MAX_GROWTH_HEIGHT.get() - 1)) && ((height < (WOFConfigHandler.SERVER.IRON_BAMBOO_MIN_GROWTH_HEIGHT.get() - 1)) || (rand.nextFloat() > 0.3F))))).func_206870_a(IS_ENRICHED, rand.nextFloat() > WOFConfigHandler.SERVER.IRON_BAMBOO_ENRICHMENT_CHANCE.get()));
							}
						return true;
					}
				return false;
			}
		
		public static boolean drainIronFormGround(World world, BlockPos pos, boolean shouldConsumeIronOre)
			{
				// Only the server searches; the client always gets false.
				if(!world.field_72995_K)
					{
						BlockState state = world.func_180495_p(pos);
						// Walks past the whole plant so the search starts at the first block under
						// it, whichever piece called.
						while((state.func_177230_c() == WOFInit.Block.IRON_BAMBOO.get()) || (state.func_177230_c() == WOFInit.Block.IRON_BAMBOO_SAPLING.get()))
							{
								pos = pos.func_177977_b();
								state = world.func_180495_p(pos);
							}
						final int searchStartHeight = pos.func_177956_o();
						if(state.func_177230_c().func_203417_a(Tag.IRON_BAMBOO_PLANTABLE_ON))
							{
								// Scans one horizontal layer per pass, starting with the soil
								// layer and going down while the depth stays within the configured
								// limit and y stays above 0; a limit of 16 covers 17 layers.
								while((searchStartHeight - pos.func_177956_o()) <= WOFConfigHandler.SERVER.IRON_BAMBOO_IRON_ORE_MAX_SEARCH_DEPTH.get() && pos.func_177956_o() > 0)
									{
										boolean shouldContinue = false;
										final int searchRadius = WOFConfigHandler.SERVER.IRON_BAMBOO_IRON_ORE_SEARCH_RADIUS.get();
										// A square of side 2r+1, so a radius of 2 checks 25 blocks
										// per layer.
										for(int x = -searchRadius; x <= searchRadius; x++) for(int z = -searchRadius; z <= searchRadius; z++)
											{
												final BlockPos offsetPos = pos.func_177982_a(x, 0, z); 
												state = world.func_180495_p(offsetPos);
												if(state.func_177230_c() == Blocks.field_150366_p)
													{
														if(shouldConsumeIronOre)
															{
																world.func_175656_a(offsetPos, Blocks.field_150348_b.func_176223_P());
																// Replaces the ore with stone and sends level event
																// 2001 with the ore's state id to players tracking
																// that chunk so they see it break.
																LyonheartMessageHandler.EXTERN_CHANNEL.send(PacketDistributor.TRACKING_CHUNK.with(() -> world.func_175726_f(offsetPos)), new LevelEventMessage(2001, offsetPos, Block.func_196246_j(state)));
															}
														// Finding ore counts as success even when it is left
														// in place.
														return true;
													}
												else if(!shouldContinue && !world.func_175623_d(offsetPos)) shouldContinue = true;
											}
										// A layer that is entirely air ends the search with false,
										// so open space under the soil cuts off deeper ore.
										if(!shouldContinue) return false;
										pos = pos.func_177977_b();
									}
							}
					}
				return false;
			}
		
		protected static VoxelShape createShape()
			{
				// Five full-height rods in pixel units, joined with OR into one shape; three are 3
				// by 3 and two are 2 by 2.
				VoxelShape shape = func_208617_a(1, 0, 3, 4, 16, 6);
				shape = VoxelShapes.func_197878_a(shape, func_208617_a(10, 0, 2, 12, 16, 4), IBooleanFunction.field_223244_o_);
				shape = VoxelShapes.func_197878_a(shape, func_208617_a(6, 0, 6, 9, 16, 9), IBooleanFunction.field_223244_o_);
				shape = VoxelShapes.func_197878_a(shape, func_208617_a(11, 0, 9, 14, 16, 12), IBooleanFunction.field_223244_o_);
				shape = VoxelShapes.func_197878_a(shape, func_208617_a(5, 0, 12, 7, 16, 14), IBooleanFunction.field_223244_o_);
				return shape;
			}
		
		@Override
		public VoxelShape func_220053_a(final BlockState state, final IBlockReader world, final BlockPos pos, final ISelectionContext selectionContext)
			{
				return IRON_BAMBOO_SHAPE;
			}
		
		@Override
		public boolean tryToGenerateAt(IWorld world, BlockPos pos, Random rand)
			{
				// Builds the column in one pass, with no growth roll or ore search.
				if(world.func_180495_p(pos.func_177977_b()).func_235714_a_(Tag.IRON_BAMBOO_PLANTABLE_ON))
					{
						final BlockState state = WOFInit.Block.IRON_BAMBOO.get().func_176223_P().func_206870_a(CAN_GROW, false);
						// Height from 0 to max inclusive; 0 places nothing and returns false.
						final int height = rand.nextInt(WOFConfigHandler.SERVER.IRON_BAMBOO_MAX_GROWTH_HEIGHT.get() + 1);
						BlockPos p = pos;
						int i;
						// Stops at the first non-air cell, so i ends as the count actually placed
						// and p one cell above the top.
						for(i = 0; i < height && world.func_175623_d(p); i++, p = p.func_177984_a()) world.func_180501_a(p, state, 3);
						// A column shorter than the min height gets a growing top so random ticks
						// can finish it; with min 4, a 2-block column has its second block set to
						// grow.
						if((i > 0) && (i < WOFConfigHandler.SERVER.IRON_BAMBOO_MIN_GROWTH_HEIGHT.get())) world.func_180501_a(p.func_177977_b(), WOFInit.Block.IRON_BAMBOO.get().func_176223_P().func_206870_a(CAN_GROW, true), 3);
						return i > 0;
					}
				return false;
			}
		
		/**
		 * Get the height of a given iron bamboo plant
		 * @param world The {@link IWorld}
		 * @param pos The position to check on
		 * @return The plant's height or 0 if the given position isn't a iron bamboo plant
		 */
		public static int getIronBambooPlantHeight(IWorld world, BlockPos pos)
			{
				BlockState state = world.func_180495_p(pos);
				int height = 0;
				if(state.func_177230_c() == WOFInit.Block.IRON_BAMBOO.get())
					{
						// Counts upward then downward from pos. Each do-while also counts the
						// first non-segment cell it reaches, so the passes add 2 extra and the
						// decrement removes one, leaving the count above, below and pos itself. A
						// 3-block column read from the middle gives 2 + 2 - 1 = 3. Saplings are
						// not counted.
						for(int i = 0; i < 2; i++)
							{
								BlockPos p = new BlockPos(pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p());
								final int inc = i == 0 ? 1 : -1;
								do
									{
										p = p.func_177982_a(0, inc, 0);
										state = world.func_180495_p(p);
										height++;
									} while(state.func_177230_c() == WOFInit.Block.IRON_BAMBOO.get());
							}
						height--;
					}
				return height;
			}
		
		@Override
		protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder)
			{
				// Registers both properties so the defaults set in the constructor are valid.
				builder.func_206894_a(CAN_GROW);
				builder.func_206894_a(IS_ENRICHED);
			}
	}
