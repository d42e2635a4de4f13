// Stand-in for Minecraft's StateHolder (a state: owner plus property values).
package net.minecraft.state;

import com.google.common.collect.ImmutableMap;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * The changed state is found by building the full value map and looking it up, on each call, in
 * the map given to setAllStates. Minecraft reads a precomputed table of neighbouring states and
 * throws when no state is found, while here a combination missing from that map gives null.
 */
public abstract class StateHolder<O, S> {
    protected final O field_235892_c_;
    private final ImmutableMap<Property<?>, Comparable<?>> values;
    private Map<Map<Property<?>, Comparable<?>>, S> allStates;

    protected StateHolder(O owner, ImmutableMap<Property<?>, Comparable<?>> values) {
        this.field_235892_c_ = owner;
        this.values = values;
    }

    void setAllStates(Map<Map<Property<?>, Comparable<?>>, S> allStates) {
        this.allStates = allStates;
    }

    public ImmutableMap<Property<?>, Comparable<?>> func_206871_b() {
        return values;
    }

    public Collection<Property<?>> func_235904_r_() {
        return values.keySet();
    }

    public <T extends Comparable<T>> boolean func_235901_b_(Property<T> property) {
        return values.containsKey(property);
    }

    public <T extends Comparable<T>> T func_177229_b(Property<T> property) {
        Comparable<?> v = values.get(property);
        if (v == null) throw new IllegalArgumentException("Cannot get property " + property + " as it does not exist in " + field_235892_c_);
        return property.func_177699_b().cast(v);
    }

    public <T extends Comparable<T>, V extends T> S func_206870_a(Property<T> property, V value) {
        Comparable<?> current = values.get(property);
        if (current == null) throw new IllegalArgumentException("Cannot set property " + property + " as it does not exist in " + field_235892_c_);
        if (!property.func_177700_c().contains(value))
            throw new IllegalArgumentException("Cannot set property " + property + " to " + value + " on " + field_235892_c_ + ", it is not an allowed value");
        @SuppressWarnings("unchecked") S self = (S) this;
        if (current.equals(value)) return self;
        Map<Property<?>, Comparable<?>> key = new HashMap<>(values);
        key.put(property, value);
        return allStates.get(key);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(String.valueOf(field_235892_c_));
        if (!values.isEmpty()) {
            sb.append('[');
            boolean first = true;
            for (Map.Entry<Property<?>, Comparable<?>> e : values.entrySet()) {
                if (!first) sb.append(',');
                first = false;
                sb.append(e.getKey().func_177701_a()).append('=').append(valueName(e.getKey(), e.getValue()));
            }
            sb.append(']');
        }
        return sb.toString();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Comparable<T>> String valueName(Property<T> p, Comparable<?> v) {
        return p.func_177702_a((T) v);
    }
}
