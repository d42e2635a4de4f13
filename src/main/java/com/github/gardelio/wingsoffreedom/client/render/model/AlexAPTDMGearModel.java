/*
 * Builds a 64-by-64 textured gear model by giving the inherited renderers field_78115_e,
 * field_78116_c, field_178723_h, field_178724_i, field_178721_j and field_178722_k new boxes, then
 * hanging a tree of extra renderers under field_78115_e, rooted at AP with spools, gas, exhaust
 * and armor below it. Handle items go into the two arm renderers and round items into the two leg
 * renderers, as ModelRendererWithParts.ItemModelRendererPart parts. The render override draws five
 * of the six top-level renderers, then calls ModelRendererWithParts.renderQueuedModelRendererParts
 * once at the end.
 */
package com.github.gardelio.wingsoffreedom.client.render.model;

import com.github.gardelio.lyonheart.client.render.renderer.ModelRendererWithParts;
import com.github.gardelio.wingsoffreedom.common.WOFInit;
import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;

import javax.annotation.ParametersAreNonnullByDefault;

import mcp.MethodsReturnNonnullByDefault;

import net.minecraft.client.renderer.model.ModelRenderer;
import net.minecraft.entity.LivingEntity;
import net.minecraft.item.ItemStack;

@MethodsReturnNonnullByDefault
@ParametersAreNonnullByDefault
public class AlexAPTDMGearModel<T extends LivingEntity> extends APTDMGearModel<T> {
	public AlexAPTDMGearModel(){
		// Every func_78784_a offset below must fit inside this 64-by-64 sheet; for example the (0,
		// 56) box of 3 by 4 by 4 uses 2*(4+3)=14 by 4+4=8 texels, ending exactly at v 64.
		field_78090_t = 64;
		field_78089_u = 64;
		
		field_78115_e = new ModelRenderer(this);
		field_78115_e.func_78793_a(0.0F, 0.0F, 0.0F);
		field_78115_e.func_78784_a(16, 16).func_228303_a_(-4.0F, 0.0F, -2.0F, 8.0F, 12.0F, 4.0F, 0.0F, true);
		
		field_78116_c = new ModelRenderer(this);
		field_78116_c.func_78793_a(0.0F, 0.0F, 0.0F);
		field_78116_c.func_78784_a(0, 0).func_228303_a_(-4.0F, -8.0F, -4.0F, 8.0F, 8.0F, 8.0F, 0.0F, true);
		
		// Same item and same rotation and scale as leftHandle; the two differ only in x, -1.625
		// here against -0.625, which follows the one-unit x shift between the two arms' boxes.
		rightHandle = (ModelRendererWithParts.ItemModelRendererPart) new ModelRendererWithParts.ItemModelRendererPart(new ItemStack(WOFInit.Item.APTDMG_HANDLE.get())).pos(-1.625F, 8.15F, 9.0F).rot(90.0F, 0.0F, 180.0F).scale(0.8F, 0.8F, 0.8F);
		// addPart returns the renderer it was called on, so the handle is attached before any box
		// is added and the chain result can be stored directly.
		field_178723_h = new ModelRendererWithParts(this).addPart(rightHandle);
		field_178723_h.func_78793_a(-5.0F, 2.0F, 0.0F);
		field_178723_h.func_78784_a(40, 16).func_228303_a_(-2.0F, -2.0F, -2.0F, 3.0F, 12.0F, 4.0F, 0.0F, false);
		// Same origin and width as the box above but only 4 tall and grown by 0.28, so it wraps
		// the top of that box as an outer shell.
		field_178723_h.func_78784_a(0, 56).func_228303_a_(-2.0F, -2.0F, -2.0F, 3.0F, 4.0F, 4.0F, 0.28F, false);
		field_178723_h.func_78784_a(36, 0).func_228303_a_(-2.0F, 4.0F, 2.5F, 3.0F, 2.0F, 1.0F, 0.05F, true);
		field_178723_h.func_78784_a(54, 0).func_228303_a_(-2.0F, 4.0F, 2.0F, 3.0F, 5.0F, 1.0F, 0.05F, true);
		field_178723_h.func_78784_a(50, 0).func_228303_a_(-1.0F, 8.0F, 2.5F, 1.0F, 1.0F, 1.0F, 0.05F, true);
		field_178723_h.func_78784_a(44, 0).func_228303_a_(-1.5F, 6.0F, 2.5F, 2.0F, 2.0F, 1.0F, 0.05F, true);
		
		leftHandle = (ModelRendererWithParts.ItemModelRendererPart) new ModelRendererWithParts.ItemModelRendererPart(new ItemStack(WOFInit.Item.APTDMG_HANDLE.get())).pos(-0.625F, 8.15F, 9.0F).rot(90.0F, 0.0F, 180.0F).scale(0.8F, 0.8F, 0.8F);
		field_178724_i = new ModelRendererWithParts(this).addPart(leftHandle);
		// Mirror of field_178723_h: the pivot x is +5 instead of -5, every box x is one unit
		// higher (-2 becomes -1, -1.5 becomes -0.5), and each mirror flag is inverted.
		field_178724_i.func_78793_a(5.0F, 2.0F, 0.0F);
		field_178724_i.func_78784_a(40, 16).func_228303_a_(-1.0F, -2.0F, -2.0F, 3.0F, 12.0F, 4.0F, 0.0F, true);
		field_178724_i.func_78784_a(0, 56).func_228303_a_(-1.0F, -2.0F, -2.0F, 3.0F, 4.0F, 4.0F, 0.28F, true);
		field_178724_i.func_78784_a(36, 0).func_228303_a_(-1.0F, 4.0F, 2.5F, 3.0F, 2.0F, 1.0F, 0.05F, false);
		field_178724_i.func_78784_a(54, 0).func_228303_a_(-1.0F, 4.0F, 2.0F, 3.0F, 5.0F, 1.0F, 0.05F, false);
		field_178724_i.func_78784_a(50, 0).func_228303_a_(0.0F, 8.0F, 2.5F, 1.0F, 1.0F, 1.0F, 0.05F, false);
		field_178724_i.func_78784_a(44, 0).func_228303_a_(-0.5F, 6.0F, 2.5F, 2.0F, 2.0F, 1.0F, 0.05F, false);
		
		field_178721_j = new ModelRenderer(this);
		field_178721_j.func_78793_a(-1.9F, 12.0F, 0.0F);
		field_178721_j.func_78784_a(0, 16).func_228303_a_(-2.1F, 0.0F, -2.0F, 4.0F, 12.0F, 4.0F, 0.0F, false);
		
		field_178722_k = new ModelRenderer(this);
		field_178722_k.func_78793_a(1.9F, 12.0F, 0.0F);
		field_178722_k.func_78784_a(0, 16).func_228303_a_(-1.9F, 0.0F, -2.0F, 4.0F, 12.0F, 4.0F, 0.0F, true);
		
		AP = new ModelRenderer(this);
		AP.func_78793_a(0.0F, 1.0F, 0.0F);
		field_78115_e.func_78792_a(AP);
		// 0.1745 rad is about 10 degrees of pitch for the whole pack and everything under it.
		setRotationAngle(AP, 0.1745F, 0.0F, 0.0F);
		AP.func_78784_a(20, 43).func_228303_a_(-1.0F, 2.0F, 0.0F, 2.0F, 3.0F, 4.0F, -0.2F, false);
		AP.func_78784_a(26, 58).func_228303_a_(-1.5F, 0.9848F, 2.8264F, 3.0F, 5.0F, 1.0F, 0.0F, false);
		AP.func_78784_a(34, 58).func_228303_a_(0.5F, 0.9848F, 3.8264F, 1.0F, 5.0F, 1.0F, 0.0F, false);
		AP.func_78784_a(42, 58).func_228303_a_(1.0F, 0.9848F, 3.8264F, 1.0F, 5.0F, 1.0F, 0.0F, false);
		AP.func_78784_a(38, 58).func_228303_a_(-1.5F, 0.9848F, 3.8264F, 1.0F, 5.0F, 1.0F, 0.0F, false);
		AP.func_78784_a(42, 52).func_228303_a_(-2.0F, 0.9848F, 3.8264F, 1.0F, 5.0F, 1.0F, 0.0F, false);
		AP.func_78784_a(18, 52).func_228303_a_(-1.0F, 0.9848F, 3.8264F, 2.0F, 5.0F, 2.0F, 0.05F, false);
		
		gas_holder5_r1 = new ModelRenderer(this);
		gas_holder5_r1.func_78793_a(0.5F, 4.8553F, 2.9401F);
		AP.func_78792_a(gas_holder5_r1);
		// 0.3927 rad is 22.5 degrees; exhaust below uses the same tilt, and exhaust2_r1 adds
		// 0.4363 rad, about 25 degrees, on top of it.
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
		exhaust2_r1.func_78784_a(36, 56).func_228303_a_(-0.5F, -0.125F, 0.0004F, 1.0F, 1.0F, 1.0F, -0.15F, false);
		
		gas = new ModelRenderer(this);
		gas.func_78793_a(0.0F, 0.0F, 0.0F);
		AP.func_78792_a(gas);
		gas.func_78784_a(0, 39).func_228303_a_(-1.0F, 0.9848F, 3.8264F, 2.0F, 5.0F, 2.0F, 0.0F, false);
		gas.func_78784_a(0, 39).func_228303_a_(-1.0F, 2.4848F, 3.8264F, 2.0F, 4.0F, 2.0F, -0.15F, false);
		gas.func_78784_a(8, 44).func_228303_a_(-0.5F, 5.75F, 4.3264F, 1.0F, 1.0F, 1.0F, -0.15F, false);
		gas.func_78784_a(8, 41).func_228303_a_(-1.0F, 6.4F, 4.3264F, 2.0F, 1.0F, 1.0F, -0.15F, false);
		
		spools = new ModelRenderer(this);
		// The far pivot is undone by the children: spool1 ends at (-3+1.5, 21.5-19, 9.5-5) =
		// (-1.5, 2.5, 4.5) and spool2 at (1.5, 2.5, 4.5) relative to AP, placing the two spools
		// symmetrically about x = 0.
		spools.func_78793_a(-3.0F, 21.5F, 9.5F);
		AP.func_78792_a(spools);
		
		spool1 = new ModelRenderer(this);
		spool1.func_78793_a(1.5F, -19.0F, -5.0F);
		spools.func_78792_a(spool1);
		// spool2 uses -0.0873 rad, so the spools turn about 5 degrees in opposite directions.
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
		// With the -3.5 pivot, x 2.5151 lands at -0.9849 inside spool1, lining up with spool1's
		// first box; connection_r2 does the same with 3.5 and -3.5151, landing at -0.0151.
		connection_r1.func_78784_a(58, 40).func_228303_a_(2.5151F, -0.6813F, 0.574F, 1.0F, 3.0F, 1.0F, 0.0F, true);
		connection_r1.func_78784_a(56, 41).func_228303_a_(2.5151F, 0.8187F, -0.926F, 1.0F, 1.0F, 3.0F, 0.0F, true);
		
		spool2 = new ModelRenderer(this);
		spool2.func_78793_a(4.5F, -19.0F, -5.0F);
		spools.func_78792_a(spool2);
		setRotationAngle(spool2, 0.0F, -0.0873F, 0.0F);
		// Mirrors spool1: its box x runs -0.0151 to 0.9849 where spool1's runs -0.9849 to 0.0151,
		// and the other boxes follow the same reflection with the mirror flag cleared.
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
		// -0.1745 cancels AP's +0.1745 pitch about the same axis, so the armor plates end with no
		// net tilt relative to field_78115_e.
		setRotationAngle(armor, -0.1745F, 0.0F, 0.0F);
		armor.func_78784_a(50, 60).func_228303_a_(-3.0F, 2.0F, -2.5F, 6.0F, 3.0F, 1.0F, 0.0F, false);
		armor.func_78784_a(54, 57).func_228303_a_(-2.0F, 0.0F, -2.5F, 4.0F, 2.0F, 1.0F, 0.0F, false);
		armor.func_78784_a(50, 54).func_228303_a_(-3.0F, 0.0F, -2.25F, 6.0F, 2.0F, 1.0F, 0.0F, false);
		
		ammunitionNew = new ModelRendererWithParts(this);
		field_178721_j.func_78792_a(ammunitionNew);
		// Round i takes its x from ROUND_POSITIONS[2i] and its z from ROUND_POSITIONS[2i+1], so i
		// = 1 reads indices 2 and 3; the array must hold at least twice as many values as
		// rightRoundsNew has slots, or this throws ArrayIndexOutOfBoundsException.
		for(int i = 0; i < rightRoundsNew.length; i++){
			rightRoundsNew[i] = new ModelRendererWithParts.ItemModelRendererPart(new ItemStack(WOFInit.Item.AP_ROUND_MODEL.get())).pos(-ROUND_POSITIONS[i * 2], 1.0F, ROUND_POSITIONS[i * 2 + 1]).rot(180.0F, 0.0F, 0.0F).scale(0.75F, 0.75F, 0.75F);
			ammunitionNew.addPart(rightRoundsNew[i]);
		}
		
		ammunition2New = new ModelRendererWithParts(this);
		field_178722_k.func_78792_a(ammunition2New);
		for(int i = 0; i < leftRoundsNew.length; i++){
			leftRoundsNew[i] = new ModelRendererWithParts.ItemModelRendererPart(new ItemStack(WOFInit.Item.AP_ROUND_MODEL.get())).pos(ROUND_POSITIONS[i * 2], 1.0F, ROUND_POSITIONS[i * 2 + 1]).rot(180.0F, 0.0F, 0.0F).scale(0.75F, 0.75F, 0.75F);
			ammunition2New.addPart(leftRoundsNew[i]);
		}
	}
	
	@Override
	public void func_225598_a_(MatrixStack matrixStack, IVertexBuilder buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha){
		// Only five renderers are drawn and field_78116_c is skipped even though it was given a
		// box; the colour arguments are not passed on, so any tint a caller supplies has no effect
		// here.
		field_78115_e.func_228308_a_(matrixStack, buffer, packedLight, packedOverlay);
		field_178724_i.func_228308_a_(matrixStack, buffer, packedLight, packedOverlay);
		field_178723_h.func_228308_a_(matrixStack, buffer, packedLight, packedOverlay);
		field_178722_k.func_228308_a_(matrixStack, buffer, packedLight, packedOverlay);
		field_178721_j.func_228308_a_(matrixStack, buffer, packedLight, packedOverlay);
		// Runs once per render call, after all five renderers and their children.
		ModelRendererWithParts.renderQueuedModelRendererParts();
	}
	
	@Override
	public void setRotationAngle(ModelRenderer modelRenderer, float x, float y, float z){
		// Writes the three angles in radians directly, replacing any earlier values instead of
		// adding to them.
		modelRenderer.field_78795_f = x;
		modelRenderer.field_78796_g = y;
		modelRenderer.field_78808_h = z;
	}
}
