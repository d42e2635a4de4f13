package com.github.gardelio.wingsoffreedom.client.entity.high_explosive_shell;

import com.github.gardelio.wingsoffreedom.common.entity.HighExplosiveShellEntity;
import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;

import javax.annotation.ParametersAreNonnullByDefault;

import mcp.MethodsReturnNonnullByDefault;

import net.minecraft.client.renderer.entity.model.EntityModel;
import net.minecraft.client.renderer.model.ModelRenderer;

@MethodsReturnNonnullByDefault
@ParametersAreNonnullByDefault
public class HighExplosiveShellModel extends EntityModel<HighExplosiveShellEntity>
{
    /**
     * Only the root is public so that the renderer can set its rotation.
     */
    public final ModelRenderer root;

    public HighExplosiveShellModel()
    {
        this.field_78090_t = 64;
        this.field_78089_u = 32;

        root = new ModelRenderer(this);
        // Pivot at y 16 in model units (16 per block), as for the hook; the body is centred on it.
        root.func_78793_a(0.0F,16.0F,0.0F);
        // A shell as wide as the 0.4375 block hitbox and longer along its flight axis.
        root.func_78784_a(0,0).func_228303_a_(-7.0F/2,-7.0F/2,-10.0F/2,7.0F,7.0F,10.0F,0.0F,false);
    }

    @Override
    public void func_225597_a_(HighExplosiveShellEntity entity,float limbSwing,float limbSwingAmount,float ageInTicks,float netHeadYaw,float headPitch) { }

    @Override
    public void func_225598_a_(MatrixStack matrixStack,IVertexBuilder builder,int packedLight,int packedOverlay,float red,float green,float blue,float alpha)
    {
        this.root.func_228309_a_(matrixStack,builder,packedLight,packedOverlay,red,green,blue,alpha);
    }
}
