// Replacement for the lyonheart library's client dual wielding handler, written from its callers.
package com.github.gardelio.lyonheart.client.util.handler;

import com.github.gardelio.lyonheart.common.util.handler.DualWieldingHandler;
import com.mojang.blaze3d.matrix.MatrixStack;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.model.ItemCameraTransforms;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.util.Hand;
import net.minecraft.util.HandSide;
import net.minecraft.util.math.EntityRayTraceResult;
import net.minecraft.util.math.RayTraceResult;
import net.minecraftforge.client.event.RenderHandEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class ClientDualWieldingHandler {
    // The normal dual-wield action: swing that hand and attack the entity under the crosshair.
    public static void dualWield(PlayerEntity player, Hand hand) {
        player.func_184609_a(hand);
        Minecraft minecraft = Minecraft.func_71410_x();
        RayTraceResult target = minecraft.field_71476_x;
        if (target instanceof EntityRayTraceResult && minecraft.field_71442_b != null) {
            Entity entity = ((EntityRayTraceResult) target).func_216348_a();
            minecraft.field_71442_b.func_78764_a(player, entity);
        }
    }

    // While dual wielding, a first-person hand render becomes a RenderDualWieldingHandEvent; unless
    // that is cancelled, the library draws the hand's item with the pose the handlers left.
    @SubscribeEvent
    public static void onRenderHand(RenderHandEvent event) {
        if (event instanceof RenderDualWieldingHandEvent || event.isCanceled()) return;
        PlayerEntity player = Minecraft.func_71410_x().field_71439_g;
        if (player == null || !DualWieldingHandler.canDualWield(player) || event.getItemStack().func_190926_b()) return;
        event.getMatrixStack().func_227860_a_();
        RenderDualWieldingHandEvent dualWieldingEvent = new RenderDualWieldingHandEvent(event.getHand(), event.getMatrixStack(), event.getBuffers(), event.getLight(), event.getPartialTicks(), event.getInterpolatedPitch(), event.getSwingProgress(), event.getEquipProgress(), event.getItemStack());
        if (!MinecraftForge.EVENT_BUS.post(dualWieldingEvent)) {
            boolean leftHand = (event.getHand() == Hand.MAIN_HAND) == (player.func_184591_cq() == HandSide.LEFT);
            Minecraft.func_71410_x().func_175597_ag().func_228397_a_(player, event.getItemStack(), leftHand ? ItemCameraTransforms.TransformType.FIRST_PERSON_LEFT_HAND : ItemCameraTransforms.TransformType.FIRST_PERSON_RIGHT_HAND, leftHand, event.getMatrixStack(), event.getBuffers(), event.getLight());
        }
        event.getMatrixStack().func_227865_b_();
        event.setCanceled(true);
    }

    // Fired when a dual-wielded hand is rendered in first person; handlers move the matrix stack.
    public static class RenderDualWieldingHandEvent extends RenderHandEvent {
        public RenderDualWieldingHandEvent(Hand hand, MatrixStack matrixStack, IRenderTypeBuffer buffers, int light, float partialTicks, float interpolatedPitch, float swingProgress, float equipProgress, ItemStack stack) {
            super(hand, matrixStack, buffers, light, partialTicks, interpolatedPitch, swingProgress, equipProgress, stack);
        }
    }
}
