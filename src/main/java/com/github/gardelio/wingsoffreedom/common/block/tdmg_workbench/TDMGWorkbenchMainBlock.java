/*
 * Implements the main half of a two-block workbench: it supplies the collision shape for each
 * horizontal facing, creates the main tile entity, and passes player clicks on to it. Each click
 * runs the tile entity's checks on both sides, but only the server side changes inventories; the
 * client side runs in simulate mode so that both sides return the same result. When the block
 * breaks, it drops one workbench item that carries the tile entity's saved data.
 */
package com.github.gardelio.wingsoffreedom.common.block.tdmg_workbench;

import com.github.gardelio.lyonheart.client.util.interfaces.IRenderLayer;
import com.github.gardelio.lyonheart.common.block.OrientedVoxelShapeBuilder;
import com.github.gardelio.lyonheart.common.block.base.double_block.DoubleBlockMainBlock;
import com.github.gardelio.lyonheart.common.util.helper.TileEntityHelper;
import com.github.gardelio.wingsoffreedom.common.WOFInit;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;

import mcp.MethodsReturnNonnullByDefault;

import net.minecraft.block.AbstractBlock;
import net.minecraft.block.BlockState;
import net.minecraft.block.SoundType;
import net.minecraft.block.material.Material;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.Direction;
import net.minecraft.util.Hand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.shapes.IBooleanFunction;
import net.minecraft.util.math.shapes.VoxelShape;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.World;

@MethodsReturnNonnullByDefault
@ParametersAreNonnullByDefault
public class TDMGWorkbenchMainBlock extends DoubleBlockMainBlock implements IRenderLayer {
	
	private static final VoxelShape[] PART_WORKSHOP_SHAPES = createShape();
	
	public TDMGWorkbenchMainBlock() {
		// The slave block reference and the WEST direction are passed to the double-block base,
		// which places and links the second half; both halves share the same material, strength
		// and sound.
		super(AbstractBlock.Properties.func_200945_a(Material.field_151575_d).func_200943_b(2.5F).func_200947_a(SoundType.field_185848_a), WOFInit.Block.TDMG_WORKBENCH_SLAVE, Direction.WEST);
	}
	
	@Override
	@SuppressWarnings("ConstantConditions")
	public ActionResultType useMain(World world, BlockPos mainPos, PlayerEntity player, Hand hand) {
		
		// The helper hands over the tile entity at mainPos only if it has the expected class; a
		// null result is turned into FAIL below.
		ActionResultType actionResult = TileEntityHelper.executeForTileEntity(world, mainPos, TDMGWorkbenchMainTileEntity.class, tileEntity -> {
			
			// This first branch opens the tile entity's container menu on the server and takes
			// priority over both item interactions.
			if (player.func_213453_ef()) {
				if (!player.field_70170_p.field_72995_K) {
					player.func_213829_a(tileEntity);
				}
				return ActionResultType.SUCCESS;
			}
			
			// Only the main hand interacts, so an off-hand click falls through to FAIL.
			if (hand == Hand.MAIN_HAND) {
				ItemStack stackInHand = player.func_184586_b(hand);
				if (stackInHand.func_190926_b()) {
					// The world's client flag is passed as the simulate flag, so the client only
					// checks whether something can be taken while the server actually clears the
					// output slot.
					ItemStack toTakeOut = tileEntity.tryToTakeOutStack(player.field_70170_p.field_72995_K);
					if (!toTakeOut.func_190926_b()) {
						if (!player.field_70170_p.field_72995_K) {
							player.func_184611_a(hand, toTakeOut);
						}
						return ActionResultType.SUCCESS;
					}
				} else {
					// Success replaces the whole held stack with empty, so the entire gear stack
					// is consumed; the tile entity keeps its parts and inventory, not the item
					// itself.
					if (tileEntity.tryToInsertStack(stackInHand, player.field_70170_p.field_72995_K)) {
						if (!player.field_70170_p.field_72995_K) {
							player.func_184611_a(hand, ItemStack.field_190927_a);
						}
						return ActionResultType.SUCCESS;
					}
				}
			}
			return ActionResultType.FAIL;
		});
		
		return actionResult != null ? actionResult : ActionResultType.FAIL;
	}
	
	@Override
	public List<ItemStack> getDrops(@Nullable TileEntity tileEntity, BlockState state) {
		// The drop is always the workbench item; the tile entity's state is attached only when the
		// main tile entity is present.
		ItemStack drop = new ItemStack(WOFInit.Item.TDMG_WORKBENCH.get());
		if (tileEntity instanceof TDMGWorkbenchMainTileEntity) {
			CompoundNBT nbt = new CompoundNBT();
			tileEntity.func_189515_b(nbt);
			// The written save data is stored under BlockEntityTag, which vanilla applies to the
			// new tile entity on placement, so inventory, mode and cached gear contents survive
			// breaking.
			drop.func_77983_a("BlockEntityTag", nbt);
		}
		return new ArrayList<>(Collections.singleton(drop));
	}
	
	@Override
	public boolean hasTileEntity(BlockState state) {
		return true;
	}
	
	@Override
	@Nullable
	public TileEntity createTileEntity(BlockState state, IBlockReader world) {
		return WOFInit.TileEntityType.TDMG_WORKBENCH_MAIN.func_200968_a();
	}
	
	@Override
	protected VoxelShape getShape(Direction orientation) {
		// Horizontal direction indices run from 2 to 5, so subtracting 2 maps them to array slots
		// 0 to 3 (for example NORTH 2 becomes 0); only horizontal orientations are valid here.
		return PART_WORKSHOP_SHAPES[orientation.func_176745_a() - 2];
	}
	
	@SuppressWarnings("DuplicatedCode")
	protected static VoxelShape[] createShape() {
		// Coordinates are in block units relative to this half; negative x values reach into the
		// neighbouring slave half, so one shape covers the whole bench.
		OrientedVoxelShapeBuilder builder = new OrientedVoxelShapeBuilder(0.875, 0, 0.125, -0.875, 0.875, 0.9375);
		builder.join(-1, 0.875, 0, 1, 1, 1, IBooleanFunction.field_223244_o_);
		builder.join(0.3125, 0.1875, 0.0625, 0.5625, 0.25, 0.125, IBooleanFunction.field_223244_o_);
		builder.join(0.3125, 0.4375, 0.0625, 0.5625, 0.5, 0.125, IBooleanFunction.field_223244_o_);
		builder.join(0.3125, 0.6875, 0.0625, 0.5625, 0.75, 0.125, IBooleanFunction.field_223244_o_);
		// This box uses a different boolean function from the other joins, so it changes the
		// combined shape instead of adding to it.
		builder.join(-0.0625, 0.0625, 0, -0.8125, 0.8125, 0.1875, IBooleanFunction.field_223234_e_);
		builder.join(-0.15625, 0.375, 0.125, -0.28125, 0.5, 0.1875, IBooleanFunction.field_223244_o_);
		return builder.getSortedShapes();
	}
	
	@Override
	public RenderType getRenderLayer() {
		return RenderType.func_228641_d_();
	}
	
}
