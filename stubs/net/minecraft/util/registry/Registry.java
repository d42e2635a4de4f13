// Stand-in for Minecraft's Registry: entries by ResourceLocation.
package net.minecraft.util.registry;

import java.util.Set;

import javax.annotation.Nullable;

import net.minecraft.util.RegistryKey;
import net.minecraft.world.biome.Biome;
import net.minecraft.util.ResourceLocation;

public abstract class Registry<T> implements Iterable<T> {
    // BIOME_REGISTRY
    public static final RegistryKey<Registry<Biome>> field_239720_u_ = RegistryKey.func_240904_a_(new ResourceLocation("worldgen/biome"));

    private final RegistryKey<? extends Registry<T>> key;

    protected Registry(RegistryKey<? extends Registry<T>> key) {
        this.key = key;
    }

    // register(registry, name, value)
    public static <T> T func_218325_a(Registry<? super T> registry, String name, T value) {
        return func_218322_a(registry, new ResourceLocation(name), value);
    }

    // register(registry, location, value)
    public static <V, T extends V> T func_218322_a(Registry<V> registry, ResourceLocation location, T value) {
        return registry.put(location, value);
    }

    abstract <V extends T> V put(ResourceLocation location, V value);

    // getOrDefault: the entry under location, or null
    public abstract T func_82594_a(ResourceLocation location);

    // getKey: the location of value, or null
    public abstract ResourceLocation func_177774_c(T value);
}
