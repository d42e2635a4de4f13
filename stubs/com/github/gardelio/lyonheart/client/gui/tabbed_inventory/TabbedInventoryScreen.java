// Replacement for the lyonheart library's tabbed inventory screen, written from its callers.
package com.github.gardelio.lyonheart.client.gui.tabbed_inventory;

import com.github.gardelio.lyonheart.common.gui.tabbed_inventory.InventoryTab;
import com.github.gardelio.lyonheart.common.gui.tabbed_inventory.TabbedInventoryContainer;
import com.mojang.blaze3d.matrix.MatrixStack;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiFunction;
import javax.annotation.Nullable;
import net.minecraft.client.gui.screen.inventory.ContainerScreen;
import net.minecraft.client.gui.screen.inventory.InventoryScreen;
import net.minecraft.client.gui.widget.Widget;
import net.minecraft.client.gui.widget.button.Button;
import net.minecraft.entity.player.PlayerInventory;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.StringTextComponent;

// The player inventory with tabs: one button per active tab above the GUI, and the selected tab's
// screen drawing the background and owning its widgets.
public class TabbedInventoryScreen extends ContainerScreen<TabbedInventoryContainer> {
    private static final Map<InventoryTab.InventoryTabType<?>, BiFunction<TabbedInventoryScreen, InventoryTab, ? extends InventoryTabScreen<?>>> TAB_SCREEN_FACTORIES = new HashMap<>();
    private static final int TAB_BUTTON_SIZE = 20;

    private final Map<InventoryTab, InventoryTabScreen<?>> tabScreens = new IdentityHashMap<>();

    public TabbedInventoryScreen(TabbedInventoryContainer container, PlayerInventory playerInventory, ITextComponent title) {
        super(container, playerInventory, title);
    }

    // Binds a tab type to its screen, e.g. registerInventoryTabScreen(TDM_GEAR, TDMGearTabScreen::new); done at client setup.
    public static void registerInventoryTabScreen(InventoryTab.InventoryTabType<?> type, BiFunction<TabbedInventoryScreen, InventoryTab, ? extends InventoryTabScreen<?>> factory) {
        TAB_SCREEN_FACTORIES.put(type, factory);
    }

    // The tab types with a screen, for the host's report.
    public static java.util.Set<InventoryTab.InventoryTabType<?>> getRegisteredTabTypes() {
        return java.util.Collections.unmodifiableSet(TAB_SCREEN_FACTORIES.keySet());
    }

    @Nullable
    protected InventoryTabScreen<?> getTabScreen(@Nullable InventoryTab tab) {
        if (tab == null) return null;
        InventoryTabScreen<?> tabScreen = tabScreens.get(tab);
        if (tabScreen == null) {
            BiFunction<TabbedInventoryScreen, InventoryTab, ? extends InventoryTabScreen<?>> factory = TAB_SCREEN_FACTORIES.get(tab.getType());
            if (factory == null) return null;
            tabScreen = factory.apply(this, tab);
            tabScreens.put(tab, tabScreen);
        }
        return tabScreen;
    }

    @Nullable
    protected InventoryTabScreen<?> getSelectedTabScreen() {
        return getTabScreen(field_147002_h.getSelectedTab());
    }

    // Size of the GUI background, for the tab screens.
    int getBackgroundWidth() {
        return field_146999_f;
    }

    int getBackgroundHeight() {
        return field_147000_g;
    }

    <W extends Widget> W addTabWidget(W widget) {
        return func_230480_a_(widget);
    }

    @Override
    protected void func_231160_c_() {
        super.func_231160_c_();
        List<InventoryTab> tabs = field_147002_h.getTabs();
        int x = getGuiLeft();
        for (InventoryTab tab : tabs) {
            if (!tab.isActive()) continue;
            func_230480_a_(new Button(x, getGuiTop() - TAB_BUTTON_SIZE, TAB_BUTTON_SIZE, TAB_BUTTON_SIZE, new StringTextComponent(""), button -> selectTab(tab)));
            x += TAB_BUTTON_SIZE;
        }
        InventoryTabScreen<?> selected = getSelectedTabScreen();
        if (selected != null) {
            selected.clearButtons();
            selected.init();
        }
    }

    public void selectTab(InventoryTab tab) {
        if (tab == field_147002_h.getSelectedTab() || !field_147002_h.selectTab(tab)) return;
        // Lays the screen out again, so only the new tab's widgets are on it.
        func_231158_b_(field_230706_i_, field_230708_k_, field_230709_l_);
        InventoryTabScreen<?> selected = getSelectedTabScreen();
        if (selected != null) selected.onSelect();
    }

    @Override
    protected void func_230450_a_(MatrixStack matrixStack, float partialTicks, int mouseX, int mouseY) {
        InventoryTabScreen<?> selected = getSelectedTabScreen();
        if (selected != null) {
            selected.renderBg(matrixStack, partialTicks, mouseX, mouseY);
        } else {
            field_230706_i_.func_110434_K().func_110577_a(InventoryScreen.INVENTORY_BACKGROUND);
            func_238474_b_(matrixStack, getGuiLeft(), getGuiTop(), 0, 0, field_146999_f, field_147000_g);
        }
    }

    @Override
    public void func_231023_e_() {
        super.func_231023_e_();
        InventoryTabScreen<?> selected = getSelectedTabScreen();
        if (selected != null) selected.tick();
    }
}
