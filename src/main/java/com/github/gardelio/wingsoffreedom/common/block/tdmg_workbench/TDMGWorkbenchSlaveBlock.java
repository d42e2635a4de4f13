/*
 * Implements the secondary half of the workbench block pair, using the same material, strength and
 * sound as the main half and pointing back to the main block through the double-block base. It
 * creates its own slave tile entity and renders in the same layer as the main half.
 */
package com.github.gardelio.wingsoffreedom.common.block.tdmg_workbench;

import com.github.gardelio.lyonheart.client.util.interfaces.IRenderLayer;
import com.github.gardelio.lyonheart.common.block.base.double_block.DoubleBlockSlaveBlock;
import com.github.gardelio.wingsoffreedom.common.WOFInit;

import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;

import mcp.MethodsReturnNonnullByDefault;

import net.minecraft.block.AbstractBlock;
import net.minecraft.block.BlockState;
import net.minecraft.block.SoundType;
import net.minecraft.block.material.Material;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.IBlockReader;

@MethodsReturnNonnullByDefault
@ParametersAreNonnullByDefault
public class TDMGWorkbenchSlaveBlock extends DoubleBlockSlaveBlock implements IRenderLayer {
	
	public TDMGWorkbenchSlaveBlock() {
		// The main block reference lets the base class find and link the main half.
		super(AbstractBlock.Properties.func_200945_a(Material.field_151575_d).func_200943_b(2.5F).func_200947_a(SoundType.field_185848_a), WOFInit.Block.TDMG_WORKBENCH_MAIN);
	}
	
	@Override
	public boolean hasTileEntity(BlockState state) {
		return true;
	}
	
	@Override
	@Nullable
	public TileEntity createTileEntity(BlockState state, IBlockReader world) {
		return WOFInit.TileEntityType.TDMG_WORKBENCH_SLAVE.func_200968_a();
	}
	
	@Override
	public RenderType getRenderLayer() {
		return RenderType.func_228641_d_();
	}
}
