// Stand-in for Minecraft's ListNBT: a list of tags of one type.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ListNBT extends CollectionNBT<INBT> {
    private final List<INBT> list;
    private byte type;

    public ListNBT() {
        this(new ArrayList<>(), (byte) 0);
    }

    ListNBT(List<INBT> list, byte type) {
        this.list = list;
        this.type = type;
    }

    @Override
    public void func_74734_a(DataOutput output) throws IOException {
        output.writeByte(list.isEmpty() ? 0 : type);
        output.writeInt(list.size());
        for (INBT tag : list)
            tag.func_74734_a(output);
    }

    @Override
    public byte func_74732_a() {
        return 9;
    }

    @Override
    public byte func_230528_d__() {
        return type;
    }

    @Override
    public int size() {
        return list.size();
    }

    @Override
    public INBT get(int index) {
        return list.get(index);
    }

    @Override
    public INBT set(int index, INBT tag) {
        if (!accepts(tag))
            throw new UnsupportedOperationException("Trying to add tag of type " + tag.func_74732_a() + " to list of " + type);
        return list.set(index, tag);
    }

    @Override
    public void add(int index, INBT tag) {
        if (!accepts(tag))
            throw new UnsupportedOperationException("Trying to add tag of type " + tag.func_74732_a() + " to list of " + type);
        list.add(index, tag);
    }

    @Override
    public INBT remove(int index) {
        INBT old = list.remove(index);
        if (list.isEmpty())
            type = 0;
        return old;
    }

    private boolean accepts(INBT tag) {
        if (tag.func_74732_a() == 0)
            return false;
        if (type == 0) {
            type = tag.func_74732_a();
            return true;
        }
        return type == tag.func_74732_a();
    }

    // getCompound(index)
    public CompoundNBT func_150305_b(int index) {
        if (index >= 0 && index < list.size() && list.get(index).func_74732_a() == 10)
            return (CompoundNBT) list.get(index);
        return new CompoundNBT();
    }

    // getDouble(index)
    public double func_150309_d(int index) {
        if (index >= 0 && index < list.size() && list.get(index).func_74732_a() == 6)
            return ((DoubleNBT) list.get(index)).func_150286_g();
        return 0.0D;
    }

    // getFloat(index)
    public float func_150308_e(int index) {
        if (index >= 0 && index < list.size() && list.get(index).func_74732_a() == 5)
            return ((FloatNBT) list.get(index)).func_150288_h();
        return 0.0F;
    }

    @Override
    public ListNBT func_74737_b() {
        List<INBT> copy = new ArrayList<>();
        for (INBT tag : list)
            copy.add(tag.func_74737_b());
        return new ListNBT(copy, type);
    }

    @Override
    public boolean equals(Object o) {
        return this == o || o instanceof ListNBT && list.equals(((ListNBT) o).list);
    }

    @Override
    public int hashCode() {
        return list.hashCode();
    }

    @Override
    public String toString() {
        // Joins elements with a comma and a space, while Minecraft's ListNBT joins them with a
        // bare comma.
        return list.toString();
    }
}
