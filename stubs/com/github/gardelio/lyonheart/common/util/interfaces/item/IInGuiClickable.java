// Replacement for the lyonheart library's IInGuiClickable interface, written from its callers.
package com.github.gardelio.lyonheart.common.util.interfaces.item;

import net.minecraft.inventory.container.Slot;
import net.minecraft.item.ItemStack;

// An item that reacts when a carried stack is right-clicked onto it in an inventory slot; true = handled.
public interface IInGuiClickable {
    boolean onClickedWith(ItemStack clickedStack, ItemStack carriedStack);

    // A right click with a carried stack on a slot: the slot's item handles it if it is IInGuiClickable.
    static boolean handleSlotClick(Slot slot, ItemStack carried) {
        ItemStack clicked = slot.func_75211_c();
        if (carried.func_190926_b() || !(clicked.func_77973_b() instanceof IInGuiClickable)) {
            return false;
        }
        if (((IInGuiClickable) clicked.func_77973_b()).onClickedWith(clicked, carried)) {
            slot.func_75218_e();
            return true;
        }
        return false;
    }
}
