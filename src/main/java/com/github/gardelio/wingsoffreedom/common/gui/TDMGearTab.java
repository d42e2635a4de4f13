/*
 * Builds an inventory tab showing the player's inventory, hotbar and armor slots plus fourteen
 * gear slots, ten of which can lock. Like the other gear tab, its slots use a wrapper that
 * onSelect rebinds to the owner's default TDMG capability handler, and it is active only while the
 * wearables TDMG slot holds the TDM gear item. A lockable slot refuses insertion and removal while
 * the capability records it as a handle's equipment slot and that handle's slot is empty.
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
import com.github.gardelio.wingsoffreedom.common.capability.tdmg.DefaultTDMGCapabilityHandler;
import com.github.gardelio.wingsoffreedom.common.capability.tdmg.DefaultTDMGCapabilityHandler.DefaultTDMGCap;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import javax.annotation.Nonnull;

import net.minecraft.entity.MobEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.inventory.EquipmentSlotType;
import net.minecraft.inventory.container.Slot;
import net.minecraft.item.ItemStack;
import net.minecraft.util.HandSide;
import net.minecraftforge.items.ItemStackHandler;

public class TDMGearTab extends InventoryTab
{
	/**
	 * Fourteen-slot placeholder handler, wrapped so onSelect can point every gear slot at the
	 * owner's capability handler.
	 */
	protected WrapperItemStackHandler tdmgCapStackHandler = new WrapperItemStackHandler(new ItemStackHandler(14));
	
	protected final int tdmgTabSlotsStartIndex;
	/**
	 * Gathers the ten lockable slots, handler indices 2 to 11, in the order they are added.
	 */
	public final List<LockableSlot> lockableSlots = new ArrayList<>();

	public TDMGearTab(@Nonnull TabbedInventoryContainer container)
	{
		super(WOFInit.InventoryTabType.TDM_GEAR, container, new ItemStack(WOFInit.Item.TDM_GEAR.get()));
		addAllSlots(this.container.inventorySlots);
		addAllSlots(this.container.hotbarSlots);
		addAllSlots(this.container.armorSlots);
		tdmgTabSlotsStartIndex = container.field_75151_b.size();
		// Indices 0 and 1 get plain slots at x 80, while 2 and 3 get lockable slots at x 98; i%2
		// picks the row, y 8 or y 62.
		for (int i=0; i < 4; i++)
		{
			if (i >= 2)
				lockableSlots.add((LockableSlot) this.addSlot(new LockableSlot(tdmgCapStackHandler, container.getOwner(), i, 98, 8 + i%2 * 54)));
			else
				this.addSlot(new ToggleableSlotItemHandler(this.tdmgCapStackHandler, i, 80, 8 + i%2 * 54));
		}
		for (int i=0; i < 8; i++)
		{
			// Handler indices 4 to 11 form a four-by-two grid: for example i = 5 gives index 9 at
			// x 80 + 1*18 = 98, y 26 + 1*18 = 44.
			lockableSlots.add((LockableSlot) this.addSlot(new LockableSlot(tdmgCapStackHandler, container.getOwner(), i+4, 80 + i%4 * 18, 26 + i/4 * 18)));
		}
		this.addSlot(new ToggleableSlotItemHandler(this.tdmgCapStackHandler, 12, 152, 26));
		this.addSlot(new ToggleableSlotItemHandler(this.tdmgCapStackHandler, 13, 152, 44));
	}

	@Override
	public boolean isActive()
	{
		Optional<WOFWearablesCap> optional = this.container.getOwner().getCapability(WOFWearablesCapabilityHandler.WEARABLES_CAP).resolve();
		if (optional.isPresent())
			return optional.get().getStackHandler().getStackInSlot(WearableSlots.TDMG_SLOT.getSlotIndex()).func_77973_b() == WOFInit.Item.TDM_GEAR.get();
		return false;
	}
	
	@Override
	public void onSelect()
	{
		super.onSelect();
		DefaultTDMGCapabilityHandler.getDefaultTDMGCap(this.container.getOwner()).ifPresent((defaultTDMGCap) ->
		{
			this.tdmgCapStackHandler.setStackHandler(defaultTDMGCap.getStackHandler());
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
			// Same armor-first routing as the other gear tab: a matching empty armor slot at
			// armorEndIndex minus the armor index takes the stack.
			if (equipmentSlotType.func_188453_a() == EquipmentSlotType.Group.ARMOR && !this.container.field_75151_b.get(this.container.armorEndIndex - equipmentSlotType.func_188454_b()).func_75216_d()) {
				int i = this.container.armorEndIndex - equipmentSlotType.func_188454_b();
				return this.container.func_75135_a(stackInSlot, i, i + 1, false);
			}
			else
			{
				if (slotId >= tdmgTabSlotsStartIndex && slotId < tdmgTabSlotsStartIndex + 14)
				{
					// From a gear slot: into the inventory, then the hotbar slots that follow it.
					int inventoryStartIndex = this.container.field_75151_b.indexOf(this.container.inventorySlots.get(0));
					return this.container.func_75135_a(stackInSlot, inventoryStartIndex, inventoryStartIndex + this.container.inventorySlots.size() + this.container.hotbarSlots.size(), false);
				}
				boolean movedStack = false;
				// Tries the fourteen gear slots, merging repeatedly until a merge moves nothing.
				while (this.container.func_75135_a(stackInSlot, tdmgTabSlotsStartIndex, tdmgTabSlotsStartIndex + 14, false))
				{
					movedStack = true;
				}
				return movedStack;
			}
		}
		return false;
	}
	
	/**
	 * Gear slot that refuses both insertion and removal while isLocked is true.
	 */
	public static class LockableSlot extends ToggleableSlotItemHandler
	{
		protected final int handlerIndex;
		protected final PlayerEntity owner;

		public LockableSlot(ItemStackHandler itemHandler, PlayerEntity owner, int index, int xPosition, int yPosition)
		{
			super(itemHandler, index, xPosition, yPosition);
			// Kept to compare against the handle equipment slot numbers stored in the capability.
			this.handlerIndex = index;
			this.owner = owner;
		}
		
		@Override
		public boolean func_82869_a(PlayerEntity playerIn)
		{
			return super.func_82869_a(playerIn) && !this.isLocked();
		}
		
		@Override
		public boolean func_75214_a(@Nonnull ItemStack stack)
		{
			return super.func_75214_a(stack) && !this.isLocked();
		}
		
		/**
		 * Reads the owner's capability directly, not the tab's wrapper. Since && binds tighter
		 * than ||, the slot is locked when it is the right handle's recorded slot and handler slot
		 * 1 is empty, or the left handle's recorded slot and slot 0 is empty. Without the
		 * capability it is never locked.
		 */
		public boolean isLocked()
		{
			Optional<DefaultTDMGCap> optional = DefaultTDMGCapabilityHandler.getDefaultTDMGCap(this.owner);
			if (optional.isPresent())
			{
				DefaultTDMGCap capability = optional.get();
				return capability.getHandleEquipmentSlot(HandSide.RIGHT) == this.handlerIndex && capability.getStackHandler().getStackInSlot(1).func_190926_b() || 
						capability.getHandleEquipmentSlot(HandSide.LEFT) == this.handlerIndex && capability.getStackHandler().getStackInSlot(0).func_190926_b();
			}
			return false;
		}
	}

}
