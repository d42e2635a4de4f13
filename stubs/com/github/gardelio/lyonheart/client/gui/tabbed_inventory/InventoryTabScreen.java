// Replacement for the lyonheart library's inventory tab screen, written from its callers.
package com.github.gardelio.lyonheart.client.gui.tabbed_inventory;

import com.github.gardelio.lyonheart.client.util.interfaces.ITexture;
import com.github.gardelio.lyonheart.common.gui.tabbed_inventory.InventoryTab;
import com.mojang.blaze3d.matrix.MatrixStack;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.widget.Widget;

// The client side of one inventory tab, owned by the TabbedInventoryScreen while that tab is selected.
public abstract class InventoryTabScreen<T extends InventoryTab> {
    protected static final Minecraft MINECRAFT = Minecraft.func_71410_x();

    protected TabbedInventoryScreen screen;
    protected InventoryTab tab;
    protected final ITexture background;
    protected final List<Widget> buttons = new ArrayList<>();

    public InventoryTabScreen(TabbedInventoryScreen screen, InventoryTab tab, ITexture background) {
        this.screen = screen;
        this.tab = tab;
        this.background = background;
    }

    // Widgets added here belong to this tab (absolute screen coordinates) and live on the screen while it is selected.
    protected <W extends Widget> W addButton(W widget) {
        buttons.add(widget);
        return screen.addTabWidget(widget);
    }

    // Called by the screen each time it lays out this tab; the tab's old widgets are dropped first.
    public void init() {
        for (Widget widget : buttons) widget.field_230694_p_ = true;
    }

    void clearButtons() {
        buttons.clear();
    }

    // Draws the tab's background at the GUI origin and leaves that texture bound.
    public void renderBg(MatrixStack matrixStack, float partialTick, int mouseX, int mouseY) {
        Minecraft.func_71410_x().func_110434_K().func_110577_a(background.getResourceLocation());
        screen.func_238474_b_(matrixStack, screen.getGuiLeft(), screen.getGuiTop(), 0, 0, screen.getBackgroundWidth(), screen.getBackgroundHeight());
    }

    // Called when the tab becomes the selected one.
    public void onSelect() {
        for (Widget widget : buttons) widget.field_230693_o_ = true;
    }

    // Called every client tick while the tab is shown.
    public void tick() {
    }
}
