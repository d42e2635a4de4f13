// Stand-in for Minecraft's container: slots, slot clicks and stack merging.
package net.minecraft.inventory.container;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.PlayerInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;

import javax.annotation.Nullable;

public abstract class Container {
    public final NonNullList<Slot> field_75151_b = NonNullList.func_191196_a();
    public final int field_75152_c;
    @Nullable
    private final ContainerType<?> containerType;

    protected Container(@Nullable ContainerType<?> type, int id) {
        this.containerType = type;
        this.field_75152_c = id;
    }

    @Nullable
    public ContainerType<?> func_216957_a() {
        // A null type comes back as null here; vanilla throws UnsupportedOperationException
        // instead.
        return containerType;
    }

    protected Slot func_75146_a(Slot slot) {
        slot.field_75222_d = field_75151_b.size();
        field_75151_b.add(slot);
        return slot;
    }

    public abstract boolean func_75145_c(PlayerEntity player);

    // transferStackInSlot (shift click); the base moves nothing
    public ItemStack func_82846_b(PlayerEntity player, int index) {
        return ItemStack.field_190927_a;
    }

    // slotClick: left/right pickup and place, and shift click; -999 drops the carried stack
    public ItemStack func_184996_a(int slotId, int dragType, ClickType clickType, PlayerEntity player) {
        PlayerInventory inventory = player.field_71071_by;
        ItemStack result = ItemStack.field_190927_a;
        // Vanilla acts on PICKUP and QUICK_MOVE only when dragType is 0 or 1; this stub never
        // checks dragType for QUICK_MOVE and treats any PICKUP dragType other than 0 as a right
        // click.
        if (clickType == ClickType.QUICK_MOVE && slotId >= 0) {
            Slot slot = field_75151_b.get(slotId);
            if (slot == null || !slot.func_82869_a(player)) return ItemStack.field_190927_a;
            for (ItemStack moved = func_82846_b(player, slotId); !moved.func_190926_b() && ItemStack.func_179545_c(slot.func_75211_c(), moved); moved = func_82846_b(player, slotId)) {
                result = moved.func_77946_l();
            }
        } else if (clickType == ClickType.PICKUP && slotId == -999) {
            ItemStack carried = inventory.func_70445_o();
            if (!carried.func_190926_b()) {
                player.func_146097_a(dragType == 0 ? carried : carried.func_77979_a(1), false, true);
                if (dragType == 0) inventory.func_70437_b(ItemStack.field_190927_a);
            }
        } else if (clickType == ClickType.PICKUP && slotId >= 0) {
            Slot slot = field_75151_b.get(slotId);
            ItemStack inSlot = slot.func_75211_c();
            ItemStack carried = inventory.func_70445_o();
            if (!inSlot.func_190926_b()) result = inSlot.func_77946_l();
            if (inSlot.func_190926_b()) {
                if (!carried.func_190926_b() && slot.func_75214_a(carried)) {
                    int n = Math.min(dragType == 0 ? carried.func_190916_E() : 1, slot.func_178170_b(carried));
                    slot.func_75215_d(carried.func_77979_a(n));
                }
            } else if (slot.func_82869_a(player)) {
                if (carried.func_190926_b()) {
                    int n = dragType == 0 ? inSlot.func_190916_E() : (inSlot.func_190916_E() + 1) / 2;
                    inventory.func_70437_b(slot.func_75209_a(n));
                    if (inSlot.func_190926_b()) slot.func_75215_d(ItemStack.field_190927_a);
                    slot.func_190901_a(player, inventory.func_70445_o());
                } else if (slot.func_75214_a(carried)) {
                    if (func_195929_a(inSlot, carried)) {
                        int n = dragType == 0 ? carried.func_190916_E() : 1;
                        n = Math.min(n, Math.min(slot.func_178170_b(carried), carried.func_77976_d()) - inSlot.func_190916_E());
                        if (n > 0) {
                            carried.func_190918_g(n);
                            inSlot.func_190917_f(n);
                        }
                    } else if (carried.func_190916_E() <= slot.func_178170_b(carried)) {
                        slot.func_75215_d(carried);
                        inventory.func_70437_b(inSlot);
                    }
                } else if (func_195929_a(inSlot, carried) && carried.func_77976_d() > 1) {
                    int n = inSlot.func_190916_E();
                    if (n + carried.func_190916_E() <= carried.func_77976_d()) {
                        carried.func_190917_f(n);
                        inSlot = slot.func_75209_a(n);
                        if (inSlot.func_190926_b()) slot.func_75215_d(ItemStack.field_190927_a);
                        slot.func_190901_a(player, inventory.func_70445_o());
                    }
                }
            }
            slot.func_75218_e();
        }
        // SWAP, CLONE, THROW, QUICK_CRAFT and PICKUP_ALL reach here with no effect and an empty
        // result, unlike vanilla, which handles each.
        return result;
    }

    public static boolean func_195929_a(ItemStack a, ItemStack b) {
        return a.func_77973_b() == b.func_77973_b() && ItemStack.func_77970_a(a, b);
    }

    // mergeItemStack: first tops up matching stacks in [start, end), then fills the first empty slot that takes it
    public boolean func_75135_a(ItemStack stack, int startIndex, int endIndex, boolean reverse) {
        boolean merged = false;
        int i = reverse ? endIndex - 1 : startIndex;
        if (stack.func_77985_e()) {
            while (!stack.func_190926_b()) {
                if (reverse ? i < startIndex : i >= endIndex) break;
                Slot slot = field_75151_b.get(i);
                ItemStack inSlot = slot.func_75211_c();
                if (!inSlot.func_190926_b() && func_195929_a(stack, inSlot)) {
                    int total = inSlot.func_190916_E() + stack.func_190916_E();
                    int max = Math.min(slot.func_75219_a(), stack.func_77976_d());
                    if (total <= max) {
                        stack.func_190920_e(0);
                        inSlot.func_190920_e(total);
                        slot.func_75218_e();
                        merged = true;
                    } else if (inSlot.func_190916_E() < max) {
                        stack.func_190918_g(max - inSlot.func_190916_E());
                        inSlot.func_190920_e(max);
                        slot.func_75218_e();
                        merged = true;
                    }
                }
                i += reverse ? -1 : 1;
            }
        }
        if (!stack.func_190926_b()) {
            i = reverse ? endIndex - 1 : startIndex;
            while (reverse ? i >= startIndex : i < endIndex) {
                Slot slot = field_75151_b.get(i);
                if (slot.func_75211_c().func_190926_b() && slot.func_75214_a(stack)) {
                    slot.func_75215_d(stack.func_77979_a(Math.min(stack.func_190916_E(), slot.func_75219_a())));
                    slot.func_75218_e();
                    merged = true;
                    break;
                }
                i += reverse ? -1 : 1;
            }
        }
        return merged;
    }

}
