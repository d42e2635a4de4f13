/*
 * Hologram over a blast furnace input block, showing the item and count held in that input. The
 * item is not read from the stack itself. It is looked up in the controller's UHS_RECIPE table
 * using the block's INPUT_ID property, and only the count comes from the stack. One specific item
 * gets its own position and scale tweaks.
 */
package com.github.gardelio.wingsoffreedom.client.gui;

import com.github.gardelio.lyonheart.client.gui.holo_gui.AnimatedOpeningHoloGui;
import com.github.gardelio.lyonheart.client.gui.holo_gui.HoloGui;
import com.github.gardelio.lyonheart.client.gui.holo_gui.ItemStackHoloGui;
import com.github.gardelio.wingsoffreedom.common.block.blast_furnace_controller.BlastFurnaceControllerTileEntity;
import com.github.gardelio.wingsoffreedom.common.block.blast_furnace_input.BlastFurnaceInputBlock;
import com.github.gardelio.wingsoffreedom.common.block.blast_furnace_input.BlastFurnaceInputTileEntity;
import com.mojang.blaze3d.matrix.MatrixStack;

import javax.annotation.ParametersAreNonnullByDefault;

import mcp.MethodsReturnNonnullByDefault;

import net.minecraft.block.BlockState;
import net.minecraft.client.Minecraft;
import net.minecraft.item.Item;
import net.minecraft.item.Items;
import net.minecraft.util.Tuple;
import net.minecraft.util.math.vector.Vector3d;

@MethodsReturnNonnullByDefault @ParametersAreNonnullByDefault
public class BlastFurnaceInputHoloGui extends ItemStackHoloGui<BlastFurnaceInputTileEntity>{
	/**
	 * One shared instance, returned whenever there is nothing to show, with a count of 0.
	 */
	private static final Tuple<Item, Integer> EMPTY_TUPLE = new Tuple<Item, Integer>(Items.field_190931_a, 0);
	
	public BlastFurnaceInputHoloGui(){
		super(tileEntity -> {
			BlockState state = tileEntity.func_195044_w();
			int count = tileEntity.getInputStack().func_190916_E();
			// The block state must carry INPUT_ID and the input must hold at least one item.
			// Otherwise the empty tuple is used. The property's value indexes UHS_RECIPE directly.
			if(state.func_235901_b_(BlastFurnaceInputBlock.INPUT_ID) && count > 0){
				return new Tuple<Item, Integer>(BlastFurnaceControllerTileEntity.UHS_RECIPE[state.func_177229_b(BlastFurnaceInputBlock.INPUT_ID)], count);
			}else{
				return EMPTY_TUPLE;
			}
		});
		setAnimationType(AnimatedOpeningHoloGui.EnumAnimationType.HORIZONTAL_AND_VERTICAL);
		setRotationMode(HoloGui.EnumRotationMode.CONSTANT);
		setRotation(0, 90);
	}
	
	protected void modifyItemPosition(MatrixStack matrixStack, Tuple<Item, Integer> tuple){
		// Only this one item is moved back 0.2 along Z and shrunk to 90 percent. All other items
		// keep the default transform.
		if(tuple.func_76341_a() == Items.field_221552_E){
			matrixStack.func_227861_a_(0, 0, -0.2F);
			matrixStack.func_227862_a_(0.9F, 0.9F, 0.9F);
		}
	}
	
	protected void modifyCountPosition(MatrixStack matrixStack, Tuple<Item, Integer> tuple){
		if(tuple.func_76341_a() == Items.field_221552_E){
			// For the same item, the count label is moved 0.1 along negative X to match the
			// adjusted item.
			matrixStack.func_227861_a_(-0.1F, 0, 0);
		}
	}
	
	@Override
	public boolean shouldBeRendered(BlastFurnaceInputTileEntity tileEntity, float partialTicks){
		// Uses the same player check and range test as the controller hologram, but without
		// requiring the furnace to be lit.
		if(Minecraft.func_71410_x().field_71439_g != null && !Minecraft.func_71410_x().field_71439_g.func_175149_v()){
			return Vector3d.func_237489_a_(tileEntity.func_174877_v()).func_178788_d(Minecraft.func_71410_x().field_71439_g.func_174824_e(partialTicks)).func_189985_c() < 13F;
		}else{
			return false;
		}
	}
}
