// Stand-in for Minecraft's movement input.
package net.minecraft.util;

public class MovementInput {
    public float field_78902_a;
    public float field_192832_b;
    public boolean field_78901_c;
}
