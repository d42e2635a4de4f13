// Stand-in for Minecraft's StateContainer (every combination of property values of an owner).
package net.minecraft.state;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class StateContainer<O, S extends StateHolder<O, S>> {
    private final O owner;
    private final ImmutableMap<String, Property<?>> properties;
    private final ImmutableList<S> validStates;

    // Builds one state per combination of values through the factory (owner, values) -> state.
    protected StateContainer(O owner, Map<String, Property<?>> properties, StateContainer.IFactory<O, S> factory) {
        this.owner = owner;
        // Insertion order is kept, so states follow the order properties were added; the game's
        // class sorts properties by name.
        this.properties = ImmutableMap.copyOf(properties);
        List<Map<Property<?>, Comparable<?>>> combos = new ArrayList<>();
        combos.add(new LinkedHashMap<>());
        for (Property<?> p : properties.values()) {
            List<Map<Property<?>, Comparable<?>>> next = new ArrayList<>();
            for (Map<Property<?>, Comparable<?>> c : combos)
                for (Comparable<?> v : p.func_177700_c()) {
                    Map<Property<?>, Comparable<?>> m = new LinkedHashMap<>(c);
                    m.put(p, v);
                    next.add(m);
                }
            combos = next;
        }
        Map<Map<Property<?>, Comparable<?>>, S> all = new HashMap<>();
        ImmutableList.Builder<S> list = ImmutableList.builder();
        for (Map<Property<?>, Comparable<?>> c : combos) {
            S s = factory.create(owner, ImmutableMap.copyOf(c));
            all.put(new HashMap<>(c), s);
            list.add(s);
        }
        for (S s : all.values()) s.setAllStates(all);
        this.validStates = list.build();
    }

    public ImmutableList<S> func_177619_a() {
        return validStates;
    }

    public S func_177621_b() {
        return validStates.get(0);
    }

    public Property<?> func_185920_a(String name) {
        return properties.get(name);
    }

    public interface IFactory<O, S> {
        S create(O owner, ImmutableMap<Property<?>, Comparable<?>> values);
    }

    public static class Builder<O, S extends StateHolder<O, S>> {
        private final O owner;
        private final Map<String, Property<?>> properties = new LinkedHashMap<>();

        public Builder(O owner) {
            this.owner = owner;
        }

        public StateContainer.Builder<O, S> func_206894_a(Property<?>... props) {
            for (Property<?> p : props) {
                // Only duplicate names fail here; the game's builder also checks the name's
                // characters and that each property has more than one value.
                if (properties.containsKey(p.func_177701_a())) throw new IllegalArgumentException("Duplicate property " + p.func_177701_a() + " on " + owner);
                properties.put(p.func_177701_a(), p);
            }
            return this;
        }

        public StateContainer<O, S> create(StateContainer.IFactory<O, S> factory) {
            return new StateContainer<>(owner, properties, factory);
        }
    }
}
