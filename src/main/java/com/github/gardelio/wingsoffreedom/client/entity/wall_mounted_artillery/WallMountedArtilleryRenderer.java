/*
 * Draws the wall-mounted artillery entity at double size with a fixed texture, posing its parts
 * from the entity's state on every frame. The render method aims the cannon and mover from the
 * entity's rotations, spins the wheel and sets two levers from lever progress. While a reload is
 * under way, it also picks a 100-frame reload animation by the loaded ammo's item. That animation
 * is applied before the superclass draws the model and reset right after, so the pose never
 * outlives one draw call.
 */
package com.github.gardelio.wingsoffreedom.client.entity.wall_mounted_artillery;

import com.github.gardelio.lyonheart.client.animation.Animation;
import com.github.gardelio.lyonheart.client.entity.CustomEntityRenderer;
import com.github.gardelio.lyonheart.common.util.helper.AdvancedMathHelper;
import com.github.gardelio.wingsoffreedom.common.WOFInit;
import com.github.gardelio.wingsoffreedom.common.entity.WallMountedArtilleryEntity;
import com.mojang.blaze3d.matrix.MatrixStack;

import javax.annotation.ParametersAreNonnullByDefault;

import mcp.MethodsReturnNonnullByDefault;

import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.entity.EntityRendererManager;
import net.minecraft.item.Item;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.vector.Vector3d;

@ParametersAreNonnullByDefault @MethodsReturnNonnullByDefault
public class WallMountedArtilleryRenderer extends CustomEntityRenderer<WallMountedArtilleryEntity, WallMountedArtilleryModel> {
	private static final ResourceLocation WALL_MOUNTED_ARTILLERY_TEXTURE = new ResourceLocation("wingsoffreedom:textures/entity/wall_mounted_artillery.png");
	private static final Vector3d SCALE = new Vector3d(2,2,2);
	
	/**
	 * The reload sequence runs over 100 frames. Over frames 0 to 20 the reload part swings 90
	 * degrees about Y and lever3 tilts to -8 degrees. They hold until 80 and return by 100. The
	 * shell is shown from frame 20 at a Z offset of 16, slides to 0 by 80, and is hidden again at
	 * 100.
	 */
	private final Animation<WallMountedArtilleryModel> reloadHE = new Animation.Builder().loop(100)
			.<WallMountedArtilleryModel>addKeyFrames(model -> model.reload)
				.next(0).rot(0, 0, 0).sine()
				.next(20).rot(0, 90, 0).sine()
				.next(80).rot(0, 90, 0).sine()
				.next(100).rot(0, 0, 0).sine()
				.end()
			.addKeyFrames(model -> model.lever3)
				.next(0).rot(0, 0, 0).sine()
				.next(20).rot(0, 0, -8).sine()
				.next(80).rot(0, 0, -8).sine()
				.next(100).rot(0, 0, 0).sine()
				.end()
			.addKeyFrames(model -> model.shell)
				.next(0).visible(false).sine()
				.next(20).pos(0, 0, 16).visible(true).sine()
				.next(80).pos(0, 0, 0).visible(true).sine()
				.next(100).visible(false).sine()
				.end()
			.build(model);
	/**
	 * Identical keyframes to reloadHE, except that the grape part slides in instead of the shell.
	 */
	private final Animation<WallMountedArtilleryModel> reloadGrapeshot = new Animation.Builder().loop(100)
			.<WallMountedArtilleryModel>addKeyFrames(model -> model.reload)
				.next(0).rot(0, 0, 0).sine()
				.next(20).rot(0, 90, 0).sine()
				.next(80).rot(0, 90, 0).sine()
				.next(100).rot(0, 0, 0).sine()
				.end()
			.addKeyFrames(model -> model.lever3)
				.next(0).rot(0, 0, 0).sine()
				.next(20).rot(0, 0, -8).sine()
				.next(80).rot(0, 0, -8).sine()
				.next(100).rot(0, 0, 0).sine()
				.end()
			.addKeyFrames(model -> model.grape)
				.next(0).visible(false).sine()
				.next(20).pos(0, 0, 16).visible(true).sine()
				.next(80).pos(0, 0, 0).visible(true).sine()
				.next(100).visible(false).sine()
				.end()
			.build(model);
	
	
	public WallMountedArtilleryRenderer(EntityRendererManager manager) {
		super(manager, new WallMountedArtilleryModel());
	}
	
	@Override
	public void func_225623_a_(WallMountedArtilleryEntity entity, float yRot, float partialTick, MatrixStack matrixStack, IRenderTypeBuffer renderTypeBuffer, int packedLight){
		// The yaw is blended for this partial tick from the previous and current values. It is
		// reused for both the cannon and the wheel.
		float interpolatedYRot = MathHelper.func_219805_h(partialTick, entity.field_70126_B, entity.field_70177_z);
		// The 180-degree offset turns the cannon around relative to the entity yaw before the
		// value is converted to radians.
		model.cannon.field_78796_g = AdvancedMathHelper.toRadians(interpolatedYRot + 180F);
		model.cannon_mover.field_78795_f = AdvancedMathHelper.toRadians(MathHelper.func_219805_h(partialTick, entity.field_70127_C, entity.field_70125_A));
		// The wheel turns ten times as far as the cannon, so a yaw of 9 degrees gives a wheel
		// angle of 90 degrees.
		model.wheel.field_78796_g = AdvancedMathHelper.toRadians(10F * interpolatedYRot);
		// The lever progress is scaled by -8 degrees, so a progress of 0.5 tilts the lever -4
		// degrees about Z.
		model.lever1.field_78808_h = AdvancedMathHelper.toRadians(entity.getDriveLeverProgress(partialTick) * -8F);
		model.lever2.field_78808_h = AdvancedMathHelper.toRadians(entity.getXRotLeverProgress(partialTick) * -8F);
		Animation<WallMountedArtilleryModel> reloadAnimation = null;
		// An animation is chosen only while the reload progress is nonzero in either tick. Any
		// ammo other than the two shown leaves the animation null, so no reload pose is drawn.
		if(entity.prevClientReloadProgress > 0 || entity.clientReloadProgress > 0){
			Item ammoItem = entity.getLoadedAmmo().func_77973_b();
			if(ammoItem == WOFInit.Item.HIGH_EXPLOSIVE_SHELL.get()){
				reloadAnimation = reloadHE;
			}else if(ammoItem == WOFInit.Item.GRAPESHOT.get()){
				reloadAnimation = reloadGrapeshot;
			}
		}
		// The frame is 100 minus the blended reload progress. For example, a progress of 75 gives
		// frame 25, between keyframes 20 and 80: the reload part is held at 90 degrees and the
		// shell is mid-slide.
		if(reloadAnimation != null) reloadAnimation.applyAnimation(model, 100F - MathHelper.func_219799_g(partialTick, entity.prevClientReloadProgress, entity.clientReloadProgress));
		super.func_225623_a_(entity, yRot, partialTick, matrixStack, renderTypeBuffer, packedLight);
		// The renderer holds one model instance for every entity it draws. Resetting here stops
		// this entity's reload pose from showing on the next one, since only the cannon, wheel and
		// levers are reassigned on each call.
		if(reloadAnimation != null) reloadAnimation.reset(model);
	}
	
	protected Vector3d getScale(){
		return SCALE;
	}
	
	@Override
	public ResourceLocation func_110775_a(WallMountedArtilleryEntity entity){
		return WALL_MOUNTED_ARTILLERY_TEXTURE;
	}
}
