// Stand-in for Minecraft's GUI drawing base: blits and fills are recorded, not drawn.
package net.minecraft.client.gui;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.systems.RenderSystem;
import net.minecraft.client.Minecraft;
import net.minecraft.util.ResourceLocation;

public abstract class AbstractGui {
    public static final ResourceLocation field_230665_h_ = new ResourceLocation("textures/gui/icons.png");

    public static void func_238463_a_(MatrixStack matrixStack, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
        // The matrix stack is ignored, so the recorded position is x,y as given, without the
        // transforms Minecraft applies.
        RenderSystem.recordDraw("blit " + Minecraft.func_71410_x().field_71446_o.getBoundTexture() + " at " + x + "," + y + " size " + width
                + "x" + height + " uv " + u + "," + v + " of " + textureWidth + "x" + textureHeight);
    }

    public void func_238474_b_(MatrixStack matrixStack, int x, int y, int u, int v, int width, int height) {
        func_238463_a_(matrixStack, x, y, u, v, width, height, 256, 256);
    }

    public static void func_238471_a_(MatrixStack matrixStack, FontRenderer font, String text, int x, int y, int color) {
        font.func_238405_a_(matrixStack, text, (float) (x - font.func_78256_a(text) / 2), (float) y, color);
    }

    public static void func_238476_c_(MatrixStack matrixStack, FontRenderer font, String text, int x, int y, int color) {
        font.func_238405_a_(matrixStack, text, (float) x, (float) y, color);
    }
}
