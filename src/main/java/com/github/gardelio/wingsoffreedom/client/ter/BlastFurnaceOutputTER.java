/*
 * Renders the blast furnace output block only while its multiblock is activated. In that state it
 * runs the shared MultiblockTER pass and then queues the BlastFurnaceOutputHoloGui found through
 * the tile entity's capability. When the multiblock is not activated nothing is drawn at all, not
 * even the base pass, which differs from the controller renderer.
 */
package com.github.gardelio.wingsoffreedom.client.ter;

import com.github.gardelio.lyonheart.client.capability.TEHoloGuiCapabilityHandler;
import com.github.gardelio.lyonheart.client.ter.MultiblockTER;
import com.github.gardelio.wingsoffreedom.client.gui.BlastFurnaceOutputHoloGui;
import com.github.gardelio.wingsoffreedom.common.block.blast_furnace_ouput.BlastFurnaceOutputTileEntity;
import com.mojang.blaze3d.matrix.MatrixStack;

import javax.annotation.ParametersAreNonnullByDefault;

import mcp.MethodsReturnNonnullByDefault;

import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.tileentity.TileEntityRendererDispatcher;
import net.minecraft.tileentity.TileEntity;

@MethodsReturnNonnullByDefault
@ParametersAreNonnullByDefault
public class BlastFurnaceOutputTER extends MultiblockTER<BlastFurnaceOutputTileEntity>{

    public BlastFurnaceOutputTER(TileEntityRendererDispatcher rendererDispatcher)
    {
        super(rendererDispatcher);
    }
    
    @Override
    public void render(BlastFurnaceOutputTileEntity tileEntity, float partialTicks, MatrixStack matrixStackIn, IRenderTypeBuffer bufferIn, int combinedLightIn, int combinedOverlayIn)    {
        // This one check gates both the base rendering and the holo GUI.
        if(tileEntity.isMultiblockActivated())
        {
            super.render(tileEntity, partialTicks, matrixStackIn, bufferIn, combinedLightIn, combinedOverlayIn);
        	// Skipped without effect when the capability yields no GUI of this class.
        	TEHoloGuiCapabilityHandler.getHoloGuiAs(tileEntity, BlastFurnaceOutputHoloGui.class).ifPresent(blastFurnaceControllerHoloGui -> blastFurnaceControllerHoloGui.enqueueRenderInWorld(tileEntity,matrixStackIn,combinedLightIn,partialTicks));
        }
    }
    
	/**
	 * Casts and forwards, so the activation check in render also applies to this entry point.
	 */
	public void func_225616_a_(TileEntity tileEntity, float partialTicks, MatrixStack matrixStack, IRenderTypeBuffer bufferIn, int combinedLight, int combinedOverlay)    {
        this.render((BlastFurnaceOutputTileEntity)tileEntity,partialTicks,matrixStack,bufferIn,combinedLight,combinedOverlay);
    }
}
