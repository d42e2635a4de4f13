/*
 * Draws the hook wires of every player in the client's world at the end of world rendering. A
 * player qualifies if it has the movement capability and a TDMGearItem in its wearable slot. For
 * each such player, each hand's hook is looked up and the wire's far end is worked out in world
 * space. A curved wire is then drawn from the gear's launcher position to that point. All wires
 * share one buffer source, which is flushed once after the loop.
 */
package com.github.gardelio.wingsoffreedom.client.render;

import com.github.gardelio.lyonheart.client.render.RenderHelper;
import com.github.gardelio.lyonheart.client.render.renderer.WireRenderer;
import com.github.gardelio.lyonheart.common.util.helper.AdvancedMathHelper;
import com.github.gardelio.wingsoffreedom.client.WOFClientInit;
import com.github.gardelio.wingsoffreedom.common.capability.TDMGMovementCapabilityHandler;
import com.github.gardelio.wingsoffreedom.common.capability.WOFWearablesCapabilityHandler;
import com.github.gardelio.wingsoffreedom.common.entity.TDMGHookEntity;
import com.github.gardelio.wingsoffreedom.common.item.TDMGearItem;
import com.github.gardelio.wingsoffreedom.common.util.handler.WOFConfigHandler;
import com.mojang.blaze3d.matrix.MatrixStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.LightTexture;
import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.util.HandSide;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.world.LightType;
import net.minecraftforge.client.event.RenderWorldLastEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class RenderTDMGWireHandler
{
    /**
     * Being static, this handler fires only if the class itself is registered with the Forge event
     * bus.
     */
    @SubscribeEvent
    public static void onRenderLast(RenderWorldLastEvent event) {
        MatrixStack matrixStack = event.getMatrixStack();
        PlayerEntity clientPlayer = Minecraft.func_71410_x().field_71439_g;
        // With no client player there is no world to read players from, so nothing is drawn.
        if(clientPlayer != null) {
            IRenderTypeBuffer.Impl renderTypeBuffer = Minecraft.func_71410_x().func_228019_au_().func_228487_b_();
            // Every player in the world is processed, the client player included, so other
            // players' wires show too.
            for (PlayerEntity player : clientPlayer.field_70170_p.func_217369_A()) {
                TDMGMovementCapabilityHandler.getTDMGMovementCap(player).ifPresent(cap -> {
                    ItemStack tdmGear = WOFWearablesCapabilityHandler.getStackHandlerFromPlayer(player).getStackInSlot(WOFWearablesCapabilityHandler.WearableSlots.TDMG_SLOT.getSlotIndex());
                    // This check also guards the TDMGearItem cast made when the wire is drawn.
                    if(tdmGear.func_77973_b() instanceof TDMGearItem) {
                        for (HandSide handSide : HandSide.values()) {
                            // Both hands are checked, and a null hook means that hand has nothing
                            // out.
                            TDMGHookEntity hook = cap.getHook(handSide, clientPlayer.field_70170_p);
                            if (hook != null) {
                                Vector3d playerPos = player.func_242282_l(event.getPartialTicks());
                                Vector3d hookWirePos;

                                Entity entityStuckIn = hook.getEntityStuckIn();
                                // Light is sampled at the player's block position, so the whole
                                // wire takes the player's lighting, not the hook's.
                                int light = LightTexture.func_228451_a_(player.field_70170_p.func_226658_a_(LightType.BLOCK, player.func_233580_cy_()), player.field_70170_p.func_226658_a_(LightType.SKY, player.func_233580_cy_()));

                                // The pose is pushed before translating to the player and popped
                                // after drawing, so one wire's translation never carries over to
                                // the next.
                                matrixStack.func_227860_a_();
                                RenderHelper.translateTo(matrixStack, playerPos.field_72450_a, playerPos.field_72448_b, playerPos.field_72449_c);

                                // A hook stuck in an entity follows that entity's interpolated
                                // position each frame. If the entity is not living, no offset is
                                // added and the wire ends at the entity's position itself.
                                if (hook.isStuck() && entityStuckIn != null) {
                                    hookWirePos = new Vector3d(
                                            MathHelper.func_219803_d(event.getPartialTicks(), entityStuckIn.field_70169_q, entityStuckIn.func_226277_ct_()),
                                            MathHelper.func_219803_d(event.getPartialTicks(), entityStuckIn.field_70167_r, entityStuckIn.func_226278_cu_()),
                                            MathHelper.func_219803_d(event.getPartialTicks(), entityStuckIn.field_70166_s, entityStuckIn.func_226281_cx_())
                                    );

                                    // Rotate the hook's offset with the body yaw of the living entity it is stuck in
                                    if (entityStuckIn instanceof LivingEntity) {
                                        hookWirePos = hookWirePos.func_178787_e(hook.getStuckVec().func_178787_e(hook.getRelativeWirePos()).func_178785_b(AdvancedMathHelper.toRadians(-MathHelper.func_219805_h(event.getPartialTicks(), ((LivingEntity) entityStuckIn).field_70760_ar, ((LivingEntity) entityStuckIn).field_70761_aq))));
                                    }
                                } else {
                                    hookWirePos = hook.getAbsoluteWirePos(event.getPartialTicks());
                                }

                                // Both ends are relative to the player because the pose sits at
                                // playerPos. A stuck, non-returning hook passes its wire length
                                // less 0.1, so 10.0 becomes 9.9, and any other hook passes -1.0.
                                WireRenderer.renderWireWithCurvature(matrixStack, renderTypeBuffer.getBuffer(WireRenderer.getWireRenderType(WOFClientInit.Texture.TDMG_WIRE)),
                                        ((TDMGearItem) tdmGear.func_77973_b()).getHookLauncherPos(player, handSide, event.getPartialTicks()),
                                        hookWirePos.func_178788_d(playerPos),
                                        hook.isStuck() && !hook.isReturning() ? cap.getWireLength(handSide) - 0.1 : -1.0,
                                        WOFConfigHandler.CLIENT.TDMG_WIRE_RADIUS.get(),
                                        light
                                );

                                matrixStack.func_227865_b_();
                            }
                        }
                    }
                });
            }
            // Flushes the batched wire geometry once, after every player's wires have been queued.
            renderTypeBuffer.func_228461_a_();
        }
    }

}
