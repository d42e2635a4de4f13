/*
 * A tab in the tabbed inventory that draws the tab's background texture and then a live figure of
 * the local player in it.
 */
package com.github.gardelio.wingsoffreedom.client.gui;

import com.github.gardelio.lyonheart.client.gui.tabbed_inventory.InventoryTabScreen;
import com.github.gardelio.lyonheart.client.gui.tabbed_inventory.TabbedInventoryScreen;
import com.github.gardelio.lyonheart.common.gui.tabbed_inventory.InventoryTab;
import com.github.gardelio.wingsoffreedom.client.WOFClientInit;
import com.github.gardelio.wingsoffreedom.common.gui.APTDMGearTab;
import com.mojang.blaze3d.matrix.MatrixStack;

import net.minecraft.client.gui.screen.inventory.InventoryScreen;

public class APTDMGearTabScreen extends InventoryTabScreen<APTDMGearTab>{
	
	public APTDMGearTabScreen(TabbedInventoryScreen screen, InventoryTab tab) {
		super(screen, tab, WOFClientInit.Texture.APTDM_GEAR_TAB_GUI);
	}
	
	@Override
	public void renderBg(MatrixStack matrixStack, float partialTick, int mouseX, int mouseY){
		super.renderBg(matrixStack, partialTick, mouseX, mouseY);
		if(MINECRAFT.field_71439_g != null){
			// The figure is anchored at (51, 75) relative to the GUI corner at size 30. Its look
			// offsets are measured from the mouse to a point 50 pixels above that anchor, so the
			// figure follows the cursor.
			InventoryScreen.func_228187_a_(screen.getGuiLeft() + 51, screen.getGuiTop() + 75, 30, (float) (screen.getGuiLeft() + 51) - mouseX, (float) (screen.getGuiTop() + 75 - 50) - mouseY, MINECRAFT.field_71439_g);
		}
	}
}
