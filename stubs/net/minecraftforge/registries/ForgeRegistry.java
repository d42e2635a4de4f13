// Stand-in for Forge's ForgeRegistry: entries by ResourceLocation, in registration order.
package net.minecraftforge.registries;

import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.util.ResourceLocation;

public class ForgeRegistry<V extends IForgeRegistryEntry<V>> implements IForgeRegistry<V> {
    private final ResourceLocation name;
    private final Class<V> superType;
    private final Map<ResourceLocation, V> entries = new LinkedHashMap<>();
    private final boolean allowOverrides;

    ForgeRegistry(ResourceLocation name, Class<V> superType, boolean allowOverrides) {
        this.name = name;
        this.superType = superType;
        this.allowOverrides = allowOverrides;
    }

    @Override
    public ResourceLocation getRegistryName() {
        return name;
    }

    @Override
    public Class<V> getRegistrySuperType() {
        return superType;
    }

    @Override
    public void register(V value) {
        // This stub gives entries no numeric IDs, unlike Forge, which assigns one to each
        // registered entry.
        ResourceLocation key = value.getRegistryName();
        if (key == null)
            throw new NullPointerException("Can't use a null-name for the registry, object " + value);
        if (!superType.isInstance(value))
            throw new IllegalArgumentException(value + " is not a " + superType.getName());
        V old = entries.get(key);
        if (old == value)
            return;
        if (old != null && !allowOverrides)
            throw new IllegalArgumentException("The name " + key + " has been registered twice in " + name);
        entries.put(key, value);
    }

    @Override
    public boolean containsKey(ResourceLocation key) {
        return entries.containsKey(key);
    }

    @Override
    public V getValue(ResourceLocation key) {
        // An unknown key gives null in this stub, while Forge's registry gives its default entry
        // where one is set.
        return entries.get(key);
    }

    @Override
    public ResourceLocation getKey(V value) {
        for (Map.Entry<ResourceLocation, V> e : entries.entrySet())
            if (e.getValue() == value)
                return e.getKey();
        return null;
    }

    @Override
    public Collection<V> getValues() {
        return Collections.unmodifiableCollection(entries.values());
    }

    @Override
    public Iterator<V> iterator() {
        return getValues().iterator();
    }
}
