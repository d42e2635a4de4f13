/*
 * Builds an inventory tab showing the player's inventory, hotbar and armor slots plus five gear
 * slots, and decides when the tab is offered and how shift-clicks move stacks. The gear slots are
 * bound to a wrapper, and each time the tab is selected its backing handler is swapped to the
 * owner's APTDMG capability handler. The tab is active only while the wearables TDMG slot holds
 * the APTDM gear item.
 */
package com.github.gardelio.wingsoffreedom.common.gui;

import com.github.gardelio.lyonheart.common.gui.tabbed_inventory.InventoryTab;
import com.github.gardelio.lyonheart.common.gui.tabbed_inventory.TabbedInventoryContainer;
import com.github.gardelio.lyonheart.common.gui.tabbed_inventory.TabbedInventoryContainer.ToggleableSlotItemHandler;
import com.github.gardelio.lyonheart.common.util.handler.WrapperItemStackHandler;
import com.github.gardelio.wingsoffreedom.common.WOFInit;
import com.github.gardelio.wingsoffreedom.common.capability.WOFWearablesCapabilityHandler;
import com.github.gardelio.wingsoffreedom.common.capability.WOFWearablesCapabilityHandler.WOFWearablesCap;
import com.github.gardelio.wingsoffreedom.common.capability.WOFWearablesCapabilityHandler.WearableSlots;
import com.github.gardelio.wingsoffreedom.common.capability.tdmg.APTDMGCapabilityHandler;

import java.util.Optional;

import javax.annotation.Nonnull;

import net.minecraft.entity.MobEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.inventory.EquipmentSlotType;
import net.minecraft.inventory.container.Slot;
import net.minecraft.item.ItemStack;
import net.minecraftforge.items.ItemStackHandler;

public class APTDMGearTab extends InventoryTab
{
	/**
	 * Gear slots point at this wrapper rather than at the capability itself. It starts on a fresh
	 * empty six-slot handler, of which indices 0 to 4 get slots, until onSelect swaps in the real
	 * handler.
	 */
	protected WrapperItemStackHandler aptdmgCapStackHandler = new WrapperItemStackHandler(new ItemStackHandler(6));
	
	protected final int aptdmgTabSlotsStartIndex;

	public APTDMGearTab(@Nonnull TabbedInventoryContainer container)
	{
		super(WOFInit.InventoryTabType.APTDM_GEAR, container, new ItemStack(WOFInit.Item.APTDM_GEAR.get()));
		addAllSlots(this.container.inventorySlots);
		addAllSlots(this.container.hotbarSlots);
		addAllSlots(this.container.armorSlots);
		// Taken after the shared slots are added, so the next five addSlot calls land at this
		// index through this index plus four; quickMoveStack's ranges rely on that block.
		this.aptdmgTabSlotsStartIndex = container.field_75151_b.size();
		this.addSlot(new ToggleableSlotItemHandler(this.aptdmgCapStackHandler, 0, 80, 8));
		this.addSlot(new ToggleableSlotItemHandler(this.aptdmgCapStackHandler, 1, 80, 62));
		this.addSlot(new ToggleableSlotItemHandler(this.aptdmgCapStackHandler, 2, 116, 26));
		this.addSlot(new ToggleableSlotItemHandler(this.aptdmgCapStackHandler, 3, 116, 44));
		this.addSlot(new ToggleableSlotItemHandler(this.aptdmgCapStackHandler, 4, 134, 35));
	}

	@Override
	public boolean isActive()
	{
		Optional<WOFWearablesCap> optional = this.container.getOwner().getCapability(WOFWearablesCapabilityHandler.WEARABLES_CAP).resolve();
		// With no wearables capability resolved, the tab stays inactive.
		if (optional.isPresent())
			return optional.get().getStackHandler().getStackInSlot(WearableSlots.TDMG_SLOT.getSlotIndex()).func_77973_b() == WOFInit.Item.APTDM_GEAR.get();
		return false;
	}
	
	@Override
	public void onSelect()
	{
		super.onSelect();
		// If the capability is absent, the wrapper keeps whatever handler it held before.
		APTDMGCapabilityHandler.getAPTDMGCap(this.container.getOwner()).ifPresent((aptdmgCap) ->
		{
			this.aptdmgCapStackHandler.setStackHandler(aptdmgCap.getStackHandler());
		});
	}
	
	@Override
	public boolean quickMoveStack(PlayerEntity player, int slotId)
	{
		Slot slot = this.container.field_75151_b.get(slotId);
		if ((slot != null) && slot.func_75216_d())
		{
			ItemStack stackInSlot = slot.func_75211_c();
			EquipmentSlotType equipmentSlotType = MobEntity.func_184640_d(stackInSlot);
			// Armor goes first to its matching armor slot if that slot is empty, found as
			// armorEndIndex minus the armor type's index: a chestplate (index 2) targets
			// armorEndIndex - 2, boots (index 0) armorEndIndex itself. Non-armor items map to a
			// hand slot and skip this branch.
			if (equipmentSlotType.func_188453_a() == EquipmentSlotType.Group.ARMOR && !this.container.field_75151_b.get(this.container.armorEndIndex - equipmentSlotType.func_188454_b()).func_75216_d()) {
				int i = this.container.armorEndIndex - equipmentSlotType.func_188454_b();
				return this.container.func_75135_a(stackInSlot, i, i + 1, false);
			}
			else
			{
				if (slotId >= aptdmgTabSlotsStartIndex && slotId < aptdmgTabSlotsStartIndex + 5)
				{
					// From a gear slot: into the inventory, then the hotbar slots that follow it.
					int inventoryStartIndex = this.container.field_75151_b.indexOf(this.container.inventorySlots.get(0));
					return this.container.func_75135_a(stackInSlot, inventoryStartIndex, inventoryStartIndex + this.container.inventorySlots.size() + this.container.hotbarSlots.size(), false);
				}
				boolean movedStack = false;
				// A merge shrinks stackInSlot in place; the loop repeats until a merge moves
				// nothing, and reports true if any pass moved items.
				while (this.container.func_75135_a(stackInSlot, aptdmgTabSlotsStartIndex, aptdmgTabSlotsStartIndex + 5, false))
				{
					movedStack = true;
				}
				return movedStack;
			}
		}
		return false;
	}
}
