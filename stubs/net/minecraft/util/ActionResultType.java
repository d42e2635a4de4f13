// Stand-in for Minecraft's ActionResultType.
package net.minecraft.util;

public enum ActionResultType {
    SUCCESS, CONSUME, PASS, FAIL;

    // isSuccessOrConsume
    public boolean func_226246_a_() {
        return this == SUCCESS || this == CONSUME;
    }

}
