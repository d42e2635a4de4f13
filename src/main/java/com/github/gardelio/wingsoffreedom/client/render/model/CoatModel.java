/*
 * Builds a biped model at a caller-given scale with rebuilt leg renderers, shows every part except
 * field_178720_f, ignores later visibility calls, and sets the leg x pivots to -2 and 2 on every
 * render before the parent draws.
 */
package com.github.gardelio.wingsoffreedom.client.render.model;

import com.github.gardelio.lyonheart.client.entity.AlexVariantBipedModel;
import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;

import javax.annotation.ParametersAreNonnullByDefault;

import mcp.MethodsReturnNonnullByDefault;

import net.minecraft.client.renderer.model.ModelRenderer;
import net.minecraft.entity.LivingEntity;

@MethodsReturnNonnullByDefault
@ParametersAreNonnullByDefault
public class CoatModel<T extends LivingEntity> extends AlexVariantBipedModel<T> {
	
	public CoatModel(float scale){
		super(scale);
		
		field_178721_j = new ModelRenderer(this, 0, 16);
		field_178721_j.func_228301_a_(-2.0F, 0.0F, -2.0F, 4.0F, 12.0F, 4.0F, scale);
		// The y pivot moves down by the same scale the box grows by; for example scale 0.5 gives
		// 12.5.
		field_178721_j.func_78793_a(-2.0F, 12.0F + scale, 0.0F);
		
		field_178722_k = new ModelRenderer(this, 40, 0);
		// Set before func_228301_a_ so the box added next is built with mirroring applied.
		field_178722_k.field_78809_i = true;
		field_178722_k.func_228301_a_(-2.0F, 0.0F, -2.0F, 4.0F, 12.0F, 4.0F, scale);
		field_178722_k.func_78793_a(2.0F, 12.0F + scale, 0.0F);
		
		// Because func_178719_a is overridden to do nothing, these flags are the final visibility
		// for the model's lifetime.
		field_78116_c.field_78806_j = true;
		field_178720_f.field_78806_j = false;
		field_78115_e.field_78806_j = true;
		field_178724_i.field_78806_j = true;
		field_178723_h.field_78806_j = true;
		field_178722_k.field_78806_j = true;
		field_178721_j.field_78806_j = true;
	}
	
	// Part visibility stays as set in the constructor
	@Override
	public void func_178719_a(boolean visibility) {}
	
	@Override
	public void func_225598_a_(MatrixStack matrixStack, IVertexBuilder buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha){
		// Restores the constructor's x pivots on each frame, undoing any change made to them since
		// the last render, before the parent draws.
		field_178722_k.field_78800_c = 2.0F;
		field_178721_j.field_78800_c = -2.0F;
		super.func_225598_a_(matrixStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
	}
}
