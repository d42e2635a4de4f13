/*
 * Defines the default gear variant's capability. It holds a fourteen-slot inventory for two empty
 * handles, two thunderspears, two groups of four blades and two gas cartridges, plus per-hand
 * offsets that choose which blade slot each handle draws from and a flag that redirects both hands
 * to the thunderspear slots. equipNextBlade and toggleThunderspears first read the hand's current
 * slot, then advance the offset or flip the flag. They then swap the item inside the held handle
 * with the newly selected slot and store the outgoing item in the old slot. Changes to slots,
 * offsets or the flag mark the capability dirty, and the offsets and flag are saved next to the
 * base data.
 */
package com.github.gardelio.wingsoffreedom.common.capability.tdmg;

import com.github.gardelio.lyonheart.common.capability.base.BaseCapabilityProviderSupplier;
import com.github.gardelio.lyonheart.common.util.helper.EntityHelper;
import com.github.gardelio.wingsoffreedom.common.WOFInit;
import com.github.gardelio.wingsoffreedom.common.block.tdmg_workbench.TDMGWorkbenchMainTileEntity;
import com.github.gardelio.wingsoffreedom.common.item.DefaultTDMGHandleItem;

import java.util.Optional;
import java.util.function.Predicate;

import javax.annotation.Nonnull;
import javax.annotation.ParametersAreNonnullByDefault;

import mcp.MethodsReturnNonnullByDefault;

import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.util.Hand;
import net.minecraft.util.HandSide;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.items.ItemStackHandler;

public class DefaultTDMGCapabilityHandler {
	
	/**
	 * The lambda ignores its capability argument and returns a new DefaultTDMGCap on every call.
	 */
	public static final BaseCapabilityProviderSupplier<TDMGCapabilityHandler.TDMGCap<?>> TDMG_CAP_PROVIDER_SUPPLIER = new BaseCapabilityProviderSupplier<>(cap -> new DefaultTDMGCap(), true);
	/**
	 * The blade groups span four slots each, left 4 to 7 and right 8 to 11, which is why the gas
	 * cartridges start at 12.
	 */
	public static final int LEFT_HANDLE_SLOT = 0, RIGHT_HANDLE_SLOT = 1, LEFT_THUNDERSPEAR_SLOT = 2, RIGHT_THUDNERSPEAR_SLOT = 3, 
							LEFT_BLADES_START_SLOT = 4, RIGHT_BLADES_START_SLOT = 8, LEFT_GAS_CARTRIDGE_SLOT = 12, RIGHT_GAS_CARTRIDGE_SLOT = 13;
	
	@MethodsReturnNonnullByDefault
	@ParametersAreNonnullByDefault
	public static class DefaultTDMGCap extends TDMGCapabilityHandler.TDMGCap<DefaultTDMGCap.DefaultTDMGMainPartEnum> {
		
		/**
		 * Offsets 0 to 3 into each hand's blade group, not absolute slots; getHandleEquipmentSlot
		 * adds the group start.
		 */
		private int leftHandleEquipmentSlot = 0, rightHandleEquipmentSlot = 0;
		/**
		 * When true, both hands map to the thunderspear slots 2 and 3 instead of the blade groups.
		 */
		private boolean thunderspearsActivated = false;
		
		public DefaultTDMGCap() {
	        super(DefaultTDMGMainPartEnum.class);
	        this.stackHandler = new ItemStackHandler (14) {
	            @Override
	            public boolean isItemValid (final int slot, @Nonnull final ItemStack stack) {
	            	// This is a reference check against the shared ItemStack constant, so that
	            	// exact instance passes for every slot index before any slot rule is applied.
	            	if(stack == ItemStack.field_190927_a) {
	            		return true;
	            	}
	            	switch (slot) {
	            		case LEFT_HANDLE_SLOT: case RIGHT_HANDLE_SLOT: 
	            			// A handle is accepted only while its handle state is EMPTY, so a
	            			// handle holding an item cannot be stored here.
	            			return stack.func_77973_b() == WOFInit.Item.TDMG_HANDLE.get() && DefaultTDMGHandleItem.getHandleState(stack) == DefaultTDMGHandleItem.HandleState.EMPTY;
	            		case LEFT_THUNDERSPEAR_SLOT: case RIGHT_THUDNERSPEAR_SLOT: 
	            			return stack.func_77973_b() == WOFInit.Item.THUNDERSPEAR_TIME.get() || stack.func_77973_b() == WOFInit.Item.THUNDERSPEAR_DISTANCE.get();
	            		default:
	            		// Covers slots 4 through 11, both blade groups, and accepts intact and
	            		// broken blades alike.
	            		if(slot>=LEFT_BLADES_START_SLOT && slot<=RIGHT_BLADES_START_SLOT+3) {
	            			return stack.func_77973_b() == WOFInit.Item.BLADE.get() || stack.func_77973_b() == WOFInit.Item.BROKEN_BLADE.get();
	            		} else if(slot==LEFT_GAS_CARTRIDGE_SLOT||slot==RIGHT_GAS_CARTRIDGE_SLOT) {
		            		return (stack.func_77973_b() == WOFInit.Item.GAS_CARTRIDGE.get());
	        			} else return false;
	            	}
	            }
	            public int getSlotLimit(int slot) {
	            	// Every slot holds at most one item, so extracting 1 always empties a filled
	            	// slot.
	            	return 1;
	            }
	            @Override
	            protected void onContentsChanged (int slot) {
	                // Every inventory change goes through setDirty, the same path the offset and
	                // flag setters use.
	                setDirty(true);
	            }
	        };
	    }
		
		/**
		 * Example with offsets left 2 and right 3 and the flag off: left gives 2+4=6 and right
		 * gives 3+8=11. With the flag on, the result is 2 or 3 whatever the offsets.
		 */
		public int getHandleEquipmentSlot(HandSide handSide) {
			if(thunderspearsActivated) {
				return handSide==HandSide.LEFT?LEFT_THUNDERSPEAR_SLOT:RIGHT_THUDNERSPEAR_SLOT;
			} else {
				return handSide==HandSide.LEFT?leftHandleEquipmentSlot+LEFT_BLADES_START_SLOT:rightHandleEquipmentSlot+RIGHT_BLADES_START_SLOT;
			}
		}
		
		/**
		 * Wraps modulo 4, so an offset of 3 becomes 0 and cycles back to the group start. The
		 * offset changes even while thunderspears are active, although the slot lookup ignores it
		 * then.
		 */
		public void incrementHandleEquipmentSlot(HandSide handSide) {
			if(handSide == HandSide.LEFT) {
				leftHandleEquipmentSlot=(leftHandleEquipmentSlot+1)%4;
			} else {
				rightHandleEquipmentSlot=(rightHandleEquipmentSlot+1)%4;
			}
			setDirty(true);
		}
		
		/**
		 * Only flips the flag and marks the capability dirty; the item swap is done by the static
		 * toggleThunderspears.
		 */
		public void toggleThunderspears() {
			thunderspearsActivated=!thunderspearsActivated;
			setDirty(true);
		}
		
		public boolean areThunderspearsActivated() {
			return thunderspearsActivated;
		}
		
		@Override
		public void serializeNBT(CompoundNBT nbt) {
			super.serializeNBT(nbt);
			nbt.func_74757_a("ThunderspearsActivated", thunderspearsActivated);
			nbt.func_74768_a("LeftHandleEquipmentSlot", leftHandleEquipmentSlot);
			nbt.func_74768_a("RightHandleEquipmentSlot", rightHandleEquipmentSlot);
		}
		
		@Override
		public void deserializeNBT(CompoundNBT nbt) {
			// The base data is restored first, and then the flag and the offsets are taken from
			// their keys as stored.
			super.deserializeNBT(nbt);
			thunderspearsActivated = nbt.func_74767_n("ThunderspearsActivated");
			leftHandleEquipmentSlot = nbt.func_74762_e("LeftHandleEquipmentSlot");
			rightHandleEquipmentSlot = nbt.func_74762_e("RightHandleEquipmentSlot");
		}
		
		/**
		 * Workbench part slots: seven entries with slotIndex 0 to 6, each pairing texture offsets
		 * and a relative position with the predicate that decides what may go in that part slot.
		 */
		public enum DefaultTDMGMainPartEnum implements TDMGWorkbenchMainTileEntity.ITDMGWorkbenchSlotType {
		    LEFT_HOOK_LAUNCHER(77, 52, 0.16216216216216217F, 0.0F, 0, stack -> stack.func_77973_b() == WOFInit.Item.HOOK_LAUNCHER.get()),
		    RIGHT_HOOK_LAUNCHER(77, 52, 0.5135135135135135F, 0.0F, 1, stack -> stack.func_77973_b() == WOFInit.Item.HOOK_LAUNCHER.get()),
		    LEFT_SCABBARD(77, 35, 0.16216216216216217F, 0.6486486486486487F, 2, stack -> stack.func_77973_b() == WOFInit.Item.SCABBARD.get()),
		    RIGHT_SCABBARD(77, 35, 0.5135135135135135F, 0.6486486486486487F, 3, stack -> stack.func_77973_b() == WOFInit.Item.SCABBARD.get()),
		    LEFT_WIRE_REEL_CASE(77, 18, 0.0F, 0.32432432432432434F, 4, stack -> stack.func_77973_b() == WOFInit.Item.WIRE_REEL_CASE.get()),
		    RIGHT_WIRE_REEL_CASE(77, 18, 0.6756756756756757F, 0.32432432432432434F, 5, stack -> stack.func_77973_b() == WOFInit.Item.WIRE_REEL_CASE.get()),
		    TURBINE(77, 1, 0.33783783783783783F, 0.32432432432432434F, 6, stack -> stack.func_77973_b() == WOFInit.Item.TURBINE.get());
		    
			private final int xTexPos;
		    private final int yTexPos;
		    private final float xPos;
		    private final float yPos;
		    private final int slotIndex;
		    private final Predicate<ItemStack> stackPredicate;
		
		    DefaultTDMGMainPartEnum(final int xTexPos, final int yTexPos, final float xPos, final float yPos, final int slotIndex, final Predicate<ItemStack> stackPredicate) {
		        this.xTexPos = xTexPos;
		        this.yTexPos = yTexPos;
		        this.xPos = xPos;
		        this.yPos = yPos;
		        this.slotIndex = slotIndex;
		        this.stackPredicate = stackPredicate;
		    }
		
		    @Override
		    public boolean isItemStackValid (final ItemStack toCheck) {
		        // Delegates to the predicate given for this constant.
		        return this.stackPredicate.test (toCheck);
		    }
		
		    @Override
		    public int getXTexPos () {
		        return this.xTexPos;
		    }
		
		    @Override
		    public int getYTexPos () {
		        return this.yTexPos;
		    }
		
		    @Override
		    public float getXPos () {
		        return this.xPos;
		    }
		
		    @Override
		    public float getYPos () {
		        return this.yPos;
		    }
		
		    @Override
		    public int getSlotIndex () {
		        return this.slotIndex;
		    }
		}
		 
	}
	
	/**
	 * Rotates the held handle to the next blade slot of its hand's group and swaps the handle's
	 * current item into the previously selected slot.
	 */
	public static void equipNextBlade(PlayerEntity player, Hand hand) {
		getDefaultTDMGCap(player).ifPresent(defaultTDMGCap -> {
			// Does nothing while thunderspears are active, because the hand's slot then points at
			// a thunderspear slot.
			if(!defaultTDMGCap.thunderspearsActivated) {
				HandSide handSide = EntityHelper.getHandSide(hand, player);
				ItemStack handle = player.func_184586_b(hand);
				if(handle.func_77973_b()== WOFInit.Item.TDMG_HANDLE.get()) {
					ItemStackHandler tdmgStackHandler = defaultTDMGCap.getStackHandler();
					ItemStack toDeequip = DefaultTDMGHandleItem.getEquippedItem(handle);
					// The previous slot is read before incrementing and the new one after. For a
					// left offset of 1, prev is 5 and new is 6; reading both after the increment
					// would make them the same slot.
					int prevSlot = defaultTDMGCap.getHandleEquipmentSlot(handSide);
					defaultTDMGCap.incrementHandleEquipmentSlot(handSide);
					int newSlot = defaultTDMGCap.getHandleEquipmentSlot(handSide);
					// The swap happens only if the outgoing item fits the previous slot, but the
					// offset has already advanced either way.
					if(tdmgStackHandler.isItemValid(prevSlot, toDeequip)) {
						// Takes one item out of the new slot, puts it into the handle, and then
						// overwrites the previous slot with the outgoing item.
						DefaultTDMGHandleItem.equipItem(player,handle, tdmgStackHandler.extractItem(newSlot, 1, false));
						tdmgStackHandler.setStackInSlot(prevSlot, toDeequip);
					}
				}
			}
		});
	}
	
	/**
	 * Switches both hands between blade slots and thunderspear slots, swapping each held handle's
	 * item as it goes.
	 */
	public static void toggleThunderspears(PlayerEntity player) {
		getDefaultTDMGCap(player).ifPresent(defaultTDMGCap-> {
			ItemStackHandler tdmgStackHandler = defaultTDMGCap.getStackHandler();
			boolean wereThunderspearsToggled = false;
			// Indexed by HandSide ordinal and captured before the flag flips, so each hand knows
			// where its outgoing item belongs.
			int[] prevSlots = new int[2];
			prevSlots[HandSide.LEFT.ordinal()] = defaultTDMGCap.getHandleEquipmentSlot(HandSide.LEFT);
			prevSlots[HandSide.RIGHT.ordinal()] = defaultTDMGCap.getHandleEquipmentSlot(HandSide.RIGHT);
			// Both hands' equipped items must fit their current slots before anything changes;
			// otherwise neither the flag nor any slot is touched.
			if(tdmgStackHandler.isItemValid(prevSlots[HandSide.RIGHT.ordinal()], DefaultTDMGHandleItem.getEquippedItem(player.func_184586_b(EntityHelper.getHand(HandSide.RIGHT, player)))) && tdmgStackHandler.isItemValid(prevSlots[HandSide.LEFT.ordinal()], DefaultTDMGHandleItem.getEquippedItem(player.func_184586_b(EntityHelper.getHand(HandSide.LEFT, player))))) {
				for(HandSide handSide : HandSide.values()) {
					ItemStack stackInHand = player.func_184586_b(EntityHelper.getHand(handSide, player));
					if(stackInHand.func_77973_b()== WOFInit.Item.TDMG_HANDLE.get()) {
						ItemStack toDeequip = DefaultTDMGHandleItem.getEquippedItem(stackInHand);
						// The flag is flipped once, on the first hand found holding a handle, so
						// the second hand reads the new mapping. If neither hand holds a handle,
						// the flag stays as it was.
						if(!wereThunderspearsToggled) {
							defaultTDMGCap.toggleThunderspears();
							wereThunderspearsToggled=true;
						}
						// After the flip, a left offset of 0 gives prev 4 and new 2 when
						// activating, and prev 2 and new 4 when deactivating.
						int newSlot = defaultTDMGCap.getHandleEquipmentSlot(handSide);
						if(tdmgStackHandler.isItemValid(prevSlots[handSide.ordinal()], toDeequip)) {
							DefaultTDMGHandleItem.equipItem(player,stackInHand, tdmgStackHandler.extractItem(newSlot, 1, false));
							tdmgStackHandler.setStackInSlot(prevSlots[handSide.ordinal()], toDeequip);
						}
					}
				}
			}
		});
	}
	
	public static Optional<DefaultTDMGCap> getDefaultTDMGCap(LivingEntity living) {
		Optional<TDMGCapabilityHandler.TDMGCap<?>> optional = TDMGCapabilityHandler.getTDMGCap(living);
		// Returns empty both when the entity has no TDMG capability and when it carries another
		// variant such as APTDMGCap.
		if(optional.isPresent()&&optional.get() instanceof DefaultTDMGCap)return Optional.of((DefaultTDMGCap)optional.get()); else return Optional.empty();
	}
	
	public static Optional<DefaultTDMGCap> getDefaultTDMGCap(ItemStack tdmg) {
		// Only stacks of the TDM_GEAR item are queried. Any other item returns empty without
		// looking up a capability.
		if(tdmg.func_77973_b() == WOFInit.Item.TDM_GEAR.get()) {
			Optional<TDMGCapabilityHandler.TDMGCap<?>> optional = tdmg.getCapability(TDMGCapabilityHandler.TDMG_CAP).resolve();
			if(optional.isPresent()&&optional.get() instanceof DefaultTDMGCap)return Optional.of((DefaultTDMGCap)optional.get());
		}
		return Optional.empty();
	}
	
	public static ICapabilityProvider getProvider() {
		// Binds the shared supplier to the common TDMG capability key used by both variants.
		return TDMG_CAP_PROVIDER_SUPPLIER.apply(TDMGCapabilityHandler.TDMG_CAP);
	}
	
}
