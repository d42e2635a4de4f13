// Replacement for the lyonheart library's VanillaTab, written from its callers.
package com.github.gardelio.lyonheart.common.gui.tabbed_inventory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Function;

import net.minecraft.entity.MobEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.inventory.EquipmentSlotType;
import net.minecraft.inventory.container.Slot;
import net.minecraft.item.ItemStack;
import net.minecraft.item.Items;
import net.minecraft.util.ResourceLocation;

// The first tab: the vanilla inventory (armor, inventory, hotbar, off hand) plus slots other mods add.
public class VanillaTab extends InventoryTab {
    public static final InventoryTabType<VanillaTab> TYPE = new InventoryTabType<>(new ResourceLocation("lyonheart", "vanilla"), VanillaTab::new);

    private static final List<Function<TabbedInventoryContainer, ? extends Slot>> EXTRA_SLOTS = new ArrayList<>();

    private final List<Slot> extraSlots = new ArrayList<>();

    public VanillaTab(TabbedInventoryContainer container) {
        super(TYPE, container, new ItemStack(Items.field_221675_bZ));
        addAllSlots(container.armorSlots);
        addAllSlots(container.inventorySlots);
        addAllSlots(container.hotbarSlots);
        addAllSlots(Collections.singletonList(container.offHandSlot));
        for (Function<TabbedInventoryContainer, ? extends Slot> factory : EXTRA_SLOTS) {
            extraSlots.add(addSlot(factory.apply(container)));
        }
    }

    // Adds a slot, made for each tabbed inventory, to the vanilla tab.
    public static void addExtraSlot(Function<TabbedInventoryContainer, ? extends Slot> factory) {
        EXTRA_SLOTS.add(factory);
    }

    // Armor goes to its empty armor slot, then extra slots that take the stack, then inventory/hotbar.
    @Override
    public boolean quickMoveStack(PlayerEntity player, int slotId) {
        Slot slot = container.field_75151_b.get(slotId);
        if (slot == null || !slot.func_75216_d()) {
            return false;
        }
        ItemStack stack = slot.func_75211_c();
        boolean fromPlayerInventory = container.inventorySlots.contains(slot) || container.hotbarSlots.contains(slot);
        if (fromPlayerInventory) {
            EquipmentSlotType type = MobEntity.func_184640_d(stack);
            if (type.func_188453_a() == EquipmentSlotType.Group.ARMOR) {
                int index = container.armorEndIndex - type.func_188454_b();
                Slot armorSlot = container.field_75151_b.get(index);
                if (!armorSlot.func_75216_d() && armorSlot.func_75214_a(stack) && container.func_75135_a(stack, index, index + 1, false)) {
                    return true;
                }
            }
            for (Slot extra : extraSlots) {
                int index = container.field_75151_b.indexOf(extra);
                if (!extra.func_75216_d() && extra.func_75214_a(stack) && container.func_75135_a(stack, index, index + 1, false)) {
                    return true;
                }
            }
            return super.quickMoveStack(player, slotId);
        }
        int inventoryStart = container.field_75151_b.indexOf(container.inventorySlots.get(0));
        int end = container.field_75151_b.indexOf(container.hotbarSlots.get(container.hotbarSlots.size() - 1)) + 1;
        return container.func_75135_a(stack, inventoryStart, end, false);
    }
}
