// Replacement for the lyonheart library's holo GUI item stack element, written from its callers.
package com.github.gardelio.lyonheart.client.gui.holo_gui.elements;

import com.github.gardelio.lyonheart.client.gui.holo_gui.HoloGui;
import com.mojang.blaze3d.matrix.MatrixStack;
import java.util.Collections;
import java.util.List;
import javax.annotation.Nullable;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.model.ItemCameraTransforms;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.StringTextComponent;

// An item model occupying 16 * scale GUI units, optionally with its count and its name as tooltip.
public class HoloGuiItemStack<T extends TileEntity> extends HoloGuiElement<T> {
    protected final ItemStack stack;
    protected final float scale;
    protected boolean tooltipToHoverName = false;
    protected boolean renderCount = false;

    public HoloGuiItemStack(HoloGui<T> holoGui, float x, float y, ItemStack stack, float scale) {
        super(holoGui, x, y, 16F * scale, 16F * scale);
        this.stack = stack;
        this.scale = scale;
    }

    protected ItemStack getStackToRender() {
        return stack;
    }

    public HoloGuiItemStack<T> setTooltipToHoverName() {
        this.tooltipToHoverName = true;
        return this;
    }

    public HoloGuiItemStack<T> setRenderCount(boolean renderCount) {
        this.renderCount = renderCount;
        return this;
    }

    @Nullable
    @Override
    protected List<ITextComponent> getTooltip(T te) {
        if (tooltipToHoverName) {
            ItemStack toRender = getStackToRender();
            return toRender.func_190926_b() ? null : Collections.singletonList(toRender.func_200301_q());
        }
        return super.getTooltip(te);
    }

    @Override
    public void render(T te, MatrixStack matrixStack, IRenderTypeBuffer buffer, float partialTick, int combinedLight) {
        super.render(te, matrixStack, buffer, partialTick, combinedLight);
        ItemStack toRender = getStackToRender();
        if (toRender.func_190926_b()) return;
        matrixStack.func_227860_a_();
        matrixStack.func_227861_a_(getPos().x + width / 2F, getPos().y + height / 2F, 0D);
        // GUI y points down, item models up; flat items get a thin depth.
        matrixStack.func_227862_a_(width, -height, 0.01F);
        Minecraft.func_71410_x().func_175599_af().func_229110_a_(toRender, ItemCameraTransforms.TransformType.GUI, combinedLight, OverlayTexture.field_229196_a_, matrixStack, buffer);
        matrixStack.func_227865_b_();
        if (renderCount && toRender.func_190916_E() > 1) {
            ITextComponent count = new StringTextComponent(Integer.toString(toRender.func_190916_E()));
            float textScale = scale * 0.5F;
            holoGui.renderText(count, matrixStack, buffer, getPos().x + width - Minecraft.func_71410_x().field_71466_p.func_238414_a_(count) * textScale, getPos().y + height - 9F * textScale, textScale, combinedLight);
        }
    }
}
