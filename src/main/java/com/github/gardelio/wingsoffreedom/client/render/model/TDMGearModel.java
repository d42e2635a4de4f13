/*
 * Builds a wearable gear model on top of a biped model. The constructor replaces six base
 * renderers with its own. It then hangs a tree of renderers off field_78115_e: two canisters with
 * gas tanks, a tilted gear carrying a turbine, two spools and two hook launchers. Each child is
 * placed relative to its parent's rotation point, so parent moves and tilts carry down to every
 * child. Eight item-backed blade parts are added to the left canister. Rendering draws only the
 * field_78115_e tree and then flushes the shared queue of parts.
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

@MethodsReturnNonnullByDefault
@ParametersAreNonnullByDefault
public class TDMGearModel<T extends LivingEntity> extends BipedModel<T>
{
	/**
	 * Only these two renderers can hold extra parts, and only canisterLeft gets any here (the
	 * blades).
	 */
	private final ModelRendererWithParts canisterLeft, canisterRight;
	/**
	 * Declared with the base part type but filled with item parts by the constructor loop. Slots
	 * stay null until then. Indices 0-3 are one group and 4-7 the other. Being public, other code
	 * can reach individual blades after construction.
	 */
	public final ModelRendererWithParts.ModelRendererPart[] blades = new ModelRendererWithParts.ItemModelRendererPart[8];
	private final ModelRenderer ODM, canisters;
	public final ModelRenderer gasLeft, gasRight;
	private final ModelRenderer gear, harness_connection_r1, turbine;
	/**
	 * The renderers ending in _r1 or _r2 exist mainly to carry their own rotation, so their boxes
	 * can sit at an angle inside an unrotated parent.
	 */
	private final ModelRenderer support_armRight3_r1, support_armLeft3_r1, out2_r1, out1_r1, connection2_r1, connection1_r1;
	private final ModelRenderer spools, spool1, connection_r1, spool2, connection_r2;
	private final ModelRenderer hook_launchers;
	public final ModelRenderer launcher1, launcher2;
	
	public TDMGearModel()
	{
		// The size value is passed to the superclass. The boxes added in this class pass their own
		// growth values instead (0.0F for the base parts, small offsets such as 0.15F or -0.15F
		// for details).
		super(0.1F);
		// Both texture dimensions are set to 64, and every texture offset used below stays under
		// 64.
		field_78090_t = 64;
		field_78089_u = 64;
		// The six renderers assigned here replace the ones the superclass constructor set. Where a
		// pair mirrors across the middle, the second box passes true as its last argument.
		field_78115_e = new ModelRenderer(this);
		field_78115_e.func_78793_a(0.0F, 0.0F, 0.0F);
		field_78115_e.func_78784_a(16, 12).func_228303_a_(-4.0F, 0.0F, -2.0F, 8.0F, 12.0F, 4.0F, 0.0F, true);
		field_78116_c = new ModelRenderer(this);
		field_78116_c.func_78793_a(0.0F, 0.0F, 0.0F);
		field_78116_c.func_78784_a(32, 0).func_228303_a_(-4.0F, -8.0F, -4.0F, 8.0F, 8.0F, 8.0F, 0.0F, true);
		field_178723_h = new ModelRenderer(this);
		field_178723_h.func_78793_a(-5.0F, 2.0F, 0.0F);
		field_178723_h.func_78784_a(48, 30).func_228303_a_(-3.0F, -2.0F, -2.0F, 4.0F, 12.0F, 4.0F, 0.0F, false);
		field_178724_i = new ModelRenderer(this);
		field_178724_i.func_78793_a(5.0F, 2.0F, 0.0F);
		field_178724_i.func_78784_a(48, 30).func_228303_a_(-1.0F, -2.0F, -2.0F, 4.0F, 12.0F, 4.0F, 0.0F, true);
		field_178721_j = new ModelRenderer(this);
		field_178721_j.func_78793_a(-1.9F, 12.0F, 0.0F);
		field_178721_j.func_78784_a(0, 13).func_228303_a_(-2.1F, 0.0F, -2.0F, 4.0F, 12.0F, 4.0F, 0.0F, false);
		field_178722_k = new ModelRenderer(this);
		field_178722_k.func_78793_a(1.9F, 12.0F, 0.0F);
		field_178722_k.func_78784_a(0, 13).func_228303_a_(-1.9F, 0.0F, -2.0F, 4.0F, 12.0F, 4.0F, 0.0F, true);
		
		// ODM is the root of all gear. It pivots 24 units down from its parent's pivot, which is
		// why most child boxes use large negative y values to sit back up near the parent.
		ODM = new ModelRenderer(this);
		ODM.func_78793_a(0.0F, 24.0F, 0.0F);
		field_78115_e.func_78792_a(ODM);
		
		canisters = new ModelRenderer(this);
		canisters.func_78793_a(-3.0F, 0.0F, 1.0F);
		ODM.func_78792_a(canisters);
		// Tilts the whole canister group by -0.1745 radians (about -10 degrees) on x. Both
		// canisters, both gas tanks and all blades inherit this tilt.
		setRotationAngle(canisters, -0.1745F, 0.0F, 0.0F);
		
		
		canisterLeft = new ModelRendererWithParts(this);
		canisterLeft.func_78793_a(0.0F, -1.0F, 1.0F);
		canisters.func_78792_a(canisterLeft);
		// This box spans x 7 to 9 under a pivot chain of -3 + 0, so it lands at x 4 to 6 relative
		// to ODM.
		canisterLeft.func_78784_a(0, 44).func_228303_a_(7.0F, -8.0F, -8.0F, 2.0F, 3.0F, 16.0F, 0.0F, false);
		canisterLeft.func_78784_a(58, 57).func_228303_a_(7.0F, -10.0F, 5.0F, 2.0F, 5.0F, 1.0F, 0.15F, false);
		canisterLeft.func_78784_a(58, 57).func_228303_a_(7.0F, -10.0F, -0.3F, 2.0F, 5.0F, 1.0F, 0.15F, false);
		canisterLeft.func_78784_a(36, 61).func_228303_a_(7.0F, -7.0F, -2.0F, 2.0F, 2.0F, 1.0F, 0.15F, false);
		canisterLeft.func_78784_a(41, 60).func_228303_a_(7.0F, -6.0F, -2.0F, 1.0F, 1.0F, 1.0F, 0.15F, false);
		canisterLeft.func_78784_a(42, 60).func_228303_a_(7.0F, -6.5F, -5.3F, 2.0F, 1.0F, 3.0F, 0.15F, false);
		canisterLeft.func_78784_a(40, 55).func_228303_a_(7.0F, -6.5F, 1.0F, 2.0F, 1.0F, 4.0F, 0.15F, false);
		canisterLeft.func_78784_a(52, 59).func_228303_a_(7.0F, -8.0F, -6.6F, 2.0F, 3.0F, 1.0F, 0.15F, false);
		canisterLeft.func_78784_a(44, 51).func_228303_a_(8.0F, -5.25F, -6.6F, 0.0F, 1.0F, 1.0F, 0.05F, false);
		canisterLeft.func_78784_a(44, 51).func_228303_a_(8.0F, -5.25F, -0.3F, 0.0F, 1.0F, 1.0F, 0.05F, false);
		canisterLeft.func_78784_a(44, 51).func_228303_a_(8.0F, -5.25F, 5.0F, 0.0F, 1.0F, 1.0F, 0.05F, false);
		canisterLeft.func_78784_a(37, 58).func_228303_a_(7.5F, -9.5F, -6.85F, 1.0F, 2.0F, 1.0F, -0.14F, false);
		
		// The zero pivot keeps the gas boxes in the canister's own coordinates. As public fields,
		// they can be changed apart from the canister shell.
		gasLeft = new ModelRenderer(this);
		gasLeft.func_78793_a(0.0F, 0.0F, 0.0F);
		canisterLeft.func_78792_a(gasLeft);
		gasLeft.func_78784_a(0, 29).func_228303_a_(7.0F, -10.0F, -5.0F, 2.0F, 2.0F, 13.0F, 0.0F, false);
		gasLeft.func_78784_a(0, 29).func_228303_a_(7.0F, -10.0F, -6.15F, 2.0F, 2.0F, 2.0F, -0.15F, false);
		gasLeft.func_78784_a(0, 35).func_228303_a_(7.5F, -9.5F, -6.85F, 1.0F, 1.0F, 1.0F, -0.15F, false);
		gasLeft.func_78784_a(0, 33).func_228303_a_(7.0F, -9.5F, -7.55F, 2.0F, 1.0F, 1.0F, -0.15F, false);
		
		canisterRight = new ModelRendererWithParts(this);
		canisterRight.func_78793_a(6.0F, -1.0F, 1.0F);
		canisters.func_78792_a(canisterRight);
		// Mirrors the left canister with x negated and the mirror flag set. With pivot -3 + 6 = 3,
		// the box spans x -6 to -4 relative to ODM, the reflection of the left's 4 to 6.
		canisterRight.func_78784_a(0, 44).func_228303_a_(-9.0F, -8.0F, -8.0F, 2.0F, 3.0F, 16.0F, 0.0F, true);
		canisterRight.func_78784_a(58, 57).func_228303_a_(-9.0F, -10.0F, 5.0F, 2.0F, 5.0F, 1.0F, 0.15F, true);
		canisterRight.func_78784_a(58, 57).func_228303_a_(-9.0F, -10.0F, -0.3F, 2.0F, 5.0F, 1.0F, 0.15F, true);
		canisterRight.func_78784_a(36, 61).func_228303_a_(-9.0F, -7.0F, -2.0F, 2.0F, 2.0F, 1.0F, 0.15F, true);
		canisterRight.func_78784_a(41, 60).func_228303_a_(-8.0F, -6.0F, -2.0F, 1.0F, 1.0F, 1.0F, 0.15F, true);
		canisterRight.func_78784_a(42, 60).func_228303_a_(-9.0F, -6.5F, -5.3F, 2.0F, 1.0F, 3.0F, 0.15F, true);
		canisterRight.func_78784_a(40, 55).func_228303_a_(-9.0F, -6.5F, 1.0F, 2.0F, 1.0F, 4.0F, 0.15F, true);
		canisterRight.func_78784_a(52, 59).func_228303_a_(-9.0F, -8.0F, -6.6F, 2.0F, 3.0F, 1.0F, 0.15F, true);
		canisterRight.func_78784_a(37, 58).func_228303_a_(-8.5F, -9.5F, -6.85F, 1.0F, 2.0F, 1.0F, -0.14F, true);
		canisterRight.func_78784_a(44, 51).func_228303_a_(-8.0F, -5.25F, -6.6F, 0.0F, 1.0F, 1.0F, 0.05F, true);
		canisterRight.func_78784_a(44, 51).func_228303_a_(-8.0F, -5.25F, -0.3F, 0.0F, 1.0F, 1.0F, 0.05F, true);
		canisterRight.func_78784_a(44, 51).func_228303_a_(-8.0F, -5.25F, 5.0F, 0.0F, 1.0F, 1.0F, 0.05F, true);
		
		gasRight = new ModelRenderer(this);
		gasRight.func_78793_a(0.0F, 0.0F, 0.0F);
		canisterRight.func_78792_a(gasRight);
		gasRight.func_78784_a(0, 29).func_228303_a_(-9.0F, -10.0F, -5.0F, 2.0F, 2.0F, 13.0F, 0.0F, true);
		gasRight.func_78784_a(0, 29).func_228303_a_(-9.0F, -10.0F, -6.15F, 2.0F, 2.0F, 2.0F, -0.15F, true);
		gasRight.func_78784_a(0, 35).func_228303_a_(-8.5F, -9.5F, -6.85F, 1.0F, 1.0F, 1.0F, -0.15F, true);
		gasRight.func_78784_a(0, 33).func_228303_a_(-9.0F, -9.5F, -7.55F, 2.0F, 1.0F, 1.0F, -0.15F, true);
		
		gear = new ModelRenderer(this);
		gear.func_78793_a(-2.0F, -2.9F, 0.0F);
		ODM.func_78792_a(gear);
		// The gear tilts -0.3491 radians (about -20 degrees) on x, and the turbine and spools
		// inherit that tilt.
		setRotationAngle(gear, -0.3491F, 0.0F, 0.0F);
		
		harness_connection_r1 = new ModelRenderer(this);
		harness_connection_r1.func_78793_a(0.0F, 0.0F, 0.0F);
		gear.func_78792_a(harness_connection_r1);
		// The +0.3491 tilt cancels the gear's -0.3491, so the harness boxes sit upright in ODM's
		// frame. hook_launchers does the same below.
		setRotationAngle(harness_connection_r1, 0.3491F, 0.0F, 0.0F);
		harness_connection_r1.func_78784_a(0, 44).func_228303_a_(2.5F, -14.5F, 1.5F, 2.0F, 2.0F, 1.0F, 0.0F, false);
		harness_connection_r1.func_78784_a(0, 44).func_228303_a_(-0.5F, -14.5F, 1.5F, 2.0F, 2.0F, 1.0F, 0.0F, false);
		
		turbine = new ModelRenderer(this);
		turbine.func_78793_a(2.0F, 0.0F, 0.0F);
		gear.func_78792_a(turbine);
		turbine.func_78784_a(17, 57).func_228303_a_(-1.5F, -12.9735F, -2.1655F, 3.0F, 0.0F, 3.0F, 0.0F, false);
		turbine.func_78784_a(20, 54).func_228303_a_(-1.0F, -13.9735F, -1.6655F, 2.0F, 1.0F, 2.0F, 0.0F, false);
		turbine.func_78784_a(20, 51).func_228303_a_(-1.0F, -14.4735F, -1.6655F, 2.0F, 1.0F, 2.0F, -0.15F, false);
		turbine.func_78784_a(20, 49).func_228303_a_(-0.5F, -13.9735F, -0.1655F, 1.0F, 1.0F, 1.0F, -0.2F, false);
		turbine.func_78784_a(0, 0).func_228303_a_(-1.0F, -13.0F, 0.0F, 2.0F, 2.0F, 1.0F, 0.0F, false);
		
		support_armRight3_r1 = new ModelRenderer(this);
		support_armRight3_r1.func_78793_a(-1.1F, -11.6F, 0.6F);
		turbine.func_78792_a(support_armRight3_r1);
		// The two support arms mirror each other. They have opposite x pivots (-1.1 and 1.1), the
		// same x angle, and negated y and z angles.
		setRotationAngle(support_armRight3_r1, 0.6682F, -0.236F, 0.2474F);
		support_armRight3_r1.func_78784_a(61, 10).func_228303_a_(0.1F, -0.2F, -0.5F, 0.0F, 3.0F, 1.0F, 0.05F, true);
		support_armRight3_r1.func_78784_a(61, 14).func_228303_a_(0.1F, 2.8F, -0.5F, 0.0F, 3.0F, 1.0F, 0.075F, true);
		support_armRight3_r1.func_78784_a(61, 18).func_228303_a_(0.1F, 5.8F, -0.5F, 0.0F, 3.0F, 1.0F, 0.1F, true);
		
		support_armLeft3_r1 = new ModelRenderer(this);
		support_armLeft3_r1.func_78793_a(1.1F, -11.6F, 0.6F);
		turbine.func_78792_a(support_armLeft3_r1);
		setRotationAngle(support_armLeft3_r1, 0.6682F, 0.236F, -0.2474F);
		support_armLeft3_r1.func_78784_a(61, 10).func_228303_a_(-0.1F, -0.2F, -0.5F, 0.0F, 3.0F, 1.0F, 0.05F, false);
		support_armLeft3_r1.func_78784_a(61, 14).func_228303_a_(-0.1F, 2.8F, -0.5F, 0.0F, 3.0F, 1.0F, 0.075F, false);
		support_armLeft3_r1.func_78784_a(61, 18).func_228303_a_(-0.1F, 5.8F, -0.5F, 0.0F, 3.0F, 1.0F, 0.1F, false);
		
		// out2_r1 and out1_r1 share one pivot. Their small y and z angles are opposite in sign, so
		// the two boxes splay slightly apart.
		out2_r1 = new ModelRenderer(this);
		out2_r1.func_78793_a(-0.0882F, -13.0F, 0.2583F);
		turbine.func_78792_a(out2_r1);
		setRotationAngle(out2_r1, -0.1746F, -0.0172F, 0.003F);
		out2_r1.func_78784_a(26, 55).func_228303_a_(-0.912F, -0.1F, -1.9839F, 1.0F, 1.0F, 4.0F, 0.0F, false);
		
		out1_r1 = new ModelRenderer(this);
		out1_r1.func_78793_a(-0.0882F, -13.0F, 0.2583F);
		turbine.func_78792_a(out1_r1);
		setRotationAngle(out1_r1, -0.1746F, 0.0172F, -0.003F);
		out1_r1.func_78784_a(26, 55).func_228303_a_(0.0882F, -0.1F, -1.9763F, 1.0F, 1.0F, 4.0F, 0.0F, false);
		
		connection2_r1 = new ModelRenderer(this);
		connection2_r1.func_78793_a(-0.5F, -1.001F, -1.0F);
		turbine.func_78792_a(connection2_r1);
		setRotationAngle(connection2_r1, 0.0F, -0.1745F, 0.0F);
		connection2_r1.func_78784_a(20, 45).func_228303_a_(0.7672F, -11.9735F, -3.495F, 1.0F, 1.0F, 3.0F, 0.0F, false);
		
		connection1_r1 = new ModelRenderer(this);
		connection1_r1.func_78793_a(-3.5F, -1.001F, -1.0F);
		turbine.func_78792_a(connection1_r1);
		setRotationAngle(connection1_r1, 0.0F, 0.1745F, 0.0F);
		connection1_r1.func_78784_a(20, 45).func_228303_a_(2.172F, -11.9735F, -2.8005F, 1.0F, 1.0F, 3.0F, 0.0F, false);
		
		// Groups both spools under one offset, so moving spools shifts the pair together. Each
		// spool then adds its own tilt.
		spools = new ModelRenderer(this);
		spools.func_78793_a(-1.0F, 0.5F, 0.5F);
		gear.func_78792_a(spools);
		
		spool1 = new ModelRenderer(this);
		spool1.func_78793_a(2.0F, 0.0F, 0.0F);
		spools.func_78792_a(spool1);
		setRotationAngle(spool1, 0.3491F, -0.1745F, -0.1745F);
		spool1.func_78784_a(58, 30).func_228303_a_(3.7849F, -12.8871F, 2.175F, 2.0F, 3.0F, 1.0F, 0.0F, false);
		spool1.func_78784_a(54, 31).func_228303_a_(3.7849F, -12.3871F, 0.675F, 2.0F, 1.0F, 3.0F, 0.0F, false);
		spool1.func_78784_a(37, 46).func_228303_a_(5.7849F, -12.8871F, 1.675F, 1.0F, 3.0F, 1.0F, 0.0F, false);
		spool1.func_78784_a(36, 50).func_228303_a_(5.7849F, -12.3871F, 1.175F, 1.0F, 2.0F, 2.0F, 0.0F, false);
		spool1.func_78784_a(35, 42).func_228303_a_(5.7849F, -11.8871F, 0.675F, 1.0F, 1.0F, 3.0F, 0.0F, false);
		spool1.func_78784_a(17, 36).func_228303_a_(5.7849F, -9.8871F, -2.125F, 1.0F, 1.0F, 5.0F, 0.0F, false);
		spool1.func_78784_a(60, 51).func_228303_a_(2.7849F, -12.8871F, 1.675F, 1.0F, 2.0F, 1.0F, 0.0F, false);
		
		connection_r1 = new ModelRenderer(this);
		connection_r1.func_78793_a(0.0F, 0.0F, 0.0F);
		spool1.func_78792_a(connection_r1);
		// This -0.7854 radians (45 degrees) on x is added on top of spool1's own rotation, angling
		// the connection boxes against the spool.
		setRotationAngle(connection_r1, -0.7854F, 0.0F, 0.0F);
		connection_r1.func_78784_a(55, 30).func_228303_a_(3.7849F, -11.0899F, -7.514F, 2.0F, 3.0F, 1.0F, 0.0F, true);
		connection_r1.func_78784_a(54, 31).func_228303_a_(3.7849F, -10.5899F, -8.014F, 2.0F, 1.0F, 3.0F, 0.0F, false);
		
		spool2 = new ModelRenderer(this);
		spool2.func_78793_a(0.0F, 0.0F, 0.0F);
		spools.func_78792_a(spool2);
		// spool2 uses the same x angle as spool1 but negated y and z angles, making the pair
		// roughly symmetric.
		setRotationAngle(spool2, 0.3491F, 0.1745F, 0.1745F);
		spool2.func_78784_a(58, 30).func_228303_a_(-1.9055F, -13.3059F, 3.0553F, 2.0F, 3.0F, 1.0F, 0.0F, true);
		spool2.func_78784_a(54, 31).func_228303_a_(-1.9055F, -12.8059F, 1.5553F, 2.0F, 1.0F, 3.0F, 0.0F, true);
		spool2.func_78784_a(37, 46).func_228303_a_(-2.9055F, -13.3059F, 2.5553F, 1.0F, 3.0F, 1.0F, 0.0F, true);
		spool2.func_78784_a(35, 42).func_228303_a_(-2.9055F, -12.3059F, 1.5553F, 1.0F, 1.0F, 3.0F, 0.0F, true);
		spool2.func_78784_a(36, 50).func_228303_a_(-2.9055F, -12.8059F, 2.0553F, 1.0F, 2.0F, 2.0F, 0.0F, true);
		spool2.func_78784_a(60, 51).func_228303_a_(0.0945F, -13.3059F, 2.5553F, 1.0F, 2.0F, 1.0F, 0.0F, true);
		spool2.func_78784_a(17, 30).func_228303_a_(-2.9055F, -10.3059F, -1.2447F, 1.0F, 1.0F, 5.0F, 0.0F, false);
		
		connection_r2 = new ModelRenderer(this);
		connection_r2.func_78793_a(0.0F, 0.0F, 0.0F);
		spool2.func_78792_a(connection_r2);
		setRotationAngle(connection_r2, -0.7854F, 0.0F, 0.0F);
		connection_r2.func_78784_a(58, 30).func_228303_a_(-1.9055F, -12.0085F, -6.1876F, 2.0F, 3.0F, 1.0F, 0.0F, true);
		connection_r2.func_78784_a(54, 31).func_228303_a_(-1.9055F, -11.5085F, -7.6876F, 2.0F, 1.0F, 3.0F, 0.0F, true);
		
		hook_launchers = new ModelRenderer(this);
		hook_launchers.func_78793_a(0.0F, 0.0F, 0.0F);
		gear.func_78792_a(hook_launchers);
		// Like the harness, this +0.3491 undoes the gear tilt, so both launchers point in ODM's
		// frame.
		setRotationAngle(hook_launchers, 0.3491F, 0.0F, 0.0F);
		
		launcher1 = new ModelRenderer(this);
		// The box spans x 0 to 1, so under pivot -3.1176 inside gear (-2) it covers x -5.1176 to
		// -4.1176 relative to ODM.
		launcher1.func_78793_a(-3.1176F, -8.9413F, -0.238F);
		hook_launchers.func_78792_a(launcher1);
		launcher1.func_78784_a(0, 55).func_228303_a_(0.0F, -2.0F, -3.0F, 1.0F, 2.0F, 3.0F, 0.0F, false);
		
		launcher2 = new ModelRenderer(this);
		// The box spans x -1 to 0, giving x 6.1176 to 7.1176 in hook_launchers. After gear's -2
		// that is 4.1176 to 5.1176, the reflection of launcher1.
		launcher2.func_78793_a(7.1176F, -8.9413F, -0.238F);
		hook_launchers.func_78792_a(launcher2);
		launcher2.func_78784_a(0, 55).func_228303_a_(-1.0F, -2.0F, -3.0F, 1.0F, 2.0F, 3.0F, 0.0F, false);
		
		
		// Blades are attached to the left canister, four per side
		for(int i = 0; i < 8 ; i++)
		{
			// For i 0 to 3, x steps down from 8.56 by 0.375 (8.56, 8.185, 7.81, 7.435). For i 4 to
			// 7, x steps up from -2.56 (-2.56, -2.185, -1.81, -1.435). Two rows of four thus form,
			// about 10 units apart.
			final float xPos = i <= 3 ? 8.56F - 0.375f * i : -2.56F + 0.375f * (i - 4);
			// All eight blades share the same y, z, rotation and scale, so they differ only in x.
			// Each gets its own ItemStack built from the registered blade item.
			blades[i] = new ModelRendererWithParts.ItemModelRendererPart(new ItemStack(WOFInit.Item.BLADE_MODEL.get())).pos(xPos, -6.5F, -3.1F).rot(90, 0, 0).scale(0.5F, 0.9F, 0.9F);
			// Because blades are parts of canisterLeft, they follow its pivot and the canisters
			// tilt, including the ones placed at negative x.
			canisterLeft.addPart(blades[i]);
		}
	}
	
	/**
	 * Draws only the field_78115_e tree, which reaches every gear renderer through the child
	 * links. The colour arguments are not used.
	 */
	@Override
	public void func_225598_a_(MatrixStack matrixStackIn, IVertexBuilder buffer, int packedLightIn, int packedOverlayIn, float red, float green, float blue, float alpha)
	{
		field_78115_e.func_228308_a_(matrixStackIn, buffer, packedLightIn, packedOverlayIn);
		// This static flush comes after the tree is drawn. Going by its name, it renders parts
		// queued during that pass, so moving it earlier would leave the blades unqueued when it
		// runs.
		ModelRendererWithParts.renderQueuedModelRendererParts();
	}
	
	/**
	 * Overwrites all three rotation angles (radians) of the given renderer rather than adding to
	 * them. It is called once per renderer right after that renderer is attached to its parent.
	 */
	public void setRotationAngle(ModelRenderer modelRenderer, float x, float y, float z)
	{
		modelRenderer.field_78795_f = x;
		modelRenderer.field_78796_g = y;
		modelRenderer.field_78808_h = z;
	}
}
