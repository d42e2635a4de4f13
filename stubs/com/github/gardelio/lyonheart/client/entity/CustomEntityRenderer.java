// Replacement for the lyonheart library's model-based entity renderer, written from its callers.
package com.github.gardelio.lyonheart.client.entity;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;
import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererManager;
import net.minecraft.client.renderer.entity.model.EntityModel;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.entity.Entity;
import net.minecraft.util.math.vector.Vector3d;

// Draws its model with the entity's texture. Subclasses pose the model's parts, then call super;
// the angles are not reset here.
public abstract class CustomEntityRenderer<E extends Entity, M extends EntityModel<E>> extends EntityRenderer<E> {
    private static final Vector3d NO_SCALE = new Vector3d(1D, 1D, 1D);

    protected M model;

    public CustomEntityRenderer(EntityRendererManager manager, M model) {
        super(manager);
        this.model = model;
    }

    // Scale applied to the model (on top of whatever the subclass put on the stack).
    protected Vector3d getScale() {
        return NO_SCALE;
    }

    @Override
    public void func_225623_a_(E entity, float yaw, float partialTick, MatrixStack matrixStack, IRenderTypeBuffer buffer, int packedLight) {
        matrixStack.func_227860_a_();
        Vector3d scale = getScale();
        matrixStack.func_227862_a_((float) scale.field_72450_a, (float) scale.field_72448_b, (float) scale.field_72449_c);
        // Model space: y down, origin 24 pixels above the feet, as for living entity models.
        matrixStack.func_227862_a_(-1F, -1F, 1F);
        matrixStack.func_227861_a_(0D, -1.501D, 0D);
        IVertexBuilder builder = buffer.getBuffer(model.func_228282_a_(func_110775_a(entity)));
        model.func_225598_a_(matrixStack, builder, packedLight, OverlayTexture.field_229196_a_, 1F, 1F, 1F, 1F);
        matrixStack.func_227865_b_();
        super.func_225623_a_(entity, yaw, partialTick, matrixStack, buffer, packedLight);
    }
}
