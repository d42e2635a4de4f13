// Replacement for the lyonheart library's biped model with Steve and Alex arms, written from its callers.
package com.github.gardelio.lyonheart.client.entity;

import net.minecraft.client.renderer.entity.model.BipedModel;
import net.minecraft.client.renderer.model.ModelRenderer;
import net.minecraft.entity.LivingEntity;

// A biped (armour-like) model whose arms switch between 4 pixel (Steve) and 3 pixel (Alex) wide.
// Switching keeps the pose and visibility the arms had, so it can run after the pose was copied.
public class AlexVariantBipedModel<T extends LivingEntity> extends BipedModel<T> {
    protected ModelRenderer steveRightArm;
    protected ModelRenderer steveLeftArm;
    protected final ModelRenderer alexRightArm;
    protected final ModelRenderer alexLeftArm;
    protected boolean isAlex = false;

    public AlexVariantBipedModel(float modelSize) {
        super(modelSize);
        alexRightArm = new ModelRenderer(this, 40, 16);
        alexRightArm.func_228303_a_(-2F, -2F, -2F, 3F, 12F, 4F, modelSize, false);
        alexRightArm.func_78793_a(-5F, 2.5F, 0F);
        alexLeftArm = new ModelRenderer(this, 40, 16);
        alexLeftArm.func_228303_a_(-1F, -2F, -2F, 3F, 12F, 4F, modelSize, true);
        alexLeftArm.func_78793_a(5F, 2.5F, 0F);
    }

    public AlexVariantBipedModel<T> applySteveVersion() {
        if (isAlex) {
            swapArms(steveRightArm, steveLeftArm);
            isAlex = false;
        }
        return this;
    }

    public AlexVariantBipedModel<T> applyAlexVersion() {
        if (!isAlex) {
            // The arms in use now are the Steve arms (possibly a subclass's own).
            steveRightArm = field_178723_h;
            steveLeftArm = field_178724_i;
            swapArms(alexRightArm, alexLeftArm);
            isAlex = true;
        }
        return this;
    }

    private void swapArms(ModelRenderer right, ModelRenderer left) {
        copyPose(field_178723_h, right);
        copyPose(field_178724_i, left);
        field_178723_h = right;
        field_178724_i = left;
    }

    // Angles and visibility carry over; the pivot keeps the new arm's own shoulder height.
    private static void copyPose(ModelRenderer from, ModelRenderer to) {
        to.field_78795_f = from.field_78795_f;
        to.field_78796_g = from.field_78796_g;
        to.field_78808_h = from.field_78808_h;
        to.field_78800_c = from.field_78800_c;
        to.field_78798_e = from.field_78798_e;
        to.field_78806_j = from.field_78806_j;
    }
}
