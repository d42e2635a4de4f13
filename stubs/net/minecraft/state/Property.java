// Stand-in for Minecraft's Property.
package net.minecraft.state;

import java.util.Collection;
import java.util.Optional;

/**
 * Equality is identity here; the game's class compares name and value type.
 */
public abstract class Property<T extends Comparable<T>> {
    private final Class<T> clazz;
    private final String name;

    protected Property(String name, Class<T> clazz) {
        this.clazz = clazz;
        this.name = name;
    }

    public String func_177701_a() {
        return name;
    }

    public Class<T> func_177699_b() {
        return clazz;
    }

    public abstract Collection<T> func_177700_c();

    public abstract String func_177702_a(T value);

    public abstract Optional<T> func_185929_b(String value);

    @Override
    public String toString() {
        return name + func_177700_c();
    }
}
