/*
 * Tile entity behind the output port; like the input port it acts only on client ticks, where it
 * advances an attached item-stack holo GUI. getOutputStack forwards to the controller's single
 * output stack.
 */
package com.github.gardelio.wingsoffreedom.common.block.blast_furnace_ouput;

import com.github.gardelio.lyonheart.client.capability.TEHoloGuiCapabilityHandler;
import com.github.gardelio.lyonheart.client.gui.holo_gui.ItemStackHoloGui;
import com.github.gardelio.lyonheart.common.block.base.multiblock.MultiblockTileEntity;
import com.github.gardelio.lyonheart.common.util.interfaces.ITileEntityWithHoloGui;
import com.github.gardelio.wingsoffreedom.common.WOFInit;
import com.github.gardelio.wingsoffreedom.common.block.blast_furnace_controller.BlastFurnaceControllerTileEntity;
import com.github.gardelio.wingsoffreedom.common.block.blast_furnace_mutliblock.BlastFurnaceMultiblockTileEntity;

import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.ITickableTileEntity;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;

public class BlastFurnaceOutputTileEntity extends BlastFurnaceMultiblockTileEntity implements ITickableTileEntity, ITileEntityWithHoloGui {
    public BlastFurnaceOutputTileEntity() {
        super(WOFInit.TileEntityType.BLAST_FURNACE_OUTPUT);
    }
    
    @Override
    public void func_73660_a() {
        // Ticks on the server, or before a level is set, are ignored.
        if(this.field_145850_b != null && this.field_145850_b.field_72995_K) {
            this.onClientTick();
        }
    }
    
    public ItemStack getOutputStack() {
        MultiblockTileEntity controller = getControllerTileEntity();
        // A port with no controller, or with a controller of another type, gives the empty stack,
        // never null.
        if(controller instanceof BlastFurnaceControllerTileEntity) {
            return ((BlastFurnaceControllerTileEntity) controller).getOutputStack();
        } else {
            return ItemStack.field_190927_a;
        }
    }
    
    protected void onClientTick() {
        // Runs only on the physical client; a missing ItemStackHoloGui is skipped.
        DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> TEHoloGuiCapabilityHandler.getHoloGuiAs(this, ItemStackHoloGui.class).ifPresent(holoGui -> holoGui.tick(this)));
    }
}
