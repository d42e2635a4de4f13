// Stand-in for Minecraft's player inventory.
package net.minecraft.entity.player;

import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.nbt.ListNBT;
import net.minecraft.util.NonNullList;

import java.util.Arrays;
import java.util.List;

public class PlayerInventory implements IInventory {
    public final NonNullList<ItemStack> field_70462_a = NonNullList.func_191197_a(36, ItemStack.field_190927_a);
    public final NonNullList<ItemStack> field_70460_b = NonNullList.func_191197_a(4, ItemStack.field_190927_a);
    public final NonNullList<ItemStack> field_184439_c = NonNullList.func_191197_a(1, ItemStack.field_190927_a);
    private final List<NonNullList<ItemStack>> compartments = Arrays.asList(field_70462_a, field_70460_b, field_184439_c);
    public int field_70461_c;
    public final PlayerEntity field_70458_d;

    public PlayerInventory(PlayerEntity player) {
        this.field_70458_d = player;
    }

    private ItemStack carried = ItemStack.field_190927_a;

    // the stack held on the cursor in an open container
    public ItemStack func_70445_o() {
        return carried;
    }

    public void func_70437_b(ItemStack stack) {
        this.carried = stack;
    }

    // tick: every stack gets its inventory tick
    public void func_70429_k() {
        for (NonNullList<ItemStack> list : compartments) {
            for (int i = 0; i < list.size(); ++i) {
                if (!list.get(i).func_190926_b()) list.get(i).func_77945_a(field_70458_d.field_70170_p, field_70458_d, i, field_70461_c == i);
            }
        }
    }

    public ItemStack func_70448_g() {
        return field_70461_c >= 0 && field_70461_c < 9 ? field_70462_a.get(field_70461_c) : ItemStack.field_190927_a;
    }

    // changeCurrentItem: the mouse wheel moves the hotbar slot one step, wrapping around
    public void func_195409_a(double direction) {
        if (direction > 0) field_70461_c = (field_70461_c + 8) % 9;
        else if (direction < 0) field_70461_c = (field_70461_c + 1) % 9;
    }

    // addItemStackToInventory: merges into matching stacks, then fills empty main slots; shrinks the given stack
    public boolean func_70441_a(ItemStack stack) {
        // Vanilla tries the selected hotbar slot and the offhand first, caps each slot at the max
        // stack size, and returns true once any items have moved. This stub merges over the main
        // slots in order, puts the whole remainder into one empty slot, and returns true only when
        // the stack was fully taken.
        if (stack.func_190926_b()) return false;
        for (int i = 0; i < field_70462_a.size() && !stack.func_190926_b(); i++) {
            ItemStack slot = field_70462_a.get(i);
            if (!slot.func_190926_b() && ItemStack.func_179545_c(slot, stack) && ItemStack.func_77970_a(slot, stack)) {
                int move = Math.min(stack.func_190916_E(), Math.min(slot.func_77976_d(), func_70297_j_()) - slot.func_190916_E());
                if (move > 0) {
                    slot.func_190917_f(move);
                    stack.func_190918_g(move);
                }
            }
        }
        for (int i = 0; i < field_70462_a.size() && !stack.func_190926_b(); i++) {
            if (field_70462_a.get(i).func_190926_b()) {
                field_70462_a.set(i, stack.func_77946_l());
                stack.func_190920_e(0);
            }
        }
        return stack.func_190926_b();
    }

    // writeToNBT: main slots 0-35, armor 100-103, offhand 150, as vanilla saves them
    public ListNBT func_70442_a(ListNBT list) {
        int[] offsets = {0, 100, 150};
        for (int c = 0; c < compartments.size(); c++) {
            NonNullList<ItemStack> items = compartments.get(c);
            for (int i = 0; i < items.size(); i++) {
                if (!items.get(i).func_190926_b()) {
                    CompoundNBT tag = new CompoundNBT();
                    tag.func_74774_a("Slot", (byte) (offsets[c] + i));
                    items.get(i).func_77955_b(tag);
                    list.add(tag);
                }
            }
        }
        return list;
    }

    public void func_70443_b(ListNBT list) {
        func_174888_l();
        for (int i = 0; i < list.size(); i++) {
            CompoundNBT tag = list.func_150305_b(i);
            int slot = tag.func_74771_c("Slot") & 255;
            ItemStack stack = ItemStack.func_199557_a(tag);
            if (slot < field_70462_a.size()) field_70462_a.set(slot, stack);
            else if (slot >= 100 && slot < 100 + field_70460_b.size()) field_70460_b.set(slot - 100, stack);
            else if (slot >= 150 && slot < 150 + field_184439_c.size()) field_184439_c.set(slot - 150, stack);
        }
    }

    @Override
    public int func_70302_i_() {
        return field_70462_a.size() + field_70460_b.size() + field_184439_c.size();
    }

    @Override
    public boolean func_191420_l() {
        for (List<ItemStack> list : compartments) for (ItemStack s : list) if (!s.func_190926_b()) return false;
        return true;
    }

    @Override
    public ItemStack func_70301_a(int index) {
        for (NonNullList<ItemStack> list : compartments) {
            if (index < list.size()) return list.get(index);
            index -= list.size();
        }
        return ItemStack.field_190927_a;
    }

    @Override
    public ItemStack func_70298_a(int index, int count) {
        ItemStack stack = func_70301_a(index);
        return stack.func_190926_b() || count <= 0 ? ItemStack.field_190927_a : stack.func_77979_a(count);
    }

    @Override
    public ItemStack func_70304_b(int index) {
        ItemStack stack = func_70301_a(index);
        func_70299_a(index, ItemStack.field_190927_a);
        return stack;
    }

    @Override
    public void func_70299_a(int index, ItemStack stack) {
        for (NonNullList<ItemStack> list : compartments) {
            if (index < list.size()) {
                list.set(index, stack);
                return;
            }
            index -= list.size();
        }
    }

    /**
     * Vanilla increments a change counter here; this stub does nothing.
     */
    @Override
    public void func_70296_d() {
    }

    @Override
    public boolean func_70300_a(PlayerEntity player) {
        // Vanilla refuses only once the owner is removed; isAlive here also refuses a dead owner
        // that is not yet removed.
        return field_70458_d.func_70089_S() && player.func_70068_e(field_70458_d) <= 64.0D;
    }

    @Override
    public void func_174888_l() {
        for (NonNullList<ItemStack> list : compartments) list.clear();
    }
}
