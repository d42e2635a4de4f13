/*
 * Main half of a wooden two-block workshop whose slave half lies to the west. Using it while
 * sneaking opens the main tile entity's container on the server; other uses pass through. Its
 * shape comes from a table of four pre-turned shapes chosen by facing. Breaking it drops one
 * workshop item that carries the tile entity's saved data.
 */
package com.github.gardelio.wingsoffreedom.common.block.part_workshop;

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
import net.minecraft.util.math.shapes.VoxelShape;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.World;

/**
 * Main half of the part workshop. Sneaking opens its storage; crafting goes through its holo GUI.
 */
@MethodsReturnNonnullByDefault
@ParametersAreNonnullByDefault
public class PartWorkshopMainBlock extends DoubleBlockMainBlock implements IRenderLayer {

	/**
	 * One shape per horizontal facing, spanning both halves of the double block.
	 */
	private static final VoxelShape[] PART_WORKSHOP_SHAPES = new OrientedVoxelShapeBuilder(-1, 0, 0, 1, 1, 1).getSortedShapes();

	public PartWorkshopMainBlock() {
		// Wood material, hardness 2.5 and wood sound. The slave block and Direction.WEST set where
		// the second half goes.
		super(AbstractBlock.Properties.func_200945_a(Material.field_151575_d).func_200943_b(2.5F).func_200947_a(SoundType.field_185848_a), WOFInit.Block.PART_WORKSHOP_SLAVE, Direction.WEST);
	}

	@Override
	public ActionResultType useMain(World world, BlockPos mainPos, PlayerEntity player, Hand hand) {
		// A use without sneaking passes and does not open anything.
		if (!player.func_213453_ef())
			return ActionResultType.PASS;
		// The lambda runs only when a PartWorkshopMainTileEntity is at mainPos; that tile entity
		// is passed in as the container provider.
		ActionResultType actionResult = TileEntityHelper.executeForTileEntity(world, mainPos, PartWorkshopMainTileEntity.class, tileEntity -> {
			// Only the server opens the container; both sides report SUCCESS.
			if (!world.field_72995_K) {
				player.func_213829_a(tileEntity);
			}
			return ActionResultType.SUCCESS;
		});
		// With no matching tile entity the helper gives null, which is reported as FAIL.
		return actionResult != null ? actionResult : ActionResultType.FAIL;
	}

	@Override
	public List<ItemStack> getDrops(@Nullable TileEntity tileEntity, BlockState state) {
		ItemStack drop = new ItemStack(WOFInit.Item.PART_WORKSHOP.get());
		// Without a workshop tile entity, the item drops with no saved data.
		if (tileEntity instanceof PartWorkshopMainTileEntity) {
			CompoundNBT nbt = new CompoundNBT();
			tileEntity.func_189515_b(nbt);
			// The saved tile data goes under "BlockEntityTag", which is applied to the new tile
			// entity when the item is placed.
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
		return WOFInit.TileEntityType.PART_WORKSHOP_MAIN.func_200968_a();
	}

	@Override
	protected VoxelShape getShape(Direction orientation) {
		// Horizontal directions have indices 2 to 5 (north, south, west, east). Subtracting 2 maps
		// them onto the four array entries, so orientation must be horizontal.
		return PART_WORKSHOP_SHAPES[orientation.func_176745_a() - 2];
	}

	@Override
	public RenderType getRenderLayer() {
		return RenderType.func_228641_d_();
	}

}
