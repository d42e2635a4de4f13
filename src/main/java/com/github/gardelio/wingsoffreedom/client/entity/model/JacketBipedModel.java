/*
 * Builds a biped model whose field_78806_j flags are fixed once at construction, four set true and
 * two false, and ignores later func_178719_a calls.
 */
package com.github.gardelio.wingsoffreedom.client.entity.model;

import com.github.gardelio.lyonheart.client.entity.AlexVariantBipedModel;

import net.minecraft.entity.LivingEntity;

public class JacketBipedModel<T extends LivingEntity> extends AlexVariantBipedModel<T> {
	
	/**
	 * The flags are set after super(scale) so they replace whatever the superclass constructor
	 * left in them.
	 */
	public JacketBipedModel(float scale) {
		super(scale);
		this.field_78116_c.field_78806_j = true;
		this.field_78115_e.field_78806_j = true;
		this.field_178724_i.field_78806_j = true;
		this.field_178723_h.field_78806_j = true;
		// These two flags stay false, unlike the four above.
		this.field_178722_k.field_78806_j = false;
		this.field_178721_j.field_78806_j = false;
	}
	// Part visibility is set once in the constructor and must not be overridden.
	@Override
	public void func_178719_a(boolean visibility) {
	}
}
