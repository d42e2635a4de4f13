// Stand-in for Minecraft's IntegerProperty.
package net.minecraft.state;

import com.google.common.collect.ImmutableSet;
import java.util.Collection;
import java.util.Optional;

public class IntegerProperty extends Property<Integer> {
    private final ImmutableSet<Integer> allowed;

    protected IntegerProperty(String name, int min, int max) {
        super(name, Integer.class);
        if (min < 0 || max <= min) throw new IllegalArgumentException("Bad range for " + name + ": " + min + ".." + max);
        ImmutableSet.Builder<Integer> b = ImmutableSet.builder();
        for (int i = min; i <= max; i++) b.add(i);
        this.allowed = b.build();
    }

    public static IntegerProperty func_177719_a(String name, int min, int max) {
        return new IntegerProperty(name, min, max);
    }

    @Override
    public Collection<Integer> func_177700_c() {
        return allowed;
    }

    @Override
    public String func_177702_a(Integer value) {
        return value.toString();
    }

    @Override
    public Optional<Integer> func_185929_b(String value) {
        try {
            Integer i = Integer.valueOf(value);
            return allowed.contains(i) ? Optional.of(i) : Optional.empty();
        } catch (NumberFormatException e) {
            return Optional.empty();
        }
    }
}
