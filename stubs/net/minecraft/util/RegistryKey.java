// Stand-in for Minecraft's RegistryKey: a registry name plus an entry name.
package net.minecraft.util;

public class RegistryKey<T> {
    private final ResourceLocation registryName;
    private final ResourceLocation location;

    private RegistryKey(ResourceLocation registryName, ResourceLocation location) {
        this.registryName = registryName;
        this.location = location;
    }

    // create(registry key, name)
    public static <T> RegistryKey<T> func_240903_a_(RegistryKey<? extends net.minecraft.util.registry.Registry<T>> registry, ResourceLocation location) {
        return new RegistryKey<>(registry.location, location);
    }

    // createRegistryKey
    public static <T> RegistryKey<net.minecraft.util.registry.Registry<T>> func_240904_a_(ResourceLocation location) {
        return new RegistryKey<>(new ResourceLocation("minecraft", "root"), location);
    }

    /**
     * The game interns keys, so equal keys are one object; this stub builds a new key on each call
     * and compares by value instead.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof RegistryKey && registryName.equals(((RegistryKey<?>) o).registryName) && location.equals(((RegistryKey<?>) o).location);
    }

    @Override
    public int hashCode() {
        return 31 * registryName.hashCode() + location.hashCode();
    }

    @Override
    public String toString() {
        return "ResourceKey[" + registryName + " / " + location + "]";
    }
}
