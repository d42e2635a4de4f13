// Replacement for the lyonheart library's multiblock tile entity renderer, written from its callers.
package com.github.gardelio.lyonheart.client.ter;

import com.mojang.blaze3d.matrix.MatrixStack;
import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.tileentity.TileEntityRenderer;
import net.minecraft.client.renderer.tileentity.TileEntityRendererDispatcher;
import net.minecraft.tileentity.TileEntity;

// Bound as a renderer of plain tile entities (so subclasses may declare the dispatcher entry
// point themselves); the dispatcher's call is handed to render(T, ...).
public class MultiblockTER<T extends TileEntity> extends TileEntityRenderer<TileEntity> {
    public MultiblockTER(TileEntityRendererDispatcher dispatcher) {
        super(dispatcher);
    }

    // Shared multiblock visuals: the multiblock's blocks are drawn by their own models, so the
    // base adds nothing; subclasses call it first and draw their parts after it.
    public void render(T tileEntity, float partialTicks, MatrixStack matrixStack, IRenderTypeBuffer buffer, int combinedLight, int combinedOverlay) {
    }

    @Override
    @SuppressWarnings("unchecked")
    public void func_225616_a_(TileEntity tileEntity, float partialTicks, MatrixStack matrixStack, IRenderTypeBuffer buffer, int combinedLight, int combinedOverlay) {
        render((T) tileEntity, partialTicks, matrixStack, buffer, combinedLight, combinedOverlay);
    }
}
