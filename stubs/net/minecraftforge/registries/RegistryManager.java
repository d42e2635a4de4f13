// Stand-in for Forge's RegistryManager: every registry made by a RegistryBuilder.
package net.minecraftforge.registries;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.util.ResourceLocation;

public class RegistryManager {
    public static final RegistryManager ACTIVE = new RegistryManager();

    private final Map<ResourceLocation, ForgeRegistry<?>> registries = new LinkedHashMap<>();

    @SuppressWarnings("unchecked")
    public <V extends IForgeRegistryEntry<V>> ForgeRegistry<V> getRegistry(ResourceLocation name) {
        return (ForgeRegistry<V>) registries.get(name);
    }

    @SuppressWarnings("unchecked")
    public <V extends IForgeRegistryEntry<V>> ForgeRegistry<V> getRegistry(Class<? super V> superType) {
        for (ForgeRegistry<?> registry : registries.values())
            if (registry.getRegistrySuperType() == superType)
                return (ForgeRegistry<V>) registry;
        return null;
    }

    <V extends IForgeRegistryEntry<V>> ForgeRegistry<V> createRegistry(ResourceLocation name, Class<V> type, boolean allowOverrides) {
        if (registries.containsKey(name))
            throw new IllegalArgumentException("Attempted to create a registry twice: " + name);
        if (getRegistry(type) != null)
            throw new IllegalArgumentException("A registry for " + type.getName() + " exists already");
        ForgeRegistry<V> registry = new ForgeRegistry<>(name, type, allowOverrides);
        registries.put(name, registry);
        return registry;
    }

    // Forge's firing order: blocks, items, then the others by name.
    public List<ForgeRegistry<?>> getRegistriesInOrder() {
        List<ForgeRegistry<?>> list = new ArrayList<>(registries.values());
        list.sort((a, b) -> {
            int pa = order(a.getRegistryName()), pb = order(b.getRegistryName());
            return pa != pb ? Integer.compare(pa, pb) : a.getRegistryName().toString().compareTo(b.getRegistryName().toString());
        });
        return list;
    }

    private static int order(ResourceLocation name) {
        String s = name.toString();
        return s.equals("minecraft:block") ? 0 : s.equals("minecraft:item") ? 1 : 2;
    }
}
