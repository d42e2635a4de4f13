// Stand-in for Minecraft's image button: blits its texture region (shifted down when hovered).
package net.minecraft.client.gui.widget.button;

import com.mojang.blaze3d.matrix.MatrixStack;
import net.minecraft.client.Minecraft;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.text.StringTextComponent;

public class ImageButton extends Button {
    private final ResourceLocation resourceLocation;
    private final int xTexStart;
    private final int yTexStart;
    private final int yDiffText;
    private final int textureWidth;
    private final int textureHeight;

    public ImageButton(int x, int y, int width, int height, int xTexStart, int yTexStart, int yDiffText, ResourceLocation texture, Button.IPressable onPress) {
        this(x, y, width, height, xTexStart, yTexStart, yDiffText, texture, 256, 256, onPress);
    }

    public ImageButton(int x, int y, int width, int height, int xTexStart, int yTexStart, int yDiffText, ResourceLocation texture,
            int textureWidth, int textureHeight, Button.IPressable onPress) {
        super(x, y, width, height, StringTextComponent.field_240750_d_, onPress);
        this.resourceLocation = texture;
        this.xTexStart = xTexStart;
        this.yTexStart = yTexStart;
        this.yDiffText = yDiffText;
        this.textureWidth = textureWidth;
        this.textureHeight = textureHeight;
    }

    @Override
    public void func_230431_b_(MatrixStack matrixStack, int mouseX, int mouseY, float partialTicks) {
        Minecraft.func_71410_x().field_71446_o.func_110577_a(resourceLocation);
        int v = yTexStart + (field_230692_n_ ? yDiffText : 0);
        func_238463_a_(matrixStack, field_230690_l_, field_230691_m_, (float) xTexStart, (float) v, field_230688_j_, field_230689_k_, textureWidth, textureHeight);
    }
}
