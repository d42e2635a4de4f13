/*
 * Draws MobileCannonEntity with one shared MobileCannonModel. Before each draw it turns the whole
 * cannon by the smoothed yaw, tilts the tube part by the smoothed pitch and spins each wheel by
 * its own interpolated angle from the entity. CustomEntityRenderer then draws the posed model with
 * the texture from func_110775_a.
 */
package com.github.gardelio.wingsoffreedom.client.entity.mobile_cannon;

import com.github.gardelio.lyonheart.client.entity.CustomEntityRenderer;
import com.github.gardelio.lyonheart.common.util.helper.AdvancedMathHelper;
import com.github.gardelio.wingsoffreedom.common.entity.MobileCannonEntity;
import com.mojang.blaze3d.matrix.MatrixStack;

import javax.annotation.ParametersAreNonnullByDefault;

import mcp.MethodsReturnNonnullByDefault;

import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.entity.EntityRendererManager;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.MathHelper;

@ParametersAreNonnullByDefault
@MethodsReturnNonnullByDefault
public class MobileCannonRenderer extends CustomEntityRenderer<MobileCannonEntity, MobileCannonModel> {
	
	private static final ResourceLocation MOBILE_CANNON_TEXTURE = new ResourceLocation("wingsoffreedom:textures/entity/mobile_cannon.png");
	
	public MobileCannonRenderer(EntityRendererManager manager) {
		super(manager, new MobileCannonModel());
	}
	
	@Override
	public void func_225623_a_(MobileCannonEntity entity, float yRot, float partialTick, MatrixStack matrixStack, IRenderTypeBuffer renderTypeBuffer, int packedLight) {
		// Adds 180 degrees before converting, which turns the model half a turn relative to the
		// entity's yaw. For example, yaw 90 becomes 270 degrees, about 4.712 rad.
		this.model.cannon.field_78796_g = AdvancedMathHelper.toRadians(MathHelper.func_219805_h(partialTick, entity.field_70126_B, entity.field_70177_z)+180);
		
		// Unlike the shell renderers, pitch keeps its sign here. Only subbarrel tilts, so the
		// support frame stays level.
		this.model.subbarrel.field_78795_f =
		AdvancedMathHelper.toRadians(MathHelper.func_219805_h(partialTick, entity.field_70127_C, entity.field_70125_A));
		
		// Each wheel is blended from its previous-tick to its current-tick rotation by
		// partialTick. The left and right wheels can therefore spin at different rates, for
		// example when turning.
		this.model.tire_left.field_78795_f = AdvancedMathHelper.toRadians(MathHelper.func_219805_h(partialTick, entity.leftWheelRot0, entity.leftWheelRot));
		this.model.tire_right.field_78795_f = AdvancedMathHelper.toRadians(MathHelper.func_219805_h(partialTick, entity.rightWheelRot0, entity.rightWheelRot));
		
		// All four public angles are rewritten just above on every call. The shared model
		// therefore never carries one cannon's pose into the next cannon's draw.
		super.func_225623_a_(entity, yRot, partialTick, matrixStack, renderTypeBuffer, packedLight);
	}
	
	@Override
	public ResourceLocation func_110775_a(MobileCannonEntity entity) {
		return MOBILE_CANNON_TEXTURE;
	}
}
