/*
 * Output port block of the blast furnace: same material, strength and tool rule as the input port,
 * but marked as an output and bound to the output tile entity type.
 */
package com.github.gardelio.wingsoffreedom.common.block.blast_furnace_ouput;

import com.github.gardelio.lyonheart.common.block.base.MultiblockPortBlock;
import com.github.gardelio.wingsoffreedom.common.WOFInit;

import javax.annotation.ParametersAreNonnullByDefault;

import mcp.MethodsReturnNonnullByDefault;

import net.minecraft.block.AbstractBlock;
import net.minecraft.block.BlockState;
import net.minecraft.block.material.Material;

@MethodsReturnNonnullByDefault
@ParametersAreNonnullByDefault
public class BlastFurnaceOutputBlock extends MultiblockPortBlock<BlastFurnaceOutputTileEntity> {
    
    public BlastFurnaceOutputBlock() {
        super(AbstractBlock.Properties.func_200945_a(Material.field_151576_e).func_235861_h_().func_200948_a(2.0F, 6.0F), PortType.OUTPUT, () -> WOFInit.TileEntityType.BLAST_FURNACE_OUTPUT);
    }
    
    @Override
    public int getPortId(BlockState state) {
        // There is a single output, so every output port reports id 0 and needs no extra state
        // property.
        return 0;
    }
}
