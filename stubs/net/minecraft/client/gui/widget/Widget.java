// Stand-in for Minecraft's GUI widget.
package net.minecraft.client.gui.widget;

import com.mojang.blaze3d.matrix.MatrixStack;
import net.minecraft.client.gui.AbstractGui;
import net.minecraft.util.text.ITextComponent;

/**
 * Clicks play no sound here, and the default look is one region at v 46 of whatever texture is
 * bound, with no label, unlike the real widget, which binds its widgets texture and centres its
 * text.
 */
public abstract class Widget extends AbstractGui {
    public int field_230690_l_;
    public int field_230691_m_;
    protected int field_230688_j_;
    protected int field_230689_k_;
    public boolean field_230693_o_ = true;
    public boolean field_230694_p_ = true;
    protected boolean field_230692_n_;
    private ITextComponent field_230695_q_;

    public Widget(int x, int y, int width, int height, ITextComponent title) {
        this.field_230690_l_ = x;
        this.field_230691_m_ = y;
        this.field_230688_j_ = width;
        this.field_230689_k_ = height;
        this.field_230695_q_ = title;
    }

    public void func_230430_a_(MatrixStack matrixStack, int mouseX, int mouseY, float partialTicks) {
        if (field_230694_p_) {
            field_230692_n_ = func_231047_b_(mouseX, mouseY);
            func_230431_b_(matrixStack, mouseX, mouseY, partialTicks);
        }
    }

    public void func_230431_b_(MatrixStack matrixStack, int mouseX, int mouseY, float partialTicks) {
        func_238474_b_(matrixStack, field_230690_l_, field_230691_m_, 0, 46, field_230688_j_, field_230689_k_);
    }

    public void func_230982_a_(double mouseX, double mouseY) {
    }

    public boolean func_231044_a_(double mouseX, double mouseY, int button) {
        if (field_230693_o_ && field_230694_p_ && button == 0 && func_230992_c_(mouseX, mouseY)) {
            func_230982_a_(mouseX, mouseY);
            return true;
        }
        return false;
    }

    protected boolean func_230992_c_(double mouseX, double mouseY) {
        return field_230693_o_ && field_230694_p_ && func_231047_b_(mouseX, mouseY);
    }

    public boolean func_231047_b_(double mouseX, double mouseY) {
        return field_230693_o_ && field_230694_p_ && mouseX >= field_230690_l_ && mouseY >= field_230691_m_
                && mouseX < field_230690_l_ + field_230688_j_ && mouseY < field_230691_m_ + field_230689_k_;
    }
}
