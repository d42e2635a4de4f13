// Replacement for the lyonheart library's first-person arm helper, written from its callers.
package com.github.gardelio.lyonheart.client.render;

import com.mojang.blaze3d.matrix.MatrixStack;
import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.player.AbstractClientPlayerEntity;
import net.minecraft.client.renderer.FirstPersonRenderer;
import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.PlayerRenderer;
import net.minecraft.util.Hand;
import net.minecraft.util.HandSide;
import net.minecraft.util.math.MathHelper;

public class RenderArmHelper {
    // How far the hand is lowered by the equip animation: 0 when fully raised, 1 when fully down.
    public static float getHandHeight(Hand hand, float partialTicks) {
        FirstPersonRenderer renderer = Minecraft.func_71410_x().func_175597_ag();
        float equipped = hand == Hand.MAIN_HAND
                ? MathHelper.func_219799_g(partialTicks, renderer.field_187470_g, renderer.field_187469_f)
                : MathHelper.func_219799_g(partialTicks, renderer.field_187472_i, renderer.field_187471_h);
        return 1F - equipped;
    }

    // Draws the local player's arm for that hand (with its skin and arm width) in arm-model space.
    public static void renderArm(MatrixStack matrixStack, IRenderTypeBuffer buffer, Hand hand, int light) {
        AbstractClientPlayerEntity player = Minecraft.func_71410_x().field_71439_g;
        if (player == null) return;
        EntityRenderer<? super AbstractClientPlayerEntity> renderer = Minecraft.func_71410_x().func_175598_ae().func_78713_a(player);
        if (!(renderer instanceof PlayerRenderer)) return;
        HandSide side = hand == Hand.MAIN_HAND ? player.func_184591_cq() : (player.func_184591_cq() == HandSide.RIGHT ? HandSide.LEFT : HandSide.RIGHT);
        if (side == HandSide.RIGHT) ((PlayerRenderer) renderer).func_229144_a_(matrixStack, buffer, light, player);
        else ((PlayerRenderer) renderer).func_229146_b_(matrixStack, buffer, light, player);
    }
}
