// Stand-in for Forge's DeferredRegister: collects suppliers and registers them when the mod bus posts
// the RegistryEvent.Register of its registry.
package net.minecraftforge.registries;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.util.ResourceLocation;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.RegistryObject;

public class DeferredRegister<T extends IForgeRegistryEntry<T>> {
    private final Class<T> superType;
    private final String modid;
    private final Map<RegistryObject<T>, Supplier<? extends T>> entries = new LinkedHashMap<>();
    private boolean seenRegisterEvent = false;

    private DeferredRegister(Class<T> superType, String modid) {
        this.superType = superType;
        this.modid = modid;
    }

    public static <B extends IForgeRegistryEntry<B>> DeferredRegister<B> create(IForgeRegistry<B> reg, String modid) {
        return new DeferredRegister<>(reg.getRegistrySuperType(), modid);
    }

    // For a custom registry (made with RegistryBuilder) that may not exist yet; it is looked up by type
    // when its Register event fires.
    public static <B extends IForgeRegistryEntry<B>> DeferredRegister<B> create(Class<B> base, String modid) {
        return new DeferredRegister<>(base, modid);
    }

    @SuppressWarnings("unchecked")
    public <I extends T> RegistryObject<I> register(String name, Supplier<? extends I> sup) {
        // Forge rejects a null name or supplier here, but this stub stores a null supplier and
        // fails only when the Register event fires.
        if (seenRegisterEvent)
            throw new IllegalStateException("Cannot register new entries to DeferredRegister after RegistryEvent.Register has been fired.");
        ResourceLocation key = new ResourceLocation(modid, name);
        RegistryObject<I> ret = RegistryObject.of(key, superType);
        if (entries.putIfAbsent((RegistryObject<T>) ret, sup) != null)
            throw new IllegalArgumentException("Duplicate registration " + name);
        return ret;
    }

    public void register(IEventBus bus) {
        bus.addGenericListener(superType, (RegistryEvent.Register<T> event) -> addEntries(event));
    }

    private void addEntries(RegistryEvent.Register<?> event) {
        if (event.getGenericType() != superType)
            return;
        seenRegisterEvent = true;
        @SuppressWarnings("unchecked")
        IForgeRegistry<T> registry = (IForgeRegistry<T>) event.getRegistry();
        for (Map.Entry<RegistryObject<T>, Supplier<? extends T>> e : entries.entrySet()) {
            registry.register(e.getValue().get().setRegistryName(e.getKey().getId()));
            e.getKey().updateReference(registry);
        }
    }
}
