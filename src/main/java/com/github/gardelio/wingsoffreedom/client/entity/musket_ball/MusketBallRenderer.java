/*
 * Draws the musket ball with one fixed grapeshot texture. Each frame it turns the model's root
 * part to the entity's interpolated pitch and yaw, then lets the shared custom renderer do the
 * drawing.
 */
package com.github.gardelio.wingsoffreedom.client.entity.musket_ball;

import com.github.gardelio.lyonheart.client.entity.CustomEntityRenderer;
import com.github.gardelio.lyonheart.common.util.helper.AdvancedMathHelper;
import com.github.gardelio.wingsoffreedom.common.entity.MusketBallEntity;
import com.mojang.blaze3d.matrix.MatrixStack;

import javax.annotation.ParametersAreNonnullByDefault;

import mcp.MethodsReturnNonnullByDefault;

import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.entity.EntityRendererManager;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.MathHelper;

@MethodsReturnNonnullByDefault
@ParametersAreNonnullByDefault
public class MusketBallRenderer extends CustomEntityRenderer <MusketBallEntity,MusketBallModel>
{
    private static final ResourceLocation GRAPESHOT_TEXTURE = new ResourceLocation("wingsoffreedom:textures/entity/grapeshot.png");
    
    public MusketBallRenderer(EntityRendererManager rendererManager)
    {
        super(rendererManager,new MusketBallModel());
    }
    
    @Override
    public void func_225623_a_(MusketBallEntity entity,float yRot,float partialTick,MatrixStack matrixStack,IRenderTypeBuffer renderTypeBuffer,int packedLight)
    {
        // The renderer keeps one model for every musket ball, so these angles must be rewritten
        // for each entity before it is drawn. Pitch is blended from last tick's value to this
        // tick's by partialTick, negated, and converted to radians. For example, partialTick 0.5
        // between 10 and 20 degrees gives -15 degrees.
        this.model.root.field_78795_f = AdvancedMathHelper.toRadians(- MathHelper.func_219805_h(partialTick,entity.field_70127_C,entity.field_70125_A));
        // Yaw is blended the same way but is not negated.
        this.model.root.field_78796_g = AdvancedMathHelper.toRadians(MathHelper.func_219805_h(partialTick,entity.field_70126_B,entity.field_70177_z));
        // This runs after the angles are set, so the base draw uses this frame's orientation.
        super.func_225623_a_(entity,yRot,partialTick,matrixStack,renderTypeBuffer,packedLight);
    }
    
    @Override
    public ResourceLocation func_110775_a(MusketBallEntity entity)
    {
        return GRAPESHOT_TEXTURE;
    }
}
