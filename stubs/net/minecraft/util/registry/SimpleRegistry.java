// Stand-in for Minecraft's SimpleRegistry: a map-backed registry.
package net.minecraft.util.registry;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.util.RegistryKey;
import net.minecraft.util.ResourceLocation;

public class SimpleRegistry<T> extends Registry<T> {
    private final Map<ResourceLocation, T> entries = new LinkedHashMap<>();

    public SimpleRegistry(RegistryKey<? extends Registry<T>> key) {
        super(key);
    }

    @Override
    <V extends T> V put(ResourceLocation location, V value) {
        if (value == null)
            throw new NullPointerException("Registering null under " + location);
        entries.put(location, value);
        return value;
    }

    @Override
    public T func_82594_a(ResourceLocation location) {
        return entries.get(location);
    }

    @Override
    public ResourceLocation func_177774_c(T value) {
        for (Map.Entry<ResourceLocation, T> e : entries.entrySet())
            if (e.getValue() == value)
                return e.getKey();
        return null;
    }

    @Override
    public Iterator<T> iterator() {
        return Collections.unmodifiableCollection(entries.values()).iterator();
    }
}
