// Stand-in for Forge's CapabilityManager. Forge finds @CapabilityInject by scanning the mod jars; here the
// targets are the class that calls register plus any classes handed to injectCapabilities (the boot routine).
package net.minecraftforge.common.capabilities;

import java.lang.reflect.Field;
import java.lang.reflect.Member;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;

public enum CapabilityManager {
    INSTANCE;

    private final Map<String, Capability<?>> providers = new LinkedHashMap<>();
    private final List<Member> targets = new ArrayList<>();
    private final Set<Class<?>> scanned = new HashSet<>();
    private final Map<Member, Capability<?>> injected = new IdentityHashMap<>();

    public <T> void register(Class<T> type, Capability.IStorage<T> storage, Callable<? extends T> factory) {
        String name = type.getName().intern();
        if (providers.containsKey(name))
            throw new IllegalArgumentException("Cannot register a capability implementation multiple times : " + name);
        providers.put(name, new Capability<>(name, storage, factory));
        scan(StackWalker.getInstance(StackWalker.Option.RETAIN_CLASS_REFERENCE).getCallerClass());
        injectAll();
    }

    // The names of the registered capability types, for the host's report.
    public Set<String> getCapabilityNames() {
        return java.util.Collections.unmodifiableSet(providers.keySet());
    }

    // Adds classes whose @CapabilityInject members are to be filled, now or when their capability registers.
    public void injectCapabilities(Class<?>... classes) {
        for (Class<?> c : classes)
            scan(c);
        injectAll();
    }

    private void scan(Class<?> clazz) {
        if (!scanned.add(clazz))
            return;
        for (Field f : clazz.getDeclaredFields())
            if (f.isAnnotationPresent(CapabilityInject.class) && Modifier.isStatic(f.getModifiers()))
                targets.add(f);
        for (Method m : clazz.getDeclaredMethods())
            if (m.isAnnotationPresent(CapabilityInject.class) && Modifier.isStatic(m.getModifiers()) && m.getParameterCount() == 1)
                targets.add(m);
    }

    private void injectAll() {
        for (Member target : targets) {
            if (injected.containsKey(target))
                continue;
            Class<?> type = target instanceof Field ? ((Field) target).getAnnotation(CapabilityInject.class).value()
                    : ((Method) target).getAnnotation(CapabilityInject.class).value();
            Capability<?> cap = providers.get(type.getName());
            if (cap == null)
                continue;
            try {
                if (target instanceof Field) {
                    Field f = (Field) target;
                    f.setAccessible(true);
                    f.set(null, cap);
                } else {
                    Method m = (Method) target;
                    m.setAccessible(true);
                    m.invoke(null, cap);
                }
            } catch (ReflectiveOperationException e) {
                // Throws here, which stops injection into the remaining targets; Forge logs a
                // failed injection and goes on.
                throw new IllegalStateException("Unable to inject capability " + type.getName() + " into " + target, e);
            }
            injected.put(target, cap);
        }
    }
}
