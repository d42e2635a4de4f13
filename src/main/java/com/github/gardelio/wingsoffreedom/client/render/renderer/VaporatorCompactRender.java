/*
 * Draws the vaporator both as an item and as a placed block. It draws the base model, its upper
 * block one unit above, a stack of shard items, and a translucent gas cuboid whose height follows
 * the stored gas fraction. The item path reads the shard count and gas amount from the stack's
 * saved block data and draws everything at once. The placed path turns the shards by the block's
 * orientation, skips them beyond the configured client distance, and defers the gas to the end of
 * world rendering through a queued callback. renderShards and renderGas are shared by both paths
 * and expect the matrix to be positioned already.
 */
package com.github.gardelio.wingsoffreedom.client.render.renderer;

import com.github.gardelio.lyonheart.client.render.RenderHelper;
import com.github.gardelio.lyonheart.client.render.renderer.BodyRenderer;
import com.github.gardelio.lyonheart.client.render.renderer.CompactRenderer;
import com.github.gardelio.lyonheart.client.util.handler.QueuedRenderHandler;
import com.github.gardelio.lyonheart.common.block.base.OrientableBlock;
import com.github.gardelio.lyonheart.common.util.helper.EntityHelper;
import com.github.gardelio.lyonheart.common.util.math.Vec2f;
import com.github.gardelio.lyonheart.common.util.math.Vec3f;
import com.github.gardelio.wingsoffreedom.client.WOFClientInit;
import com.github.gardelio.wingsoffreedom.common.WOFInit;
import com.github.gardelio.wingsoffreedom.common.block.vaporator.VaporatorMainTileEntity;
import com.github.gardelio.wingsoffreedom.common.util.handler.WOFConfigHandler;
import com.mojang.blaze3d.matrix.MatrixStack;

import java.util.Random;

import javax.annotation.ParametersAreNonnullByDefault;

import mcp.MethodsReturnNonnullByDefault;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.model.ItemCameraTransforms;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.util.Direction;
import net.minecraft.util.Tuple;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.vector.Quaternion;
import net.minecraftforge.client.event.RenderWorldLastEvent;
import net.minecraftforge.client.model.data.EmptyModelData;

@MethodsReturnNonnullByDefault
@ParametersAreNonnullByDefault
public class VaporatorCompactRender extends CompactRenderer<VaporatorMainTileEntity> {
	
	private static final ItemStack ICEBURST_SHARDS = new ItemStack(WOFInit.Item.ICEBURST_SHARDS.get());
	/**
	 * Shared generator; renderShards reseeds it on every call, so the shard rotations come out the
	 * same each frame.
	 */
	private static final Random RANDOM = new Random();
	private static final RenderType GAS_RENDER_TYPE = RenderHelper.EnumLyonheartRenderTypes.TRANSLUCENT.getRenderType(WOFClientInit.Texture.GAS);
	
	/**
	 * <p><b>Means:</b> Instance of this CompactRenderer.</p>
	 */
	public static final VaporatorCompactRender INSTANCE = new VaporatorCompactRender();
	
	/**
	 * Reads saved state from BlockEntityTag then FieldHandler. Without those tags both values stay
	 * zero, so only the two blocks are drawn, with no shards or gas.
	 */
	public void renderItem(ItemStack stack, ItemCameraTransforms.TransformType transformType, MatrixStack matrixStack, IRenderTypeBuffer buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha, boolean isInHand) {
		float gasAmount = 0;
		int shardNum = 0;
		CompoundNBT nbt = stack.func_179543_a("BlockEntityTag");
		if(nbt != null && nbt.func_74764_b("FieldHandler")) {
			nbt = nbt.func_74775_l("FieldHandler");
			if(nbt.func_74764_b("storedGas")) {
				CompoundNBT storedGas = nbt.func_74775_l("storedGas");
				// Gas amount is the stored Amount divided by 1000, e.g. 500 gives 0.5, half the
				// full gas column.
				if(storedGas.func_74764_b("Amount")) gasAmount = storedGas.func_74760_g("Amount") / 1000F;
			}
			shardNum = nbt.func_74762_e("shardNum");
		}
		
		// The outer push keeps the centering translation below from reaching renderGas, which
		// needs the unshifted block origin.
		matrixStack.func_227860_a_();
			Minecraft.func_71410_x().func_175602_ab().renderBlock(WOFInit.Block.VAPORATOR_MAIN.get().func_176223_P(), matrixStack, buffer, packedLight, packedOverlay, EmptyModelData.INSTANCE);
			matrixStack.func_227860_a_();
				// The upper block gets its own push, so the shard offsets start again from the
				// base block.
				matrixStack.func_227861_a_(0, 1, 0);
				Minecraft.func_71410_x().func_175602_ab().renderBlock(WOFInit.Block.VAPORATOR_SLAVE.get().func_176223_P(), matrixStack, buffer, packedLight, packedOverlay, EmptyModelData.INSTANCE);
			matrixStack.func_227865_b_();
			
			matrixStack.func_227861_a_(0.5, 0, 0.5);
			matrixStack.func_227861_a_(0, 0.4453125, 0);
			renderShards(matrixStack, buffer, packedLight, packedOverlay, shardNum);
		matrixStack.func_227865_b_();
		// Gas is drawn after the pop, so its fixed 0.1 to 0.9 footprint is measured from the block
		// corner, not the center.
		renderGas(matrixStack, buffer, packedLight, gasAmount);
	}
	
	@Override
	public void renderTileEntity(VaporatorMainTileEntity tileEntity, MatrixStack matrixStack, IRenderTypeBuffer buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha, float partialTick) {
		// Distance is measured to the position one block above the tile entity.
		BlockPos tileEntityPos = tileEntity.func_174877_v().func_177984_a();
		// The copy is taken before any transform, so the deferred gas uses the plain block pose,
		// not the orientation rotation.
		MatrixStack matrixStackCopy = RenderHelper.getMatrixStackCopy(matrixStack);
		matrixStack.func_227860_a_();
			matrixStack.func_227861_a_(0.5, 0, 0.5);
			Direction facing = tileEntity.func_195044_w().func_177229_b(OrientableBlock.ORIENTATION);
			Quaternion rotation = OrientableBlock.getQuaternionFromOrientation(facing);
			// Only the shards turn with the block's orientation; the gas later uses the copy taken
			// above.
			matrixStack.func_227863_a_(rotation);
			matrixStack.func_227861_a_(0, 0.4453125, 0);
			// The client player can be null. Shards are skipped then, and also when the player is
			// at or beyond the configured distance.
			if(Minecraft.func_71410_x().field_71439_g != null && EntityHelper.getDistance(Minecraft.func_71410_x().field_71439_g, tileEntityPos.func_177958_n(), tileEntityPos.func_177956_o(), tileEntityPos.func_177952_p()) < WOFConfigHandler.CLIENT.VAPORATOR_SHARD_RENDER_DISTANCE.get())
				renderShards(matrixStack, buffer, packedLight, packedOverlay, tileEntity.getShardNum());
		matrixStack.func_227865_b_();
		// Gas is queued for RenderWorldLastEvent. The callback draws into the main buffer source,
		// ends that batch itself, and reads the gas amount only when it runs.
		QueuedRenderHandler.enqueueRender(RenderWorldLastEvent.class, event -> {
			IRenderTypeBuffer.Impl renderTypeBuffer = Minecraft.func_71410_x().func_228019_au_().func_228487_b_();
			renderGas(matrixStackCopy, renderTypeBuffer, packedLight, tileEntity.getGasAmount(partialTick));
			renderTypeBuffer.func_228461_a_();
		});
	}
	
	/**
	 * Expects the matrix at the shard base; each shard gets its own push so offsets do not add up
	 * across iterations.
	 */
	protected void renderShards(MatrixStack matrixStack, IRenderTypeBuffer buffer, int combinedLight, int combinedOverlay, int shardNum) {
		// The fixed seed keeps each shard's random turn the same from frame to frame.
		RANDOM.setSeed(20);
		for(int i = 0; i < shardNum; i++) {
			matrixStack.func_227860_a_();
				// Even indices sit at x +0.125 and odd at -0.125, and each pair is raised 1/64:
				// i=0,1 at 0, i=2,3 at 1/64, i=4 at 2/64.
				matrixStack.func_227861_a_(i % 2 == 0 ? 0.125 : -0.125, (int)(i / 2D) * (1/64D), 0);
				matrixStack.func_227862_a_(0.25F, 0.25F, 0.25F);
				// The Y turn is (i % 5) times a random fraction of 90 degrees, so indices 0, 5 and
				// 10 are never turned; the 90 degree X turn after it lays the item flat.
				matrixStack.func_227863_a_(new Quaternion(0, (i % 5) * RANDOM.nextFloat() * 90, 0, true));
				matrixStack.func_227863_a_(new Quaternion(90, 0, 0, true));
				Minecraft.func_71410_x().func_175599_af().func_229110_a_(ICEBURST_SHARDS, ItemCameraTransforms.TransformType.FIXED, combinedLight, combinedOverlay, matrixStack, buffer);
			matrixStack.func_227865_b_();
		}
	}
	
	protected void renderGas(MatrixStack matrixStack, IRenderTypeBuffer buffer, int combinedLight, float gasAmount) {
		// Nothing is drawn at zero or negative gas. The cuboid spans 0.8 in x and z from 0.1 and
		// hangs 0.8 * gasAmount down from y 1.85, with its side texture height scaled the same
		// way; e.g. 0.5 fills from 1.85 down to 1.45.
		if(gasAmount > 0)
			BodyRenderer.get().body(new BodyRenderer.CuboidBody(
					new Vec3f(0.8F, 0, 0), new Vec3f(0, -0.8F * gasAmount, 0), new Vec3f(0, 0, 0.8F),
					new Tuple<>(new Vec2f(16, 0), new Vec2f(0, 16 * gasAmount)),
					new Tuple<>(new Vec2f(16, 0), new Vec2f(0, 16)),
					new Tuple<>(new Vec2f(0, 16 * gasAmount), new Vec2f(16, 0))
			))
				.pos(0.1F, 1.85F, 0.1F).light(combinedLight).render(matrixStack, buffer.getBuffer(GAS_RENDER_TYPE), WOFClientInit.Texture.GAS, true);
	}
	
}
