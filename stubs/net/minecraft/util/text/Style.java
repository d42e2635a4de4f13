// Stand-in for Minecraft's Style: an immutable colour and bold/italic flags; null means "inherit".
package net.minecraft.util.text;

import javax.annotation.Nullable;

public class Style {
    // EMPTY
    public static final Style field_240709_b_ = new Style(null, null, null);

    private final Color color;
    private final Boolean bold;
    private final Boolean italic;

    private Style(@Nullable Color color, @Nullable Boolean bold, @Nullable Boolean italic) {
        this.color = color;
        this.bold = bold;
        this.italic = italic;
    }

    // withColor(TextFormatting)
    public Style func_240712_a_(@Nullable TextFormatting format) {
        return new Style(format != null ? Color.func_240744_a_(format) : null, bold, italic);
    }

    // withBold
    public Style func_240713_a_(@Nullable Boolean bold) {
        return new Style(color, bold, italic);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Style))
            return false;
        Style s = (Style) o;
        return java.util.Objects.equals(color, s.color) && java.util.Objects.equals(bold, s.bold) && java.util.Objects.equals(italic, s.italic);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(color, bold, italic);
    }
}
