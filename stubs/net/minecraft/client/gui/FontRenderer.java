// Stand-in for Minecraft's font renderer: measures text with the default font's advances and records what it draws.
package net.minecraft.client.gui;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.systems.RenderSystem;
import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.util.math.vector.Matrix4f;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.ITextProperties;

/**
 * Widths come from a fixed table of advances, so any character outside it, non-Latin ones
 * included, measures 6 here, while the real renderer reads each glyph's width from the loaded
 * font; drawing only records a line and lays down no glyphs.
 */
public class FontRenderer {

    private static int advance(char c) {
        switch (c) {
            case '!': case '\'': case ',': case '.': case ':': case ';': case 'i': case '|':
                return 2;
            case '`': case 'l':
                return 3;
            case ' ': case '"': case '(': case ')': case '*': case 'I': case '[': case ']': case 't': case '{': case '}':
                return 4;
            case '<': case '>': case 'f': case 'k':
                return 5;
            case '@': case '~':
                return 7;
            default:
                return 6;
        }
    }

    public int func_78256_a(String text) {
        int width = 0;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '\u00a7' && i + 1 < text.length()) {
                i++;
                continue;
            }
            width += advance(c);
        }
        return width;
    }

    public int func_238414_a_(ITextProperties text) {
        return func_78256_a(text.getString());
    }

    private int draw(String text, float x, float y, int color, boolean shadow, String where) {
        RenderSystem.recordDraw("text \"" + text + "\" at " + x + "," + y + " color " + Integer.toHexString(color) + (shadow ? " shadow" : "") + where);
        return (int) x + func_78256_a(text) + (shadow ? 1 : 0);
    }

    public int func_238405_a_(MatrixStack matrixStack, String text, float x, float y, int color) {
        return draw(text, x, y, color, true, "");
    }

    public int func_228079_a_(String text, float x, float y, int color, boolean shadow, Matrix4f matrix, IRenderTypeBuffer buffer,
            boolean transparent, int backgroundColor, int packedLight) {
        return draw(text, x, y, color, shadow, " in world light " + Integer.toHexString(packedLight));
    }

    public int func_243247_a(ITextComponent text, float x, float y, int color, boolean shadow, Matrix4f matrix, IRenderTypeBuffer buffer,
            boolean transparent, int backgroundColor, int packedLight) {
        return draw(text.getString(), x, y, color, shadow, " in world light " + Integer.toHexString(packedLight));
    }
}
