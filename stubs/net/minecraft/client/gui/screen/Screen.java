// Stand-in for Minecraft's screen: init, render and click over its widgets.
package net.minecraft.client.gui.screen;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.matrix.MatrixStack;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.AbstractGui;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.widget.Widget;
import net.minecraft.client.util.InputMappings;
import net.minecraft.util.text.ITextComponent;
import org.lwjgl.glfw.GLFW;

/**
 * A click here sets no focused child and no dragging state, as the real screen does.
 */
public abstract class Screen extends AbstractGui {
    protected final ITextComponent field_230704_d_;
    protected final List<Widget> field_230705_e_ = new ArrayList<>();
    protected final List<Widget> field_230710_m_ = new ArrayList<>();
    protected Minecraft field_230706_i_;
    public int field_230708_k_;
    public int field_230709_l_;
    protected FontRenderer field_230712_o_;

    protected Screen(ITextComponent title) {
        this.field_230704_d_ = title;
    }

    public void func_231158_b_(Minecraft minecraft, int width, int height) {
        this.field_230706_i_ = minecraft;
        this.field_230712_o_ = minecraft.field_71466_p;
        this.field_230708_k_ = width;
        this.field_230709_l_ = height;
        this.field_230710_m_.clear();
        this.field_230705_e_.clear();
        func_231160_c_();
    }

    protected void func_231160_c_() {
    }

    protected <T extends Widget> T func_230480_a_(T button) {
        field_230710_m_.add(button);
        field_230705_e_.add(button);
        return button;
    }

    public void func_230430_a_(MatrixStack matrixStack, int mouseX, int mouseY, float partialTicks) {
        for (Widget button : field_230710_m_)
            button.func_230430_a_(matrixStack, mouseX, mouseY, partialTicks);
    }

    public boolean func_231044_a_(double mouseX, double mouseY, int button) {
        for (Widget child : new ArrayList<>(field_230705_e_))
            if (child.func_231044_a_(mouseX, mouseY, button))
                return true;
        return false;
    }

    // keyPressed: a key went down while the screen is open
    public boolean func_231046_a_(int keyCode, int scanCode, int modifiers) {
        return false;
    }

    // closeScreen
    public void func_231175_as__() {
        field_230706_i_.func_147108_a(null);
    }

    public void func_231023_e_() {
    }

    public void func_231164_f_() {
    }

    /**
     * Reads window handle 0 rather than the game window's, and never checks the Command keys as
     * the real method does on macOS.
     */
    public static boolean func_231172_r_() {
        return InputMappings.func_197956_a(0L, GLFW.GLFW_KEY_LEFT_CONTROL) || InputMappings.func_197956_a(0L, GLFW.GLFW_KEY_RIGHT_CONTROL);
    }

    public static boolean func_231173_s_() {
        return InputMappings.func_197956_a(0L, GLFW.GLFW_KEY_LEFT_SHIFT) || InputMappings.func_197956_a(0L, GLFW.GLFW_KEY_RIGHT_SHIFT);
    }

    public static boolean func_231174_t_() {
        return InputMappings.func_197956_a(0L, GLFW.GLFW_KEY_LEFT_ALT) || InputMappings.func_197956_a(0L, GLFW.GLFW_KEY_RIGHT_ALT);
    }
}
