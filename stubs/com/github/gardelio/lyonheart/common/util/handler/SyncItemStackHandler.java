// Replacement for the lyonheart library's SyncItemStackHandler, written from its callers.
package com.github.gardelio.lyonheart.common.util.handler;

import javax.annotation.Nullable;

import net.minecraftforge.items.ItemStackHandler;

// An item handler that tells its TileEntityFieldHandler field when its contents change, so they are synced.
public class SyncItemStackHandler extends ItemStackHandler {
    @Nullable
    private Runnable changeListener;

    public SyncItemStackHandler(int size) {
        super(size);
    }

    void setChangeListener(@Nullable Runnable changeListener) {
        this.changeListener = changeListener;
    }

    @Override
    protected void onContentsChanged(int slot) {
        super.onContentsChanged(slot);
        if (changeListener != null) {
            changeListener.run();
        }
    }
}
