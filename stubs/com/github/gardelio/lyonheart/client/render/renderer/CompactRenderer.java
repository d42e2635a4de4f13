// Replacement for the lyonheart library's item and tile entity renderer, written from its callers.
package com.github.gardelio.lyonheart.client.render.renderer;

import com.mojang.blaze3d.matrix.MatrixStack;
import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.model.ItemCameraTransforms;
import net.minecraft.client.renderer.tileentity.TileEntityRenderer;
import net.minecraft.client.renderer.tileentity.TileEntityRendererDispatcher;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;

// One renderer for a block's item form and its placed tile entity, so both look the same.
public abstract class CompactRenderer<T extends TileEntity> {
    public abstract void renderItem(ItemStack stack, ItemCameraTransforms.TransformType transformType, MatrixStack matrixStack, IRenderTypeBuffer buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha, boolean isInHand);

    // The placed form; renderers that only draw items keep this empty default.
    public void renderTileEntity(T tileEntity, MatrixStack matrixStack, IRenderTypeBuffer buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha, float partialTick) {
    }

    // The tile entity renderer to bind for the placed form, e.g.
    // ClientRegistry.bindTileEntityRenderer(type, INSTANCE::createTileEntityRenderer).
    public TileEntityRenderer<T> createTileEntityRenderer(TileEntityRendererDispatcher dispatcher) {
        CompactRenderer<T> compactRenderer = this;
        return new TileEntityRenderer<T>(dispatcher) {
            @Override
            public void func_225616_a_(T tileEntity, float partialTicks, MatrixStack matrixStack, IRenderTypeBuffer buffer, int combinedLight, int combinedOverlay) {
                compactRenderer.renderTileEntity(tileEntity, matrixStack, buffer, combinedLight, combinedOverlay, 1F, 1F, 1F, 1F, partialTicks);
            }
        };
    }
}
