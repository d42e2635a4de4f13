/*
 * Renders HighExplosiveShellEntity through one HighExplosiveShellModel that is reused for every
 * shell. On each frame the render call sets the model root's X angle from the negated,
 * interpolated pitch and its Y angle from the interpolated yaw. It then passes control to
 * CustomEntityRenderer, which draws the posed model with the texture chosen by func_110775_a.
 */
package com.github.gardelio.wingsoffreedom.client.entity.high_explosive_shell;

import com.github.gardelio.lyonheart.client.entity.CustomEntityRenderer;
import com.github.gardelio.lyonheart.common.util.helper.AdvancedMathHelper;
import com.github.gardelio.wingsoffreedom.common.entity.HighExplosiveShellEntity;
import com.mojang.blaze3d.matrix.MatrixStack;

import javax.annotation.ParametersAreNonnullByDefault;

import mcp.MethodsReturnNonnullByDefault;

import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.entity.EntityRendererManager;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.MathHelper;

@MethodsReturnNonnullByDefault
@ParametersAreNonnullByDefault
public class HighExplosiveShellRenderer extends CustomEntityRenderer<HighExplosiveShellEntity, HighExplosiveShellModel> {
	
	/**
	 * One constant shared by all shells, since the texture never varies per entity.
	 */
	private static final ResourceLocation HIGH_EXPLOSIVE_SHELL_TEXTURE = new ResourceLocation("wingsoffreedom:textures/entity/high_explosive_shell.png");
	
	public HighExplosiveShellRenderer(EntityRendererManager manager) {
		super(manager, new HighExplosiveShellModel());
	}
	
	@Override
	public void func_225623_a_(HighExplosiveShellEntity entity, float yRot, float partialTick, MatrixStack matrixStack, IRenderTypeBuffer renderTypeBuffer, int packedLight) {
		// The model's X angle is the negated pitch, blended between the previous and current tick
		// by partialTick. For example, pitch going from -20 to -10 at partialTick 0.5 gives -15,
		// stored as +15 degrees, about 0.262 rad.
		model.root.field_78795_f = AdvancedMathHelper.toRadians(-MathHelper.func_219805_h(partialTick, entity.field_70127_C, entity.field_70125_A));
		// Yaw is not negated. Previous 180 and current 190 at partialTick 0.2 give 182 degrees.
		model.root.field_78796_g = AdvancedMathHelper.toRadians(MathHelper.func_219805_h(partialTick, entity.field_70126_B, entity.field_70177_z));
		// The base draw reads the root angles set just above, so these assignments must stay ahead
		// of it.
		super.func_225623_a_(entity, yRot, partialTick, matrixStack, renderTypeBuffer, packedLight);
	}
	
	@Override
	public ResourceLocation func_110775_a(HighExplosiveShellEntity entity) {
		return HIGH_EXPLOSIVE_SHELL_TEXTURE;
	}
}
