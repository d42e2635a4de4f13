/*
 * Draws the blast furnace controller's extra visuals on top of the shared MultiblockTER rendering.
 * After that base pass, and only while the multiblock is activated, it turns the geometry to the
 * block's ORIENTATION. It then adds a textured face overlay while the furnace is lit or its
 * temperature is above 20, and a flat layer quad whose height grows with the tile entity's layer
 * count. Finally it hands the tile entity to its holo GUI for in-world rendering. The raw-typed
 * entry point at the bottom only casts and delegates to render.
 */
package com.github.gardelio.wingsoffreedom.client.ter;

import com.github.gardelio.lyonheart.client.capability.TEHoloGuiCapabilityHandler;
import com.github.gardelio.lyonheart.client.render.RenderHelper;
import com.github.gardelio.lyonheart.client.render.renderer.ShapeRenderer;
import com.github.gardelio.lyonheart.client.ter.MultiblockTER;
import com.github.gardelio.lyonheart.client.util.interfaces.ITexture;
import com.github.gardelio.lyonheart.common.block.base.OrientableBlock;
import com.github.gardelio.lyonheart.common.util.math.Vec2f;
import com.github.gardelio.lyonheart.common.util.math.Vec3f;
import com.github.gardelio.wingsoffreedom.client.WOFClientInit;
import com.github.gardelio.wingsoffreedom.client.gui.BlastFurnaceControllerHoloGui;
import com.github.gardelio.wingsoffreedom.common.block.blast_furnace_controller.BlastFurnaceControllerTileEntity;
import com.mojang.blaze3d.matrix.MatrixStack;

import javax.annotation.ParametersAreNonnullByDefault;

import mcp.MethodsReturnNonnullByDefault;

import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.LightTexture;
import net.minecraft.client.renderer.tileentity.TileEntityRendererDispatcher;
import net.minecraft.tileentity.TileEntity;

@MethodsReturnNonnullByDefault
@ParametersAreNonnullByDefault
public class BlastFurnaceControllerTER<T extends BlastFurnaceControllerTileEntity> extends MultiblockTER<T>{
    /**
     * Vertical step per layer: the layer quad sits at numberOfLayers times this, so 3 layers put
     * it at 0.3515625 and 8 layers at 0.9375.
     */
    private static final float LAYER_HEIGHT = 0.1171875F;

    public BlastFurnaceControllerTER(TileEntityRendererDispatcher rendererDispatcher)            {
        super(rendererDispatcher);
    }

    @Override
    public void render(T tileEntityIn, float partialTicks, MatrixStack matrixStackIn, IRenderTypeBuffer bufferIn, int combinedLightIn, int combinedOverlayIn)  {
        // Read once and used both to pick the overlay texture and to pick its light level.
        boolean isLit = tileEntityIn.isLit();
        super.render(tileEntityIn,partialTicks,matrixStackIn,bufferIn,combinedLightIn,combinedOverlayIn);
        // Everything below, including the holo GUI, is skipped while the multiblock is not
        // activated; the base pass above still runs either way.
        if(tileEntityIn.isMultiblockActivated())        {
            matrixStackIn.func_227860_a_();
            // Moves to the horizontal centre of the block first, so the orientation rotation turns
            // the geometry about the block's centre line rather than its corner.
            matrixStackIn.func_227861_a_(0.5,0,0.5);
            matrixStackIn.func_227863_a_(OrientableBlock.getQuaternionFromOrientation(tileEntityIn.func_195044_w().func_177229_b(OrientableBlock.ORIENTATION)));
            // An unlit furnace at temperature 20 or below gets no overlay; when lit, the lit
            // texture is chosen whatever the temperature.
            if(isLit || tileEntityIn.getTemperature() > 20)            {
                ITexture texture = isLit ? WOFClientInit.Texture.BLAST_FURNACE_CONTROLLER_LIT : WOFClientInit.Texture.BLAST_FURNACE_CONTROLLER_GLOWING;
                // One-block square quad placed at z -0.501, which is 0.001 beyond the -0.5 plane
                // of the centred block, so it does not coincide with the block face. Its light
                // uses 9 when lit and 6 when only glowing, combined with a value taken from
                // combinedLightIn, and the render type has no diffuse lighting.
                ShapeRenderer.get()
                        .shape(new ShapeRenderer.QuadShape(
                                        new Vec3f(0,1,0),
                                        new Vec3f(1,0,0),
                                        new Vec2f(0,-16),
                                        new Vec2f(16,0)
                                )
                        )
                        .texPos(16,0)
                        .pos(-0.5F,0,-0.501F)
                        .animated(true)
                        .light(LightTexture.func_228451_a_(isLit ? 9 : 6,LightTexture.func_228454_b_(combinedLightIn)))
                        .render(matrixStackIn,bufferIn.getBuffer(RenderHelper.EnumLyonheartRenderTypes.DEFAULT_WITHOUT_DIFFUSE_LIGHT.getRenderType(texture)),false,texture);
            }

            int numberOfLayers = tileEntityIn.getNumberOfLayers();

            // Zero or negative layer counts draw nothing.
            if(numberOfLayers > 0)
            {
                // A 3-by-3 horizontal quad raised by numberOfLayers * LAYER_HEIGHT and lit with
                // combinedLightIn unchanged, unlike the overlay above.
                ShapeRenderer.get()
                        .shape(new ShapeRenderer.QuadShape(
                                        new Vec3f(3,0,0),
                                        new Vec3f(0,0,3),
                                        new Vec2f(64,0),
                                        new Vec2f(0,64)
                                )
                        )
                        .pos(-1.5F,numberOfLayers * LAYER_HEIGHT,0.5F)
                        .light(combinedLightIn)
                        .render(matrixStackIn,bufferIn.getBuffer(RenderHelper.EnumLyonheartRenderTypes.DEFAULT.getRenderType(WOFClientInit.Texture.BLAST_FURNACE_LAYER)),true,WOFClientInit.Texture.BLAST_FURNACE_LAYER);
            }

            matrixStackIn.func_227865_b_();
            // The holo GUI is queued after the transforms above are undone; nothing is queued when
            // the tile entity has no GUI of this class.
            TEHoloGuiCapabilityHandler.getHoloGuiAs(tileEntityIn, BlastFurnaceControllerHoloGui.class).ifPresent(blastFurnaceControllerHoloGui -> blastFurnaceControllerHoloGui.enqueueRenderInWorld(tileEntityIn,matrixStackIn,combinedLightIn,partialTicks));
        }
    }

	/**
	 * Raw-typed entry point: it casts to T and forwards to render, so all drawing logic lives in
	 * the typed method.
	 */
	public void func_225616_a_(TileEntity tileEntity, float partialTicks, MatrixStack matrixStack, IRenderTypeBuffer bufferIn, int combinedLight, int combinedOverlay)    {
        this.render((T)tileEntity,partialTicks,matrixStack,bufferIn,combinedLight,combinedOverlay);
    }
}
