/*
 * Base item for wearables that is equipped straight from the hand into a wearable slot. The
 * constructor fixes the item group, a stack size of 1, an equip sound and the slots the item
 * belongs to. On use, the item is moved into the first listed slot only if that slot is empty and
 * accepts it. getWearableSlots exposes the same array to the wearable system.
 */
package com.github.gardelio.wingsoffreedom.common.item;

import com.github.gardelio.lyonheart.common.item.base.BaseItem;
import com.github.gardelio.wingsoffreedom.common.capability.WOFWearablesCapabilityHandler;
import com.github.gardelio.wingsoffreedom.common.util.interfaces.item.IWOFWearable;

import java.util.Optional;

import javax.annotation.ParametersAreNonnullByDefault;

import mcp.MethodsReturnNonnullByDefault;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.Item;
import net.minecraft.item.ItemGroup;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ActionResult;
import net.minecraft.util.Hand;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.SoundEvents;
import net.minecraft.world.World;

@MethodsReturnNonnullByDefault
@ParametersAreNonnullByDefault
public class WOFWearableItem extends BaseItem implements IWOFWearable {

	/**
	 * The use method reads index 0, so at least one slot must be given.
	 */
	protected WOFWearablesCapabilityHandler.WearableSlots[] wearableSlots;
	protected SoundEvent equipSound;
	
	public WOFWearableItem(ItemGroup itemGroup, SoundEvent equipSound, WOFWearablesCapabilityHandler.WearableSlots... wearableSlots) {
		super(new Item.Properties().func_200916_a(itemGroup).func_200917_a(1));
		this.equipSound = equipSound;
		this.wearableSlots = wearableSlots;
	}
	
	public WOFWearableItem(ItemGroup itemGroup, WOFWearablesCapabilityHandler.WearableSlots... wearableSlots) {
		// Gives callers that pass no sound the default field_187728_s sound.
		this(itemGroup, SoundEvents.field_187728_s, wearableSlots);
	}
	
	@Override
	public ActionResult<ItemStack> func_77659_a(World world, PlayerEntity player, Hand hand) {
		ItemStack heldStack = player.func_184586_b(hand);
		Optional<WOFWearablesCapabilityHandler.WOFWearablesCap> optional = WOFWearablesCapabilityHandler.getWearablesCap(player);
    	if(optional.isPresent()) {
    		WOFWearablesCapabilityHandler.WOFWearablesCap capability = optional.get();
    		// Requires both an empty first slot and the handler's approval of the held stack; a
    		// failure on either leaves the fallback result.
    		if(capability.getStackHandler().getStackInSlot(wearableSlots[0].getSlotIndex()).func_190926_b() && capability.getStackHandler().isItemValid(wearableSlots[0].getSlotIndex(), heldStack)) {
	            if (!world.field_72995_K) {
	            		// A one-item copy goes into the slot and the held stack shrinks by one, so
	            		// only one item moves. This happens only when field_72995_K is false.
	            		ItemStack toMove = heldStack.func_77946_l();
	            		toMove.func_190920_e(1);
				    	capability.getStackHandler().setStackInSlot(wearableSlots[0].getSlotIndex(), toMove);
	            		heldStack.func_190918_g(1);
				}
				// The sound and the early result come whether or not that flag is set.
				player.func_184185_a(equipSound, 1.0F, 1.0F);
			    return ActionResult.func_226248_a_(heldStack);
    		}
    	}
		return ActionResult.func_226250_c_(heldStack);
	}

	@Override public WOFWearablesCapabilityHandler.WearableSlots[] getWearableSlots() {
		return wearableSlots;
	}
	
}
