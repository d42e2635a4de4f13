// Stand-in for Minecraft's IntArrayNBT.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;
import java.util.Arrays;

public class IntArrayNBT extends CollectionNBT<IntNBT> {
    private int[] data;

    public IntArrayNBT(int[] data) {
        this.data = data;
    }

    @Override
    public void func_74734_a(DataOutput output) throws IOException {
        output.writeInt(data.length);
        for (int i : data)
            output.writeInt(i);
    }

    @Override
    public byte func_74732_a() {
        return 11;
    }

    @Override
    public byte func_230528_d__() {
        return 3;
    }

    // getAsIntArray
    public int[] func_150302_c() {
        return data;
    }

    @Override
    public int size() {
        return data.length;
    }

    @Override
    public IntNBT get(int index) {
        return IntNBT.func_229692_a_(data[index]);
    }

    @Override
    public IntNBT set(int index, IntNBT tag) {
        int old = data[index];
        data[index] = tag.func_150287_d();
        return IntNBT.func_229692_a_(old);
    }

    @Override
    public void add(int index, IntNBT tag) {
        int[] grown = new int[data.length + 1];
        System.arraycopy(data, 0, grown, 0, index);
        grown[index] = tag.func_150287_d();
        System.arraycopy(data, index, grown, index + 1, data.length - index);
        data = grown;
    }

    @Override
    public IntNBT remove(int index) {
        int old = data[index];
        int[] shrunk = new int[data.length - 1];
        System.arraycopy(data, 0, shrunk, 0, index);
        System.arraycopy(data, index + 1, shrunk, index, data.length - index - 1);
        data = shrunk;
        return IntNBT.func_229692_a_(old);
    }

    @Override
    public IntArrayNBT func_74737_b() {
        return new IntArrayNBT(data.clone());
    }

    @Override
    public boolean equals(Object o) {
        return this == o || o instanceof IntArrayNBT && Arrays.equals(data, ((IntArrayNBT) o).data);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(data);
    }

    @Override
    public String toString() {
        // Prints as [1, 2, 3], while Minecraft prints an int array tag as [I;1,2,3].
        return Arrays.toString(data);
    }
}
