/*
 * Renders GrapeshotEntity using a single GrapeshotModel. Before each draw it writes the entity's
 * frame-smoothed pitch and yaw, in radians, onto the model's root part. CustomEntityRenderer then
 * draws the model with the texture returned by func_110775_a.
 */
package com.github.gardelio.wingsoffreedom.client.entity.grapeshot;

import com.github.gardelio.lyonheart.client.entity.CustomEntityRenderer;
import com.github.gardelio.lyonheart.common.util.helper.AdvancedMathHelper;
import com.github.gardelio.wingsoffreedom.common.entity.GrapeshotEntity;
import com.mojang.blaze3d.matrix.MatrixStack;

import javax.annotation.ParametersAreNonnullByDefault;

import mcp.MethodsReturnNonnullByDefault;

import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.entity.EntityRendererManager;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.MathHelper;

@MethodsReturnNonnullByDefault
@ParametersAreNonnullByDefault
public class GrapeshotRenderer extends CustomEntityRenderer<GrapeshotEntity, GrapeshotModel> {
	
	/**
	 * Created once and returned for every grapeshot entity.
	 */
	private static final ResourceLocation GRAPESHOT_TEXTURE = new ResourceLocation("wingsoffreedom:textures/entity/grapeshot.png");
	
	public GrapeshotRenderer(EntityRendererManager manager) {
		super(manager, new GrapeshotModel());
	}
	
	@Override
	public void func_225623_a_(GrapeshotEntity entity, float yRot, float partialTick, MatrixStack matrixStack, IRenderTypeBuffer renderTypeBuffer, int packedLight) {
		// Pitch runs from prevRotationPitch toward rotationPitch by partialTick and is then
		// negated. For example, 0 to 30 at partialTick 0.25 gives 7.5, which is drawn as -7.5
		// degrees.
		model.root.field_78795_f = AdvancedMathHelper.toRadians(-MathHelper.func_219805_h(partialTick, entity.field_70127_C, entity.field_70125_A));
		// Yaw is blended the same way but keeps its sign. Previous 90 and current 100 at
		// partialTick 0.5 give 95 degrees.
		model.root.field_78796_g = AdvancedMathHelper.toRadians(MathHelper.func_219805_h(partialTick, entity.field_70126_B, entity.field_70177_z));
		// Called only after the root angles are written. The model is shared across all grapeshot
		// entities, so each draw must overwrite the pose left by the previous one.
		super.func_225623_a_(entity, yRot, partialTick, matrixStack, renderTypeBuffer, packedLight);
	}
	
	@Override
	public ResourceLocation func_110775_a(GrapeshotEntity entity) {
		return GRAPESHOT_TEXTURE;
	}
}
