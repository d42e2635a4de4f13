// Replacement for the lyonheart library's WrapperItemStackHandler, written from its callers.
package com.github.gardelio.lyonheart.common.util.handler;

import javax.annotation.Nonnull;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompoundNBT;
import net.minecraftforge.items.ItemStackHandler;

// An item handler that forwards everything to another handler, which can be swapped at any time.
public class WrapperItemStackHandler extends ItemStackHandler {
    private ItemStackHandler stackHandler;

    public WrapperItemStackHandler(ItemStackHandler stackHandler) {
        super(0);
        this.stackHandler = stackHandler;
    }

    public void setStackHandler(ItemStackHandler stackHandler) {
        this.stackHandler = stackHandler;
    }

    @Override
    public void setSize(int size) {
        stackHandler.setSize(size);
    }

    @Override
    public void setStackInSlot(int slot, @Nonnull ItemStack stack) {
        stackHandler.setStackInSlot(slot, stack);
    }

    @Override
    public int getSlots() {
        return stackHandler.getSlots();
    }

    @Nonnull
    @Override
    public ItemStack getStackInSlot(int slot) {
        return stackHandler.getStackInSlot(slot);
    }

    @Nonnull
    @Override
    public ItemStack insertItem(int slot, @Nonnull ItemStack stack, boolean simulate) {
        return stackHandler.insertItem(slot, stack, simulate);
    }

    @Nonnull
    @Override
    public ItemStack extractItem(int slot, int amount, boolean simulate) {
        return stackHandler.extractItem(slot, amount, simulate);
    }

    @Override
    public int getSlotLimit(int slot) {
        return stackHandler.getSlotLimit(slot);
    }

    @Override
    public boolean isItemValid(int slot, @Nonnull ItemStack stack) {
        return stackHandler.isItemValid(slot, stack);
    }

    @Override
    public CompoundNBT serializeNBT() {
        return stackHandler.serializeNBT();
    }

    @Override
    public void deserializeNBT(CompoundNBT nbt) {
        stackHandler.deserializeNBT(nbt);
    }
}
