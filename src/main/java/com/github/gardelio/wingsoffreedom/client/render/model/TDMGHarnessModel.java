/*
 * Builds a harness model on the biped body: an inflated body box, two side holster blocks, two
 * tilted straps on a child renderer and two handle item parts. Everything hangs off a replacement
 * field_78115_e, so it all moves with that renderer. Rendering draws the model, then runs
 * ModelRendererWithParts.renderQueuedModelRendererParts.
 */
package com.github.gardelio.wingsoffreedom.client.render.model;

import com.github.gardelio.lyonheart.client.render.renderer.ModelRendererWithParts;
import com.github.gardelio.lyonheart.common.util.helper.AdvancedMathHelper;
import com.github.gardelio.wingsoffreedom.common.WOFInit;
import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;

import javax.annotation.ParametersAreNonnullByDefault;

import mcp.MethodsReturnNonnullByDefault;

import net.minecraft.client.renderer.entity.model.BipedModel;
import net.minecraft.client.renderer.model.ModelRenderer;
import net.minecraft.entity.LivingEntity;
import net.minecraft.item.ItemStack;

@ParametersAreNonnullByDefault
@MethodsReturnNonnullByDefault
public class TDMGHarnessModel<T extends LivingEntity> extends BipedModel<T> {

    private final ModelRendererWithParts holsterStrap2_r1;
    public final ModelRendererWithParts.ModelRendererPart leftHandle;
    public final ModelRendererWithParts.ModelRendererPart rightHandle;

    public TDMGHarnessModel() {
        super(0.275F);
        field_78090_t = 64;
        field_78089_u = 32;

        // 8 * 0.49 puts the left handle at x 3.92, while the right one is at -4; both share y 8, z
        // 0.4 and the same scale.
        leftHandle = new ModelRendererWithParts.ItemModelRendererPart(new ItemStack(WOFInit.Item.TDMG_HANDLE.get())).pos(8 * 0.49F, 8, 0.4F).scale(0.7F, 0.8F, 0.8F);
        rightHandle = new ModelRendererWithParts.ItemModelRendererPart(new ItemStack(WOFInit.Item.TDMG_HANDLE.get())).pos(-4, 8, 0.4F).scale(0.7F, 0.8F, 0.8F);

        field_78115_e = new ModelRendererWithParts(this).addPart(leftHandle).addPart(rightHandle).func_78784_a(16, 16);
        field_78115_e.func_228301_a_(-4.0F, 0.0F, -2.0F, 8.0F, 12.0F, 4.0F, 0.275F);
        field_78115_e.func_78793_a(0.0F, 0.275F, 0.0F);
        // These are two 1x4x3 holster blocks at x -4.5..-3.5 and 3.5..4.5, one on each side of the
        // body's ±4 edges, both sampling texture 0,0.
        field_78115_e.func_78784_a(0, 0).func_228303_a_(-4.5F, 3.0F, -1.5F, 1.0F, 4.0F, 3.0F, 0.0F, false);
        field_78115_e.func_78784_a(0, 0).func_228303_a_(3.5F, 3.0F, -1.5F, 1.0F, 4.0F, 3.0F, 0.0F, false);

        holsterStrap2_r1 = new ModelRendererWithParts(this);
        holsterStrap2_r1.func_78793_a(-4.0F, 6.5F, 1.0F);
        field_78115_e.func_78792_a(holsterStrap2_r1);
        // The rotation fields hold radians, so 55 degrees is converted first; both straps tilt
        // about x by the same angle.
        setRotationAngle(holsterStrap2_r1, AdvancedMathHelper.toRadians(55.0F), 0.0F, 0.0F);
        // The pivot's x of -4 moves local 7.5 to 3.5..4.5 and -0.5 to -4.5..-3.5, so each strap
        // lines up in x with a holster block. A 1x3x1 box at 60,28 uses 4 by 4 texels and ends at
        // the 64x32 texture's corner.
        holsterStrap2_r1.func_78784_a(60, 28).func_228303_a_(7.5F, -3.25F, -0.5F, 1.0F, 3.0F, 1.0F, 0.0F, false);
        holsterStrap2_r1.func_78784_a(60, 28).func_228303_a_(-0.5F, -3.25F, -0.5F, 1.0F, 3.0F, 1.0F, 0.0F, false);
    }

    @Override
    public void func_225598_a_(MatrixStack matrixStack, IVertexBuilder buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        super.func_225598_a_(matrixStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        ModelRendererWithParts.renderQueuedModelRendererParts();
    }

    public void setRotationAngle(ModelRenderer modelRenderer, float x, float y, float z) {
        // Overwrites all three angles, so any earlier rotation on that renderer is lost.
        modelRenderer.field_78795_f = x;
        modelRenderer.field_78796_g = y;
        modelRenderer.field_78808_h = z;
    }

}
