/*
 * Places the wearables handler's TDMG slot in a tab and limits what it accepts to gear items that
 * permit the armor the owner is currently wearing.
 */
package com.github.gardelio.wingsoffreedom.common.gui;

import com.github.gardelio.lyonheart.common.gui.tabbed_inventory.TabbedInventoryContainer;
import com.github.gardelio.lyonheart.common.gui.tabbed_inventory.TabbedInventoryContainer.ToggleableSlotItemHandler;
import com.github.gardelio.wingsoffreedom.common.capability.WOFWearablesCapabilityHandler;
import com.github.gardelio.wingsoffreedom.common.capability.WOFWearablesCapabilityHandler.WearableSlots;
import com.github.gardelio.wingsoffreedom.common.item.TDMGearItem;

import net.minecraft.inventory.EquipmentSlotType;
import net.minecraft.item.ItemStack;

import org.jetbrains.annotations.NotNull;

public class TDMGSlot extends ToggleableSlotItemHandler
{
	private final TabbedInventoryContainer container;
	
	public TDMGSlot(TabbedInventoryContainer container)
	{
		super(WOFWearablesCapabilityHandler.getStackHandlerFromPlayer(container.getOwner()), WearableSlots.TDMG_SLOT.getSlotIndex(), 77, 8);
		this.container = container;
	}
	
	@Override
	public boolean func_75214_a(@NotNull ItemStack stack)
	{
		// Only TDMGearItem stacks pass, and only when isArmorAllowed accepts each of the four
		// armor slots, given the owner's current item in that slot and whether the world is
		// client-side. One refusal rejects the stack before the base check runs.
		if (!(stack.func_77973_b() instanceof TDMGearItem))
			return false;
		else
			for(EquipmentSlotType slotType : EquipmentSlotType.values())
				if(slotType.func_188453_a() == EquipmentSlotType.Group.ARMOR && !((TDMGearItem) stack.func_77973_b()).isArmorAllowed(this.container.getOwner(), slotType, this.container.getOwner().func_184582_a(slotType), this.container.getOwner().field_70170_p.field_72995_K))
					return false;
		return super.func_75214_a(stack);
	}
}
