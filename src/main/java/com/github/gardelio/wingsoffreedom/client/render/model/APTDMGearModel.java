/*
 * Builds a biped model out of textured boxes and item-drawing parts. It adds a tilted pack on
 * field_78115_e that holds a canister, an exhaust, two mirrored spools and a front plate. Each arm
 * gets a handle item and each leg a ring of six round items. All geometry is fixed once in the
 * constructor by nesting renderers under the biped fields. The render method therefore draws only
 * five top-level fields, which bring their children with them, and then calls the static
 * renderQueuedModelRendererParts.
 */
package com.github.gardelio.wingsoffreedom.client.render.model;

import com.github.gardelio.lyonheart.client.render.renderer.ModelRendererWithParts;
import com.github.gardelio.wingsoffreedom.common.WOFInit;
import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;

import javax.annotation.ParametersAreNonnullByDefault;

import mcp.MethodsReturnNonnullByDefault;

import net.minecraft.client.renderer.entity.model.BipedModel;
import net.minecraft.client.renderer.model.ModelRenderer;
import net.minecraft.entity.LivingEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.util.IItemProvider;

@MethodsReturnNonnullByDefault
@ParametersAreNonnullByDefault
public class APTDMGearModel<T extends LivingEntity> extends BipedModel<T> {
    // x/z offset pairs for the six rounds around each leg
    protected static final float[] ROUND_POSITIONS = new float[]{0.09F, -2.53F, 1.6F, -2.53F, 2.59F, -0.76F, 2.59F, 0.74F, 1.6F, 2.53F, 0.1F, 2.53F};

    /**
     * Public, so both handles stay reachable after the constructor adds them to the arm renderers.
     */
    public ModelRendererWithParts.ItemModelRendererPart leftHandle;
    public ModelRendererWithParts.ItemModelRendererPart rightHandle;

    protected ModelRendererWithParts ammunitionNew;
    protected ModelRendererWithParts ammunition2New;
    /**
     * Fixed at six entries each, matching the six x/z pairs in ROUND_POSITIONS; the constructor
     * fills every slot, so no entry is null once construction ends.
     */
    public final ModelRendererWithParts.ModelRendererPart[] leftRoundsNew = new ModelRendererWithParts.ModelRendererPart[6];
    public final ModelRendererWithParts.ModelRendererPart[] rightRoundsNew = new ModelRendererWithParts.ModelRendererPart[6];

    /**
     * AP hangs off field_78115_e, and every renderer from here down to armor is nested under AP,
     * either directly or through exhaust, spools, spool1 or spool2.
     */
    protected ModelRenderer AP;
    protected ModelRenderer gas_holder5_r1;
    protected ModelRenderer exhaust;
    protected ModelRenderer exhaust2_r1;
    public ModelRenderer gas;
    protected ModelRenderer spools;
    protected ModelRenderer spool1;
    protected ModelRenderer spool_r1;
    protected ModelRenderer connection_r1;
    protected ModelRenderer spool2;
    protected ModelRenderer spool_r2;
    protected ModelRenderer connection_r2;
    protected ModelRenderer armor;

    /**
     * Order matters: each biped field is assigned before anything is attached to it (AP, the
     * handles, the ammunition renderers), since attaching to a field that is still unassigned
     * would fail on a null reference.
     */
    public APTDMGearModel() {
        super(0.2F);
        // Both set to 64; every texture offset passed to func_78784_a below stays under 64.
        field_78090_t = 64;
        field_78089_u = 64;

        field_78115_e = new ModelRenderer(this);
        field_78115_e.func_78793_a(0.0F, 0.0F, 0.0F);
        field_78115_e.func_78784_a(16, 16).func_228303_a_(-4.0F, 0.0F, -2.0F, 8.0F, 12.0F, 4.0F, 0.0F, true);

        field_78116_c = new ModelRenderer(this);
        field_78116_c.func_78793_a(0.0F, 0.0F, 0.0F);
        field_78116_c.func_78784_a(0, 0).func_228303_a_(-4.0F, -8.0F, -4.0F, 8.0F, 8.0F, 8.0F, 0.0F, true);

        // The right handle sits at x -2.125 and the left at -0.125, with the same rotation (90, 0,
        // 180) and 0.8 scale, so only their x position differs.
        rightHandle = (ModelRendererWithParts.ItemModelRendererPart) new ModelRendererWithParts.ItemModelRendererPart(new ItemStack(WOFInit.Item.APTDMG_HANDLE.get())).pos(-2.125F, 8.15F, 9.0F).rot(90.0F, 0.0F, 180.0F).scale(0.8F, 0.8F, 0.8F);
        // Built as a ModelRendererWithParts rather than a plain ModelRenderer so it can carry the
        // handle part alongside its own boxes.
        field_178723_h = new ModelRendererWithParts(this).addPart(rightHandle);
        field_178723_h.func_78793_a(-5.0F, 2.0F, 0.0F);
        // Mirror flags are the reverse of field_178724_i's: here the main box is unmirrored and
        // the four detail boxes are mirrored, and the left arm does the opposite, which keeps the
        // two sides symmetric.
        field_178723_h.func_78784_a(40, 16).func_228303_a_(-2.0F, -2.0F, -2.0F, 3.0F, 12.0F, 4.0F, 0.0F, false);
        field_178723_h.func_78784_a(0, 56).func_228303_a_(-3.0F, -2.0F, -2.0F, 4.0F, 4.0F, 4.0F, 0.28F, false);
        field_178723_h.func_78784_a(36, 0).func_228303_a_(-2.5F, 4.0F, 2.5F, 3.0F, 2.0F, 1.0F, 0.05F, true);
        field_178723_h.func_78784_a(54, 0).func_228303_a_(-3.0F, 4.0F, 2.0F, 4.0F, 5.0F, 1.0F, 0.05F, true);
        field_178723_h.func_78784_a(50, 0).func_228303_a_(-1.5F, 8.0F, 2.5F, 1.0F, 1.0F, 1.0F, 0.05F, true);
        field_178723_h.func_78784_a(44, 0).func_228303_a_(-2.0F, 6.0F, 2.5F, 2.0F, 2.0F, 1.0F, 0.05F, true);

        leftHandle = (ModelRendererWithParts.ItemModelRendererPart) new ModelRendererWithParts.ItemModelRendererPart(new ItemStack(WOFInit.Item.APTDMG_HANDLE.get())).pos(-0.125F, 8.15F, 9.0F).rot(90.0F, 0.0F, 180.0F).scale(0.8F, 0.8F, 0.8F);
        field_178724_i = new ModelRendererWithParts(this).addPart(leftHandle);
        field_178724_i.func_78793_a(5.0F, 2.0F, 0.0F);
        field_178724_i.func_78784_a(40, 16).func_228303_a_(-1.0F, -2.0F, -2.0F, 3.0F, 12.0F, 4.0F, 0.0F, true);
        field_178724_i.func_78784_a(0, 56).func_228303_a_(-1.0F, -2.0F, -2.0F, 4.0F, 4.0F, 4.0F, 0.28F, true);
        field_178724_i.func_78784_a(36, 0).func_228303_a_(-0.5F, 4.0F, 2.5F, 3.0F, 2.0F, 1.0F, 0.05F, false);
        field_178724_i.func_78784_a(54, 0).func_228303_a_(-1.0F, 4.0F, 2.0F, 4.0F, 5.0F, 1.0F, 0.05F, false);
        field_178724_i.func_78784_a(50, 0).func_228303_a_(0.5F, 8.0F, 2.5F, 1.0F, 1.0F, 1.0F, 0.05F, false);
        field_178724_i.func_78784_a(44, 0).func_228303_a_(0.0F, 6.0F, 2.5F, 2.0F, 2.0F, 1.0F, 0.05F, false);

        field_178721_j = new ModelRenderer(this);
        field_178721_j.func_78793_a(-1.9F, 12.0F, 0.0F);
        field_178721_j.func_78784_a(0, 16).func_228303_a_(-2.1F, 0.0F, -2.0F, 4.0F, 12.0F, 4.0F, 0.0F, false);

        field_178722_k = new ModelRenderer(this);
        field_178722_k.func_78793_a(1.9F, 12.0F, 0.0F);
        field_178722_k.func_78784_a(0, 16).func_228303_a_(-1.9F, 0.0F, -2.0F, 4.0F, 12.0F, 4.0F, 0.0F, true);

        // AP is never rendered directly in func_225598_a_, so it reaches the screen only as a
        // child of field_78115_e.
        AP = new ModelRenderer(this);
        AP.func_78793_a(0.0F, 1.0F, 0.0F);
        field_78115_e.func_78792_a(AP);
        setRotationAngle(AP, 0.1745F, 0.0F, 0.0F);
        AP.func_78784_a(20, 43).func_228303_a_(-1.0F, 2.0F, 0.0F, 2.0F, 3.0F, 4.0F, -0.2F, false);
        AP.func_78784_a(26, 58).func_228303_a_(-1.5F, 0.9848F, 2.8264F, 3.0F, 5.0F, 1.0F, 0.0F, false);
        AP.func_78784_a(34, 58).func_228303_a_(0.5F, 0.9848F, 3.8264F, 1.0F, 5.0F, 1.0F, 0.0F, false);
        AP.func_78784_a(42, 58).func_228303_a_(1.0F, 0.9848F, 3.8264F, 1.0F, 5.0F, 1.0F, 0.0F, false);
        AP.func_78784_a(38, 58).func_228303_a_(-1.5F, 0.9848F, 3.8264F, 1.0F, 5.0F, 1.0F, 0.0F, false);
        AP.func_78784_a(42, 52).func_228303_a_(-2.0F, 0.9848F, 3.8264F, 1.0F, 5.0F, 1.0F, 0.0F, false);
        // Same 2x5x2 box and corner as gas's first box, but inflated by 0.05, so it slightly
        // encloses that box.
        AP.func_78784_a(18, 52).func_228303_a_(-1.0F, 0.9848F, 3.8264F, 2.0F, 5.0F, 2.0F, 0.05F, false);

        gas_holder5_r1 = new ModelRenderer(this);
        gas_holder5_r1.func_78793_a(0.5F, 4.8553F, 2.9401F);
        AP.func_78792_a(gas_holder5_r1);
        setRotationAngle(gas_holder5_r1, 0.3927F, 0.0F, 0.0F);
        gas_holder5_r1.func_78784_a(26, 56).func_228303_a_(-1.5F, 1.0F, -0.5373F, 2.0F, 1.0F, 1.0F, 0.0F, false);

        exhaust = new ModelRenderer(this);
        exhaust.func_78793_a(0.0F, 6.525F, 4.1325F);
        AP.func_78792_a(exhaust);
        setRotationAngle(exhaust, 0.3927F, 0.0F, 0.0F);
        exhaust.func_78784_a(32, 56).func_228303_a_(-0.5F, 0.001F, -0.9996F, 1.0F, 1.0F, 1.0F, 0.0F, false);

        exhaust2_r1 = new ModelRenderer(this);
        exhaust2_r1.func_78793_a(0.0F, 1.0F, -1.0F);
        exhaust.func_78792_a(exhaust2_r1);
        setRotationAngle(exhaust2_r1, 0.4363F, 0.0F, 0.0F);
        // The -0.15 inflation shrinks this 1x1x1 box on every side.
        exhaust2_r1.func_78784_a(36, 56).func_228303_a_(-0.5F, -0.125F, 0.0004F, 1.0F, 1.0F, 1.0F, -0.15F, false);

        gas = new ModelRenderer(this);
        gas.func_78793_a(0.0F, 0.0F, 0.0F);
        AP.func_78792_a(gas);
        gas.func_78784_a(0, 39).func_228303_a_(-1.0F, 0.9848F, 3.8264F, 2.0F, 5.0F, 2.0F, 0.0F, false);
        gas.func_78784_a(0, 39).func_228303_a_(-1.0F, 2.4848F, 3.8264F, 2.0F, 4.0F, 2.0F, -0.15F, false);
        gas.func_78784_a(8, 44).func_228303_a_(-0.5F, 5.75F, 4.3264F, 1.0F, 1.0F, 1.0F, -0.15F, false);
        gas.func_78784_a(8, 41).func_228303_a_(-1.0F, 6.4F, 4.3264F, 2.0F, 1.0F, 1.0F, -0.15F, false);

        spools = new ModelRenderer(this);
        // The offsets of spools and its children largely cancel. spool1 ends at (-3 + 1.5, 21.5 -
        // 19, 9.5 - 5) = (-1.5, 2.5, 4.5) from AP's origin. spool2 ends at (-3 + 4.5, 2.5, 4.5) =
        // (1.5, 2.5, 4.5), which mirrors spool1 across x = 0.
        spools.func_78793_a(-3.0F, 21.5F, 9.5F);
        AP.func_78792_a(spools);

        spool1 = new ModelRenderer(this);
        spool1.func_78793_a(1.5F, -19.0F, -5.0F);
        spools.func_78792_a(spool1);
        // spool1 and spool2 use opposite y angles (0.0873 and -0.0873) and sign-flipped box x
        // coordinates, so a change to one spool needs the matching mirrored change on the other.
        setRotationAngle(spool1, 0.0F, 0.0873F, 0.0F);
        spool1.func_78784_a(58, 40).func_228303_a_(-0.9849F, -0.5152F, -0.173F, 1.0F, 3.0F, 1.0F, 0.0F, true);
        spool1.func_78784_a(55, 41).func_228303_a_(-0.9849F, -0.0152F, -1.673F, 1.0F, 1.0F, 3.0F, 0.0F, true);
        spool1.func_78784_a(16, 33).func_228303_a_(-2.9849F, -0.5152F, -0.673F, 2.0F, 3.0F, 1.0F, 0.0F, true);
        spool1.func_78784_a(22, 33).func_228303_a_(-2.9849F, 0.4848F, -1.673F, 2.0F, 1.0F, 3.0F, 0.0F, true);
        spool1.func_78784_a(32, 33).func_228303_a_(-2.9849F, -0.0152F, -1.173F, 2.0F, 2.0F, 2.0F, 0.0F, true);

        spool_r1 = new ModelRenderer(this);
        spool_r1.func_78793_a(-1.9849F, 0.9848F, -0.173F);
        spool1.func_78792_a(spool_r1);
        setRotationAngle(spool_r1, -0.6981F, 0.0F, 0.0F);
        spool_r1.func_78784_a(40, 34).func_228303_a_(-1.0F, -0.5F, -0.5F, 2.0F, 1.0F, 2.0F, 0.075F, true);

        connection_r1 = new ModelRenderer(this);
        connection_r1.func_78793_a(-3.5F, 0.0F, 0.0F);
        spool1.func_78792_a(connection_r1);
        setRotationAngle(connection_r1, -0.7854F, 0.0F, 0.0F);
        // The x coordinates of these boxes are placed relative to connection_r1's own -3.5 offset;
        // connection_r2 uses +3.5 and the negated box x values to mirror it.
        connection_r1.func_78784_a(58, 40).func_228303_a_(2.5151F, -0.6813F, 0.574F, 1.0F, 3.0F, 1.0F, 0.0F, true);
        connection_r1.func_78784_a(56, 41).func_228303_a_(2.5151F, 0.8187F, -0.926F, 1.0F, 1.0F, 3.0F, 0.0F, true);

        spool2 = new ModelRenderer(this);
        spool2.func_78793_a(4.5F, -19.0F, -5.0F);
        spools.func_78792_a(spool2);
        setRotationAngle(spool2, 0.0F, -0.0873F, 0.0F);
        spool2.func_78784_a(58, 40).func_228303_a_(-0.0151F, -0.5152F, -0.173F, 1.0F, 3.0F, 1.0F, 0.0F, false);
        spool2.func_78784_a(55, 41).func_228303_a_(-0.0151F, -0.0152F, -1.673F, 1.0F, 1.0F, 3.0F, 0.0F, false);
        spool2.func_78784_a(16, 33).func_228303_a_(0.9849F, -0.5152F, -0.673F, 2.0F, 3.0F, 1.0F, 0.0F, false);
        spool2.func_78784_a(22, 33).func_228303_a_(0.9849F, 0.4848F, -1.673F, 2.0F, 1.0F, 3.0F, 0.0F, false);
        spool2.func_78784_a(32, 33).func_228303_a_(0.9849F, -0.0152F, -1.173F, 2.0F, 2.0F, 2.0F, 0.0F, false);

        spool_r2 = new ModelRenderer(this);
        spool_r2.func_78793_a(1.9849F, 0.9848F, -0.173F);
        spool2.func_78792_a(spool_r2);
        setRotationAngle(spool_r2, -0.6981F, 0.0F, 0.0F);
        spool_r2.func_78784_a(40, 34).func_228303_a_(-1.0F, -0.5F, -0.5F, 2.0F, 1.0F, 2.0F, 0.075F, false);

        connection_r2 = new ModelRenderer(this);
        connection_r2.func_78793_a(3.5F, 0.0F, 0.0F);
        spool2.func_78792_a(connection_r2);
        setRotationAngle(connection_r2, -0.7854F, 0.0F, 0.0F);
        connection_r2.func_78784_a(58, 40).func_228303_a_(-3.5151F, -0.6813F, 0.574F, 1.0F, 3.0F, 1.0F, 0.0F, false);
        connection_r2.func_78784_a(56, 41).func_228303_a_(-3.5151F, 0.8187F, -0.926F, 1.0F, 1.0F, 3.0F, 0.0F, false);

        armor = new ModelRenderer(this);
        armor.func_78793_a(0.0F, 1.0F, -0.5F);
        AP.func_78792_a(armor);
        // This -0.1745 x angle cancels AP's +0.1745, so the plates face the same way as
        // field_78115_e while their position still follows AP's tilted frame.
        setRotationAngle(armor, -0.1745F, 0.0F, 0.0F);
        armor.func_78784_a(50, 60).func_228303_a_(-3.0F, 2.0F, -2.5F, 6.0F, 3.0F, 1.0F, 0.0F, false);
        armor.func_78784_a(54, 57).func_228303_a_(-2.0F, 0.0F, -2.5F, 4.0F, 2.0F, 1.0F, 0.0F, false);
        armor.func_78784_a(50, 54).func_228303_a_(-3.0F, 0.0F, -2.25F, 6.0F, 2.0F, 1.0F, 0.0F, false);

        // ammunitionNew is attached to field_178721_j and ammunition2New to field_178722_k, so
        // each ring of rounds moves with its own leg.
        ammunitionNew = new ModelRendererWithParts(this);
        field_178721_j.func_78792_a(ammunitionNew);
        // Each pass reads pair i from ROUND_POSITIONS and negates its x value for this leg. For i
        // = 2 the pair is (2.59, -0.76), giving pos(-2.59, 1.0, -0.76) here and (2.59, 1.0, -0.76)
        // in the loop below, so the two rings mirror each other. Making the round arrays longer
        // than six would index past the twelve floats.
        for (int i = 0; i < rightRoundsNew.length; i++) {
            rightRoundsNew[i] = new ModelRendererWithParts.ItemModelRendererPart(new ItemStack(WOFInit.Item.AP_ROUND_MODEL.get()))
                    .pos(-ROUND_POSITIONS[2 * i], 1.0F, ROUND_POSITIONS[2 * i + 1])
                    .rot(180.0F, 0.0F, 0.0F)
                    .scale(0.75f, 0.75f, 0.75f);
            ammunitionNew.addPart(rightRoundsNew[i]);
        }

        ammunition2New = new ModelRendererWithParts(this);
        field_178722_k.func_78792_a(ammunition2New);
        for (int i = 0; i < leftRoundsNew.length; i++) {
            leftRoundsNew[i] = new ModelRendererWithParts.ItemModelRendererPart(new ItemStack(WOFInit.Item.AP_ROUND_MODEL.get()))
                    .pos(ROUND_POSITIONS[2 * i], 1.0F, ROUND_POSITIONS[2 * i + 1])
                    .rot(180.0F, 0.0F, 0.0F)
                    .scale(0.75f, 0.75f, 0.75f);
            ammunition2New.addPart(leftRoundsNew[i]);
        }
    }

    /**
     * Renders the two arm and two leg fields plus field_78115_e with the given stack, buffer,
     * light and overlay; every nested renderer is drawn through these calls.
     */
    @Override
    public void func_225598_a_(MatrixStack matrixStack, IVertexBuilder buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        field_78115_e.func_228308_a_(matrixStack, buffer, packedLight, packedOverlay);
        field_178724_i.func_228308_a_(matrixStack, buffer, packedLight, packedOverlay);
        field_178723_h.func_228308_a_(matrixStack, buffer, packedLight, packedOverlay);
        field_178722_k.func_228308_a_(matrixStack, buffer, packedLight, packedOverlay);
        field_178721_j.func_228308_a_(matrixStack, buffer, packedLight, packedOverlay);
        // Runs after all five renders because the handle and round parts are reached only through
        // the arm fields and the renderers nested under the leg fields; by its name it draws what
        // those renders queued.
        ModelRendererWithParts.renderQueuedModelRendererParts();
    }

    /**
     * Overwrites the renderer's three angle fields rather than adding to them; the constructor
     * calls it once for each renderer it tilts.
     */
    public void setRotationAngle(ModelRenderer modelRenderer, float x, float y, float z) {
        modelRenderer.field_78795_f = x;
        modelRenderer.field_78796_g = y;
        modelRenderer.field_78808_h = z;
    }
}
