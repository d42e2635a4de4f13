// Replacement for the lyonheart library's InventoryTab, written from its callers.
package com.github.gardelio.lyonheart.common.gui.tabbed_inventory;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.inventory.container.Slot;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;

// One tab of a TabbedInventoryContainer: the container slots it shows and its shift-click rules.
public abstract class InventoryTab {
    protected final InventoryTabType<?> type;
    protected final TabbedInventoryContainer container;
    protected final ItemStack icon;
    protected final List<Slot> slots = new ArrayList<>();

    public InventoryTab(InventoryTabType<?> type, TabbedInventoryContainer container, ItemStack icon) {
        this.type = type;
        this.container = container;
        this.icon = icon;
    }

    public InventoryTabType<?> getType() {
        return type;
    }

    public List<Slot> getSlots() {
        return Collections.unmodifiableList(slots);
    }

    // Shows existing container slots in this tab too.
    protected void addAllSlots(List<Slot> containerSlots) {
        for (Slot slot : containerSlots) {
            if (!slots.contains(slot)) {
                slots.add(slot);
            }
        }
    }

    // Adds a new slot to the container, shown in this tab.
    protected Slot addSlot(Slot slot) {
        container.addSlotFromTab(slot);
        slots.add(slot);
        return slot;
    }

    // Whether the tab is offered at the moment.
    public boolean isActive() {
        return true;
    }

    // The tab became the selected one: its slots are shown, all others hidden.
    public void onSelect() {
        container.showOnly(slots);
    }

    // Shift click on a container slot: moves the stack between inventory and hotbar; true if anything moved.
    public boolean quickMoveStack(PlayerEntity player, int slotId) {
        Slot slot = container.field_75151_b.get(slotId);
        if (slot == null || !slot.func_75216_d()) {
            return false;
        }
        ItemStack stack = slot.func_75211_c();
        int inventoryStart = container.field_75151_b.indexOf(container.inventorySlots.get(0));
        int hotbarStart = container.field_75151_b.indexOf(container.hotbarSlots.get(0));
        int hotbarEnd = hotbarStart + container.hotbarSlots.size();
        if (container.hotbarSlots.contains(slot)) {
            return container.func_75135_a(stack, inventoryStart, inventoryStart + container.inventorySlots.size(), false);
        }
        return container.func_75135_a(stack, hotbarStart, hotbarEnd, false);
    }

    // The kind of a tab; every registered type adds one tab to each tabbed inventory.
    public static class InventoryTabType<T extends InventoryTab> {
        private static final Map<ResourceLocation, InventoryTabType<?>> TYPES = new LinkedHashMap<>();

        private final ResourceLocation name;
        private final Function<TabbedInventoryContainer, T> factory;

        InventoryTabType(ResourceLocation name, Function<TabbedInventoryContainer, T> factory) {
            this.name = name;
            this.factory = factory;
        }

        public static <T extends InventoryTab> InventoryTabType<T> registerInventoryTabType(ResourceLocation name, Function<TabbedInventoryContainer, T> factory) {
            InventoryTabType<T> type = new InventoryTabType<>(name, factory);
            TYPES.put(name, type);
            return type;
        }

        public static Collection<InventoryTabType<?>> getTypes() {
            return Collections.unmodifiableCollection(TYPES.values());
        }

        public ResourceLocation getName() {
            return name;
        }

        public T create(TabbedInventoryContainer container) {
            return factory.apply(container);
        }
    }
}
