/*
 * Implements the sapling that starts an iron bamboo plant on plantable ground. It always receives
 * random ticks, and with enough light, a passing roll and ore found through
 * IronBambooBlock.drainIronFormGround it places a growing segment above itself. When a segment
 * appears above, the sapling turns into a non-growing segment at the base of the column; if its
 * ground loses the plantable tag it becomes air.
 */
package com.github.gardelio.wingsoffreedom.common.block;

import com.github.gardelio.lyonheart.client.util.interfaces.IRenderLayer;
import com.github.gardelio.lyonheart.common.block.base.BaseBlock;
import com.github.gardelio.wingsoffreedom.common.WOFInit;
import com.github.gardelio.wingsoffreedom.common.WOFInit.Tag;
import com.github.gardelio.wingsoffreedom.common.util.handler.WOFConfigHandler;

import java.util.Random;

import javax.annotation.ParametersAreNonnullByDefault;

import mcp.MethodsReturnNonnullByDefault;

import net.minecraft.block.AbstractBlock;
import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.block.SoundType;
import net.minecraft.block.material.Material;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.util.Direction;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.shapes.ISelectionContext;
import net.minecraft.util.math.shapes.VoxelShape;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.IWorld;
import net.minecraft.world.IWorldReader;
import net.minecraft.world.server.ServerWorld;

@MethodsReturnNonnullByDefault
@ParametersAreNonnullByDefault
public class IronBambooSaplingBlock extends BaseBlock implements IRenderLayer
	{
		/**
		 * Low outline, 13 pixels across and 6 tall.
		 */
		private static final VoxelShape IRON_BAMBOO_SAPLING_SHAPE = func_208617_a(1, 0, 1, 14, 6, 14);
		
		public IronBambooSaplingBlock()
			{
				super(AbstractBlock.Properties.func_200945_a(Material.field_215712_y).func_200947_a(SoundType.field_222469_p).func_200942_a());
			}
		
		@Override
		public boolean func_196260_a(BlockState state, IWorldReader world, BlockPos pos)
			{
				// Unlike a segment, the sapling accepts only plantable ground below, not another
				// plant piece.
				return world.func_180495_p(pos.func_177977_b()).func_235714_a_(Tag.IRON_BAMBOO_PLANTABLE_ON);
			}
		
		@Override
		public boolean func_149653_t(BlockState state)
			{
				// Ticks in every state, since the sapling has no growth flag.
				return true;
			}
		
		@Override
		public void func_225542_b_(BlockState state, ServerWorld world, BlockPos pos, Random rand)
			{
				final BlockPos abovePos = pos.func_177984_a();
				// Needs air above, light there of at least the shared minimum, a roll above the
				// growth chance and ore found from the sapling downward; the new segment keeps the
				// default growing state with its own enrichment roll. The sapling remains until
				// the neighbour update below replaces it.
				if(world.func_175623_d(abovePos) && (world.func_226659_b_(abovePos, 0) >= IronBambooBlock.MIN_GROWTH_LIGHT_LEVEL) && (rand.nextDouble() > WOFConfigHandler.SERVER.IRON_BAMBOO_GROWTH_CHANCE.get()) && IronBambooBlock.drainIronFormGround(world, pos, rand.nextFloat() > WOFConfigHandler.SERVER.IRON_BAMBOO_IRON_ORE_CONSUME_CHANCE.get())) world.func_175656_a(abovePos, WOFInit.Block.IRON_BAMBOO.get().func_176223_P().func_206870_a(IronBambooBlock.IS_ENRICHED, rand.nextFloat() > WOFConfigHandler.SERVER.IRON_BAMBOO_ENRICHMENT_CHANCE.get()));
			}
		
		@Override
		public BlockState func_196271_a(BlockState state, Direction facing, BlockState neighbourState, IWorld world, BlockPos pos, BlockPos neighborPos)
			{
				// A segment above turns the sapling into a non-growing segment, with its
				// enrichment rolled through Math.random instead of a world Random. Ground below
				// that loses the plantable tag turns the sapling into air, without drops.
				if((facing == Direction.UP) && (neighbourState.func_177230_c() == WOFInit.Block.IRON_BAMBOO.get())) return WOFInit.Block.IRON_BAMBOO.get().func_176223_P().func_206870_a(IronBambooBlock.CAN_GROW, false).func_206870_a(IronBambooBlock.IS_ENRICHED, Math.random() > WOFConfigHandler.SERVER.IRON_BAMBOO_ENRICHMENT_CHANCE.get());
				else if((facing == Direction.DOWN) && !neighbourState.func_235714_a_(Tag.IRON_BAMBOO_PLANTABLE_ON)) return Blocks.field_150350_a.func_176223_P();
				return state;
			}
		
		@Override
		public ItemStack getPickBlock(BlockState state, RayTraceResult target, IBlockReader world, BlockPos pos, PlayerEntity player)
			{
				// Pick-block gives the iron bamboo item rather than a sapling item.
				return new ItemStack(WOFInit.Item.IRON_BAMBOO.get());
			}
		
		@Override
		public VoxelShape func_220053_a(BlockState state, IBlockReader world, BlockPos pos, ISelectionContext selectionContext)
			{
				return IRON_BAMBOO_SAPLING_SHAPE;
			}
		
		@Override
		public RenderType getRenderLayer()
			{
				return RenderType.func_228641_d_();
			}
	}
