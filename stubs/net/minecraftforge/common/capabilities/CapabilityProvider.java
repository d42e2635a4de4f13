// Stand-in for Forge's CapabilityProvider: base of stacks, entities and tile entities. gatherCapabilities
// posts AttachCapabilitiesEvent<B> on the Forge bus and keeps what the listeners attached.
package net.minecraftforge.common.capabilities;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundNBT;
import net.minecraft.nbt.INBT;
import net.minecraft.util.Direction;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.util.INBTSerializable;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.AttachCapabilitiesEvent;

/**
 * Only the flag is cleared here; Forge's provider also runs the invalidation listeners gathered
 * from the attach event, which this stub has no way to collect.
 */
public abstract class CapabilityProvider<B extends CapabilityProvider<B>> implements ICapabilityProvider {
    private final Class<B> baseClass;
    private final Map<ResourceLocation, ICapabilityProvider> capabilities = new LinkedHashMap<>();
    private boolean valid = true;

    protected CapabilityProvider(Class<B> baseClass) {
        this.baseClass = baseClass;
    }

    protected final void gatherCapabilities() {
        gatherCapabilities(null);
    }

    @SuppressWarnings("unchecked")
    protected final void gatherCapabilities(@Nullable ICapabilityProvider parent) {
        AttachCapabilitiesEvent<B> event = new AttachCapabilitiesEvent<>(baseClass, (B) this);
        MinecraftForge.EVENT_BUS.post(event);
        capabilities.clear();
        if (parent != null)
            capabilities.put(new ResourceLocation("forge", "parent"), parent);
        capabilities.putAll(event.getCapabilities());
    }

    // Saves every attached provider that is serializable, under its key.
    protected final CompoundNBT serializeCaps() {
        CompoundNBT tag = new CompoundNBT();
        for (Map.Entry<ResourceLocation, ICapabilityProvider> e : capabilities.entrySet())
            if (e.getValue() instanceof INBTSerializable)
                tag.func_218657_a(e.getKey().toString(), ((INBTSerializable<?>) e.getValue()).serializeNBT());
        return tag;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    protected final void deserializeCaps(CompoundNBT tag) {
        for (Map.Entry<ResourceLocation, ICapabilityProvider> e : capabilities.entrySet()) {
            INBT nbt = tag.func_74781_a(e.getKey().toString());
            if (nbt != null && e.getValue() instanceof INBTSerializable)
                ((INBTSerializable) e.getValue()).deserializeNBT(nbt);
        }
    }

    public void invalidateCaps() {
        valid = false;
    }

    public void reviveCaps() {
        valid = true;
    }

    @Override
    @Nonnull
    public <T> LazyOptional<T> getCapability(@Nonnull Capability<T> cap, @Nullable Direction side) {
        if (!valid || cap == null)
            return LazyOptional.empty();
        for (ICapabilityProvider provider : capabilities.values()) {
            LazyOptional<T> ret = provider.getCapability(cap, side);
            if (ret.isPresent())
                return ret;
        }
        return LazyOptional.empty();
    }
}
