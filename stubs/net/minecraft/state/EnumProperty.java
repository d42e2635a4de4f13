// Stand-in for Minecraft's EnumProperty.
package net.minecraft.state;

import com.google.common.collect.ImmutableSet;
import java.util.Arrays;
import java.util.Collection;
import java.util.Optional;
import java.util.function.Predicate;
import net.minecraft.util.IStringSerializable;

public class EnumProperty<T extends Enum<T> & IStringSerializable> extends Property<T> {
    private final ImmutableSet<T> allowed;

    protected EnumProperty(String name, Class<T> clazz, Collection<T> allowed) {
        super(name, clazz);
        // Unlike the game's class, an empty value list or two values sharing a name are accepted
        // here.
        this.allowed = ImmutableSet.copyOf(allowed);
    }

    public static <T extends Enum<T> & IStringSerializable> EnumProperty<T> func_177709_a(String name, Class<T> clazz) {
        return new EnumProperty<>(name, clazz, Arrays.asList(clazz.getEnumConstants()));
    }

    @Override
    public Collection<T> func_177700_c() {
        return allowed;
    }

    @Override
    public String func_177702_a(T value) {
        return value.func_176610_l();
    }

    @Override
    public Optional<T> func_185929_b(String value) {
        for (T t : allowed) if (t.func_176610_l().equals(value)) return Optional.of(t);
        return Optional.empty();
    }
}
