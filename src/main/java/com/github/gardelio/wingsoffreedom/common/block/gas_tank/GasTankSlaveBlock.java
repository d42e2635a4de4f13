/*
 * Upper half of the gas tank, paired with the main block below and sharing its material, hardness
 * and tool. It has its own tile entity, so pipes that connect from above can reach the main tank
 * through it.
 */
package com.github.gardelio.wingsoffreedom.common.block.gas_tank;

import com.github.gardelio.lyonheart.client.util.interfaces.IRenderLayer;
import com.github.gardelio.lyonheart.common.block.base.double_block.DoubleBlockSlaveBlock;
import com.github.gardelio.wingsoffreedom.common.WOFInit;

import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;

import mcp.MethodsReturnNonnullByDefault;

import net.minecraft.block.AbstractBlock;
import net.minecraft.block.BlockState;
import net.minecraft.block.material.Material;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.IBlockReader;
import net.minecraftforge.common.ToolType;

@MethodsReturnNonnullByDefault
@ParametersAreNonnullByDefault
public class GasTankSlaveBlock extends DoubleBlockSlaveBlock implements IRenderLayer {

	public GasTankSlaveBlock() {
		// The main block is passed as the partner this slave belongs to.
		super(AbstractBlock.Properties.func_200945_a(Material.field_151573_f).func_226896_b_().func_235861_h_().func_200943_b(3.5F).harvestTool(ToolType.PICKAXE), WOFInit.Block.GAS_TANK_MAIN);
	}

	@Override
	public boolean hasTileEntity(BlockState state) {
		// Needed so that createTileEntity is called and this half can answer capability requests.
		return true;
	}

	@Nullable
	@Override
	public TileEntity createTileEntity(BlockState state, IBlockReader world) {
		// The slave tile entity passes capability requests on to the main tile entity.
		return WOFInit.TileEntityType.GAS_TANK_SLAVE.func_200968_a();
	}

	@Override
	public RenderType getRenderLayer() {
		return RenderType.func_228641_d_();
	}

}
