/*
 * Places the wearables handler's harness slot in a tab, at a fixed position, and allows taking the
 * harness out only while the same handler's TDMG slot is empty.
 */
package com.github.gardelio.wingsoffreedom.common.gui;

import com.github.gardelio.lyonheart.common.gui.tabbed_inventory.TabbedInventoryContainer;
import com.github.gardelio.lyonheart.common.gui.tabbed_inventory.TabbedInventoryContainer.ToggleableSlotItemHandler;
import com.github.gardelio.wingsoffreedom.common.capability.WOFWearablesCapabilityHandler;
import com.github.gardelio.wingsoffreedom.common.capability.WOFWearablesCapabilityHandler.WearableSlots;

import net.minecraft.entity.player.PlayerEntity;

public class HarnessSlot extends ToggleableSlotItemHandler
{
	public HarnessSlot(TabbedInventoryContainer container)
	{
		super(WOFWearablesCapabilityHandler.getStackHandlerFromPlayer(container.getOwner()), WearableSlots.HARNESS_SLOT.getSlotIndex(), 77, 26);
	}
	
	@Override
	public boolean func_82869_a(PlayerEntity playerIn)
	{
		// The base take check must also pass; the extra condition reads the TDMG slot of the same
		// handler, so a filled TDMG slot keeps the harness in place.
		return super.func_82869_a(playerIn) && this.getItemHandler().getStackInSlot(WearableSlots.TDMG_SLOT.getSlotIndex()).func_190926_b();
	}
}
