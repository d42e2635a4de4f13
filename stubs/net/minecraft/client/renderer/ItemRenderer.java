// Stand-in for Minecraft's item renderer: records each item drawn; built-in items draw through their item stack renderer.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.IVertexBuilder;
import net.minecraft.client.renderer.model.ItemCameraTransforms;
import net.minecraft.client.renderer.tileentity.ItemStackTileEntityRenderer;
import net.minecraft.item.ItemStack;

public class ItemRenderer {
    public void func_229110_a_(ItemStack stack, ItemCameraTransforms.TransformType transformType, int combinedLight, int combinedOverlay,
            MatrixStack matrixStack, IRenderTypeBuffer buffer) {
        if (stack.func_190926_b())
            return;
        RenderSystem.recordDraw("item " + stack + " as " + transformType + " light " + Integer.toHexString(combinedLight));
        // The ister runs for any item that has one, while vanilla calls it only for built-in
        // models.
        ItemStackTileEntityRenderer ister = stack.func_77973_b().getItemStackTileEntityRenderer();
        if (ister != null) {
            matrixStack.func_227860_a_();
            ister.func_239207_a_(stack, transformType, matrixStack, buffer, combinedLight, combinedOverlay);
            matrixStack.func_227865_b_();
        }
    }

    public void func_180450_b(ItemStack stack, int x, int y) {
        if (!stack.func_190926_b())
            RenderSystem.recordDraw("item " + stack + " in GUI at " + x + "," + y);
    }

    /**
     * withGlint is ignored, while vanilla layers a glint buffer on top.
     */
    public static IVertexBuilder func_239386_a_(IRenderTypeBuffer buffer, RenderType renderType, boolean noEntity, boolean withGlint) {
        return buffer.getBuffer(renderType);
    }
}
