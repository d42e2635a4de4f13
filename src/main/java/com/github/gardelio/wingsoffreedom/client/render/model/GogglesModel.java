package com.github.gardelio.wingsoffreedom.client.render.model;

import net.minecraft.client.renderer.entity.model.BipedModel;
import net.minecraft.client.renderer.model.ModelRenderer;
import net.minecraft.entity.LivingEntity;

/**
 * Worn on the head; only the head part carries boxes.
 */
public class GogglesModel<T extends LivingEntity> extends BipedModel<T> {

	public GogglesModel() {
		// Zero leaves the biped's own boxes uninflated.
		super(0);
		// The texture is 64 wide by 32 tall, so texture offsets must stay within those bounds.
		field_78090_t = 64;
		field_78089_u = 32;

		// The hat layer is replaced by a part with no boxes, so only the goggles below render.
		field_178720_f = new ModelRenderer(this, 0, 0);

		// Replaces the default head. The strap's 8x2x8 box unwraps to 32 by 10 texels, so the
		// lenses' UVs start at v 10.
		field_78116_c = new ModelRenderer(this, 0, 0);
		// The strap runs round the head just above the eyes, slightly wider than the head.
		field_78116_c.func_78784_a(0, 0).func_228303_a_(-4.0F, -6.0F, -4.0F, 8.0F, 2.0F, 8.0F, 0.25F, false);
		// The two lenses stand out one unit in front of the face.
		field_78116_c.func_78784_a(0, 10).func_228303_a_(-3.5F, -6.5F, -5.25F, 3.0F, 3.0F, 1.0F, 0.0F, false);
		// Each 3x3x1 lens unwraps to 8 by 4 texels, so the second lens starts at u 8, after the
		// first.
		field_78116_c.func_78784_a(8, 10).func_228303_a_(0.5F, -6.5F, -5.25F, 3.0F, 3.0F, 1.0F, 0.0F, false);
	}

}
