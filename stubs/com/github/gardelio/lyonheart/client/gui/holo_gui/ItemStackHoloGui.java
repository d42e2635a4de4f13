// Replacement for the lyonheart library's holo GUI showing one item stack, written from its callers.
package com.github.gardelio.lyonheart.client.gui.holo_gui;

import com.github.gardelio.lyonheart.client.LyonheartClientInit;
import com.mojang.blaze3d.matrix.MatrixStack;
import java.util.function.Function;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.model.ItemCameraTransforms;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.Items;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.Tuple;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.StringTextComponent;

// Shows the item and count the function gives for the tile entity; (AIR, 0) shows nothing. It is
// half a block square, without background, 0.75 blocks out from the block centre on the side it faces.
public abstract class ItemStackHoloGui<T extends TileEntity> extends AnimatedOpeningHoloGui<T> {
    private static final int SIZE = 16;
    private static final double DISTANCE_FROM_CENTRE = 0.75D;

    protected final Function<T, Tuple<Item, Integer>> itemAndCount;

    public ItemStackHoloGui(Function<T, Tuple<Item, Integer>> itemAndCount) {
        super(LyonheartClientInit.Texture.ICONS, 0.5F, 0.5F, SIZE, SIZE);
        this.itemAndCount = itemAndCount;
        shouldRenderBackground(false);
    }

    protected void modifyItemPosition(MatrixStack matrixStack, Tuple<Item, Integer> tuple) {
    }

    protected void modifyCountPosition(MatrixStack matrixStack, Tuple<Item, Integer> tuple) {
    }

    // Facing direction of the GUI plane (its +z) from the yaw, so the panel sits in front of that side.
    @Override
    public Vector3d getRelPosition(T te) {
        double yaw = Math.toRadians(getRotation(te, constRelPos, 1F).y);
        return constRelPos.func_72441_c(Math.sin(yaw) * DISTANCE_FROM_CENTRE, 0D, Math.cos(yaw) * DISTANCE_FROM_CENTRE);
    }

    @Override
    protected void renderForeground(T te, MatrixStack matrixStack, IRenderTypeBuffer buffer, int combinedLight, float partialTicks) {
        Tuple<Item, Integer> tuple = itemAndCount.apply(te);
        if (tuple == null || tuple.func_76341_a() == null || tuple.func_76341_a() == Items.field_190931_a || tuple.func_76340_b() <= 0) return;
        matrixStack.func_227860_a_();
        matrixStack.func_227861_a_(SIZE / 2F, SIZE / 2F, 0D);
        matrixStack.func_227862_a_(SIZE, -SIZE, SIZE);
        modifyItemPosition(matrixStack, tuple);
        Minecraft.func_71410_x().func_175599_af().func_229110_a_(new ItemStack(tuple.func_76341_a()), ItemCameraTransforms.TransformType.GUI, combinedLight, OverlayTexture.field_229196_a_, matrixStack, buffer);
        matrixStack.func_227865_b_();

        matrixStack.func_227860_a_();
        matrixStack.func_227861_a_(SIZE / 2F, SIZE / 2F, 0.5D);
        matrixStack.func_227862_a_(SIZE, SIZE, SIZE);
        modifyCountPosition(matrixStack, tuple);
        matrixStack.func_227862_a_(1F / SIZE, 1F / SIZE, 1F / SIZE);
        ITextComponent count = new StringTextComponent(Integer.toString(tuple.func_76340_b()));
        float textScale = 0.5F;
        renderText(count, matrixStack, buffer, SIZE / 2F - Minecraft.func_71410_x().field_71466_p.func_238414_a_(count) * textScale, SIZE / 2F - 9F * textScale, textScale, combinedLight);
        matrixStack.func_227865_b_();
    }
}
