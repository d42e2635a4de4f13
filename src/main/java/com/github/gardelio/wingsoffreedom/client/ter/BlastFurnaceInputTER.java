/*
 * Renders the blast furnace input block in two steps: first the shared MultiblockTER pass, then it
 * queues the block's BlastFurnaceInputHoloGui for in-world drawing. Unlike the output and
 * controller renderers, neither step here depends on the multiblock being activated. The raw-typed
 * method at the end casts and forwards to render.
 */
package com.github.gardelio.wingsoffreedom.client.ter;

import com.github.gardelio.lyonheart.client.capability.TEHoloGuiCapabilityHandler;
import com.github.gardelio.lyonheart.client.gui.holo_gui.HoloGui;
import com.github.gardelio.lyonheart.client.ter.MultiblockTER;
import com.github.gardelio.wingsoffreedom.client.gui.BlastFurnaceInputHoloGui;
import com.github.gardelio.wingsoffreedom.common.block.blast_furnace_input.BlastFurnaceInputTileEntity;
import com.mojang.blaze3d.matrix.MatrixStack;

import javax.annotation.ParametersAreNonnullByDefault;

import mcp.MethodsReturnNonnullByDefault;

import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.tileentity.TileEntityRendererDispatcher;
import net.minecraft.tileentity.TileEntity;

@MethodsReturnNonnullByDefault
@ParametersAreNonnullByDefault
public class BlastFurnaceInputTER extends MultiblockTER<BlastFurnaceInputTileEntity>{

	private final HoloGui<BlastFurnaceInputTileEntity> holoGui = new BlastFurnaceInputHoloGui();
	
    public BlastFurnaceInputTER(TileEntityRendererDispatcher rendererDispatcher)
    {
        super(rendererDispatcher);
    }
    
    @Override
    public void render(BlastFurnaceInputTileEntity tileEntity, float partialTicks, MatrixStack matrixStackIn, IRenderTypeBuffer bufferIn, int combinedLightIn, int combinedOverlayIn)    {
        // The base multiblock rendering runs first; the holo GUI is queued afterwards with the
        // same matrix stack, light and partial tick.
        super.render(tileEntity, partialTicks, matrixStackIn, bufferIn, combinedLightIn, combinedOverlayIn);
    	// The GUI is looked up through the tile entity's capability; nothing happens when it is
    	// absent or of another class.
    	TEHoloGuiCapabilityHandler.getHoloGuiAs(tileEntity, BlastFurnaceInputHoloGui.class).ifPresent(partWorkshopHoloGui -> partWorkshopHoloGui.enqueueRenderInWorld(tileEntity,matrixStackIn,combinedLightIn,partialTicks));
    }
    
	/**
	 * Casts the raw tile entity and forwards it; a tile entity of another type fails the cast
	 * here.
	 */
	public void func_225616_a_(TileEntity tileEntity, float partialTicks, MatrixStack matrixStack, IRenderTypeBuffer bufferIn, int combinedLight, int combinedOverlay)    {
        this.render((BlastFurnaceInputTileEntity)tileEntity,partialTicks,matrixStack,bufferIn,combinedLight,combinedOverlay);
    }
}
