/*
 * Plain member block of the blast furnace structure: the caller chooses its material, while every
 * variant needs the proper tool, has hardness 2 and resistance 6, and uses the shared multiblock
 * tile entity type, which is read through a lambda only when needed.
 */
package com.github.gardelio.wingsoffreedom.common.block.blast_furnace_mutliblock;

import com.github.gardelio.lyonheart.client.util.interfaces.IRenderLayer;
import com.github.gardelio.lyonheart.common.block.base.multiblock.MultiblockBlock;
import com.github.gardelio.wingsoffreedom.common.WOFInit;

import javax.annotation.ParametersAreNonnullByDefault;

import mcp.MethodsReturnNonnullByDefault;

import net.minecraft.block.AbstractBlock;
import net.minecraft.block.material.Material;

@ParametersAreNonnullByDefault
@MethodsReturnNonnullByDefault
public class BlastFurnaceMultiblockBlock extends MultiblockBlock<BlastFurnaceMultiblockTileEntity> implements IRenderLayer {
    public BlastFurnaceMultiblockBlock(Material material) {
        super(AbstractBlock.Properties.func_200945_a(material).func_235861_h_().func_200948_a(2.0F, 6.0F), () -> WOFInit.TileEntityType.BLAST_FURNACE_MULTIBLOCK);
    }
}
