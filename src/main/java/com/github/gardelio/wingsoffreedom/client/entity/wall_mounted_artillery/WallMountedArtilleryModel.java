/*
 * Builds the block model of a wall-mounted artillery piece and draws it from a single root part.
 * The constructor sets the texture size and then builds one tree of parts under cannon: a mounting
 * plate with a ring of angled frame blocks, a pair of identical side supports that carry the
 * cannon_mover, barrel and breech assembly, and a lever bank with a small wheel. Every part is a
 * descendant of cannon, so drawing that one root draws all of them with their parents' placement
 * applied. The public fields are the parts other code can reach and pose after construction. grape
 * and shell are the only parts whose field_78806_j is set to false here.
 */
package com.github.gardelio.wingsoffreedom.client.entity.wall_mounted_artillery;

import com.github.gardelio.wingsoffreedom.common.entity.WallMountedArtilleryEntity;
import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;

import javax.annotation.ParametersAreNonnullByDefault;

import net.minecraft.client.renderer.entity.model.EntityModel;
import net.minecraft.client.renderer.model.ModelRenderer;

@ParametersAreNonnullByDefault
public class WallMountedArtilleryModel extends EntityModel<WallMountedArtilleryEntity> {
/**
 * Public parts exist so code outside the class can pose or toggle them; the private ones below
 * only hold fixed geometry once the constructor has built it.
 */
public final ModelRenderer cannon;
public final ModelRenderer cannon_mover;
public final ModelRenderer grape;
public final ModelRenderer wheel;
public final ModelRenderer shell;
public final ModelRenderer levers;
public final ModelRenderer lever1;
public final ModelRenderer lever2;
public final ModelRenderer lever3;
public final ModelRenderer reload;
private final ModelRenderer plate;
private final ModelRenderer frame;
/**
 * Each frameN_r1 holds one or two frame blocks on its own turned pivot, so the block can sit at an
 * angle that the unturned frame part cannot give it.
 */
private final ModelRenderer frame16_r1;
private final ModelRenderer frame15_r1;
private final ModelRenderer frame14_r1;
private final ModelRenderer frame13_r1;
private final ModelRenderer frame12_r1;
private final ModelRenderer frame11_r1;
private final ModelRenderer frame10_r1;
private final ModelRenderer frame8_r1;
private final ModelRenderer frame7_r1;
private final ModelRenderer frame6_r1;
private final ModelRenderer frame5_r1;
private final ModelRenderer frame4_r1;
private final ModelRenderer frame3_r1;
private final ModelRenderer frame2_r1;
private final ModelRenderer frames;
private final ModelRenderer frame2;
/**
 * framework_r1 to framework_r7 hang under frame2 and framework_r8 to framework_r14 under frame1,
 * as matching sets with the same pivots, turns and boxes.
 */
private final ModelRenderer framework_r1;
private final ModelRenderer framework_r2;
private final ModelRenderer framework_r3;
private final ModelRenderer framework_r4;
private final ModelRenderer framework_r5;
private final ModelRenderer framework_r6;
private final ModelRenderer framework_r7;
private final ModelRenderer frame1;
private final ModelRenderer framework_r8;
private final ModelRenderer framework_r9;
private final ModelRenderer framework_r10;
private final ModelRenderer framework_r11;
private final ModelRenderer framework_r12;
private final ModelRenderer framework_r13;
private final ModelRenderer framework_r14;
private final ModelRenderer barrel;
private final ModelRenderer main3;
private final ModelRenderer cube_r1;
private final ModelRenderer cube_r2;
private final ModelRenderer cube_r3;

/**
 * Builds the whole tree in parent-then-child order, because a part has to exist before anything
 * can be attached under it.
 */
public WallMountedArtilleryModel() {
// These are set before the first part is built from this model. Every texture origin used below
// stays inside this 128 by 64 area, the largest being (120, 6) across and (7, 59) down.
field_78090_t = 128;
field_78089_u = 64;

// Root of the tree. Every other part's placement is measured through its chain of parents back to
// this pivot, so moving this pivot moves the whole model.
cannon = new ModelRenderer(this);
cannon.func_78793_a(0.0F, 24.0F, 0.0F);


// The plate pivot sits 8 to the left of the cannon pivot. That puts plate-space x = 8 on the
// model's centre line, and the plate's boxes are laid out in mirror pairs around that x.
plate = new ModelRenderer(this);
plate.func_78793_a(-8.0F, 0.0F, 8.0F);
cannon.func_78792_a(plate);
// The two base slabs span x from -6 to 22 and from 3 to 13. Both are centred on x = 8, the centre
// line in plate space.
plate.func_78784_a(0, 52).func_228303_a_(-6.0F, -2.0F, -13.0F, 28.0F, 2.0F, 10.0F, 0.0F, false);
// This slab starts at -1.999 with height 2.001 instead of -2 and 2. Its top and bottom faces
// therefore do not coincide with the faces of the slab above it.
plate.func_78784_a(66, 39).func_228303_a_(3.0F, -1.999F, -15.0F, 10.0F, 2.001F, 21.0F, 0.0F, false);
plate.func_78784_a(24, 55).func_228303_a_(13.0F, -2.0F, -20.0F, 4.0F, 2.0F, 7.0F, 0.0F, false);
plate.func_78784_a(5, 57).func_228303_a_(11.0F, -2.0F, -20.0F, 2.0F, 2.0F, 5.0F, 0.0F, false);
plate.func_78784_a(5, 57).func_228303_a_(3.0F, -2.0F, -20.0F, 2.0F, 2.0F, 5.0F, 0.0F, false);
plate.func_78784_a(6, 58).func_228303_a_(17.0F, -2.0F, -17.0F, 3.0F, 2.0F, 4.0F, 0.0F, false);
plate.func_78784_a(20, 56).func_228303_a_(13.0F, -2.0F, -3.0F, 4.0F, 2.0F, 6.0F, 0.0F, false);
plate.func_78784_a(7, 59).func_228303_a_(17.0F, -2.0F, -3.0F, 3.0F, 2.0F, 3.0F, 0.0F, false);
// This box and the three after it mirror earlier boxes across x = 8 and have their mirror flag
// set. Example: the 3-wide box at x 17 is centred on 18.5, and this one at x -4 is centred on
// -2.5, so the two centres sum to 16.
plate.func_78784_a(7, 59).func_228303_a_(-4.0F, -2.0F, -3.0F, 3.0F, 2.0F, 3.0F, 0.0F, true);
plate.func_78784_a(52, 56).func_228303_a_(-1.0F, -2.0F, -3.0F, 4.0F, 2.0F, 6.0F, 0.0F, true);
plate.func_78784_a(51, 55).func_228303_a_(-1.0F, -2.0F, -20.0F, 4.0F, 2.0F, 7.0F, 0.0F, true);
plate.func_78784_a(6, 58).func_228303_a_(-4.0F, -2.0F, -17.0F, 3.0F, 2.0F, 4.0F, 0.0F, true);

// frame is attached under plate, so its boxes share the plate's centre line at x = 8. The two side
// blocks below are centred on 12.2716 and 3.7284, which also sum to 16.
frame = new ModelRenderer(this);
frame.func_78793_a(0.0F, 0.0F, -1.0F);
plate.func_78792_a(frame);
// Starts and heights differ by thousandths, for example -3.002/2.998 and -2.999/3.001. This keeps
// the tops and bottoms of overlapping blocks from landing on the same plane.
frame.func_78784_a(0, 39).func_228303_a_(5.0F, -3.002F, 5.0F, 6.0F, 2.998F, 3.0F, 0.0F, false);
frame.func_78784_a(0, 39).func_228303_a_(10.7716F, -3.001F, -21.016F, 3.0F, 2.999F, 3.0F, 0.0F, false);
frame.func_78784_a(0, 39).func_228303_a_(2.2284F, -2.999F, -21.016F, 3.0F, 3.001F, 3.0F, 0.0F, false);

// Each angled block gets its own pivot and a turn about y only. The turns used across these pieces
// are ±0.3927, ±0.7854, ±1.1781 and ±1.5708, which are one to four steps of π/8 rounded to four
// places. The blocks therefore step around in even increments.
frame16_r1 = new ModelRenderer(this);
frame16_r1.func_78793_a(16.3107F, 0.0F, 9.4379F);
frame.func_78792_a(frame16_r1);
// Only the y angle is non-zero, so the block stays level and only changes heading.
setRotationAngle(frame16_r1, 0.0F, -0.3927F, 0.0F);
frame16_r1.func_78784_a(0, 39).func_228303_a_(-17.0F, -3.001F, 0.0F, 6.0F, 2.999F, 3.0F, 0.0F, false);

frame15_r1 = new ModelRenderer(this);
frame15_r1.func_78793_a(9.3562F, 0.0F, 11.3608F);
frame.func_78792_a(frame15_r1);
setRotationAngle(frame15_r1, 0.0F, -0.7854F, 0.0F);
frame15_r1.func_78784_a(0, 39).func_228303_a_(-17.0F, -2.999F, 0.0F, 6.0F, 3.001F, 3.0F, 0.0F, false);

frame14_r1 = new ModelRenderer(this);
frame14_r1.func_78793_a(2.1952F, 0.0F, 10.4759F);
frame.func_78792_a(frame14_r1);
setRotationAngle(frame14_r1, 0.0F, -1.1781F, 0.0F);
frame14_r1.func_78784_a(0, 39).func_228303_a_(-17.0F, -3.001F, 0.0F, 6.0F, 2.999F, 3.0F, 0.0F, false);

frame13_r1 = new ModelRenderer(this);
frame13_r1.func_78793_a(-4.082F, 0.0F, 17.918F);
frame.func_78792_a(frame13_r1);
setRotationAngle(frame13_r1, 0.0F, -1.5708F, 0.0F);
frame13_r1.func_78784_a(0, 39).func_228303_a_(-28.0F, -2.999F, 0.0F, 6.0F, 3.001F, 3.0F, 0.0F, false);

frame12_r1 = new ModelRenderer(this);
frame12_r1.func_78793_a(-1.1176F, 0.0F, -27.0945F);
frame.func_78792_a(frame12_r1);
setRotationAngle(frame12_r1, 0.0F, 1.1781F, 0.0F);
frame12_r1.func_78784_a(0, 39).func_228303_a_(-18.0F, -3.001F, 1.0F, 6.0F, 2.999F, 3.0F, 0.0F, false);

frame11_r1 = new ModelRenderer(this);
frame11_r1.func_78793_a(7.2349F, 0.0F, -29.0603F);
frame.func_78792_a(frame11_r1);
setRotationAngle(frame11_r1, 0.0F, 0.7854F, 0.0F);
frame11_r1.func_78784_a(0, 39).func_228303_a_(-18.0F, -2.999F, 1.0F, 6.0F, 3.001F, 3.0F, 0.0F, false);

frame10_r1 = new ModelRenderer(this);
frame10_r1.func_78793_a(9.2367F, 0.0F, -25.0013F);
frame.func_78792_a(frame10_r1);
setRotationAngle(frame10_r1, 0.0F, 0.3927F, 0.0F);
frame10_r1.func_78784_a(0, 39).func_228303_a_(-11.0F, -3.0001F, 1.0F, 3.0F, 2.999F, 3.0F, 0.0F, false);

frame8_r1 = new ModelRenderer(this);
frame8_r1.func_78793_a(14.1543F, 0.0F, -21.9399F);
frame.func_78792_a(frame8_r1);
setRotationAngle(frame8_r1, 0.0F, -0.3927F, 0.0F);
frame8_r1.func_78784_a(0, 39).func_228303_a_(0.0F, -2.999F, 1.0F, 3.0F, 3.001F, 3.0F, 0.0F, false);

frame7_r1 = new ModelRenderer(this);
frame7_r1.func_78793_a(27.1499F, 0.0F, -26.2319F);
frame.func_78792_a(frame7_r1);
setRotationAngle(frame7_r1, 0.0F, -0.7854F, 0.0F);
frame7_r1.func_78784_a(0, 39).func_228303_a_(-3.0F, -3.001F, 12.0F, 6.0F, 2.999F, 3.0F, 0.0F, false);

frame6_r1 = new ModelRenderer(this);
frame6_r1.func_78793_a(29.9591F, 0.0F, -24.8369F);
frame.func_78792_a(frame6_r1);
setRotationAngle(frame6_r1, 0.0F, -1.1781F, 0.0F);
frame6_r1.func_78784_a(0, 39).func_228303_a_(5.0F, -2.999F, 12.0F, 6.0F, 3.001F, 3.0F, 0.0F, false);

frame5_r1 = new ModelRenderer(this);
frame5_r1.func_78793_a(9.082F, 0.0F, 0.918F);
frame.func_78792_a(frame5_r1);
setRotationAngle(frame5_r1, 0.0F, 1.5708F, 0.0F);
frame5_r1.func_78784_a(0, 39).func_228303_a_(5.0F, -3.001F, 11.0F, 6.0F, 2.999F, 3.0F, 0.0F, false);

frame4_r1 = new ModelRenderer(this);
frame4_r1.func_78793_a(11.4815F, 0.0F, 3.0192F);
frame.func_78792_a(frame4_r1);
setRotationAngle(frame4_r1, 0.0F, 1.1781F, 0.0F);
frame4_r1.func_78784_a(0, 39).func_228303_a_(5.0F, -2.999F, 5.0F, 6.0F, 3.001F, 3.0F, 0.0F, false);

frame3_r1 = new ModelRenderer(this);
frame3_r1.func_78793_a(7.3509F, 0.0F, 3.5826F);
frame.func_78792_a(frame3_r1);
setRotationAngle(frame3_r1, 0.0F, 0.7854F, 0.0F);
frame3_r1.func_78784_a(0, 39).func_228303_a_(5.0F, -3.001F, 5.0F, 6.0F, 2.999F, 3.0F, 0.0F, false);

frame2_r1 = new ModelRenderer(this);
frame2_r1.func_78793_a(3.3191F, 0.0F, 2.5224F);
frame.func_78792_a(frame2_r1);
setRotationAngle(frame2_r1, 0.0F, 0.3927F, 0.0F);
frame2_r1.func_78784_a(0, 39).func_228303_a_(5.0F, -2.999F, 5.0F, 6.0F, 3.001F, 3.0F, 0.0F, false);

// frames is offset 10 to the right and 1 back from the root. It is the shared parent of both side
// supports and of cannon_mover, so moving it moves the whole carriage.
frames = new ModelRenderer(this);
frames.func_78793_a(10.0F, 0.0F, 1.0F);
cannon.func_78792_a(frames);


// frame2 sits at x -9 and frame1 at x 1 under frames, with identical boxes from x -7 to -5. In
// root space their centres land at -5 and +5, one on each side of the centre line.
frame2 = new ModelRenderer(this);
frame2.func_78793_a(-9.0F, 0.0F, 0.0F);
frames.func_78792_a(frame2);
frame2.func_78784_a(120, 6).func_228303_a_(-7.0F, -7.0F, -8.5F, 2.0F, 4.0F, 2.0F, 0.0F, false);
frame2.func_78784_a(120, 6).func_228303_a_(-7.0F, -7.0F, 4.4282F, 2.0F, 4.0F, 2.0F, 0.0F, false);
// A 17-long rail along z from -9.5 to 7.5, with the two short posts above it at z -8.5 and 4.4282.
frame2.func_78784_a(16, 23).func_228303_a_(-7.0F, -3.0F, -9.5F, 2.0F, 1.0F, 17.0F, 0.0F, false);

// These rotated pieces turn about x by ±π/2, ±π/6, ±π/3 or ±π/4 (1.5708, 0.5236, 1.0472, 0.7854).
// Their large pivot offsets, such as -30.0359 or -69.3634, are balanced by large box offsets,
// which brings each box back beside the rail once the turn is applied.
framework_r1 = new ModelRenderer(this);
framework_r1.func_78793_a(0.0F, -5.4641F, -30.0359F);
frame2.func_78792_a(framework_r1);
setRotationAngle(framework_r1, -1.5708F, 0.0F, 0.0F);
// The two boxes share position and size. They differ only in texture origin, (120, 0) versus (120,
// 6), and in the seventh argument, 0.1 versus 0.0.
framework_r1.func_78784_a(120, 0).func_228303_a_(-7.0F, -31.0F, -7.0F, 2.0F, 4.0F, 2.0F, 0.1F, false);
framework_r1.func_78784_a(120, 6).func_228303_a_(-7.0F, -31.0F, -7.0F, 2.0F, 4.0F, 2.0F, 0.0F, false);

framework_r2 = new ModelRenderer(this);
framework_r2.func_78793_a(0.0F, -8.275F, -69.3634F);
frame2.func_78792_a(framework_r2);
setRotationAngle(framework_r2, 0.5236F, 0.0F, 0.0F);
framework_r2.func_78784_a(120, 0).func_228303_a_(-7.0F, 35.0F, 63.0F, 2.0F, 4.0F, 2.0F, 0.1F, false);
framework_r2.func_78784_a(120, 6).func_228303_a_(-7.0F, 35.0F, 63.0F, 2.0F, 4.0F, 2.0F, 0.0F, false);

framework_r3 = new ModelRenderer(this);
framework_r3.func_78793_a(0.0F, 6.0263F, -7.9378F);
frame2.func_78792_a(framework_r3);
setRotationAngle(framework_r3, -0.5236F, 0.0F, 0.0F);
framework_r3.func_78784_a(120, 0).func_228303_a_(-7.0F, -15.0F, -7.0F, 2.0F, 4.0F, 2.0F, 0.1F, false);
framework_r3.func_78784_a(120, 6).func_228303_a_(-7.0F, -15.0F, -7.0F, 2.0F, 4.0F, 2.0F, 0.0F, false);

framework_r4 = new ModelRenderer(this);
framework_r4.func_78793_a(0.0F, -1.3853F, -45.8468F);
frame2.func_78792_a(framework_r4);
setRotationAngle(framework_r4, 1.0472F, 0.0F, 0.0F);
framework_r4.func_78784_a(120, 6).func_228303_a_(-7.0F, 35.0F, 31.0F, 2.0F, 4.0F, 2.0F, 0.0F, false);

framework_r5 = new ModelRenderer(this);
framework_r5.func_78793_a(0.0F, 5.5981F, -20.3205F);
frame2.func_78792_a(framework_r5);
setRotationAngle(framework_r5, -1.0472F, 0.0F, 0.0F);
framework_r5.func_78784_a(120, 6).func_228303_a_(-7.0F, -24.0F, -7.0F, 2.0F, 4.0F, 2.0F, 0.0F, false);

framework_r6 = new ModelRenderer(this);
framework_r6.func_78793_a(0.0F, 1.2426F, -5.5F);
frame2.func_78792_a(framework_r6);
setRotationAngle(framework_r6, -0.7854F, 0.0F, 0.0F);
framework_r6.func_78784_a(45, 0).func_228303_a_(-7.0F, -14.0F, -3.0F, 2.0F, 11.0F, 2.0F, -0.101F, false);

framework_r7 = new ModelRenderer(this);
framework_r7.func_78793_a(0.0F, 4.7782F, -0.0355F);
frame2.func_78792_a(framework_r7);
setRotationAngle(framework_r7, 0.7854F, 0.0F, 0.0F);
framework_r7.func_78784_a(45, 0).func_228303_a_(-7.0F, -14.0F, 6.0F, 2.0F, 11.0F, 2.0F, -0.1F, false);

// Same boxes and child set as frame2, repeated 10 units further along x; the child pivots, turns
// and boxes match one to one.
frame1 = new ModelRenderer(this);
frame1.func_78793_a(1.0F, 0.0F, 0.0F);
frames.func_78792_a(frame1);
frame1.func_78784_a(120, 6).func_228303_a_(-7.0F, -7.0F, -8.5F, 2.0F, 4.0F, 2.0F, 0.0F, false);
frame1.func_78784_a(120, 6).func_228303_a_(-7.0F, -7.0F, 4.4282F, 2.0F, 4.0F, 2.0F, 0.0F, false);
frame1.func_78784_a(16, 23).func_228303_a_(-7.0F, -3.0F, -9.5F, 2.0F, 1.0F, 17.0F, 0.0F, false);

framework_r8 = new ModelRenderer(this);
framework_r8.func_78793_a(0.0F, -8.275F, -69.3634F);
frame1.func_78792_a(framework_r8);
setRotationAngle(framework_r8, 0.5236F, 0.0F, 0.0F);
framework_r8.func_78784_a(120, 0).func_228303_a_(-7.0F, 35.0F, 63.0F, 2.0F, 4.0F, 2.0F, 0.1F, false);
framework_r8.func_78784_a(120, 6).func_228303_a_(-7.0F, 35.0F, 63.0F, 2.0F, 4.0F, 2.0F, 0.0F, false);

framework_r9 = new ModelRenderer(this);
framework_r9.func_78793_a(0.0F, -5.4641F, -30.0359F);
frame1.func_78792_a(framework_r9);
setRotationAngle(framework_r9, -1.5708F, 0.0F, 0.0F);
framework_r9.func_78784_a(120, 0).func_228303_a_(-7.0F, -31.0F, -7.0F, 2.0F, 4.0F, 2.0F, 0.1F, false);
framework_r9.func_78784_a(120, 6).func_228303_a_(-7.0F, -31.0F, -7.0F, 2.0F, 4.0F, 2.0F, 0.0F, false);

framework_r10 = new ModelRenderer(this);
framework_r10.func_78793_a(0.0F, 6.0263F, -7.9378F);
frame1.func_78792_a(framework_r10);
setRotationAngle(framework_r10, -0.5236F, 0.0F, 0.0F);
framework_r10.func_78784_a(120, 0).func_228303_a_(-7.0F, -15.0F, -7.0F, 2.0F, 4.0F, 2.0F, 0.1F, false);
framework_r10.func_78784_a(120, 6).func_228303_a_(-7.0F, -15.0F, -7.0F, 2.0F, 4.0F, 2.0F, 0.0F, false);

framework_r11 = new ModelRenderer(this);
framework_r11.func_78793_a(0.0F, 1.2426F, -5.5F);
frame1.func_78792_a(framework_r11);
setRotationAngle(framework_r11, -0.7854F, 0.0F, 0.0F);
framework_r11.func_78784_a(45, 0).func_228303_a_(-7.0F, -14.0F, -3.0F, 2.0F, 11.0F, 2.0F, -0.101F, false);

framework_r12 = new ModelRenderer(this);
framework_r12.func_78793_a(0.0F, 4.7782F, -0.0355F);
frame1.func_78792_a(framework_r12);
setRotationAngle(framework_r12, 0.7854F, 0.0F, 0.0F);
framework_r12.func_78784_a(45, 0).func_228303_a_(-7.0F, -14.0F, 6.0F, 2.0F, 11.0F, 2.0F, -0.1F, false);

framework_r13 = new ModelRenderer(this);
framework_r13.func_78793_a(0.0F, -1.3853F, -45.8468F);
frame1.func_78792_a(framework_r13);
setRotationAngle(framework_r13, 1.0472F, 0.0F, 0.0F);
framework_r13.func_78784_a(120, 6).func_228303_a_(-7.0F, 35.0F, 31.0F, 2.0F, 4.0F, 2.0F, 0.0F, false);

framework_r14 = new ModelRenderer(this);
framework_r14.func_78793_a(0.0F, 5.5981F, -20.3205F);
frame1.func_78792_a(framework_r14);
setRotationAngle(framework_r14, -1.0472F, 0.0F, 0.0F);
framework_r14.func_78784_a(120, 6).func_228303_a_(-7.0F, -24.0F, -7.0F, 2.0F, 4.0F, 2.0F, 0.0F, false);

// cannon_mover is public and carries barrel, main3, reload, grape and shell. Turning it turns all
// of them about this pivot.
cannon_mover = new ModelRenderer(this);
cannon_mover.func_78793_a(-4.0F, -5.0F, -1.0359F);
frames.func_78792_a(cannon_mover);
// The mirrored pairs here are centred on x -2.5 and -9.5, and the block below is centred on -6. In
// root space that axis lands at 10 - 4 - 6 = 0, the model's centre line.
cannon_mover.func_78784_a(101, 35).func_228303_a_(-3.0F, -10.4641F, -1.0F, 1.0F, 2.0F, 2.0F, 0.0F, false);
cannon_mover.func_78784_a(87, 32).func_228303_a_(-3.0F, -8.4641F, -2.0F, 1.0F, 3.0F, 4.0F, 0.0F, false);
cannon_mover.func_78784_a(87, 32).func_228303_a_(-10.0F, -8.4641F, -2.0F, 1.0F, 3.0F, 4.0F, 0.0F, true);
cannon_mover.func_78784_a(101, 35).func_228303_a_(-10.0F, -10.4641F, -1.0F, 1.0F, 2.0F, 2.0F, 0.0F, true);
cannon_mover.func_78784_a(65, 0).func_228303_a_(-9.0F, -9.4641F, -7.5041F, 6.0F, 4.0F, 14.0F, 0.0F, false);

// The barrel boxes span x -8 to -4, centred on -6, so the barrel keeps the cannon_mover's axis.
barrel = new ModelRenderer(this);
barrel.func_78793_a(0.0F, 1.0F, -2.0F);
cannon_mover.func_78792_a(barrel);
// Three sections along z: -9 to 9, -17 to -8 and -18 to -16. The middle section overlaps each end
// section by one unit, and its seventh argument is -0.375 where the ends use 0.
barrel.func_78784_a(0, 0).func_228303_a_(-8.0F, -12.0F, -9.0F, 4.0F, 4.0F, 18.0F, 0.0F, false);
barrel.func_78784_a(9, 9).func_228303_a_(-8.0F, -12.0F, -17.0F, 4.0F, 4.0F, 9.0F, -0.375F, false);
barrel.func_78784_a(0, 0).func_228303_a_(-8.0F, -12.0F, -18.0F, 4.0F, 4.0F, 2.0F, 0.0F, false);

// main3 is placed 19 back along z from the barrel pivot. Its four boxes wrap an open channel with
// inner x 1.5 to 4.5 and y -5.5 to -2.5, running 11 long along z.
main3 = new ModelRenderer(this);
main3.func_78793_a(-9.0F, -6.0F, 19.0F);
barrel.func_78792_a(main3);
// The two side walls sit at x 0.5 and 4.5, each 1 wide. The two plates after them close the top at
// y -6.5 and the bottom at y -2.5.
main3.func_78784_a(49, 18).func_228303_a_(0.5F, -6.5F, -10.5F, 1.0F, 5.0F, 11.0F, 0.0F, false);
main3.func_78784_a(49, 18).func_228303_a_(4.5F, -6.5F, -10.5F, 1.0F, 5.0F, 11.0F, 0.0F, false);
main3.func_78784_a(49, 18).func_228303_a_(1.5F, -6.5F, -10.5F, 3.0F, 1.0F, 11.0F, 0.0F, false);
main3.func_78784_a(49, 18).func_228303_a_(1.5F, -2.5F, -10.5F, 3.0F, 1.0F, 11.0F, 0.0F, false);

// reload hangs off main3 and has one child. As a public part, its posing by other code is measured
// from the all-zero angles given next.
reload = new ModelRenderer(this);
reload.func_78793_a(5.0F, -3.9194F, 0.4859F);
main3.func_78792_a(reload);
setRotationAngle(reload, 0.0F, 0.0F, 0.0F);
reload.func_78784_a(16, 16).func_228303_a_(-4.0F, -2.0806F, -0.4859F, 4.0F, 4.0F, 2.0F, 0.0F, false);
reload.func_78784_a(16, 16).func_228303_a_(-4.0F, -2.0806F, 0.5141F, 4.0F, 4.0F, 2.0F, -0.5F, false);

// cube_r1 is tilted 0.4363 about x, about one eighth more than π/8, and moves with reload.
cube_r1 = new ModelRenderer(this);
cube_r1.func_78793_a(-5.0F, -0.0806F, 1.5141F);
reload.func_78792_a(cube_r1);
setRotationAngle(cube_r1, 0.4363F, 0.0F, 0.0F);
cube_r1.func_78784_a(19, 1).func_228303_a_(2.5F, -1.0F, 0.0F, 1.0F, 3.0F, 1.0F, 0.0F, false);

// The grape pivot adds 5 to z. Its cubes end up with z from -8.9641 to -1.9641 and y from -4.5 to
// -2.5, entirely inside main3's channel.
grape = new ModelRenderer(this);
grape.func_78793_a(0.0F, 0.0F, 5.0F);
main3.func_78792_a(grape);
// Sixteen 1-unit cubes, one for each combination of two columns (x 1.99 and 3.01), two rows (y
// -3.5 and -4.5) and four depths two units apart. The 0.02 gap between the columns keeps their
// facing sides apart.
grape.func_78784_a(114, 1).func_228303_a_(1.99F, -3.5F, -11.9641F, 1.0F, 1.0F, 1.0F, 0.0F, false);
grape.func_78784_a(114, 1).func_228303_a_(1.99F, -4.5F, -11.9641F, 1.0F, 1.0F, 1.0F, 0.0F, false);
grape.func_78784_a(114, 1).func_228303_a_(3.01F, -3.5F, -13.9641F, 1.0F, 1.0F, 1.0F, 0.0F, false);
grape.func_78784_a(114, 1).func_228303_a_(3.01F, -3.5F, -11.9641F, 1.0F, 1.0F, 1.0F, 0.0F, false);
grape.func_78784_a(114, 1).func_228303_a_(1.99F, -3.5F, -13.9641F, 1.0F, 1.0F, 1.0F, 0.0F, false);
grape.func_78784_a(114, 1).func_228303_a_(1.99F, -4.5F, -13.9641F, 1.0F, 1.0F, 1.0F, 0.0F, false);
grape.func_78784_a(114, 1).func_228303_a_(3.01F, -4.5F, -11.9641F, 1.0F, 1.0F, 1.0F, 0.0F, false);
grape.func_78784_a(114, 1).func_228303_a_(3.01F, -4.5F, -13.9641F, 1.0F, 1.0F, 1.0F, 0.0F, false);
grape.func_78784_a(114, 1).func_228303_a_(3.01F, -4.5F, -7.9641F, 1.0F, 1.0F, 1.0F, 0.0F, false);
grape.func_78784_a(114, 1).func_228303_a_(1.99F, -4.5F, -9.9641F, 1.0F, 1.0F, 1.0F, 0.0F, false);
grape.func_78784_a(114, 1).func_228303_a_(3.01F, -4.5F, -9.9641F, 1.0F, 1.0F, 1.0F, 0.0F, false);
grape.func_78784_a(114, 1).func_228303_a_(1.99F, -3.5F, -7.9641F, 1.0F, 1.0F, 1.0F, 0.0F, false);
grape.func_78784_a(114, 1).func_228303_a_(1.99F, -4.5F, -7.9641F, 1.0F, 1.0F, 1.0F, 0.0F, false);
grape.func_78784_a(114, 1).func_228303_a_(3.01F, -3.5F, -9.9641F, 1.0F, 1.0F, 1.0F, 0.0F, false);
grape.func_78784_a(114, 1).func_228303_a_(3.01F, -3.5F, -7.9641F, 1.0F, 1.0F, 1.0F, 0.0F, false);
grape.func_78784_a(114, 1).func_228303_a_(1.99F, -3.5F, -9.9641F, 1.0F, 1.0F, 1.0F, 0.0F, false);
grape.field_78806_j = false;

// The shell pivot and box put the shell at x 2.0 to 4.0, y -4.5 to -2.5 and z -9.2141 to -7.2141.
// It lies in the same channel as grape.
shell = new ModelRenderer(this);
shell.func_78793_a(2.99F, -2.99F, -6.99F);
main3.func_78792_a(shell);
shell.func_78784_a(112, 0).func_228303_a_(-0.99F, -1.51F, -2.2241F, 2.0F, 2.0F, 2.0F, 0.0F, false);
shell.field_78806_j = false;

// The lever bank attaches straight to the root, 8 to the left and 7 back. It is not under frames,
// so moving the carriage leaves it in place.
levers = new ModelRenderer(this);
levers.func_78793_a(-8.0F, 0.0F, 7.0F);
cannon.func_78792_a(levers);
levers.func_78784_a(15, 12).func_228303_a_(0.0F, -4.0F, -7.0F, 1.0F, 2.0F, 7.0F, 0.0F, false);
levers.func_78784_a(19, 12).func_228303_a_(0.0F, -3.0F, -8.0F, 1.0F, 1.0F, 1.0F, 0.0F, false);
levers.func_78784_a(21, 11).func_228303_a_(-1.0F, -4.0F, -7.0F, 1.0F, 2.0F, 1.0F, 0.0F, false);
levers.func_78784_a(19, 12).func_228303_a_(-1.0F, -4.0F, -5.0F, 1.0F, 2.0F, 1.0F, 0.0F, false);
levers.func_78784_a(19, 11).func_228303_a_(-1.0F, -4.0F, -3.0F, 1.0F, 2.0F, 1.0F, 0.0F, false);
levers.func_78784_a(19, 10).func_228303_a_(-1.0F, -4.0F, -1.0F, 1.0F, 2.0F, 1.0F, 0.0F, false);
levers.func_78784_a(18, 15).func_228303_a_(-1.0F, -2.125F, -6.0F, 1.0F, 2.0F, 5.0F, 0.0F, false);
levers.func_78784_a(0, 0).func_228303_a_(-1.0F, -2.75F, 0.0F, 2.0F, 1.0F, 2.0F, -0.125F, false);

// lever1, lever2 and lever3 share the same boxes, with pivots 2 apart along z at -1.5, -3.5 and
// -5.5. Each is public and turns about its own pivot without affecting the others.
lever1 = new ModelRenderer(this);
lever1.func_78793_a(-0.5F, -2.0F, -1.5F);
levers.func_78792_a(lever1);
lever1.func_78784_a(63, 4).func_228303_a_(-0.5F, -6.5F, -0.5F, 1.0F, 2.0F, 1.0F, -0.125F, false);
lever1.func_78784_a(21, 8).func_228303_a_(-0.5F, -6.5F, -0.5F, 1.0F, 7.0F, 1.0F, -0.25F, false);

lever2 = new ModelRenderer(this);
lever2.func_78793_a(-0.5F, -2.0F, -3.5F);
levers.func_78792_a(lever2);
lever2.func_78784_a(63, 4).func_228303_a_(-0.5F, -6.5F, -0.5F, 1.0F, 2.0F, 1.0F, -0.125F, false);
lever2.func_78784_a(21, 8).func_228303_a_(-0.5F, -6.5F, -0.5F, 1.0F, 7.0F, 1.0F, -0.25F, false);

lever3 = new ModelRenderer(this);
lever3.func_78793_a(-0.5F, -2.0F, -5.5F);
levers.func_78792_a(lever3);
lever3.func_78784_a(63, 4).func_228303_a_(-0.5F, -6.5F, -0.5F, 1.0F, 2.0F, 1.0F, -0.125F, false);
lever3.func_78784_a(21, 8).func_228303_a_(-0.5F, -6.5F, -0.5F, 1.0F, 7.0F, 1.0F, -0.25F, false);

// The wheel pivot is at y -8.0714, and its boxes start at -0.9286. That puts their tops at -9.0 in
// lever-bank space.
wheel = new ModelRenderer(this);
wheel.func_78793_a(0.0F, -8.0714F, 1.0F);
levers.func_78792_a(wheel);
// The two bars with texture origin (17, 18) have a seventh argument of -0.35, and the (20, 8)
// pieces use -0.25.
wheel.func_78784_a(17, 18).func_228303_a_(-1.5F, -0.9286F, -0.5F, 3.0F, 1.0F, 1.0F, -0.35F, false);
wheel.func_78784_a(17, 18).func_228303_a_(-1.5F, -1.9286F, -0.5F, 1.0F, 2.0F, 1.0F, -0.35F, false);
wheel.func_78784_a(20, 8).func_228303_a_(-1.0F, -0.9286F, -1.5F, 2.0F, 1.0F, 1.0F, -0.25F, false);
wheel.func_78784_a(20, 8).func_228303_a_(-0.5F, -0.9286F, -0.5F, 1.0F, 7.0F, 1.0F, -0.25F, false);
wheel.func_78784_a(20, 8).func_228303_a_(-1.0F, -0.9286F, 0.5F, 2.0F, 1.0F, 1.0F, -0.25F, false);

// The cube_r2 pivot is at -0.4286 below the wheel pivot, so its box spans y -9 to -8, the same
// tier as the wheel's first bar. Its -π/2 turn about y lays its 3-long bar across the first one.
cube_r2 = new ModelRenderer(this);
cube_r2.func_78793_a(0.0F, -0.4286F, 0.0F);
wheel.func_78792_a(cube_r2);
setRotationAngle(cube_r2, 0.0F, -1.5708F, 0.0F);
cube_r2.func_78784_a(17, 19).func_228303_a_(-1.5F, -0.5F, -0.5F, 3.0F, 1.0F, 1.0F, -0.35F, false);

// The turn (-3.1416, -1.5708, 3.1416) combines π-size turns on x and z with a quarter turn on y.
// Its two short pieces are placed at z -1.5 and 0.5 before that turn is applied.
cube_r3 = new ModelRenderer(this);
cube_r3.func_78793_a(0.0F, -0.4286F, 0.0F);
wheel.func_78792_a(cube_r3);
setRotationAngle(cube_r3, -3.1416F, -1.5708F, 3.1416F);
cube_r3.func_78784_a(20, 8).func_228303_a_(-1.0F, -0.5F, -1.5F, 2.0F, 1.0F, 1.0F, -0.25F, false);
cube_r3.func_78784_a(20, 8).func_228303_a_(-1.0F, -0.5F, 0.5F, 2.0F, 1.0F, 1.0F, -0.25F, false);
}

@Override
public void func_225597_a_(WallMountedArtilleryEntity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
	
}

/**
 * Draws the whole model through the root. The other parts are reached through their parent links,
 * because each one was attached somewhere under cannon.
 */
@Override
public void func_225598_a_(MatrixStack matrixStack, IVertexBuilder buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
	cannon.func_228308_a_(matrixStack, buffer, packedLight, packedOverlay);
}

/**
 * Overwrites all three angles of the given part at once, replacing any earlier pose. It reads no
 * other model state, so the constructor can call it before every field has been assigned.
 */
public void setRotationAngle(ModelRenderer modelRenderer, float x, float y, float z) {
	modelRenderer.field_78795_f = x;
	modelRenderer.field_78796_g = y;
	modelRenderer.field_78808_h = z;
}
}
