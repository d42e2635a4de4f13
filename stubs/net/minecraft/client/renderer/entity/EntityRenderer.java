// Stand-in for Minecraft's entity renderer: the base render asks Forge's name plate event and draws the name.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.matrix.MatrixStack;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.text.ITextComponent;
import net.minecraftforge.client.event.RenderNameplateEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.Event;

public abstract class EntityRenderer<T extends Entity> {
    protected final EntityRendererManager field_76990_c;
    protected float field_76989_e;

    protected EntityRenderer(EntityRendererManager renderManager) {
        this.field_76990_c = renderManager;
    }

    public void func_225623_a_(T entity, float entityYaw, float partialTicks, MatrixStack matrixStack, IRenderTypeBuffer buffer, int packedLight) {
        RenderNameplateEvent event = new RenderNameplateEvent(entity, entity.func_145748_c_(), this, matrixStack, buffer, packedLight, partialTicks);
        MinecraftForge.EVENT_BUS.post(event);
        if (event.getResult() != Event.Result.DENY && (event.getResult() == Event.Result.ALLOW || func_177070_b(entity)))
            func_225629_a_(entity, event.getContent(), matrixStack, buffer, packedLight);
    }

    // Players other than the local one show their name; other entities do not in the stand-in.
    protected boolean func_177070_b(T entity) {
        return entity instanceof PlayerEntity && entity != Minecraft.func_71410_x().field_71439_g;
    }

    // The name above the entity's head, facing the camera's scale as vanilla's.
    protected void func_225629_a_(T entity, ITextComponent name, MatrixStack matrixStack, IRenderTypeBuffer buffer, int packedLight) {
        // No distance limit or camera rotation here; Minecraft skips names over 64 blocks away and
        // turns them toward the camera.
        matrixStack.func_227860_a_();
        matrixStack.func_227861_a_(0.0D, entity.func_213302_cg() + 0.5F, 0.0D);
        matrixStack.func_227862_a_(-0.025F, -0.025F, 0.025F);
        Minecraft.func_71410_x().field_71466_p.func_243247_a(name, -Minecraft.func_71410_x().field_71466_p.func_238414_a_(name) / 2.0F, 0.0F,
                0x20FFFFFF, false, matrixStack.func_227866_c_().func_227870_a_(), buffer, true, 0, packedLight);
        matrixStack.func_227865_b_();
    }

    public abstract ResourceLocation func_110775_a(T entity);
}
