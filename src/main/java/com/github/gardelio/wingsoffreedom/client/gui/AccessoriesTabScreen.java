/*
 * Accessories inventory tab that draws the player figure and offers toggle buttons for wearable
 * customisation settings. The init method creates one button per setting and records it in a map
 * keyed by setting. On selection and on every tick, the buttons are shown only for settings that
 * some worn armour or wearable item depends on, and are laid out in a three-column grid. Pressing
 * a button sends the inverted setting value to the server rather than changing it locally.
 */
package com.github.gardelio.wingsoffreedom.client.gui;

import com.github.gardelio.lyonheart.client.gui.tabbed_inventory.InventoryTabScreen;
import com.github.gardelio.lyonheart.client.gui.tabbed_inventory.TabbedInventoryScreen;
import com.github.gardelio.lyonheart.common.gui.tabbed_inventory.InventoryTab;
import com.github.gardelio.wingsoffreedom.client.WOFClientInit;
import com.github.gardelio.wingsoffreedom.common.capability.WOFWearablesCapabilityHandler;
import com.github.gardelio.wingsoffreedom.common.capability.WOFWearablesCapabilityHandler.WearableCustomisationSetting;
import com.github.gardelio.wingsoffreedom.common.gui.AccessoriesTab;
import com.github.gardelio.wingsoffreedom.common.message.SetWearableSettingValueMessage;
import com.github.gardelio.wingsoffreedom.common.message.WOFMessageHandler;
import com.github.gardelio.wingsoffreedom.common.util.interfaces.item.IDependsOnWearableSettings;
import com.mojang.blaze3d.matrix.MatrixStack;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screen.inventory.InventoryScreen;
import net.minecraft.client.gui.widget.button.ImageButton;
import net.minecraft.item.ItemStack;
import net.minecraftforge.items.ItemStackHandler;

public class AccessoriesTabScreen extends InventoryTabScreen<AccessoriesTab>{
	
	/**
	 * Maps each setting to its buttons. Entries are filled in init, and that order decides
	 * nothing; the layout follows the map's iteration order.
	 */
	protected Map<WearableCustomisationSetting<?>, Collection<ImageButton>> wearableSettingButtons = new HashMap<>();
	
	public AccessoriesTabScreen(TabbedInventoryScreen screen, InventoryTab tab) {
		super(screen, tab, WOFClientInit.Texture.ACCESSORIES_TAB_GUI);
	}
	
	@Override
	public void init(){
		// Both buttons start at (0, 0). The real position is assigned in
		// updateWearableSettingButtons once a button becomes visible.
		ImageButton toggleHoodButton = new ImageButton(0, 0, 17, 17, 178, 1, 18, WOFClientInit.Texture.ACCESSORIES_TAB_GUI.getResourceLocation(), button -> toggleSetting(WOFWearablesCapabilityHandler.IS_HOOD_ON));
		ImageButton toggleCoatOpenButton = new ImageButton(0, 0, 17, 17, 196, 1, 18, WOFClientInit.Texture.ACCESSORIES_TAB_GUI.getResourceLocation(), button -> toggleSetting(WOFWearablesCapabilityHandler.IS_COAT_OPEN));
		addButton(toggleHoodButton);
		addButton(toggleCoatOpenButton);
		wearableSettingButtons.put(WOFWearablesCapabilityHandler.IS_HOOD_ON, Collections.singleton(toggleHoodButton));
		wearableSettingButtons.put(WOFWearablesCapabilityHandler.IS_COAT_OPEN, Collections.singleton(toggleCoatOpenButton));
		super.init();
	}
	
	@Override
	public void renderBg(MatrixStack matrixStack, float partialTick, int mouseX, int mouseY){
		super.renderBg(matrixStack, partialTick, mouseX, mouseY);
		if(MINECRAFT.field_71439_g != null){
			// Same player figure as the gear tab, but anchored 33 pixels from the left edge
			// instead of 51.
			InventoryScreen.func_228187_a_(screen.getGuiLeft() + 33, screen.getGuiTop() + 75, 30, (float) (screen.getGuiLeft() + 33) - mouseX, (float) (screen.getGuiTop() + 75 - 50) - mouseY, MINECRAFT.field_71439_g);
		}
	}
	
	@Override
	public void onSelect(){
		super.onSelect();
		updateWearableSettingButtons();
	}
	
	public void tick(){
		updateWearableSettingButtons();
	}
	
	protected void updateWearableSettingButtons(){
		HashSet<WearableCustomisationSetting<?>> usedSettings = new HashSet<>();
		// With no player, the set stays empty and every button is hidden.
		if(Minecraft.func_71410_x().field_71439_g != null){
			for(ItemStack armor : Minecraft.func_71410_x().field_71439_g.func_184193_aE()){
				if(armor.func_77973_b() instanceof IDependsOnWearableSettings){
					usedSettings.addAll(((IDependsOnWearableSettings)armor.func_77973_b()).getSettingsItemDependsOn());
				}
			}
			ItemStackHandler wearables = WOFWearablesCapabilityHandler.getStackHandlerFromPlayer(Minecraft.func_71410_x().field_71439_g);
			// Wearable slots are scanned as well as armour, so a setting appears if either source
			// needs it. Duplicates collapse in the set.
			for(int i = 0 ; i < wearables.getSlots() ; i++){
				ItemStack wearable = wearables.getStackInSlot(i);
				if(wearable.func_77973_b() instanceof IDependsOnWearableSettings){
					usedSettings.addAll(((IDependsOnWearableSettings)wearable.func_77973_b()).getSettingsItemDependsOn());
				}
			}
		}
		int visibleButtonNum = 0;
		for(Map.Entry<WearableCustomisationSetting<?>, Collection<ImageButton>> entry : wearableSettingButtons.entrySet()){
			// A setting's buttons are visible only if some equipped item lists it. Hidden buttons
			// keep their old position and do not use up a grid slot.
			boolean areButtonsVisible = usedSettings.contains(entry.getKey());
			for(ImageButton button : entry.getValue()){
				button.field_230694_p_ = areButtonsVisible;
				if(areButtonsVisible){
					// Grid of three columns with an 18-pixel pitch. The fourth visible button
					// (index 3) lands in column 0, row 1, at left+117, top+25.
					button.field_230690_l_ = screen.getGuiLeft() + 117 + visibleButtonNum % 3 * 18;
					button.field_230691_m_ = screen.getGuiTop() + 7 + visibleButtonNum / 3 * 18;
					visibleButtonNum++;
				}
			}
		}
	}
	
	protected void toggleSetting(WearableCustomisationSetting<Boolean> setting){
		if(Minecraft.func_71410_x().field_71439_g != null){
			WOFWearablesCapabilityHandler.getWearablesCap(Minecraft.func_71410_x().field_71439_g).ifPresent(wofWearablesCap -> {
				Boolean currentValue = wofWearablesCap.getCustomisationValue(setting);
				// A null value counts as false, so the first press on an unset setting sends true.
				// The client copy is left as is until the server acts on the message.
				WOFMessageHandler.MAIN_CHANNEL.sendToServer(new SetWearableSettingValueMessage<>(setting, currentValue == null || !currentValue));
			});
		}
	}
}
