/*
 * Builds a biped model whose body carries a key item as a ModelRendererWithParts part, on top of a
 * slightly inflated body box. The constructor swaps in a new field_78115_e holding that part;
 * rendering draws the model normally, then calls the static renderQueuedModelRendererParts.
 */
package com.github.gardelio.wingsoffreedom.client.render.model;

import com.github.gardelio.lyonheart.client.render.renderer.ModelRendererWithParts;
import com.github.gardelio.wingsoffreedom.common.WOFInit;
import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;

import javax.annotation.ParametersAreNonnullByDefault;

import mcp.MethodsReturnNonnullByDefault;

import net.minecraft.client.renderer.entity.model.BipedModel;
import net.minecraft.entity.LivingEntity;
import net.minecraft.item.ItemStack;

@ParametersAreNonnullByDefault
@MethodsReturnNonnullByDefault
public class KeyNeckModel<T extends LivingEntity> extends BipedModel<T> {

    /**
     * Passed both to the superclass and to the body box, so both inflate by the same 0.2.
     */
    private static final float SCALE = 0.2F;

    public KeyNeckModel() {
        super(SCALE);
        ModelRendererWithParts.ItemModelRendererPart itemModelPart = new ModelRendererWithParts.ItemModelRendererPart(new ItemStack(WOFInit.Item.KEY.get()));
        // Puts the key at x -1.9, y 5.6, z -4 relative to the body, rotated 90 about z and scaled
        // to 0.75 on every axis.
        itemModelPart.pos(-1.9F, 5.6F, -4).rot(0.0F, 0.0F, 90.0F).scale(0.75F, 0.75F, 0.75F);
        field_78115_e = new ModelRendererWithParts(this).addPart(itemModelPart);
        field_78115_e.func_78784_a(16, 16).func_228301_a_(-4.0F, 0.0F, -2.0F, 8.0F, 12.0F, 4.0F, SCALE);
        field_78115_e.func_78793_a(0.0F, 0.2F, 0.0F);
    }

    @Override
    public void func_225598_a_(MatrixStack matrixStack, IVertexBuilder buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        super.func_225598_a_(matrixStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        // Runs only after the super call, once every renderer of this model has been drawn.
        ModelRendererWithParts.renderQueuedModelRendererParts();
    }

}
