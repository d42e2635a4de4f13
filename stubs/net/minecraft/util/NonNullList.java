// Stand-in for Minecraft's NonNullList: a list refusing nulls; fixed-size lists reset to their default on clear.
package net.minecraft.util;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class NonNullList<E> extends AbstractList<E> {
    private final List<E> list;
    private final E defaultValue;

    protected NonNullList(List<E> list, E defaultValue) {
        this.list = list;
        this.defaultValue = defaultValue;
    }

    // create: growable, no default
    public static <E> NonNullList<E> func_191196_a() {
        return new NonNullList<>(new ArrayList<>(), null);
    }

    // withSize: fixed size, filled with the default
    public static <E> NonNullList<E> func_191197_a(int size, E defaultValue) {
        Objects.requireNonNull(defaultValue);
        Object[] array = new Object[size];
        Arrays.fill(array, defaultValue);
        @SuppressWarnings("unchecked")
        List<E> fixed = (List<E>) Arrays.asList(array);
        return new NonNullList<>(fixed, defaultValue);
    }

    // of: fixed size, holding the elements
    @SafeVarargs
    public static <E> NonNullList<E> func_193580_a(E defaultValue, E... elements) {
        // Unlike the game's version, which wraps the caller's array as it is, this stub rejects
        // null elements and copies the array, so later writes to that array don't reach the list.
        for (E e : elements)
            Objects.requireNonNull(e);
        return new NonNullList<>(Arrays.asList(elements.clone()), defaultValue);
    }

    @Override
    public E get(int index) {
        return list.get(index);
    }

    @Override
    public E set(int index, E value) {
        return list.set(index, Objects.requireNonNull(value));
    }

    @Override
    public void add(int index, E value) {
        list.add(index, Objects.requireNonNull(value));
    }

    @Override
    public E remove(int index) {
        return list.remove(index);
    }

    @Override
    public int size() {
        return list.size();
    }

    @Override
    public void clear() {
        if (defaultValue == null)
            super.clear();
        else
            Collections.fill(list, defaultValue);
    }
}
