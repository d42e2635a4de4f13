/*
 * Tile entity behind an input port; through its parent it belongs to the blast furnace structure
 * under its own tile entity type. It only acts on client ticks, where it advances an attached
 * holographic GUI. getInputStack reads the item from the controller slot named by this block's
 * input_id value, so the port keeps no items of its own.
 */
package com.github.gardelio.wingsoffreedom.common.block.blast_furnace_input;

import com.github.gardelio.lyonheart.client.capability.TEHoloGuiCapabilityHandler;
import com.github.gardelio.lyonheart.common.block.base.multiblock.MultiblockTileEntity;
import com.github.gardelio.lyonheart.common.util.interfaces.ITileEntityWithHoloGui;
import com.github.gardelio.wingsoffreedom.client.gui.BlastFurnaceInputHoloGui;
import com.github.gardelio.wingsoffreedom.common.WOFInit;
import com.github.gardelio.wingsoffreedom.common.block.blast_furnace_controller.BlastFurnaceControllerTileEntity;
import com.github.gardelio.wingsoffreedom.common.block.blast_furnace_mutliblock.BlastFurnaceMultiblockTileEntity;

import net.minecraft.block.BlockState;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.ITickableTileEntity;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;

public class BlastFurnaceInputTileEntity extends BlastFurnaceMultiblockTileEntity implements ITickableTileEntity, ITileEntityWithHoloGui {
    public BlastFurnaceInputTileEntity() {
        super(WOFInit.TileEntityType.BLAST_FURNACE_INPUT);
    }
    
    @Override
    public void func_73660_a() {
        // Server ticks do nothing, and the level null check skips ticks before the tile entity is
        // placed in a world.
        if(this.field_145850_b != null && this.field_145850_b.field_72995_K) {
            this.onClientTick();
        }
    }
    
    public ItemStack getInputStack() {
        MultiblockTileEntity controller = getControllerTileEntity();
        BlockState state = this.func_195044_w();
        // Guards against a port with no blast furnace controller and against a block state lacking
        // input_id, such as a different block now standing here; both cases yield the empty stack
        // rather than null.
        if(controller instanceof BlastFurnaceControllerTileEntity && state.func_235901_b_(BlastFurnaceInputBlock.INPUT_ID)) {
            return ((BlastFurnaceControllerTileEntity) controller).getInputStack(state.func_177229_b(BlastFurnaceInputBlock.INPUT_ID));
        } else {
            return ItemStack.field_190927_a;
        }
    }
    
    protected void onClientTick() {
        // The nested supplier keeps the client-only GUI classes from loading on a dedicated
        // server; when no BlastFurnaceInputHoloGui is attached, nothing happens.
        DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> TEHoloGuiCapabilityHandler.getHoloGuiAs(this, BlastFurnaceInputHoloGui.class).ifPresent(holoGui -> holoGui.tick(this)));
    }
}
