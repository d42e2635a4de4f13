/*
 * Slave half of the vaporator double block, linked to the main block through the supplier. It
 * leaves neighbouring faces undarkened, lets skylight through, and creates a
 * VaporatorSlaveTileEntity that forwards capability queries to the main half.
 */
package com.github.gardelio.wingsoffreedom.common.block.vaporator;

import com.github.gardelio.lyonheart.client.util.interfaces.IRenderLayer;
import com.github.gardelio.lyonheart.common.block.base.double_block.DoubleBlockMainBlock;
import com.github.gardelio.lyonheart.common.block.base.double_block.DoubleBlockSlaveBlock;
import com.github.gardelio.wingsoffreedom.common.WOFInit;

import java.util.function.Supplier;

import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;

import mcp.MethodsReturnNonnullByDefault;

import net.minecraft.block.AbstractBlock;
import net.minecraft.block.BlockState;
import net.minecraft.block.material.Material;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockReader;
import net.minecraftforge.common.ToolType;

@MethodsReturnNonnullByDefault
@ParametersAreNonnullByDefault
public class VaporatorSlaveBlock extends DoubleBlockSlaveBlock implements IRenderLayer {

    public VaporatorSlaveBlock(Supplier<DoubleBlockMainBlock> mainBlock) {
        // Unlike the main block, it sets no light level, uses a different material, and takes the
        // main block supplier.
        super(AbstractBlock.Properties.func_200945_a(Material.field_151592_s).func_226896_b_().func_235861_h_().func_200943_b(3.5F).harvestTool(ToolType.PICKAXE), mainBlock);
    }

    @Override
    public float func_220080_a(BlockState state, IBlockReader world, BlockPos pos) {
        // Returning 1.0 means this block casts no ambient-occlusion darkening on neighbouring
        // faces.
        return 1.0F;
    }

    @Override
    public boolean func_200123_i(BlockState state, IBlockReader worldIn, BlockPos pos) {
        // Skylight passes straight down through this block, in line with its non-solid properties.
        return true;
    }

    @Override
    public boolean hasTileEntity(BlockState state) {
        return true;
    }

    @Nullable
    @Override
    public TileEntity createTileEntity(BlockState state, IBlockReader world) {
        return WOFInit.TileEntityType.VAPORATOR_SLAVE.func_200968_a();
    }

    @Override
    public RenderType getRenderLayer() {
        return RenderType.func_228641_d_();
    }

}
