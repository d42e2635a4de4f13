// Stand-in for Minecraft's first-person item renderer: the held stacks and their equip progress, items drawn through the item renderer.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.systems.RenderSystem;
import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.player.ClientPlayerEntity;
import net.minecraft.client.renderer.model.ItemCameraTransforms;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.entity.LivingEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.util.Hand;
import net.minecraft.util.HandSide;
import net.minecraftforge.client.event.RenderHandEvent;
import net.minecraftforge.common.MinecraftForge;

public class FirstPersonRenderer {
    public ItemStack field_187467_d = ItemStack.field_190927_a;
    public ItemStack field_187468_e = ItemStack.field_190927_a;
    public float field_187469_f;
    public float field_187470_g;
    public float field_187471_h;
    public float field_187472_i;

    public void func_228397_a_(LivingEntity entity, ItemStack stack, ItemCameraTransforms.TransformType transformType, boolean leftHand,
            MatrixStack matrixStack, IRenderTypeBuffer buffer, int combinedLight) {
        // entity and leftHand are ignored here, while vanilla passes the entity, side and world on
        // to the item renderer.
        if (!stack.func_190926_b())
            Minecraft.func_71410_x().func_175599_af().func_229110_a_(stack, transformType, combinedLight, OverlayTexture.field_229196_a_, matrixStack, buffer);
    }

    // Both hands: Forge's RenderHandEvent for each; an uncancelled hand draws its item (or the bare main arm).
    public void func_228396_a_(float partialTicks, MatrixStack matrixStack, IRenderTypeBuffer.Impl buffer, ClientPlayerEntity player, int combinedLight) {
        float pitch = player.field_70127_C + (player.field_70125_A - player.field_70127_C) * partialTicks;
        for (Hand hand : Hand.values()) {
            boolean main = hand == Hand.MAIN_HAND;
            ItemStack stack = main ? field_187467_d : field_187468_e;
            float equip = 1.0F - (main ? field_187470_g + (field_187469_f - field_187470_g) * partialTicks
                    : field_187472_i + (field_187471_h - field_187472_i) * partialTicks);
            // The stand-in player keeps no swing animation, so the swing progress is 0.
            if (MinecraftForge.EVENT_BUS.post(new RenderHandEvent(hand, matrixStack, buffer, combinedLight, partialTicks, pitch, 0.0F, equip, stack)))
                continue;
            HandSide side = main ? player.func_184591_cq() : player.func_184591_cq().func_188468_a();
            // Nothing is applied between push and pop, while vanilla offsets and turns the hand by
            // equip and swing progress.
            matrixStack.func_227860_a_();
            if (stack.func_190926_b()) {
                if (main)
                    RenderSystem.recordDraw("first person arm " + side);
            } else {
                func_228397_a_(player, stack, side == HandSide.RIGHT ? ItemCameraTransforms.TransformType.FIRST_PERSON_RIGHT_HAND
                        : ItemCameraTransforms.TransformType.FIRST_PERSON_LEFT_HAND, side == HandSide.LEFT, matrixStack, buffer, combinedLight);
            }
            matrixStack.func_227865_b_();
        }
        buffer.func_228461_a_();
    }

    // One client tick of the equip animation, as vanilla: a changed stack lowers the hand, then it rises again.
    public void func_78441_a() {
        field_187470_g = field_187469_f;
        field_187472_i = field_187471_h;
        ClientPlayerEntity player = Minecraft.func_71410_x().field_71439_g;
        if (player == null)
            return;
        ItemStack main = player.func_184614_ca();
        ItemStack off = player.func_184592_cb();
        if (ItemStack.func_77989_b(field_187467_d, main))
            field_187467_d = main;
        if (ItemStack.func_77989_b(field_187468_e, off))
            field_187468_e = off;
        // The main-hand target is 1 here, while vanilla uses the cube of the player's attack
        // cooldown strength, so the hand dips after each swing.
        field_187469_f += Math.max(-0.4F, Math.min(0.4F, (field_187467_d == main ? 1.0F : 0.0F) - field_187469_f));
        field_187471_h += Math.max(-0.4F, Math.min(0.4F, (field_187468_e == off ? 1.0F : 0.0F) - field_187471_h));
        if (field_187469_f < 0.1F)
            field_187467_d = main;
        if (field_187471_h < 0.1F)
            field_187468_e = off;
    }
}
