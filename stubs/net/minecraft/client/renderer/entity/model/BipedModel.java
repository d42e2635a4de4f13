// Stand-in for Minecraft's biped model.
package net.minecraft.client.renderer.entity.model;

import java.util.Arrays;
import java.util.Collections;
import java.util.function.Function;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.model.ModelRenderer;
import net.minecraft.entity.LivingEntity;
import net.minecraft.util.ResourceLocation;

/**
 * Lacks vanilla's arm poses and its sneaking and swimming state.
 */
public class BipedModel<T extends LivingEntity> extends AgeableModel<T> {
    public ModelRenderer field_78116_c;
    public ModelRenderer field_178720_f;
    public ModelRenderer field_78115_e;
    public ModelRenderer field_178723_h;
    public ModelRenderer field_178724_i;
    public ModelRenderer field_178721_j;
    public ModelRenderer field_178722_k;

    public BipedModel(float modelSize) {
        this(RenderType::func_228640_c_, modelSize, 0.0F, 64, 32);
    }

    protected BipedModel(float modelSize, float yOffset, int textureWidth, int textureHeight) {
        this(RenderType::func_228640_c_, modelSize, yOffset, textureWidth, textureHeight);
    }

    public BipedModel(Function<ResourceLocation, RenderType> renderType, float modelSize, float yOffset, int textureWidth, int textureHeight) {
        super(renderType, true, 16.0F, 0.0F, 2.0F, 2.0F, 24.0F);
        this.field_78090_t = textureWidth;
        this.field_78089_u = textureHeight;
        this.field_78116_c = new ModelRenderer(this, 0, 0);
        this.field_78116_c.func_228301_a_(-4.0F, -8.0F, -4.0F, 8.0F, 8.0F, 8.0F, modelSize);
        this.field_78116_c.func_78793_a(0.0F, yOffset, 0.0F);
        this.field_178720_f = new ModelRenderer(this, 32, 0);
        this.field_178720_f.func_228301_a_(-4.0F, -8.0F, -4.0F, 8.0F, 8.0F, 8.0F, modelSize + 0.5F);
        this.field_178720_f.func_78793_a(0.0F, yOffset, 0.0F);
        this.field_78115_e = new ModelRenderer(this, 16, 16);
        this.field_78115_e.func_228301_a_(-4.0F, 0.0F, -2.0F, 8.0F, 12.0F, 4.0F, modelSize);
        this.field_78115_e.func_78793_a(0.0F, yOffset, 0.0F);
        this.field_178723_h = new ModelRenderer(this, 40, 16);
        this.field_178723_h.func_228301_a_(-3.0F, -2.0F, -2.0F, 4.0F, 12.0F, 4.0F, modelSize);
        this.field_178723_h.func_78793_a(-5.0F, 2.0F + yOffset, 0.0F);
        this.field_178724_i = new ModelRenderer(this, 40, 16);
        this.field_178724_i.field_78809_i = true;
        this.field_178724_i.func_228301_a_(-1.0F, -2.0F, -2.0F, 4.0F, 12.0F, 4.0F, modelSize);
        this.field_178724_i.func_78793_a(5.0F, 2.0F + yOffset, 0.0F);
        this.field_178721_j = new ModelRenderer(this, 0, 16);
        this.field_178721_j.func_228301_a_(-2.0F, 0.0F, -2.0F, 4.0F, 12.0F, 4.0F, modelSize);
        this.field_178721_j.func_78793_a(-1.9F, 12.0F + yOffset, 0.0F);
        this.field_178722_k = new ModelRenderer(this, 0, 16);
        this.field_178722_k.field_78809_i = true;
        this.field_178722_k.func_228301_a_(-2.0F, 0.0F, -2.0F, 4.0F, 12.0F, 4.0F, modelSize);
        this.field_178722_k.func_78793_a(1.9F, 12.0F + yOffset, 0.0F);
    }

    @Override
    protected Iterable<ModelRenderer> func_225600_b_() {
        return Collections.singletonList(field_78116_c);
    }

    @Override
    protected Iterable<ModelRenderer> func_225601_a_() {
        return Arrays.asList(field_78115_e, field_178723_h, field_178724_i, field_178721_j, field_178722_k, field_178720_f);
    }

    // The plain walking pose: head follows the look, arms and legs swing with the limb swing.
    @Override
    public void func_225597_a_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        // Only the walk swing is computed here. ageInTicks is ignored, so vanilla's idle arm bob
        // is missing, as are its sneak, swim, riding, held-item arm and elytra-speed adjustments.
        field_78116_c.field_78796_g = netHeadYaw * ((float) Math.PI / 180F);
        field_78116_c.field_78795_f = headPitch * ((float) Math.PI / 180F);
        field_78115_e.field_78796_g = 0.0F;
        field_178723_h.field_78795_f = (float) Math.cos(limbSwing * 0.6662F + (float) Math.PI) * 2.0F * limbSwingAmount * 0.5F;
        field_178724_i.field_78795_f = (float) Math.cos(limbSwing * 0.6662F) * 2.0F * limbSwingAmount * 0.5F;
        field_178723_h.field_78808_h = 0.0F;
        field_178724_i.field_78808_h = 0.0F;
        field_178721_j.field_78795_f = (float) Math.cos(limbSwing * 0.6662F) * 1.4F * limbSwingAmount;
        field_178722_k.field_78795_f = (float) Math.cos(limbSwing * 0.6662F + (float) Math.PI) * 1.4F * limbSwingAmount;
        field_178721_j.field_78796_g = 0.0F;
        field_178722_k.field_78796_g = 0.0F;
        field_178720_f.func_217177_a(field_78116_c);
    }

    public void func_217148_a(BipedModel<T> model) {
        // Vanilla also copies the arm poses and the sneaking flag; here only the part angles and
        // the base flags are copied.
        super.func_217111_a(model);
        model.field_78116_c.func_217177_a(field_78116_c);
        model.field_178720_f.func_217177_a(field_178720_f);
        model.field_78115_e.func_217177_a(field_78115_e);
        model.field_178723_h.func_217177_a(field_178723_h);
        model.field_178724_i.func_217177_a(field_178724_i);
        model.field_178721_j.func_217177_a(field_178721_j);
        model.field_178722_k.func_217177_a(field_178722_k);
    }

    public void func_178719_a(boolean visible) {
        field_78116_c.field_78806_j = visible;
        field_178720_f.field_78806_j = visible;
        field_78115_e.field_78806_j = visible;
        field_178723_h.field_78806_j = visible;
        field_178724_i.field_78806_j = visible;
        field_178721_j.field_78806_j = visible;
        field_178722_k.field_78806_j = visible;
    }
}
