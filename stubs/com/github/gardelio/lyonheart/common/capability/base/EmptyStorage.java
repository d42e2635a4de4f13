// Replacement for the lyonheart library's EmptyStorage, written from its callers.
package com.github.gardelio.lyonheart.common.capability.base;

import javax.annotation.Nullable;

import net.minecraft.nbt.INBT;
import net.minecraft.util.Direction;
import net.minecraftforge.common.capabilities.Capability;

// Storage of a capability that is not saved: writes nothing, reads nothing.
public class EmptyStorage<T> implements Capability.IStorage<T> {
    @Nullable
    @Override
    public INBT writeNBT(Capability<T> capability, T instance, Direction side) {
        return null;
    }

    @Override
    public void readNBT(Capability<T> capability, T instance, Direction side, INBT nbt) {
    }
}
