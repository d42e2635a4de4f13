// Replacement for the lyonheart library's BaseCapabilityProviderSupplier, written from its callers.
package com.github.gardelio.lyonheart.common.capability.base;

import java.util.function.Function;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundNBT;
import net.minecraft.nbt.INBT;
import net.minecraft.util.Direction;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;
import net.minecraftforge.common.util.LazyOptional;

/**
 * Makes capability providers that each hold one instance, created on first use (by the factory or
 * the capability's default instance). Serializable providers save it through the capability's storage.
 */
public class BaseCapabilityProviderSupplier<T> implements Function<Capability<T>, ICapabilityProvider> {
    private final Function<Capability<T>, T> factory;
    private final boolean serializable;

    public BaseCapabilityProviderSupplier(boolean serializable) {
        this(Capability::getDefaultInstance, serializable);
    }

    public BaseCapabilityProviderSupplier(Function<Capability<T>, T> factory, boolean serializable) {
        this.factory = factory;
        this.serializable = serializable;
    }

    @Override
    public ICapabilityProvider apply(Capability<T> capability) {
        return serializable ? new SerializableProvider<>(capability, factory) : new Provider<>(capability, factory);
    }

    private static class Provider<T> implements ICapabilityProvider {
        protected final Capability<T> capability;
        private final Function<Capability<T>, T> factory;
        private T instance;
        private final LazyOptional<T> optional;

        Provider(Capability<T> capability, Function<Capability<T>, T> factory) {
            this.capability = capability;
            this.factory = factory;
            this.optional = LazyOptional.of(this::getInstance);
        }

        protected T getInstance() {
            if (instance == null) {
                instance = factory.apply(capability);
            }
            return instance;
        }

        @Override
        public <C> LazyOptional<C> getCapability(Capability<C> cap, @Nullable Direction side) {
            return cap == capability ? optional.cast() : LazyOptional.empty();
        }
    }

    private static class SerializableProvider<T> extends Provider<T> implements ICapabilitySerializable<INBT> {
        SerializableProvider(Capability<T> capability, Function<Capability<T>, T> factory) {
            super(capability, factory);
        }

        @Override
        public INBT serializeNBT() {
            INBT nbt = capability.writeNBT(getInstance(), null);
            return nbt == null ? new CompoundNBT() : nbt;
        }

        @Override
        public void deserializeNBT(INBT nbt) {
            capability.readNBT(getInstance(), null, nbt);
        }
    }
}
