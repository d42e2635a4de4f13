// Replacement for the lyonheart library's ItemStorageContainer, written from its callers.
package com.github.gardelio.lyonheart.common.gui;

import com.github.gardelio.lyonheart.common.LyonheartInit;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.PlayerInventory;
import com.github.gardelio.lyonheart.common.util.interfaces.item.IInGuiClickable;
import net.minecraft.inventory.container.ClickType;
import net.minecraft.inventory.container.Container;
import net.minecraft.inventory.container.ContainerType;
import net.minecraft.inventory.container.Slot;
import net.minecraft.item.ItemStack;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.ItemStackHandler;
import net.minecraftforge.items.SlotItemHandler;

// A chest-like container over an item handler (rows of 9 slots) above the player's inventory.
public class ItemStorageContainer extends Container {
    private final int rows;

    public ItemStorageContainer(ContainerType<?> type, int windowId, PlayerInventory playerInventory, IItemHandler itemHandler, int rows) {
        super(type, windowId);
        this.rows = rows;
        for (int row = 0; row < rows; row++) {
            for (int column = 0; column < 9; column++) {
                func_75146_a(new SlotItemHandler(itemHandler, column + row * 9, 8 + column * 18, 18 + row * 18));
            }
        }
        int offset = (rows - 4) * 18;
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 9; column++) {
                func_75146_a(new Slot(playerInventory, column + row * 9 + 9, 8 + column * 18, 103 + row * 18 + offset));
            }
        }
        for (int column = 0; column < 9; column++) {
            func_75146_a(new Slot(playerInventory, column, 8 + column * 18, 161 + offset));
        }
    }

    public static Container fourRows(int windowId, PlayerInventory playerInventory, IItemHandler itemHandler) {
        return new ItemStorageContainer(LyonheartInit.ContainerType.FOUR_ROWS, windowId, playerInventory, itemHandler, 4);
    }

    public static Container sixRows(int windowId, PlayerInventory playerInventory, IItemHandler itemHandler) {
        return new ItemStorageContainer(LyonheartInit.ContainerType.SIX_ROWS, windowId, playerInventory, itemHandler, 6);
    }

    // The client's copy, filled by the server's slot updates.
    public static ItemStorageContainer createClientSide(int windowId, PlayerInventory playerInventory, int rows) {
        return new ItemStorageContainer(rows == 6 ? LyonheartInit.ContainerType.SIX_ROWS : LyonheartInit.ContainerType.FOUR_ROWS, windowId, playerInventory, new ItemStackHandler(rows * 9), rows);
    }

    public int getRows() {
        return rows;
    }

    @Override
    public boolean func_75145_c(PlayerEntity player) {
        return true;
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

    // Shift click: storage -> player inventory (from the end), player inventory -> storage.
    @Override
    public ItemStack func_82846_b(PlayerEntity player, int index) {
        ItemStack moved = ItemStack.field_190927_a;
        Slot slot = field_75151_b.get(index);
        if (slot != null && slot.func_75216_d()) {
            ItemStack stack = slot.func_75211_c();
            moved = stack.func_77946_l();
            int storageSlots = rows * 9;
            if (index < storageSlots) {
                if (!func_75135_a(stack, storageSlots, field_75151_b.size(), true)) {
                    return ItemStack.field_190927_a;
                }
            } else if (!func_75135_a(stack, 0, storageSlots, false)) {
                return ItemStack.field_190927_a;
            }
            if (stack.func_190926_b()) {
                slot.func_75215_d(ItemStack.field_190927_a);
            } else {
                slot.func_75218_e();
            }
        }
        return moved;
    }
}
