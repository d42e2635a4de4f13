/*
 * Builds a body-wear model at the given scale that shows four of its parts and hides two, with
 * those choices fixed in the constructor.
 */
package com.github.gardelio.wingsoffreedom.client.render.model;

import com.github.gardelio.lyonheart.client.entity.AlexVariantBipedModel;

import net.minecraft.entity.LivingEntity;

public class JacketModel<T extends LivingEntity> extends AlexVariantBipedModel<T> {

    public JacketModel(float scale) {
        super(scale);

        field_78116_c.field_78806_j = true;
        field_78115_e.field_78806_j = true;
        field_178724_i.field_78806_j = true;
        field_178723_h.field_78806_j = true;
        field_178722_k.field_78806_j = false;
        field_178721_j.field_78806_j = false;
    }

    @Override
    public void func_178719_a(boolean visibility) {
    }

}
