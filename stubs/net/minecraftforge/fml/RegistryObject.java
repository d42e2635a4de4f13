// Stand-in for Forge's RegistryObject: a name whose value appears once its registry is filled.
package net.minecraftforge.fml;

import java.util.Objects;
import java.util.function.Supplier;

import net.minecraft.util.ResourceLocation;
import net.minecraftforge.registries.IForgeRegistry;
import net.minecraftforge.registries.IForgeRegistryEntry;

public final class RegistryObject<T extends IForgeRegistryEntry<? super T>> implements Supplier<T> {
    private final ResourceLocation name;
    private final Class<?> registryType;
    private T value;

    /**
     * Unlike Forge's, this constructor neither looks the name up nor hooks object holder
     * refreshes, so value stays null until updateReference runs.
     */
    private RegistryObject(ResourceLocation name, Class<?> registryType) {
        this.name = name;
        this.registryType = registryType;
    }

    public static <T extends IForgeRegistryEntry<T>, U extends T> RegistryObject<U> of(ResourceLocation name, Class<T> registryType) {
        return new RegistryObject<>(name, registryType);
    }

    @Override
    public T get() {
        return Objects.requireNonNull(value, () -> "Registry Object not present: " + name);
    }

    @SuppressWarnings("unchecked")
    public void updateReference(IForgeRegistry<? extends T> registry) {
        if (registry.getRegistrySuperType() == registryType)
            value = (T) registry.getValue(name);
    }

    public ResourceLocation getId() {
        return name;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof RegistryObject && ((RegistryObject<?>) obj).name.equals(name) && ((RegistryObject<?>) obj).registryType == registryType;
    }

    @Override
    public int hashCode() {
        return name.hashCode() * 31 + registryType.hashCode();
    }
}
