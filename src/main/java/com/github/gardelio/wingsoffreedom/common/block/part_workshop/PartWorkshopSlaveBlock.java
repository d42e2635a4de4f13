/*
 * Second half of the workshop double block, linked to the main block; it uses wood material,
 * hardness 2.5 and the wood sound type, always has a slave tile entity, and renders in the
 * cutout-mipped layer so that transparent texture pixels are cut out.
 */
package com.github.gardelio.wingsoffreedom.common.block.part_workshop;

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
public class PartWorkshopSlaveBlock extends DoubleBlockSlaveBlock implements IRenderLayer {
    public PartWorkshopSlaveBlock() {
        super(AbstractBlock.Properties.func_200945_a(Material.field_151575_d).func_200943_b(2.5F).func_200947_a(SoundType.field_185848_a), WOFInit.Block.PART_WORKSHOP_MAIN);
    }

    @Override
    public boolean hasTileEntity(BlockState state) {
        return true;
    }

    @Nullable
    @Override
    public TileEntity createTileEntity(BlockState state, IBlockReader world) {
        return WOFInit.TileEntityType.PART_WORKSHOP_SLAVE.func_200968_a();
    }

    @Override
    public RenderType getRenderLayer() {
        return RenderType.func_228641_d_();
    }
}
