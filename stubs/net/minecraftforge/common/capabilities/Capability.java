// Stand-in for Forge's Capability: a registered capability type with its storage and default factory.
package net.minecraftforge.common.capabilities;

import java.util.concurrent.Callable;

import javax.annotation.Nullable;

import net.minecraft.nbt.INBT;
import net.minecraft.util.Direction;
import net.minecraftforge.common.util.LazyOptional;

public class Capability<T> {

    public interface IStorage<T> {
        @Nullable
        INBT writeNBT(Capability<T> capability, T instance, Direction side);

        void readNBT(Capability<T> capability, T instance, Direction side, INBT nbt);
    }

    private final String name;
    private final IStorage<T> storage;
    private final Callable<? extends T> factory;

    Capability(String name, IStorage<T> storage, Callable<? extends T> factory) {
        this.name = name;
        this.storage = storage;
        this.factory = factory;
    }

    public void readNBT(T instance, Direction side, INBT nbt) {
        storage.readNBT(this, instance, side, nbt);
    }

    @Nullable
    public INBT writeNBT(T instance, Direction side) {
        return storage.writeNBT(this, instance, side);
    }

    @Nullable
    public T getDefaultInstance() {
        try {
            return factory.call();
        } catch (Exception e) {
            // Wraps every failure, even an unchecked one, in RuntimeException; Forge rethrows
            // unchecked exceptions unchanged and wraps only checked ones.
            throw new RuntimeException(e);
        }
    }

    @Override
    public String toString() {
        return "Capability[" + name + "]";
    }
}
