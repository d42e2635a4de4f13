/*
 * Defines the input port block of the blast furnace: a stone block that needs the proper tool,
 * with hardness 2 and resistance 6, whose block state records which controller input slot it
 * feeds.
 */
package com.github.gardelio.wingsoffreedom.common.block.blast_furnace_input;

import com.github.gardelio.lyonheart.common.block.base.MultiblockPortBlock;
import com.github.gardelio.wingsoffreedom.common.WOFInit;

import javax.annotation.ParametersAreNonnullByDefault;

import mcp.MethodsReturnNonnullByDefault;

import net.minecraft.block.AbstractBlock;
import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.material.Material;
import net.minecraft.state.IntegerProperty;
import net.minecraft.state.StateContainer;

@MethodsReturnNonnullByDefault
@ParametersAreNonnullByDefault
public class BlastFurnaceInputBlock extends MultiblockPortBlock<BlastFurnaceInputTileEntity> {
    
    /**
     * Picks one of three input slots, values 0 to 2, which the input tile entity uses to look up
     * the controller's stack.
     */
    public static final IntegerProperty INPUT_ID = IntegerProperty.func_177719_a("input_id", 0, 2);
    
    public BlastFurnaceInputBlock() {
        super(AbstractBlock.Properties.func_200945_a(Material.field_151576_e).func_235861_h_().func_200948_a(2.0F, 6.0F), PortType.INPUT, () -> WOFInit.TileEntityType.BLAST_FURNACE_INPUT);
        // New ports start on slot 0.
        this.func_180632_j(this.func_176223_P().func_206870_a(INPUT_ID, 0));
    }
    
    @Override
    public int getPortId(BlockState state) {
        return state.func_177229_b(INPUT_ID);
    }
    
    @Override
    protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) {
        super.func_206840_a(builder);
        // INPUT_ID must be registered here, otherwise setting it on the default state in the
        // constructor would throw for an unknown property.
        builder.func_206894_a(INPUT_ID);
    }
}
