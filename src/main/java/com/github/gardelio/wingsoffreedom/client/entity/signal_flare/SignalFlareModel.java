package com.github.gardelio.wingsoffreedom.client.entity.signal_flare;

import com.github.gardelio.wingsoffreedom.common.entity.SignalFlareEntity;
import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;

import javax.annotation.ParametersAreNonnullByDefault;

import mcp.MethodsReturnNonnullByDefault;

import net.minecraft.client.renderer.entity.model.EntityModel;
import net.minecraft.client.renderer.model.ModelRenderer;

@MethodsReturnNonnullByDefault
@ParametersAreNonnullByDefault
public class SignalFlareModel extends EntityModel<SignalFlareEntity>
{
    /**
     * Only the root is public so that the renderer can set its rotation.
     */
    public final ModelRenderer root;

    public SignalFlareModel()
    {
        this.field_78090_t = 16;
        this.field_78089_u = 16;

        root = new ModelRenderer(this);
        // Pivot at y 16 in model units (16 per block), as for the hook; the body is centred on it.
        root.func_78793_a(0.0F,16.0F,0.0F);
        // A small flare stick about as wide as the 0.15 block hitbox.
        root.func_78784_a(0,0).func_228303_a_(-2.0F/2,-2.0F/2,-5.0F/2,2.0F,2.0F,5.0F,0.0F,false);
    }

    @Override
    public void func_225597_a_(SignalFlareEntity entity,float limbSwing,float limbSwingAmount,float ageInTicks,float netHeadYaw,float headPitch) { }

    @Override
    public void func_225598_a_(MatrixStack matrixStack,IVertexBuilder builder,int packedLight,int packedOverlay,float red,float green,float blue,float alpha)
    {
        this.root.func_228309_a_(matrixStack,builder,packedLight,packedOverlay,red,green,blue,alpha);
    }
}
