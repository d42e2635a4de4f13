// Stand-in for Minecraft's SlabType.
package net.minecraft.state.properties;

import net.minecraft.util.IStringSerializable;

/**
 * toString gives the enum constant name here, while Minecraft's SlabType gives the lowercase name.
 */
public enum SlabType implements IStringSerializable {
    TOP("top"), BOTTOM("bottom"), DOUBLE("double");

    private final String name;

    SlabType(String name) {
        this.name = name;
    }

    @Override
    public String func_176610_l() {
        return name;
    }
}
