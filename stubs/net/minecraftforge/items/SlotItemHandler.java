// Stand-in for Forge's container slot over an item handler.
package net.minecraftforge.items;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.inventory.Inventory;
import net.minecraft.inventory.container.Slot;
import net.minecraft.item.ItemStack;

import javax.annotation.Nonnull;

public class SlotItemHandler extends Slot {
    private static final Inventory EMPTY_INVENTORY = new Inventory(0);
    private final IItemHandler itemHandler;
    private final int index;

    public SlotItemHandler(IItemHandler itemHandler, int index, int xPosition, int yPosition) {
        super(EMPTY_INVENTORY, index, xPosition, yPosition);
        this.itemHandler = itemHandler;
        this.index = index;
    }

    @Override
    public boolean func_75214_a(@Nonnull ItemStack stack) {
        if (stack.func_190926_b()) return false;
        return itemHandler.isItemValid(index, stack);
    }

    @Override
    @Nonnull
    public ItemStack func_75211_c() {
        return this.getItemHandler().getStackInSlot(index);
    }

    @Override
    public void func_75215_d(@Nonnull ItemStack stack) {
        ((IItemHandlerModifiable) this.getItemHandler()).setStackInSlot(index, stack);
        this.func_75218_e();
    }

    @Override
    public int func_75219_a() {
        return this.itemHandler.getSlotLimit(this.index);
    }

    // the most of this stack the slot takes, found by a simulated insert into the emptied slot
    @Override
    public int func_178170_b(@Nonnull ItemStack stack) {
        ItemStack maxAdd = stack.func_77946_l();
        int maxInput = stack.func_77976_d();
        maxAdd.func_190920_e(maxInput);
        IItemHandler handler = this.getItemHandler();
        ItemStack currentStack = handler.getStackInSlot(index);
        if (handler instanceof IItemHandlerModifiable) {
            IItemHandlerModifiable handlerModifiable = (IItemHandlerModifiable) handler;
            handlerModifiable.setStackInSlot(index, ItemStack.field_190927_a);
            ItemStack remainder = handlerModifiable.insertItem(index, maxAdd, true);
            handlerModifiable.setStackInSlot(index, currentStack);
            return maxInput - remainder.func_190916_E();
        } else {
            ItemStack remainder = handler.insertItem(index, maxAdd, true);
            int current = currentStack.func_190916_E();
            int added = maxInput - remainder.func_190916_E();
            return current + added;
        }
    }

    @Override
    public boolean func_82869_a(PlayerEntity player) {
        return !this.getItemHandler().extractItem(index, 1, true).func_190926_b();
    }

    @Override
    @Nonnull
    public ItemStack func_75209_a(int amount) {
        return this.getItemHandler().extractItem(index, amount, false);
    }

    public IItemHandler getItemHandler() {
        return itemHandler;
    }

}
