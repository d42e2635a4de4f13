// Stand-in for Minecraft's Half.
package net.minecraft.state.properties;

import net.minecraft.util.IStringSerializable;

/**
 * toString gives TOP or BOTTOM here, while Minecraft's Half gives the lowercase name.
 */
public enum Half implements IStringSerializable {
    TOP("top"), BOTTOM("bottom");

    private final String name;

    Half(String name) {
        this.name = name;
    }

    @Override
    public String func_176610_l() {
        return name;
    }
}
