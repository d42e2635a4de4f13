// Stand-in for Minecraft's DoubleNBT.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public class DoubleNBT extends NumberNBT {
    private final double data;

    private DoubleNBT(double data) {
        this.data = data;
    }

    // valueOf
    public static DoubleNBT func_229684_a_(double data) {
        return new DoubleNBT(data);
    }

    @Override
    public void func_74734_a(DataOutput output) throws IOException {
        output.writeDouble(data);
    }

    @Override
    public byte func_74732_a() {
        return 6;
    }

    @Override
    public DoubleNBT func_74737_b() {
        return this;
    }

    @Override
    public Number func_209908_j() {
        // Through NumberNBT, the int, short and byte getters truncate this value toward zero, so
        // -0.5 gives 0 here, while Minecraft's DoubleNBT floors it and gives -1.
        return data;
    }
}
