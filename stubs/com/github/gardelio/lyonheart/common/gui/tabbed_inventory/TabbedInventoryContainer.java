// Replacement for the lyonheart library's TabbedInventoryContainer, written from its callers.
package com.github.gardelio.lyonheart.common.gui.tabbed_inventory;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nonnull;

import com.github.gardelio.lyonheart.Lyonheart;
import com.github.gardelio.lyonheart.common.LyonheartInit;
import com.github.gardelio.lyonheart.common.message.LyonheartMessageHandler;
import com.github.gardelio.lyonheart.common.message.extern.HandleInputEventMessage;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.entity.MobEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.PlayerInventory;
import net.minecraft.inventory.EquipmentSlotType;
import net.minecraft.inventory.IInventory;
import com.github.gardelio.lyonheart.common.util.interfaces.item.IInGuiClickable;
import net.minecraft.inventory.container.ClickType;
import net.minecraft.inventory.container.Container;
import net.minecraft.inventory.container.INamedContainerProvider;
import net.minecraft.inventory.container.Slot;
import net.minecraft.item.ItemStack;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TranslationTextComponent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.Cancelable;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.SlotItemHandler;

/**
 * The player's inventory with tabs: the vanilla tab (armor, inventory, hotbar, off hand and extra
 * slots) first, then one tab per registered InventoryTabType. Only the selected tab's slots are active.
 */
public class TabbedInventoryContainer extends Container {
    private static final EquipmentSlotType[] ARMOR_ORDER = new EquipmentSlotType[] {EquipmentSlotType.HEAD, EquipmentSlotType.CHEST, EquipmentSlotType.LEGS, EquipmentSlotType.FEET};

    private final PlayerEntity owner;
    public final List<Slot> armorSlots = new ArrayList<>();
    public final List<Slot> inventorySlots = new ArrayList<>();
    public final List<Slot> hotbarSlots = new ArrayList<>();
    public final Slot offHandSlot;
    // Absolute index of the last armor slot (feet); the slot of a type is armorEndIndex - type index.
    public final int armorEndIndex;

    private final List<InventoryTab> tabs = new ArrayList<>();
    private int selectedTab;

    public TabbedInventoryContainer(int windowId, PlayerInventory inventory) {
        super(LyonheartInit.ContainerType.TABBED_INVENTORY, windowId);
        this.owner = inventory.field_70458_d;
        for (int i = 0; i < 4; i++) {
            armorSlots.add(func_75146_a(new ArmorSlot(inventory, ARMOR_ORDER[i], 39 - i, 8, 8 + i * 18)));
        }
        armorEndIndex = armorSlots.get(3).field_75222_d;
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 9; column++) {
                inventorySlots.add(func_75146_a(new ToggleableSlot(inventory, column + (row + 1) * 9, 8 + column * 18, 84 + row * 18)));
            }
        }
        for (int column = 0; column < 9; column++) {
            hotbarSlots.add(func_75146_a(new ToggleableSlot(inventory, column, 8 + column * 18, 142)));
        }
        offHandSlot = func_75146_a(new ToggleableSlot(inventory, 40, 77, 62));
        tabs.add(new VanillaTab(this));
        for (InventoryTab.InventoryTabType<?> type : InventoryTab.InventoryTabType.getTypes()) {
            tabs.add(type.create(this));
        }
        selectTab(tabs.get(0));
    }

    // Server side: opens the tabbed inventory as the player's container.
    public static boolean open(PlayerEntity player) {
        return player.func_213829_a(new INamedContainerProvider() {
            @Override
            public ITextComponent func_145748_c_() {
                return new TranslationTextComponent("container.crafting");
            }

            @Override
            public Container createMenu(int windowId, PlayerInventory playerInventory, PlayerEntity menuPlayer) {
                return new TabbedInventoryContainer(windowId, playerInventory);
            }
        }).isPresent();
    }

    public PlayerEntity getOwner() {
        return owner;
    }

    public List<InventoryTab> getTabs() {
        return tabs;
    }

    public InventoryTab getSelectedTab() {
        return tabs.get(selectedTab);
    }

    // Shows the tab's slots only; inactive tabs cannot be selected. A client tells the server.
    public boolean selectTab(InventoryTab tab) {
        int index = tabs.indexOf(tab);
        if (index < 0 || !tab.isActive()) {
            return false;
        }
        selectedTab = index;
        tab.onSelect();
        if (owner.field_70170_p.field_72995_K && owner == Lyonheart.LYONHEART_PROXY.getClientPlayer()) {
            CompoundNBT nbt = new CompoundNBT();
            nbt.func_74768_a("tab", index);
            LyonheartMessageHandler.EXTERN_CHANNEL.sendToServer(new HandleInputEventMessage("lyonheart:select_tab", nbt));
        }
        return true;
    }

    // Enables exactly the given slots of this container.
    void showOnly(List<Slot> visible) {
        for (Slot slot : field_75151_b) {
            boolean enabled = visible.contains(slot);
            if (slot instanceof ToggleableSlot) {
                ((ToggleableSlot) slot).enabled = enabled;
            } else if (slot instanceof ToggleableSlotItemHandler) {
                ((ToggleableSlotItemHandler) slot).enabled = enabled;
            }
        }
    }

    Slot addSlotFromTab(Slot slot) {
        return func_75146_a(slot);
    }

    @Override
    public boolean func_75145_c(PlayerEntity player) {
        return player == owner;
    }

    // A right click with a carried stack on an IInGuiClickable item lets the item take it.
    @Override
    public ItemStack func_184996_a(int slotId, int dragType, ClickType clickType, PlayerEntity player) {
        if (clickType == ClickType.PICKUP && dragType == 1 && slotId >= 0 && slotId < field_75151_b.size()
                && IInGuiClickable.handleSlotClick(field_75151_b.get(slotId), player.field_71071_by.func_70445_o())) {
            return ItemStack.field_190927_a;
        }
        return super.func_184996_a(slotId, dragType, clickType, player);
    }

    // Shift click: the selected tab decides where the stack goes.
    @Override
    public ItemStack func_82846_b(PlayerEntity player, int index) {
        Slot slot = field_75151_b.get(index);
        if (slot != null && slot.func_75216_d() && getSelectedTab().quickMoveStack(player, index)) {
            if (slot.func_75211_c().func_190926_b()) {
                slot.func_75215_d(ItemStack.field_190927_a);
            } else {
                slot.func_75218_e();
            }
        }
        return ItemStack.field_190927_a;
    }

    @Override
    public boolean func_75135_a(ItemStack stack, int startIndex, int endIndex, boolean reverse) {
        return super.func_75135_a(stack, startIndex, endIndex, reverse);
    }

    // A player inventory slot shown only while its tab is selected.
    public static class ToggleableSlot extends Slot {
        boolean enabled = true;

        public ToggleableSlot(IInventory inventory, int index, int x, int y) {
            super(inventory, index, x, y);
        }

        @Override
        public boolean func_111238_b() {
            return enabled;
        }

    }

    // An armor slot: one piece of the matching type, if no TryEquippingArmorEvent handler refuses it.
    private class ArmorSlot extends ToggleableSlot {
        private final EquipmentSlotType slotType;

        ArmorSlot(PlayerInventory inventory, EquipmentSlotType slotType, int index, int x, int y) {
            super(inventory, index, x, y);
            this.slotType = slotType;
        }

        @Override
        public int func_75219_a() {
            return 1;
        }

        @Override
        public boolean func_75214_a(ItemStack stack) {
            return MobEntity.func_184640_d(stack) == slotType && !MinecraftForge.EVENT_BUS.post(new TryEquippingArmorEvent(owner, slotType, stack));
        }
    }

    // A slot over an item handler that is shown only while its tab is selected.
    public static class ToggleableSlotItemHandler extends SlotItemHandler {
        boolean enabled = true;

        public ToggleableSlotItemHandler(IItemHandler itemHandler, int index, int xPosition, int yPosition) {
            super(itemHandler, index, xPosition, yPosition);
        }

        @Override
        public boolean func_82869_a(PlayerEntity player) {
            return enabled && super.func_82869_a(player);
        }

        @Override
        public boolean func_75214_a(@Nonnull ItemStack stack) {
            return enabled && super.func_75214_a(stack);
        }

        @Override
        public boolean func_111238_b() {
            return enabled;
        }
    }

    // Posted when armor is put into an armor slot; cancel it to refuse the armor.
    @Cancelable
    public static class TryEquippingArmorEvent extends Event {
        public final PlayerEntity player;
        public final EquipmentSlotType equipmentSlotType;
        public final ItemStack armorItem;

        public TryEquippingArmorEvent(PlayerEntity player, EquipmentSlotType equipmentSlotType, ItemStack armorItem) {
            this.player = player;
            this.equipmentSlotType = equipmentSlotType;
            this.armorItem = armorItem;
        }

        @Override
        public boolean isCancelable() {
            return true;
        }
    }
}
