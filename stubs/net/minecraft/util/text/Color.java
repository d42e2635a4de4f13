// Stand-in for Minecraft's Color: a text colour value.
package net.minecraft.util.text;

public final class Color {
    private final int value;

    private Color(int value) {
        this.value = value;
    }

    // fromLegacyFormat
    public static Color func_240744_a_(TextFormatting format) {
        return format.func_96302_c() ? new Color(format.func_211163_e()) : null;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Color && ((Color) o).value == value;
    }

    @Override
    public int hashCode() {
        return value;
    }
}
