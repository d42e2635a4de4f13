package com.github.gardelio.wingsoffreedom.client.entity;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;

import javax.annotation.ParametersAreNonnullByDefault;

import mcp.MethodsReturnNonnullByDefault;

import net.minecraft.client.renderer.entity.model.EntityModel;
import net.minecraft.client.renderer.model.ModelRenderer;
import net.minecraft.entity.Entity;

/**
 * A projectile drawn as one box centred on its root, which the renderer turns to the projectile's
 * pitch and yaw.
 */
@MethodsReturnNonnullByDefault
@ParametersAreNonnullByDefault
public class ProjectileModel<E extends Entity> extends EntityModel<E>
{
    /**
     * Only the root is public so that the renderer can set its rotation.
     */
    public final ModelRenderer root;

    /**
     * Sizes are in model units, 16 a block. Width runs on x, height on y and length on z.
     */
    protected ProjectileModel(int textureWidth, int textureHeight, float width, float height, float length)
    {
        // Texture sizes must match the image, or the box's UVs are scaled wrongly.
        this.field_78090_t = textureWidth;
        this.field_78089_u = textureHeight;

        root = new ModelRenderer(this);
        // Pivot at y 16 in model units (16 per block), as for the hook; the body is centred on it.
        root.func_78793_a(0.0F,16.0F,0.0F);
        // The long side lies on z, so the renderer's yaw and pitch point it along the flight path.
        root.func_78784_a(0,0).func_228303_a_(-width/2,-height/2,-length/2,width,height,length,0.0F,false);
    }

    /**
     * No animation; the pose never depends on the entity.
     */
    @Override
    public void func_225597_a_(E entity,float limbSwing,float limbSwingAmount,float ageInTicks,float netHeadYaw,float headPitch) { }

    /**
     * Only the root is drawn, with the tint passed in.
     */
    @Override
    public void func_225598_a_(MatrixStack matrixStack,IVertexBuilder builder,int packedLight,int packedOverlay,float red,float green,float blue,float alpha)
    {
        this.root.func_228309_a_(matrixStack,builder,packedLight,packedOverlay,red,green,blue,alpha);
    }
}
