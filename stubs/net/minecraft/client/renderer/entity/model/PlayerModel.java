// Stand-in for Minecraft's player model (wide or slim arms, with the outer wear layers).
package net.minecraft.client.renderer.entity.model;

import java.util.Arrays;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.model.ModelRenderer;
import net.minecraft.entity.LivingEntity;

/**
 * Has no cape or ears parts, which vanilla's player model builds, poses and shows or hides along
 * with the rest.
 */
public class PlayerModel<T extends LivingEntity> extends BipedModel<T> {
    public ModelRenderer field_178734_a;
    public ModelRenderer field_178732_b;
    public ModelRenderer field_178733_c;
    public ModelRenderer field_178731_d;
    public ModelRenderer field_178730_v;
    /**
     * Stored but read nowhere here; vanilla uses it to shift the hand half a pixel when a
     * slim-armed model positions a held item.
     */
    private final boolean field_178735_y;

    public PlayerModel(float modelSize, boolean smallArms) {
        super(RenderType::func_228644_e_, modelSize, 0.0F, 64, 64);
        this.field_178735_y = smallArms;
        float armWidth = smallArms ? 3.0F : 4.0F;
        float armY = smallArms ? 2.5F : 2.0F;
        this.field_178724_i = new ModelRenderer(this, 32, 48);
        this.field_178724_i.func_228301_a_(-1.0F, -2.0F, -2.0F, armWidth, 12.0F, 4.0F, modelSize);
        this.field_178724_i.func_78793_a(5.0F, armY, 0.0F);
        this.field_178723_h = new ModelRenderer(this, 40, 16);
        this.field_178723_h.func_228301_a_(smallArms ? -2.0F : -3.0F, -2.0F, -2.0F, armWidth, 12.0F, 4.0F, modelSize);
        this.field_178723_h.func_78793_a(-5.0F, armY, 0.0F);
        this.field_178734_a = new ModelRenderer(this, 48, 48);
        this.field_178734_a.func_228301_a_(-1.0F, -2.0F, -2.0F, armWidth, 12.0F, 4.0F, modelSize + 0.25F);
        this.field_178734_a.func_78793_a(5.0F, armY, 0.0F);
        this.field_178732_b = new ModelRenderer(this, 40, 32);
        this.field_178732_b.func_228301_a_(smallArms ? -2.0F : -3.0F, -2.0F, -2.0F, armWidth, 12.0F, 4.0F, modelSize + 0.25F);
        this.field_178732_b.func_78793_a(-5.0F, armY, 10.0F);
        this.field_178722_k = new ModelRenderer(this, 16, 48);
        this.field_178722_k.func_228301_a_(-2.0F, 0.0F, -2.0F, 4.0F, 12.0F, 4.0F, modelSize);
        this.field_178722_k.func_78793_a(1.9F, 12.0F, 0.0F);
        this.field_178733_c = new ModelRenderer(this, 0, 48);
        this.field_178733_c.func_228301_a_(-2.0F, 0.0F, -2.0F, 4.0F, 12.0F, 4.0F, modelSize + 0.25F);
        this.field_178733_c.func_78793_a(1.9F, 12.0F, 0.0F);
        this.field_178731_d = new ModelRenderer(this, 0, 32);
        this.field_178731_d.func_228301_a_(-2.0F, 0.0F, -2.0F, 4.0F, 12.0F, 4.0F, modelSize + 0.25F);
        this.field_178731_d.func_78793_a(-1.9F, 12.0F, 0.0F);
        this.field_178730_v = new ModelRenderer(this, 16, 32);
        this.field_178730_v.func_228301_a_(-4.0F, 0.0F, -2.0F, 8.0F, 12.0F, 4.0F, modelSize + 0.25F);
        this.field_178730_v.func_78793_a(0.0F, 0.0F, 0.0F);
    }

    @Override
    protected Iterable<ModelRenderer> func_225601_a_() {
        return Arrays.asList(field_78115_e, field_178723_h, field_178724_i, field_178721_j, field_178722_k, field_178720_f,
                field_178733_c, field_178731_d, field_178734_a, field_178732_b, field_178730_v);
    }

    @Override
    public void func_225597_a_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        super.func_225597_a_(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);
        field_178733_c.func_217177_a(field_178722_k);
        field_178731_d.func_217177_a(field_178721_j);
        field_178734_a.func_217177_a(field_178724_i);
        field_178732_b.func_217177_a(field_178723_h);
        field_178730_v.func_217177_a(field_78115_e);
    }

    @Override
    public void func_178719_a(boolean visible) {
        super.func_178719_a(visible);
        field_178734_a.field_78806_j = visible;
        field_178732_b.field_78806_j = visible;
        field_178733_c.field_78806_j = visible;
        field_178731_d.field_78806_j = visible;
        field_178730_v.field_78806_j = visible;
    }
}
