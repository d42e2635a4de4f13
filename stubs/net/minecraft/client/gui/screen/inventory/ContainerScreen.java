// Stand-in for Minecraft's container screen: centred panel, background, widgets.
package net.minecraft.client.gui.screen.inventory;

import com.mojang.blaze3d.matrix.MatrixStack;
import net.minecraft.client.gui.screen.Screen;
import net.minecraft.entity.player.PlayerInventory;
import net.minecraft.inventory.container.ClickType;
import net.minecraft.inventory.container.Container;
import net.minecraft.inventory.container.Slot;
import net.minecraft.util.text.ITextComponent;

/**
 * Drawing covers only the background layer and then the widgets; the slot highlights, item stacks,
 * title labels and carried item that the real screen draws are absent.
 */
public abstract class ContainerScreen<T extends Container> extends Screen {
    protected int field_146999_f = 176;
    protected int field_147000_g = 166;
    protected final T field_147002_h;
    protected int field_147003_i;
    protected int field_147009_r;

    public ContainerScreen(T container, PlayerInventory playerInventory, ITextComponent title) {
        super(title);
        this.field_147002_h = container;
    }

    @Override
    protected void func_231160_c_() {
        super.func_231160_c_();
        this.field_147003_i = (this.field_230708_k_ - this.field_146999_f) / 2;
        this.field_147009_r = (this.field_230709_l_ - this.field_147000_g) / 2;
    }

    @Override
    public void func_230430_a_(MatrixStack matrixStack, int mouseX, int mouseY, float partialTicks) {
        func_230450_a_(matrixStack, partialTicks, mouseX, mouseY);
        super.func_230430_a_(matrixStack, mouseX, mouseY, partialTicks);
    }

    protected abstract void func_230450_a_(MatrixStack matrixStack, float partialTicks, int mouseX, int mouseY);

    // A click on a shown slot (shift held: a quick move) goes to the player controller as a window click.
    @Override
    public boolean func_231044_a_(double mouseX, double mouseY, int button) {
        // Only pick-up and shift quick-move clicks exist here; a click outside the panel drops
        // nothing, and drag splitting, double-click collecting and middle-click cloning are not
        // handled.
        if (super.func_231044_a_(mouseX, mouseY, button))
            return true;
        double x = mouseX - field_147003_i, y = mouseY - field_147009_r;
        for (Slot slot : field_147002_h.field_75151_b) {
            if (slot.func_111238_b() && x >= slot.field_75223_e - 1 && x < slot.field_75223_e + 17 && y >= slot.field_75221_f - 1 && y < slot.field_75221_f + 17) {
                field_230706_i_.field_71442_b.func_187098_a(field_147002_h.field_75152_c, slot.field_75222_d, button, func_231173_s_() ? ClickType.QUICK_MOVE : ClickType.PICKUP, field_230706_i_.field_71439_g);
                return true;
            }
        }
        return false;
    }

    // The inventory key closes the screen.
    @Override
    public boolean func_231046_a_(int keyCode, int scanCode, int modifiers) {
        if (!field_230706_i_.field_71474_y.field_151445_Q.func_197976_a(keyCode, scanCode))
            return super.func_231046_a_(keyCode, scanCode, modifiers);
        func_231175_as__();
        return true;
    }

    // Closing the screen closes the container on both sides.
    @Override
    public void func_231175_as__() {
        field_230706_i_.field_71439_g.func_71053_j();
        super.func_231175_as__();
    }

    public int getGuiLeft() {
        return field_147003_i;
    }

    public int getGuiTop() {
        return field_147009_r;
    }
}
