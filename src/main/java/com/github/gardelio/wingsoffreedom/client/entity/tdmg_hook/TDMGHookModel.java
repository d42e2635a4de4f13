/*
 * Builds the hook's geometry as two thin 16 by 16 plates at right angles to each other, both hung
 * under one public root part whose pivot sits at height 16. The model sets no pose of its own; the
 * hook renderer writes the root's angles before each draw, and drawing the root draws every child.
 */
package com.github.gardelio.wingsoffreedom.client.entity.tdmg_hook;

import com.github.gardelio.wingsoffreedom.common.entity.TDMGHookEntity;
import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;

import javax.annotation.ParametersAreNonnullByDefault;

import mcp.MethodsReturnNonnullByDefault;

import net.minecraft.client.renderer.entity.model.EntityModel;
import net.minecraft.client.renderer.model.ModelRenderer;

@MethodsReturnNonnullByDefault
@ParametersAreNonnullByDefault
public class TDMGHookModel extends EntityModel <TDMGHookEntity>
{
    public final ModelRenderer root;
    private final ModelRenderer cube_r1;
    private final ModelRenderer cube_2;
    private final ModelRenderer bone_r1;
    
    public TDMGHookModel()
    {
        // The texture sheet is 64 by 64, and the unwrapped faces of both boxes must fit inside it.
        this.field_78090_t = 64;
        this.field_78089_u = 64;
        
        root = new ModelRenderer(this);
        root.func_78793_a(0.0F,16.0F,0.0F);
        cube_r1 = new ModelRenderer(this);
        cube_r1.func_78793_a(0.0F,0.0F,0.0F);
        root.func_78792_a(cube_r1);
        // 1.5708 and 0.7854 are pi/2 and pi/4 radians, that is 90 and 45 degrees.
        setRotationAngle(cube_r1,1.5708F,0.0F,0.7854F);
        // This box's texture starts at (0,0). A 16x16x1 box unwraps to 2*(1+16)=34 wide and
        // 1+16=17 tall, which is why the next box starts at row 17.
        cube_r1.func_78784_a(0,0).func_228303_a_(-8.0F,-8.0F,-1.0F,16.0F,16.0F,1.0F,0.0F,false);
        
        cube_2 = new ModelRenderer(this);
        cube_2.func_78793_a(0.0F,0.0F,0.0F);
        root.func_78792_a(cube_2);
        bone_r1 = new ModelRenderer(this);
        bone_r1.func_78793_a(0.0F,0.0F,0.0F);
        cube_2.func_78792_a(bone_r1);
        setRotationAngle(bone_r1,0.0F,0.0F,0.7854F);
        // Starting at (0,17), this 1x16x16 box unwraps to 34 wide and 16+16=32 tall. It ends at
        // row 49, inside the 64-row sheet.
        bone_r1.func_78784_a(0,17).func_228303_a_(0.0F,-8.0F,-8.0F,1.0F,16.0F,16.0F,0.0F,false);
    }
    
    /**
     * Left empty because orientation comes from the renderer setting the root's angles, not from
     * animation inputs.
     */
    @Override
    public void func_225597_a_(TDMGHookEntity hook,float limbSwing,float limbSwingAmount,float ageInTicks,float netHeadYaw,float headPitch) { }
    @Override
    public void func_225598_a_(MatrixStack matrixStack,IVertexBuilder builder,int packedLight,int packedOverlay,float red,float green,float blue,float alpha)
    {
        this.root.func_228309_a_(matrixStack,builder,packedLight,packedOverlay,red,green,blue,alpha);
    }
    
    /**
     * Writes all three rotation angles, in radians, onto the given part.
     */
    public void setRotationAngle(ModelRenderer modelRenderer,float x,float y,float z)
    {
        modelRenderer.field_78795_f = x;
        modelRenderer.field_78796_g = y;
        modelRenderer.field_78808_h = z;
    }
}
