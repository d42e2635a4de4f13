// Replacement for the lyonheart library's holo GUI text element, written from its callers.
package com.github.gardelio.lyonheart.client.gui.holo_gui.elements;

import com.github.gardelio.lyonheart.client.gui.holo_gui.HoloGui;
import com.mojang.blaze3d.matrix.MatrixStack;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.text.ITextComponent;

// Text drawn from its top left; its size is the text's size times the scale.
public class HoloGuiText<T extends TileEntity> extends HoloGuiElement<T> {
    protected final ITextComponent text;
    protected final float scale;

    public HoloGuiText(HoloGui<T> holoGui, float x, float y, ITextComponent text, float scale) {
        super(holoGui, x, y, textWidth(text) * scale, 9F * scale);
        this.text = text;
        this.scale = scale;
    }

    private static float textWidth(ITextComponent text) {
        FontRenderer font = Minecraft.func_71410_x() != null ? Minecraft.func_71410_x().field_71466_p : null;
        return font != null ? font.func_238414_a_(text) : 0F;
    }

    @Override
    public void render(T te, MatrixStack matrixStack, IRenderTypeBuffer buffer, float partialTick, int combinedLight) {
        super.render(te, matrixStack, buffer, partialTick, combinedLight);
        holoGui.renderText(text, matrixStack, buffer, getPos().x, getPos().y, scale, combinedLight);
    }
}
