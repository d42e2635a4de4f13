// Stand-in for Forge's RegistryBuilder: makes a new map-backed registry.
package net.minecraftforge.registries;

import net.minecraft.util.ResourceLocation;

public class RegistryBuilder<T extends IForgeRegistryEntry<T>> {
    private ResourceLocation registryName;
    private Class<T> registryType;
    private boolean allowOverrides = true;

    public RegistryBuilder<T> setName(ResourceLocation name) {
        this.registryName = name;
        return this;
    }

    public RegistryBuilder<T> setType(Class<T> type) {
        this.registryType = type;
        return this;
    }

    public IForgeRegistry<T> create() {
        if (registryName == null || registryType == null)
            throw new IllegalStateException("A registry needs a name and a type");
        return RegistryManager.ACTIVE.createRegistry(registryName, registryType, allowOverrides);
    }
}
