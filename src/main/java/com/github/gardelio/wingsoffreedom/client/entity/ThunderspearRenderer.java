/*
 * Draws a thunderspear entity: the spear item model, a fading primed model while priming, a
 * detonator wire back to its owner, and a flame quad while propelled. When the spear is stuck in
 * another entity, drawing is re-anchored to that entity's interpolated position. For a living
 * host, the spear is also turned by the host's body yaw so that it follows the host. The flame
 * geometry is built once into a static QuadModel by createFlameModel.
 */
package com.github.gardelio.wingsoffreedom.client.entity;

import com.github.gardelio.lyonheart.client.model.QuadModel;
import com.github.gardelio.lyonheart.client.render.RenderHelper;
import com.github.gardelio.lyonheart.client.render.renderer.WireRenderer;
import com.github.gardelio.lyonheart.client.util.handler.ItemColorOverrideHandler;
import com.github.gardelio.lyonheart.common.util.helper.AdvancedMathHelper;
import com.github.gardelio.wingsoffreedom.client.WOFClientInit;
import com.github.gardelio.wingsoffreedom.common.WOFInit;
import com.github.gardelio.wingsoffreedom.common.entity.ThunderspearEntity;
import com.github.gardelio.wingsoffreedom.common.util.handler.WOFConfigHandler;
import com.mojang.blaze3d.matrix.MatrixStack;

import javax.annotation.ParametersAreNonnullByDefault;

import mcp.MethodsReturnNonnullByDefault;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererManager;
import net.minecraft.client.renderer.model.ItemCameraTransforms;
import net.minecraft.client.renderer.texture.AtlasTexture;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.vector.Quaternion;
import net.minecraft.util.math.vector.Vector3d;

@MethodsReturnNonnullByDefault
@ParametersAreNonnullByDefault
public class ThunderspearRenderer extends EntityRenderer<ThunderspearEntity> {
	/**
	 * These stacks are created when the class loads, so get() is called on the item registry
	 * entries at that moment.
	 */
	private static final ItemStack THUNDERPEAR = new ItemStack(WOFInit.Item.THUNDERSPEAR_MODEL.get());
	
	private static final ItemStack THUNDERPEAR_PRIMED = new ItemStack(WOFInit.Item.THUNDERSPEAR_PRIMED_MODEL.get());
	
	/**
	 * Built once and shared by every render call, using the block atlas render type.
	 */
	private static final QuadModel FLAME_MODEL = createFlameModel();
	private static final RenderType FLAME_RENDER_TYPE = RenderType.func_228640_c_(AtlasTexture.field_110575_b);
	
	public ThunderspearRenderer(EntityRendererManager renderManager) {
		super(renderManager);
	}
	
	@Override
	public void func_225623_a_(ThunderspearEntity entity, float yaw, float pt, MatrixStack matrices, IRenderTypeBuffer buffer, int packedLight) {
		// Defaults for a free spear: no host, a zero stuck offset and no yaw, so the later
		// host-specific steps are skipped.
		Entity entityStuckIn = entity.isStuck() ? entity.getEntityStuckIn() : null; Vector3d entityStuckInPos = null; float entityStuckInYaw = 0.0F; Vector3d stuckVec = Vector3d.field_186680_a;
		if(entityStuckIn != null) {
			entityStuckInPos = entityStuckIn.func_242282_l(pt);
			stuckVec = entity.getStuckVec();
			
			// Discards the transform placed at the spear's own position and opens a new one at the
			// host's position. This keeps the stack balanced for the caller while making every
			// later offset host-relative.
			matrices.func_227865_b_();
			matrices.func_227860_a_();
			RenderHelper.translateTo(matrices, entityStuckInPos.field_72450_a, entityStuckInPos.field_72448_b, entityStuckInPos.field_72449_c);
			if(entityStuckIn instanceof LivingEntity) {
				// Only living hosts have a body yaw; it is interpolated, negated and used to
				// rotate the stuck offset so the spear moves as the host turns.
				entityStuckInYaw = -MathHelper.func_219805_h(pt, ((LivingEntity)entityStuckIn).field_70760_ar, ((LivingEntity)entityStuckIn).field_70761_aq);
				stuckVec = stuckVec.func_178785_b(AdvancedMathHelper.toRadians(entityStuckInYaw));
			}
		}
		// The wire is drawn only for distance-based spears that are not yet primed, and only while
		// the owner is alive and not spectating.
		if(entity.isDistanceBased() && !entity.isPrimed()) {
			Entity owner = entity.getOwner();
			if(owner != null && owner.func_70089_S() && !owner.func_175149_v()) {
				// The wire start is the stuck offset plus the wire attachment point, rotated by
				// the host yaw. The end is the owner's point made relative to the current origin,
				// which is the host if stuck and the spear otherwise.
				Vector3d thunderSpearWirePos = stuckVec.func_178787_e(entity.getRelWirePos(pt).func_178785_b(AdvancedMathHelper.toRadians(entityStuckInYaw)));
				Vector3d ownerWirePos = owner.func_242282_l(pt).func_178787_e(entity.getRelOwnerWirePos(owner, pt)).func_178788_d(entityStuckInPos != null ? entityStuckInPos : entity.func_242282_l(pt));
				WireRenderer.renderWireWithCurvature(matrices, buffer.getBuffer(WireRenderer.getWireRenderType(WOFClientInit.Texture.THUNDERSPEAR_DETONATOR_WIRE)), thunderSpearWirePos, ownerWirePos, WOFConfigHandler.SERVER.THUNDERSPEAR_PRIME_DISTANCE.get(), 0.005D, packedLight);
			}
		}
		
		// Applied after the wire so the wire keeps the unrotated host frame while the spear model
		// is moved and turned with the host.
		if(entityStuckIn != null) {
			matrices.func_227861_a_(stuckVec.field_72450_a, stuckVec.field_72448_b, stuckVec.field_72449_c);
			if(entityStuckIn instanceof LivingEntity) matrices.func_227863_a_(new Quaternion(0.0F, entityStuckInYaw, 0.0F, true));
		}
		
		// This nested transform covers only the spear models and is closed before the flame, so
		// the flame starts from the same frame.
		matrices.func_227860_a_();
		matrices.func_227861_a_(0.0D, entity.func_213302_cg() / 2.0F, 0.0D);
		// Yaw is turned by 180 degrees and then pitch is applied, so the 0.5 shift runs along the
		// spear's own axis.
		matrices.func_227863_a_(new Quaternion(0.0F, 180.0F - MathHelper.func_219805_h(pt, entity.field_70126_B, entity.field_70177_z), 0.0F, true));
		matrices.func_227863_a_(new Quaternion(-MathHelper.func_219805_h(pt, entity.field_70127_C, entity.field_70125_A), 0.0F, 0.0F, true));
		matrices.func_227861_a_(0.0D, 0.5D, 0.0D);
		if(entity.isPrimed()) {
			// Example: if getPrimeProgress gives 0.6, this is 0.4 and scaleOffset is 0.08. The
			// primed model is then lifted 0.04, scaled to 1.08 in x and y and drawn at alpha 0.5,
			// and the plain model follows at alpha 0.6.
			float primeProgress = 1.0F - entity.getPrimeProgress(pt);
			float scaleOffset = primeProgress * 0.2F;
			// The tiny z shift keeps the primed overlay apart from the plain model drawn in the
			// same place right after.
			matrices.func_227861_a_(0, scaleOffset * 0.5F, 0.001F);
			matrices.func_227862_a_(1.0F + scaleOffset, 1.0F + scaleOffset, 1.0F);
			ItemColorOverrideHandler.setColor(1.0F, 1.0F, 1.0F, Math.min(primeProgress * 1.25F, 1.0F));
			Minecraft.func_71410_x().func_175599_af().func_229110_a_(THUNDERPEAR_PRIMED, ItemCameraTransforms.TransformType.NONE, packedLight, OverlayTexture.field_229196_a_, matrices, buffer);
			// Sets the alpha used for the plain model that follows, so the two models cross-fade
			// as priming progresses.
			ItemColorOverrideHandler.setColor(1.0F, 1.0F, 1.0F, Math.min(1.0F - primeProgress, 1.0F));
		}
		Minecraft.func_71410_x().func_175599_af().func_229110_a_(THUNDERPEAR, ItemCameraTransforms.TransformType.NONE, packedLight, OverlayTexture.field_229196_a_, matrices, buffer);
		matrices.func_227865_b_();
		
		// The flame uses the entity yaw without the 180 degree flip and the pitch with the
		// opposite sign, so it points back along the spear.
		if(entity.isPropelled()) {
			matrices.func_227860_a_();
			matrices.func_227861_a_(0.0D, entity.func_213302_cg() / 2.0F, 0.0D);
			matrices.func_227863_a_(new Quaternion(0.0F, -MathHelper.func_219805_h(pt, entity.field_70126_B, entity.field_70177_z), 0.0F, true));
			matrices.func_227863_a_(new Quaternion(MathHelper.func_219805_h(pt, entity.field_70127_C, entity.field_70125_A), 0.0F, 0.0F, true));
			FLAME_MODEL.render(matrices, buffer, FLAME_RENDER_TYPE, packedLight, OverlayTexture.field_229196_a_);
			matrices.func_227865_b_();
		}
	}
	
	@Override
	public ResourceLocation func_110775_a(ThunderspearEntity entity) {
		// Nothing in render reads this; drawing goes through the item renderer and the flame
		// model's own texture.
		return null;
	}
	
	/**
	 * Builds an open-ended square tube: eight vertices, four side faces, and no caps at either
	 * end.
	 */
	protected static QuadModel createFlameModel() {
		QuadModel.QuadModelBuilder builder = QuadModel.builder();
		builder.addPosition(-1.7F / 80.0F, -1.7F / 80.0F, 0.0F);
		builder.addPosition( 1.7F / 80.0F, -1.7F / 80.0F, 0.0F);
		// Vertices 0 and 1 sit at y = -0.02125 and x = ∓0.02125; this adds 2 and 3 at y =
		// +0.02125.
		builder.addOffsetPositions(0.0F, 3.4F / 80.0F, 0.0F, 0, 1);
		// Copies vertices 0 to 3 back along z by 0.1696875 as vertices 4 to 7, giving the tube its
		// length.
		builder.addOffsetPositions(0.0F, 0.0F, -0.1696875F, 0, 1, 2, 3);
		builder.addTexPosition(6.0F, 0.0F);
		builder.addTexPosition(10.0F, 0.0F);
		// Texture corners are u 6 and 10 at v 0 and v 16 of the 16 by 128 flame texture.
		builder.addOffsetTexPositions(0.0F, 16.0F, 0, 1);
		builder.addTexture(new QuadModel.QuadModelTexture(WOFClientInit.Texture.THUNDERSPEAR_FLAME, 16, 128));
		// The faces are the top (2,3,7,6), the bottom (0,4,5,1), the +x side (3,1,5,7) and the -x
		// side (0,2,6,4).
		builder.addFace(0).pos(2,3,7,6).texPos(2,3,1,0).light(15, 0).setBrightnessType(1).setAnimated(true).finishFace();
		builder.addFace(0).pos(0,4,5,1).texPos(2,0,1,3).light(15, 0).setBrightnessType(1).setAnimated(true).finishFace();
		builder.addFace(0).pos(3,1,5,7).texPos(2,3,1,0).light(15, 0).setBrightnessType(1).setAnimated(true).finishFace();
		builder.addFace(0).pos(0,2,6,4).texPos(2,3,1,0).light(15, 0).setBrightnessType(1).setAnimated(true).finishFace();
		builder.z = -17.0F / 25.0F;
		return builder.build();
	}
}
