/*
 * Draws the background of an inventory tab for TDM gear, on top of the base tab texture. It marks
 * every locked slot with an overlay and then renders the player model, which turns to face the
 * mouse cursor.
 */
package com.github.gardelio.wingsoffreedom.client.gui;

import com.github.gardelio.lyonheart.client.gui.tabbed_inventory.InventoryTabScreen;
import com.github.gardelio.lyonheart.client.gui.tabbed_inventory.TabbedInventoryScreen;
import com.github.gardelio.lyonheart.common.gui.tabbed_inventory.InventoryTab;
import com.github.gardelio.wingsoffreedom.client.WOFClientInit;
import com.github.gardelio.wingsoffreedom.common.gui.TDMGearTab;
import com.mojang.blaze3d.matrix.MatrixStack;

import net.minecraft.client.gui.screen.inventory.InventoryScreen;

public class TDMGearTabScreen extends InventoryTabScreen<TDMGearTab> {
    public TDMGearTabScreen(TabbedInventoryScreen screen, InventoryTab tab) {
        super(screen, tab, WOFClientInit.Texture.TDM_GEAR_TAB_GUI);
    }
    
    @Override
    public void renderBg(MatrixStack matrixStack, float partialTick, int mouseX, int mouseY) {
        super.renderBg(matrixStack, partialTick, mouseX, mouseY);
        
        for (TDMGearTab.LockableSlot slot : ((TDMGearTab) tab).lockableSlots) {
            // The overlay is the 17x17 texture region at (177, 1), drawn one pixel up and left of
            // the slot so that it covers the slot's border as well.
            if (slot.isLocked())
                screen.func_238474_b_(matrixStack, screen.getGuiLeft() + slot.field_75223_e - 1, screen.getGuiTop() + slot.field_75221_f - 1, 177, 1, 17, 17);
        }
        
        if (MINECRAFT.field_71439_g != null) {
            // The model is drawn at (guiLeft + 51, guiTop + 75) with scale 30. The look offsets
            // are measured from that point, with 50 taken off the height. For example, guiLeft 100
            // and mouseX 160 give 151 - 160 = -9.
            InventoryScreen.func_228187_a_(screen.getGuiLeft() + 51, screen.getGuiTop() + 75, 30, (float)(screen.getGuiLeft() + 51) - mouseX, (float)(screen.getGuiTop() + 75 - 50) - mouseY, MINECRAFT.field_71439_g);
        }
    }
}
