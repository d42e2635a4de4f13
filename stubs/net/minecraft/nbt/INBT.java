// Stand-in for Minecraft's INBT.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public interface INBT {

    // write
    void func_74734_a(DataOutput output) throws IOException;

    // getId
    byte func_74732_a();

    // copy
    INBT func_74737_b();

    // getAsString
    default String func_150285_a_() {
        return toString();
    }
}
