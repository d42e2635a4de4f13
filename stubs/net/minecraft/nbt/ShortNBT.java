// Stand-in for Minecraft's ShortNBT.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public class ShortNBT extends NumberNBT {
    private final short data;

    private ShortNBT(short data) {
        this.data = data;
    }

    // valueOf
    public static ShortNBT func_229701_a_(short data) {
        // Always a new object, while Minecraft reuses cached ones for small values.
        return new ShortNBT(data);
    }

    @Override
    public void func_74734_a(DataOutput output) throws IOException {
        output.writeShort(data);
    }

    @Override
    public byte func_74732_a() {
        return 2;
    }

    @Override
    public ShortNBT func_74737_b() {
        return this;
    }

    @Override
    public Number func_209908_j() {
        return data;
    }
}
