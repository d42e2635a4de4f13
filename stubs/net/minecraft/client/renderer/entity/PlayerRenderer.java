// Stand-in for Minecraft's player renderer (wide or slim arms).
package net.minecraft.client.renderer.entity;

import com.github.gardelio.lyonheart.client.util.handler.LastRenderEventTypeHandler;
import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;
import net.minecraft.client.entity.player.AbstractClientPlayerEntity;
import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.model.PlayerModel;
import net.minecraft.client.renderer.model.ModelRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.event.RenderPlayerEvent;
import net.minecraftforge.common.MinecraftForge;

/**
 * Unlike vanilla, the constructor adds no render layers such as armor, held items, cape or elytra,
 * so only the bare model is drawn.
 */
public class PlayerRenderer extends LivingRenderer<AbstractClientPlayerEntity, PlayerModel<AbstractClientPlayerEntity>> {
    public PlayerRenderer(EntityRendererManager renderManager, boolean useSmallArms) {
        super(renderManager, new PlayerModel<>(0.0F, useSmallArms), 0.5F);
    }

    // As Forge: RenderPlayerEvent.Pre (cancelable) before the player is drawn, Post after.
    @Override
    public void func_225623_a_(AbstractClientPlayerEntity entity, float entityYaw, float partialTicks, MatrixStack matrixStack, IRenderTypeBuffer buffer, int packedLight) {
        // Vanilla first sets the model parts' visibility from the player's skin options and held
        // items before posting this event; this stub skips that step.
        if (MinecraftForge.EVENT_BUS.post(new RenderPlayerEvent.Pre(entity, this, partialTicks, matrixStack, buffer, packedLight)))
            return;
        super.func_225623_a_(entity, entityYaw, partialTicks, matrixStack, buffer, packedLight);
        MinecraftForge.EVENT_BUS.post(new RenderPlayerEvent.Post(entity, this, partialTicks, matrixStack, buffer, packedLight));
    }

    // The library's player animation runs on the vanilla pose.
    @Override
    protected void modelPosed(AbstractClientPlayerEntity entity, float partialTicks) {
        LastRenderEventTypeHandler.animateModel(entity, field_77045_g, partialTicks);
    }

    public void func_229144_a_(MatrixStack matrixStack, IRenderTypeBuffer buffer, int combinedLight, AbstractClientPlayerEntity player) {
        renderArm(matrixStack, buffer, combinedLight, player, field_77045_g.field_178723_h, field_77045_g.field_178732_b);
    }

    public void func_229146_b_(MatrixStack matrixStack, IRenderTypeBuffer buffer, int combinedLight, AbstractClientPlayerEntity player) {
        renderArm(matrixStack, buffer, combinedLight, player, field_77045_g.field_178724_i, field_77045_g.field_178734_a);
    }

    // As vanilla: the arm alone, at rest, with its wear layer.
    private void renderArm(MatrixStack matrixStack, IRenderTypeBuffer buffer, int combinedLight, AbstractClientPlayerEntity player, ModelRenderer arm, ModelRenderer armwear) {
        // Vanilla also applies those visibilities and clears the sneaking and swimming state
        // before posing the arm; this stub only zeroes the swing.
        PlayerModel<AbstractClientPlayerEntity> model = func_217764_d();
        model.field_217112_c = 0.0F;
        model.func_225597_a_(player, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F);
        arm.field_78795_f = 0.0F;
        armwear.field_78795_f = 0.0F;
        IVertexBuilder builder = buffer.getBuffer(RenderType.func_228634_a_(func_110775_a(player)));
        arm.func_228308_a_(matrixStack, builder, combinedLight, OverlayTexture.field_229196_a_);
        armwear.func_228308_a_(matrixStack, builder, combinedLight, OverlayTexture.field_229196_a_);
    }

    @Override
    public ResourceLocation func_110775_a(AbstractClientPlayerEntity entity) {
        return entity.func_110306_p();
    }
}
