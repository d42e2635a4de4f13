/*
 * Draws a three-piece cape in two shapes and switches between them. capeSteve and capeAlex each
 * carry two side children, and the public cape, cape2 and cape3 fields point at whichever set is
 * active. The constructor starts on the Steve set; applySteveVersion and applyAlexVersion repoint
 * the three fields before handing off to AlexVariantBipedModel. Rendering draws four inherited
 * renderers plus the active cape, so code that animates the cape should use cape, cape2 and cape3,
 * read again after any switch.
 */
package com.github.gardelio.wingsoffreedom.client.render.model;

import com.github.gardelio.lyonheart.client.entity.AlexVariantBipedModel;
import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;

import javax.annotation.ParametersAreNonnullByDefault;

import mcp.MethodsReturnNonnullByDefault;

import net.minecraft.client.renderer.model.ModelRenderer;
import net.minecraft.entity.LivingEntity;

@MethodsReturnNonnullByDefault
@ParametersAreNonnullByDefault
public class CapeModelMoving<T extends LivingEntity> extends AlexVariantBipedModel<T> {
	/**
	 * Aliases of the active set; only the constructor and the two apply methods reassign them.
	 */
	public ModelRenderer cape;
	public ModelRenderer cape2;
	public ModelRenderer cape3;
	/**
	 * Both sets are built once and kept for the model's lifetime, so switching never rebuilds
	 * geometry.
	 */
	public final ModelRenderer capeSteve;
	public final ModelRenderer cape2Steve;
	public final ModelRenderer cape3Steve;
	public final ModelRenderer capeAlex;
	public final ModelRenderer cape2Alex;
	public final ModelRenderer cape3Alex;
	
	
	public CapeModelMoving() {
		// The 0.6 passed up matches the 0.6 growth given to both centre cape boxes below.
		super(0.6F);
		field_78090_t = 64;
		// The centre box at (46, 1), 8 by 12 by 1, needs 2*(1+8)=18 by 1+12=13 texels, so it ends
		// exactly at u 64 within this 64-by-32 sheet.
		field_78089_u = 32;
		
		capeSteve = new ModelRenderer(this);
		capeSteve.func_78793_a(-0.1F, -0.6F, 2.6F);
		capeSteve.func_78784_a(46, 1).func_228303_a_(-3.9F, 0.6F, -1.6F, 8.0F, 12.0F, 1.0F, 0.6F, false);
		
		cape2Steve = new ModelRenderer(this);
		// The Steve side panels are 4 wide, sit at z -0.6 and read texels from u 32, while the
		// Alex panels are 3 wide, sit at z 0 and read from u 34; both sets share the same centre
		// box.
		cape2Steve.func_78793_a(4.7F, 0.0F, -0.6F);
		capeSteve.func_78792_a(cape2Steve);
		cape2Steve.func_78784_a(32, 0).func_228303_a_(-0.2536F, 0.0F, -0.4562F, 4.0F, 12.0F, 1.0F, 0.0F, true);
		
		cape3Steve = new ModelRenderer(this);
		cape3Steve.func_78793_a(-4.5F, 0.0F, -0.6F);
		capeSteve.func_78792_a(cape3Steve);
		cape3Steve.func_78784_a(32, 0).func_228303_a_(-3.7464F, 0.0F, -0.4562F, 4.0F, 12.0F, 1.0F, 0.0F, false);
		
		capeAlex = new ModelRenderer(this);
		capeAlex.func_78793_a(-0.1F, -0.6F, 2.6F);
		capeAlex.func_78784_a(46, 1).func_228303_a_(-3.9F, 0.6F, -1.6F, 8.0F, 12.0F, 1.0F, 0.6F, false);
		
		cape2Alex = new ModelRenderer(this);
		cape2Alex.func_78793_a(4.7F, 0.0F, 0.0F);
		capeAlex.func_78792_a(cape2Alex);
		cape2Alex.func_78784_a(34, 0).func_228303_a_(0.0F, 0.0F, -1.0F, 3.0F, 12.0F, 1.0F, 0.0F, true);
		
		cape3Alex = new ModelRenderer(this);
		cape3Alex.func_78793_a(-4.5F, 0.0F, 0.0F);
		capeAlex.func_78792_a(cape3Alex);
		cape3Alex.func_78784_a(34, 0).func_228303_a_(-3.0F, 0.0F, -1.0F, 3.0F, 12.0F, 1.0F, 0.0F, false);
		
		cape = capeSteve;
		cape2 = cape2Steve;
		cape3 = cape3Steve;
	}
	
	@Override
	public void func_225598_a_(MatrixStack matrixStack, IVertexBuilder buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha){
		// No leg renderers are drawn, and the cape's side panels are reached only as children of
		// the active cape.
		field_78116_c.func_228309_a_(matrixStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
		field_78115_e.func_228309_a_(matrixStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
		field_178724_i.func_228309_a_(matrixStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
		field_178723_h.func_228309_a_(matrixStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
		cape.func_228309_a_(matrixStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
	}
	
	@Override
	public AlexVariantBipedModel<T> applySteveVersion() {
		// The fields are set before delegating so they are in place once the parent's switch
		// completes; the parent's return value is passed through unchanged.
		cape = capeSteve;
		cape2 = cape2Steve;
		cape3 = cape3Steve;
		return super.applySteveVersion();
	}
	
	@Override
	public AlexVariantBipedModel<T> applyAlexVersion() {
		cape = capeAlex;
		cape2 = cape2Alex;
		cape3 = cape3Alex;
		return super.applyAlexVersion();
	}
}
