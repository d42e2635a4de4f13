/*
 * Builds the mobile cannon's part tree once, in the constructor, on a 128 by 128 texture.
 * Everything hangs from the root part cannon: an axle with two spinning wheels, and a cross-piece
 * carrying both a tilting tube part and a fixed support frame. Only cannon, tire_left, tire_right
 * and subbarrel are public, because MobileCannonRenderer rewrites their angles before each draw.
 * The other parts keep the angles set here. Drawing is a single call on cannon, which draws every
 * child through the hierarchy.
 */
package com.github.gardelio.wingsoffreedom.client.entity.mobile_cannon;

import com.github.gardelio.wingsoffreedom.common.entity.MobileCannonEntity;
import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;

import javax.annotation.ParametersAreNonnullByDefault;

import net.minecraft.client.renderer.entity.model.EntityModel;
import net.minecraft.client.renderer.model.ModelRenderer;

@ParametersAreNonnullByDefault
public class MobileCannonModel extends EntityModel<MobileCannonEntity> {
	/**
	 * The four public parts are the handles MobileCannonRenderer turns. The private ones exist
	 * only to hold geometry under those handles.
	 */
	public final ModelRenderer cannon;
	private final ModelRenderer wheels;
	public final ModelRenderer tire_left;
	private final ModelRenderer tire_left_2;
	private final ModelRenderer tire_left_3;
	public final ModelRenderer tire_right;
	private final ModelRenderer tire_right_2;
	private final ModelRenderer tire_right_3;
	private final ModelRenderer barrel;
	public final ModelRenderer subbarrel;
	private final ModelRenderer schraege2;
	private final ModelRenderer support;
	private final ModelRenderer schraege;
	
	public MobileCannonModel() {
		// Texture width and height; every texture offset below must fall inside this 128 by 128
		// sheet.
		field_78090_t = 128;
		field_78089_u = 128;
		
		cannon = new ModelRenderer(this);
		// Root pivot sits 24 units down. The renderer's yaw on cannon therefore turns the whole
		// tree about this point.
		cannon.func_78793_a(0.0F, 24.0F, 0.0F);
		
		
		wheels = new ModelRenderer(this);
		wheels.func_78793_a(0.0F, 0.0F, 0.0F);
		// The axle is a 14-wide box from x -7 to 7. The two wheels attach to this part at x plus
		// and minus 10.
		cannon.func_78792_a(wheels);
		wheels.func_78784_a(64, 89).func_228303_a_(-7.0F, -14.0F, -2.0F, 14.0F, 4.0F, 4.0F, 0.0F, false);
		
		tire_left = new ModelRenderer(this);
		// The wheel's pivot is its hub centre, 12 units up. Spinning this part about X therefore
		// rolls the whole wheel in the y-z plane, including its two child parts.
		tire_left.func_78793_a(10.0F, -12.0F, 0.0F);
		wheels.func_78792_a(tire_left);
		// These seven boxes form the square part of the rim: top and bottom bars, front and back
		// bars, two crossing spokes 20 long, and a 6 by 6 by 6 hub.
		tire_left.func_78784_a(0, 114).func_228303_a_(-2.0F, 10.0F, -6.0F, 4.0F, 2.0F, 12.0F, 0.0F, false);
		tire_left.func_78784_a(0, 114).func_228303_a_(-2.0F, -12.0F, -6.0F, 4.0F, 2.0F, 12.0F, 0.0F, false);
		tire_left.func_78784_a(28, 98).func_228303_a_(-2.0F, -6.0F, 10.0F, 4.0F, 12.0F, 2.0F, 0.0F, false);
		tire_left.func_78784_a(28, 98).func_228303_a_(-2.0F, -6.0F, -12.0F, 4.0F, 12.0F, 2.0F, 0.0F, false);
		tire_left.func_78784_a(64, 89).func_228303_a_(-1.0F, -10.0F, -1.0F, 2.0F, 20.0F, 2.0F, 0.0F, false);
		tire_left.func_78784_a(64, 89).func_228303_a_(-1.0F, -1.0F, -10.0F, 2.0F, 2.0F, 20.0F, 0.0F, false);
		tire_left.func_78784_a(26, 113).func_228303_a_(-3.0F, -3.0F, -3.0F, 6.0F, 6.0F, 6.0F, 0.0F, false);
		
		tire_left_2 = new ModelRenderer(this);
		tire_left_2.func_78793_a(0.0F, 0.0F, 0.0F);
		tire_left.func_78792_a(tire_left_2);
		// A tilt of -0.7854 rad, about -45 degrees, places copies of the rim pieces on the
		// diagonals. Together with tire_left_3 this rounds off the square rim.
		setRotationAngle(tire_left_2, -0.7854F, 0.0F, 0.0F);
		tire_left_2.func_78784_a(0, 92).func_228303_a_(-2.0F, -3.7571F, 10.7271F, 4.0F, 8.0F, 2.0F, 0.0F, false);
		tire_left_2.func_78784_a(35, 92).func_228303_a_(-2.0F, -4.2571F, 11.7271F, 4.0F, 2.0F, 1.0F, 0.0F, false);
		tire_left_2.func_78784_a(0, 92).func_228303_a_(-2.0F, -3.7571F, -12.7279F, 4.0F, 8.0F, 2.0F, 0.0F, false);
		tire_left_2.func_78784_a(35, 92).func_228303_a_(-2.0F, -4.2571F, -12.7279F, 4.0F, 2.0F, 1.0F, 0.0F, false);
		tire_left_2.func_78784_a(64, 89).func_228303_a_(-1.0F, -1.0F, -11.0F, 2.0F, 2.0F, 22.0F, 0.0F, false);
		
		tire_left_3 = new ModelRenderer(this);
		tire_left_3.func_78793_a(0.0F, 0.0F, -1.0F);
		tire_left.func_78792_a(tire_left_3);
		// A second -45 degree ring piece, offset one unit back in z. It fills the remaining
		// diagonal gaps left by tire_left_2.
		setRotationAngle(tire_left_3, -0.7854F, 0.0F, 0.0F);
		tire_left_3.func_78784_a(0, 103).func_228303_a_(-2.0F, 10.03F, -3.05F, 4.0F, 2.0F, 8.0F, 0.0F, false);
		tire_left_3.func_78784_a(23, 92).func_228303_a_(-2.0F, 11.03F, -3.534F, 4.0F, 1.0F, 2.0F, 0.0F, false);
		tire_left_3.func_78784_a(0, 103).func_228303_a_(-2.0F, -13.44F, -3.05F, 4.0F, 2.0F, 8.0F, 0.0F, false);
		tire_left_3.func_78784_a(23, 92).func_228303_a_(-2.0F, -13.44F, -3.54F, 4.0F, 1.0F, 2.0F, 0.0F, false);
		tire_left_3.func_78784_a(64, 89).func_228303_a_(-1.0F, -12.0F, 0.0F, 2.0F, 22.0F, 2.0F, 0.0F, false);
		
		tire_right = new ModelRenderer(this);
		// Mirrors the left wheel at x -10 with the same boxes and texture offsets. Most boxes set
		// the mirror flag so their texture is flipped.
		tire_right.func_78793_a(-10.0F, -12.0F, 0.0F);
		wheels.func_78792_a(tire_right);
		tire_right.func_78784_a(0, 114).func_228303_a_(-2.0F, 10.0F, -6.0F, 4.0F, 2.0F, 12.0F, 0.0F, true);
		tire_right.func_78784_a(0, 114).func_228303_a_(-2.0F, -12.0F, -6.0F, 4.0F, 2.0F, 12.0F, 0.0F, true);
		tire_right.func_78784_a(28, 98).func_228303_a_(-2.0F, -6.0F, 10.0F, 4.0F, 12.0F, 2.0F, 0.0F, true);
		tire_right.func_78784_a(28, 98).func_228303_a_(-2.0F, -6.0F, -12.0F, 4.0F, 12.0F, 2.0F, 0.0F, true);
		tire_right.func_78784_a(64, 89).func_228303_a_(-1.0F, -10.0F, -1.0F, 2.0F, 20.0F, 2.0F, 0.0F, true);
		tire_right.func_78784_a(64, 89).func_228303_a_(-1.0F, -1.0F, -10.0F, 2.0F, 2.0F, 20.0F, 0.0F, true);
		tire_right.func_78784_a(26, 113).func_228303_a_(-3.0F, -3.0F, -3.0F, 6.0F, 6.0F, 6.0F, 0.0F, false);
		
		tire_right_2 = new ModelRenderer(this);
		tire_right_2.func_78793_a(0.0F, 0.0F, 0.0F);
		tire_right.func_78792_a(tire_right_2);
		setRotationAngle(tire_right_2, -0.7854F, 0.0F, 0.0F);
		tire_right_2.func_78784_a(0, 92).func_228303_a_(-2.0F, -3.7571F, 10.7271F, 4.0F, 8.0F, 2.0F, 0.0F, true);
		tire_right_2.func_78784_a(35, 92).func_228303_a_(-2.0F, -4.2571F, 11.7271F, 4.0F, 2.0F, 1.0F, 0.0F, true);
		tire_right_2.func_78784_a(0, 92).func_228303_a_(-2.0F, -3.7571F, -12.7279F, 4.0F, 8.0F, 2.0F, 0.0F, true);
		tire_right_2.func_78784_a(35, 92).func_228303_a_(-2.0F, -4.2571F, -12.7279F, 4.0F, 2.0F, 1.0F, 0.0F, true);
		tire_right_2.func_78784_a(64, 89).func_228303_a_(-1.0F, -1.0F, -11.0F, 2.0F, 2.0F, 22.0F, 0.0F, true);
		
		tire_right_3 = new ModelRenderer(this);
		tire_right_3.func_78793_a(0.0F, 0.0F, -1.0F);
		tire_right.func_78792_a(tire_right_3);
		setRotationAngle(tire_right_3, -0.7854F, 0.0F, 0.0F);
		tire_right_3.func_78784_a(0, 103).func_228303_a_(-2.0F, 10.03F, -3.05F, 4.0F, 2.0F, 8.0F, 0.0F, true);
		tire_right_3.func_78784_a(23, 92).func_228303_a_(-2.0F, 11.03F, -3.534F, 4.0F, 1.0F, 2.0F, 0.0F, true);
		tire_right_3.func_78784_a(0, 103).func_228303_a_(-2.0F, -13.44F, -3.05F, 4.0F, 2.0F, 8.0F, 0.0F, true);
		tire_right_3.func_78784_a(23, 92).func_228303_a_(-2.0F, -13.44F, -3.54F, 4.0F, 1.0F, 2.0F, 0.0F, true);
		tire_right_3.func_78784_a(64, 89).func_228303_a_(-1.0F, -12.0F, 0.0F, 2.0F, 22.0F, 2.0F, 0.0F, true);
		
		barrel = new ModelRenderer(this);
		barrel.func_78793_a(0.0F, 0.0F, 0.0F);
		cannon.func_78792_a(barrel);
		// A cross-piece below the tube, 10 wide. Both subbarrel and support hang from it, so both
		// follow the cannon's yaw.
		barrel.func_78784_a(22, 53).func_228303_a_(-5.0F, -19.0F, -1.5F, 10.0F, 3.0F, 3.0F, 0.0F, false);
		
		subbarrel = new ModelRenderer(this);
		// The pivot at y -18 is the axis the renderer tilts for pitch. The tube, its rings and
		// schraege2 all swing about this point together.
		subbarrel.func_78793_a(0.0F, -18.0F, 0.0F);
		barrel.func_78792_a(subbarrel);
		// A zero starting angle; the renderer replaces the X angle on every frame.
		setRotationAngle(subbarrel, 0.0F, 0.0F, 0.0F);
		subbarrel.func_78784_a(0, 59).func_228303_a_(-4.0F, -4.25F, -8.0F, 8.0F, 8.0F, 16.0F, 0.0F, false);
		// The main tube is 6 by 6 and 50 long, running from z -30 to 20. The small boxes after it
		// cap the end at z 20 to 22.
		subbarrel.func_78784_a(0, 33).func_228303_a_(-3.0F, -3.25F, -30.0F, 6.0F, 6.0F, 50.0F, 0.0F, false);
		subbarrel.func_78784_a(0, 70).func_228303_a_(-2.0F, -2.25F, 20.0F, 4.0F, 4.0F, 1.0F, 0.0F, false);
		subbarrel.func_78784_a(10, 72).func_228303_a_(-1.0F, -1.25F, 21.0F, 2.0F, 2.0F, 1.0F, 0.0F, false);
		subbarrel.func_78784_a(62, 73).func_228303_a_(-4.0F, -4.25F, 16.0F, 8.0F, 8.0F, 2.0F, 0.0F, false);
		// Negative inflate values of -0.25 and -0.5 shrink these two rings slightly, so they step
		// down in size behind the 8 by 8 ring at z 16.
		subbarrel.func_78784_a(82, 73).func_228303_a_(-4.0F, -4.25F, 14.25F, 8.0F, 8.0F, 2.0F, -0.25F, false);
		subbarrel.func_78784_a(102, 73).func_228303_a_(-4.0F, -4.25F, 13.25F, 8.0F, 8.0F, 2.0F, -0.5F, false);
		subbarrel.func_78784_a(0, 48).func_228303_a_(-4.0F, -4.25F, -29.0F, 8.0F, 8.0F, 3.0F, -0.125F, false);
		
		schraege2 = new ModelRenderer(this);
		schraege2.func_78793_a(0.0F, 0.0F, 0.0F);
		subbarrel.func_78792_a(schraege2);
		// Tilted 0.9076 rad, about 52 degrees, relative to the tube. This part inherits the tube's
		// pitch.
		setRotationAngle(schraege2, 0.9076F, 0.0F, 0.0F);
		schraege2.func_78784_a(0, 65).func_228303_a_(-0.5F, 16.4785F, 13.1822F, 1.0F, 4.0F, 1.0F, 0.0F, false);
		
		support = new ModelRenderer(this);
		support.func_78793_a(0.0F, 0.0F, 0.0F);
		// Attached to barrel, not subbarrel, so the frame turns with yaw but stays level when the
		// tube pitches.
		barrel.func_78792_a(support);
		support.func_78784_a(72, 55).func_228303_a_(-6.0F, -14.25F, -8.0F, 12.0F, 2.0F, 16.0F, 0.0F, false);
		support.func_78784_a(62, 33).func_228303_a_(-6.0F, -20.25F, -8.0F, 1.0F, 6.0F, 16.0F, 0.0F, false);
		support.func_78784_a(62, 33).func_228303_a_(5.0F, -20.25F, -8.0F, 1.0F, 6.0F, 16.0F, 0.0F, false);
		support.func_78784_a(0, 35).func_228303_a_(-6.0F, -1.031F, 23.9268F, 12.0F, 1.0F, 12.0F, 0.0F, false);
		support.func_78784_a(88, 37).func_228303_a_(-5.0F, -3.031F, 24.9268F, 10.0F, 2.0F, 10.0F, 0.0F, false);
		support.func_78784_a(0, 17).func_228303_a_(5.0F, -7.031F, 23.9268F, 1.0F, 6.0F, 12.0F, 0.0F, false);
		support.func_78784_a(0, 17).func_228303_a_(-6.0F, -7.031F, 23.9268F, 1.0F, 6.0F, 12.0F, 0.0F, false);
		
		schraege = new ModelRenderer(this);
		// The pivot at x 5 puts the first brace on the right side plate. The second box, at local
		// x -11, lands at x -6 on the left plate.
		schraege.func_78793_a(5.0F, -12.25F, 8.0F);
		support.func_78792_a(schraege);
		setRotationAngle(schraege, 0.9076F, 0.0F, 0.0F);
		// The 0.01 inflate grows each brace by a hair beyond its nominal size.
		schraege.func_78784_a(26, 0).func_228303_a_(0.0F, -4.9268F, 0.1768F, 1.0F, 25.0F, 6.0F, 0.01F, false);
		schraege.func_78784_a(26, 0).func_228303_a_(-11.0F, -4.9268F, 0.1768F, 1.0F, 25.0F, 6.0F, 0.01F, false);
	}
	
	@Override
	public void func_225598_a_(MatrixStack matrixStack, IVertexBuilder buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
		// Pushes before drawing and pops after, so the caller's matrix stack ends at the same
		// depth it started.
		matrixStack.func_227860_a_();
		
		cannon.func_228308_a_(matrixStack, buffer, packedLight, packedOverlay);
		
		matrixStack.func_227865_b_();
	}
	
	@Override
	public void func_225597_a_(MobileCannonEntity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
		// All rotations are done in MobileCannonRenderer
	}
	
	/**
	 * Writes all three axis angles in radians, replacing whatever the part held before.
	 */
	public void setRotationAngle(ModelRenderer modelRenderer, float x, float y, float z) {
		modelRenderer.field_78795_f = x;
		modelRenderer.field_78796_g = y;
		modelRenderer.field_78808_h = z;
	}
}
