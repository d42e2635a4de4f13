/*
 * Draws each APBulletEntity with one shared APBulletModel. The render call first copies the
 * entity's smoothed pitch and yaw onto the model's root part. It then lets CustomEntityRenderer do
 * the drawing with the texture chosen by func_110775_a.
 */
package com.github.gardelio.wingsoffreedom.client.entity.ap_bullet;

import com.github.gardelio.lyonheart.client.entity.CustomEntityRenderer;
import com.github.gardelio.lyonheart.common.util.helper.AdvancedMathHelper;
import com.github.gardelio.wingsoffreedom.common.entity.APBulletEntity;
import com.mojang.blaze3d.matrix.MatrixStack;

import javax.annotation.ParametersAreNonnullByDefault;

import mcp.MethodsReturnNonnullByDefault;

import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.entity.EntityRendererManager;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.MathHelper;

@MethodsReturnNonnullByDefault
@ParametersAreNonnullByDefault
public class APBulletRenderer extends CustomEntityRenderer<APBulletEntity, APBulletModel> {
	
	/**
	 * Built once and shared by every bullet this renderer draws, because the lookup never depends
	 * on the entity.
	 */
	private static final ResourceLocation GRAPESHOT_TEXTURE = new ResourceLocation("wingsoffreedom:textures/entity/grapeshot.png");
	
	public APBulletRenderer(EntityRendererManager manager) {
		super(manager, new APBulletModel());
	}
	
	@Override
	public void func_225623_a_(APBulletEntity entity, float yRot, float partialTick, MatrixStack matrixStack, IRenderTypeBuffer renderTypeBuffer, int packedLight) {
		// Interpolates pitch between last tick and this tick by partialTick, negates it and
		// converts it to radians. For example, previous 10, current 20 and partialTick 0.5 give
		// 15, so -15 degrees, about -0.262 rad.
		model.root.field_78795_f = AdvancedMathHelper.toRadians(-MathHelper.func_219805_h(partialTick, entity.field_70127_C, entity.field_70125_A));
		model.root.field_78796_g = AdvancedMathHelper.toRadians(MathHelper.func_219805_h(partialTick, entity.field_70126_B, entity.field_70177_z));
		// Both angles have to be set before this call. The one model instance serves every bullet,
		// so it would otherwise keep the previous entity's pose.
		super.func_225623_a_(entity, yRot, partialTick, matrixStack, renderTypeBuffer, packedLight);
	}
	
	@Override
	public ResourceLocation func_110775_a(APBulletEntity entity) {
		return GRAPESHOT_TEXTURE;
	}
}
