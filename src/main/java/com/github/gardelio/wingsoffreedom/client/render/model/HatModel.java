/*
 * Defines a biped model that draws only a hat: a crown box stacked on a wider, flat brim, both on
 * field_78116_c.
 */
package com.github.gardelio.wingsoffreedom.client.render.model;

import net.minecraft.client.renderer.entity.model.BipedModel;
import net.minecraft.client.renderer.model.ModelRenderer;
import net.minecraft.entity.LivingEntity;

public class HatModel<T extends LivingEntity> extends BipedModel<T> {
	
	public HatModel() {
		super(0);
		field_78090_t = 64;
		field_78089_u = 32;
		
		// A renderer with no boxes, so field_178720_f draws nothing.
		field_178720_f = new ModelRenderer(this, 0, 0);
		
		field_78116_c = new ModelRenderer(this, 0, 0);
		field_78116_c.func_78784_a(32, 0).func_228303_a_(-4.0F, -11.5F, -4.0F, 8.0F, 3.0F, 8.0F, 0.0F, false);
		// The brim starts at y -8.5, exactly where the 3-high crown above ends (-11.5 + 3).
		field_78116_c.func_78784_a(0, 19).func_228303_a_(-6.0F, -8.5F, -6.0F, 12.0F, 1.0F, 12.0F, 0.0F, false);
	}

}
