/*
 * Places one of a workbench's part slots on the holo GUI as a 12x12 button. Clicking it sends the
 * slot index to the tile entity as a click event. Whether it can be clicked, and which texture it
 * draws, depends on whether the slot already holds a part and what the client player holds in the
 * main hand.
 */
package com.github.gardelio.wingsoffreedom.client.gui.tdmg_workbench_holo_gui;

import com.github.gardelio.lyonheart.client.gui.holo_gui.HoloGui;
import com.github.gardelio.lyonheart.client.gui.holo_gui.elements.HoloGuiButton;
import com.github.gardelio.lyonheart.common.util.math.Vec2f;
import com.github.gardelio.wingsoffreedom.common.block.tdmg_workbench.TDMGWorkbenchMainTileEntity;
import com.github.gardelio.wingsoffreedom.common.block.tdmg_workbench.TDMGWorkbenchMainTileEntity.ITDMGWorkbenchSlotType;
import com.mojang.blaze3d.matrix.MatrixStack;

import javax.annotation.ParametersAreNonnullByDefault;

import mcp.MethodsReturnNonnullByDefault;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.util.Hand;

@MethodsReturnNonnullByDefault @ParametersAreNonnullByDefault
public class PartSelectionButton extends HoloGuiButton<TDMGWorkbenchMainTileEntity> {
	/**
	 * Texture position of the cross overlay drawn over an occupied slot while the cursor is on it.
	 */
	protected static final Vec2f CROSS_TEX_POS = new Vec2f(111, 86);
	
	protected final ITDMGWorkbenchSlotType slotType;
	
	public PartSelectionButton(HoloGui<TDMGWorkbenchMainTileEntity> holoGui, ITDMGWorkbenchSlotType slotType) {
		// The slot type's grid coordinates are scaled by 37, so a slot at grid (1, 2) lands at
		// (37, 74).
		super(holoGui, slotType.getXPos() * 37, slotType.getYPos() * 37, 12, 12);
		setRenderBackground(true);
		setBackgroundPos(slotType.getXTexPos(), slotType.getYTexPos());
		// Hover texture sits 17 units right of the normal one; an occupied slot uses the column 34
		// units right, chosen in getBackgroundPos.
		setHoverBackgroundPos(slotType.getXTexPos() + 17, slotType.getYTexPos());
		this.slotType = slotType;
	}
	
	@Override
	protected void onPressed(TDMGWorkbenchMainTileEntity tileEntity) {
		CompoundNBT nbt = new CompoundNBT();
		// Only the slot index is sent, under the "SlotIndex" key, so the tile entity can tell
		// which slot was clicked.
		nbt.func_74768_a("SlotIndex", this.slotType.getSlotIndex());
		holoGui.sendEvent(tileEntity, TDMGWorkbenchMainTileEntity.CLICK_PART_SELECTION_BUTTON_EVENT, nbt);
	}
	
	@Override
	public boolean isInteractionPossible(TDMGWorkbenchMainTileEntity tileEntity) {
		// Without a client player there is no held stack to test, so interaction is refused.
		if (Minecraft.func_71410_x().field_71439_g == null) return false;
		ItemStack stackInMainHand = Minecraft.func_71410_x().field_71439_g.func_184586_b(Hand.MAIN_HAND);
		// The XOR allows a click only when exactly one of the slot and the hand is empty: an empty
		// hand can take a part out, and a held valid item can fill an empty slot; full-into-full
		// and empty-into-empty are refused.
		return super.isInteractionPossible(tileEntity) && (tileEntity.getMainPart(slotType.getSlotIndex()).func_190926_b() ^ stackInMainHand.func_190926_b()) && (stackInMainHand.func_190926_b() || slotType.isItemStackValid(stackInMainHand));
	}
	
	@Override
	protected Vec2f getBackgroundPos(TDMGWorkbenchMainTileEntity tileEntity) {
		// An occupied slot always shows its third texture column, replacing both the normal and
		// the hover texture.
		if (!tileEntity.getMainPart(slotType.getSlotIndex()).func_190926_b()) return new Vec2f(slotType.getXTexPos() + 34, slotType.getYTexPos());
		return super.getBackgroundPos(tileEntity);
	}
	
	@Override
	public void render(TDMGWorkbenchMainTileEntity tileEntity, MatrixStack matrixStack, IRenderTypeBuffer renderTypeBuffer, float partialTick, int combinedLight) {
		if (shouldRenderBackground) {
			holoGui.renderInHoloGui(backgroundTexture, matrixStack, renderTypeBuffer, getPos(), width, height, getBackgroundPos(tileEntity), 16F, 16F, combinedLight);
			// The cross is drawn on top of the occupied-slot texture only while the cursor is
			// inside the button.
			if (isCursorInside(holoGui.cursorPos) && !tileEntity.getMainPart(slotType.getSlotIndex()).func_190926_b()) {
				holoGui.renderInHoloGui(matrixStack, renderTypeBuffer, getPos(), width, height, CROSS_TEX_POS, 16F, 16F, combinedLight);
			}
		}
	}
}
