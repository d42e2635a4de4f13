/*
 * Builds an inventory tab with the player's inventory and hotbar plus seven wearable accessory
 * slots, each drawing its own icon while empty. The accessory slots read and write the owner's
 * wearables handler directly, fetched once when the tab is built. Shift-clicking a stack from any
 * slot tries to merge it into the block of accessory slots that starts right after the shared
 * slots.
 */
package com.github.gardelio.wingsoffreedom.common.gui;

import com.github.gardelio.lyonheart.common.gui.tabbed_inventory.InventoryTab;
import com.github.gardelio.lyonheart.common.gui.tabbed_inventory.TabbedInventoryContainer;
import com.github.gardelio.lyonheart.common.gui.tabbed_inventory.TabbedInventoryContainer.ToggleableSlotItemHandler;
import com.github.gardelio.wingsoffreedom.common.WOFInit;
import com.github.gardelio.wingsoffreedom.common.capability.WOFWearablesCapabilityHandler;
import com.github.gardelio.wingsoffreedom.common.capability.WOFWearablesCapabilityHandler.WearableSlots;
import com.mojang.datafixers.util.Pair;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.inventory.container.PlayerContainer;
import net.minecraft.inventory.container.Slot;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.items.ItemStackHandler;

import org.jetbrains.annotations.NotNull;

public class AccessoriesTab extends InventoryTab
{
	/**
	 * Sprite locations for the empty-slot icons. The overrides below pair each one with the block
	 * atlas location, and both eye slots share EMPTY_EYE_SLOT.
	 */
	public static final ResourceLocation EMPTY_EYE_SLOT = new ResourceLocation("wingsoffreedom", "item/accessories_eye_slot_empty");
	public static final ResourceLocation EMPTY_GOGGLES_SLOT = new ResourceLocation("wingsoffreedom", "item/accessories_goggles_slot_empty");
	public static final ResourceLocation EMPTY_NECK_SLOT = new ResourceLocation("wingsoffreedom", "item/accessories_neck_slot_empty");
	public static final ResourceLocation EMPTY_ARM_SLOT = new ResourceLocation("wingsoffreedom", "item/accessories_arm_slot_empty");
	public static final ResourceLocation EMPTY_CAPE_SLOT = new ResourceLocation("wingsoffreedom", "item/accessories_cape_slot_empty");
	
	protected final int accessoriesTabSlotsStartIndex;

	public AccessoriesTab(@NotNull TabbedInventoryContainer container)
	{
		super(WOFInit.InventoryTabType.ACCESSORIES, container, new ItemStack(WOFInit.Item.SCOUTS_CAPE.get()));
		addAllSlots(this.container.inventorySlots);
		addAllSlots(this.container.hotbarSlots);
		// Bound straight to the owner's handler, not a swappable wrapper, so no onSelect rebinding
		// is needed for these slots.
		ItemStackHandler accessories = WOFWearablesCapabilityHandler.getStackHandlerFromPlayer(container.getOwner());
		// Recorded after the inventory and hotbar slots, so the accessory slots added next start
		// at this container index.
		this.accessoriesTabSlotsStartIndex = container.field_75151_b.size();
		// Each anonymous override returns the icon drawn while the slot is empty: the texture
		// atlas first, then the sprite within it.
		this.addSlot(new ToggleableSlotItemHandler(accessories, WearableSlots.LEFT_EYE_SLOT.getSlotIndex(), 61, 8) {
			@SuppressWarnings("deprecation")
			public Pair<ResourceLocation, ResourceLocation> func_225517_c_()
			{
				return Pair.of(PlayerContainer.field_226615_c_, EMPTY_EYE_SLOT);
			}
		});
		this.addSlot(new ToggleableSlotItemHandler(accessories, WearableSlots.GOGGLES_SLOT.getSlotIndex(), 79, 8) {
			@SuppressWarnings("deprecation")
			public Pair<ResourceLocation, ResourceLocation> func_225517_c_()
			{
				return Pair.of(PlayerContainer.field_226615_c_, EMPTY_GOGGLES_SLOT);
			}
		});
		this.addSlot(new ToggleableSlotItemHandler(accessories, WearableSlots.RIGHT_EYE_SLOT.getSlotIndex(), 97, 8) {
			@SuppressWarnings("deprecation")
			public Pair<ResourceLocation, ResourceLocation> func_225517_c_()
			{
				return Pair.of(PlayerContainer.field_226615_c_, EMPTY_EYE_SLOT);
			}
		});
		this.addSlot(new ToggleableSlotItemHandler(accessories, WearableSlots.NECK_SLOT.getSlotIndex(), 79, 26) {
			@SuppressWarnings("deprecation")
			public Pair<ResourceLocation, ResourceLocation> func_225517_c_()
			{
				return Pair.of(PlayerContainer.field_226615_c_, EMPTY_NECK_SLOT);
			}
		});
		this.addSlot(new ToggleableSlotItemHandler(accessories, WearableSlots.ARM_SLOT.getSlotIndex(), 61, 44) {
			@SuppressWarnings("deprecation")
			public Pair<ResourceLocation, ResourceLocation> func_225517_c_()
			{
				return Pair.of(PlayerContainer.field_226615_c_, EMPTY_ARM_SLOT);
			}
		});
		this.addSlot(new ToggleableSlotItemHandler(accessories, WearableSlots.BODY_SLOT.getSlotIndex(), 79, 44) {
			@SuppressWarnings("deprecation")
			public Pair<ResourceLocation, ResourceLocation> func_225517_c_()
			{
				// The body slot reuses a vanilla empty armor icon from PlayerContainer rather than
				// one of this mod's sprites.
				return Pair.of(PlayerContainer.field_226615_c_, PlayerContainer.field_226617_e_);
			}
		});
		this.addSlot(new ToggleableSlotItemHandler(accessories, WearableSlots.CAPE_SLOT.getSlotIndex(), 97, 44) {
			@SuppressWarnings("deprecation")
			public Pair<ResourceLocation, ResourceLocation> func_225517_c_()
			{
				return Pair.of(PlayerContainer.field_226615_c_, EMPTY_CAPE_SLOT);
			}
		});
	}

	@Override
	public boolean quickMoveStack(PlayerEntity player, int slotId)
	{
		Slot slot = this.container.field_75151_b.get(slotId);
		if ((slot != null) && slot.func_75216_d())
		{
			ItemStack stackInSlot = slot.func_75211_c();
			boolean movedStack = false;
			// The target range starts at the first accessory slot and spans the WearableSlots
			// value count minus two, whatever slot the stack came from, so nothing here routes
			// stacks back to the inventory. Merges repeat until one moves nothing; the result is
			// true if any pass moved items.
			while (this.container.func_75135_a(stackInSlot, accessoriesTabSlotsStartIndex, accessoriesTabSlotsStartIndex + WearableSlots.values().length - 2, false))
			{
				movedStack = true;
			}
			return movedStack;
		}
		return false;
	}
}
