/*
 * Lower half of a two-block gas tank whose upper partner is registered as the slave block and sits
 * one block up. The static check canDrainOrFillGas accepts either half, finds the main position
 * and asks the main tile entity whether gas can still leave or enter it. Breaking the block gives
 * back one tank item that carries the tile entity's saved data, so stored gas survives being
 * picked up and placed again. Using the block by itself does nothing, which leaves the use to the
 * held item.
 */
package com.github.gardelio.wingsoffreedom.common.block.gas_tank;

import com.github.gardelio.lyonheart.client.util.interfaces.IRenderLayer;
import com.github.gardelio.lyonheart.common.block.base.double_block.DoubleBlockBlock;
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
import net.minecraft.util.math.shapes.VoxelShapes;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.World;
import net.minecraftforge.common.ToolType;

/**
 * Lower half of the gas tank; the slave half sits above it. Pipes fill it, and cartridges used on
 * either half take gas from it or give gas back.
 */
@MethodsReturnNonnullByDefault
@ParametersAreNonnullByDefault
public class GasTankMainBlock extends DoubleBlockMainBlock implements IRenderLayer {

	/**
	 * One box serves every facing. It leaves an eighth of a block free on each horizontal side
	 * (0.125 to 0.875) and reaches 2.0 high, so it also covers the slave half above.
	 */
	private static final VoxelShape GAS_TANK_SHAPE = VoxelShapes.func_197873_a(0.125, 0.0, 0.125, 0.875, 2.0, 0.875);

	public GasTankMainBlock() {
		// Hardness 3.5, mined with a pickaxe. The slave block and Direction.UP tell the
		// double-block base to pair this block with a slave placed directly above it.
		super(AbstractBlock.Properties.func_200945_a(Material.field_151573_f).func_226896_b_().func_235861_h_().func_200943_b(3.5F).harvestTool(ToolType.PICKAXE), WOFInit.Block.GAS_TANK_SLAVE, Direction.UP);
	}

	/**
	 * Whether a cartridge can take gas from (drain) or give gas to the tank at pos, which may be
	 * either half. Blocks that are no gas tank refuse.
	 */
	public static boolean canDrainOrFillGas(World world, BlockPos pos, BlockState state, boolean drain) {
		// Only the two tank halves qualify; any other block fails before a position is looked up.
		if(!(state.func_177230_c() instanceof GasTankMainBlock) && !(state.func_177230_c() instanceof GasTankSlaveBlock))
			return false;
		// From the slave half, the main position comes from the double-block helper; from the main
		// half, pos is used as it is.
		BlockPos mainPos = state.func_177230_c() instanceof GasTankMainBlock ? pos : DoubleBlockBlock.getOtherBlockPos(world, pos);
		// If no partner is found, for example a slave whose main half is gone, the answer is no.
		if(mainPos == null)
			return false;
		// Draining needs at least 1 stored, and filling needs room below MAX_STORED_GAS. A tank
		// holding 2000 refuses to fill, and one holding 0 refuses to drain.
		Boolean result = TileEntityHelper.executeForTileEntity(world, mainPos, GasTankMainTileEntity.class, tileEntity -> drain ? tileEntity.getStoredGas() > 0 : tileEntity.getStoredGas() < GasTankMainTileEntity.MAX_STORED_GAS);
		// The helper returns null when no matching tile entity is there. Comparing with
		// Boolean.TRUE turns that null into false instead of an unboxing error.
		return Boolean.TRUE.equals(result);
	}

	@Override
	public ActionResultType useMain(World world, BlockPos mainPos, PlayerEntity player, Hand hand) {
		// PASS lets the held item's own use run, which is how cartridges reach the tank.
		return ActionResultType.PASS;
	}

	@Override
	public List<ItemStack> getDrops(@Nullable TileEntity tileEntity, BlockState state) {
		ItemStack drop = new ItemStack(WOFInit.Item.GAS_TANK.get());
		// Without a tank tile entity, the item drops with no tag, as an empty tank.
		if (tileEntity instanceof GasTankMainTileEntity) {
			CompoundNBT nbt = new CompoundNBT();
			tileEntity.func_189515_b(nbt);
			// The saved tile data goes under "BlockEntityTag", which is applied to the new tile
			// entity when the item is placed.
			drop.func_77983_a("BlockEntityTag", nbt);
		}
		// A mutable list holding the single drop.
		return new ArrayList<>(Collections.singleton(drop));
	}

	@Override
	protected VoxelShape getShape(Direction orientation) {
		// Orientation is ignored because the box is centred and square in plan.
		return GAS_TANK_SHAPE;
	}

	@Override
	public boolean hasTileEntity(BlockState state) {
		return true;
	}

	@Nullable
	@Override
	public TileEntity createTileEntity(BlockState state, IBlockReader world) {
		// Always a new main tile entity; the slave half gets its own forwarding type.
		return WOFInit.TileEntityType.GAS_TANK_MAIN.func_200968_a();
	}

	@Override
	public RenderType getRenderLayer() {
		return RenderType.func_228641_d_();
	}

}
