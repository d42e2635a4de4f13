/*
 * Base tile entity tying a block to the blast furnace multiblock structure; the no-argument
 * constructor serves plain member blocks, and the typed one lets the input and output ports reuse
 * that structure under their own tile entity types.
 */
package com.github.gardelio.wingsoffreedom.common.block.blast_furnace_mutliblock;

import com.github.gardelio.lyonheart.common.block.base.multiblock.MultiblockTileEntity;
import com.github.gardelio.wingsoffreedom.common.WOFInit;

import net.minecraft.tileentity.TileEntityType;

public class BlastFurnaceMultiblockTileEntity extends MultiblockTileEntity {
    
    public BlastFurnaceMultiblockTileEntity() {
        this(WOFInit.TileEntityType.BLAST_FURNACE_MULTIBLOCK);
    }
    
    public BlastFurnaceMultiblockTileEntity(TileEntityType<?> tileEntityType) {
        super((TileEntityType) tileEntityType, WOFInit.MultiblockStructure.BLAST_FURNACE);
    }
    
}
