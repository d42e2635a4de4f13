/*
 * Defines an item-backed capability for one gear variant. It holds a five-slot inventory that
 * accepts handles, rounds and a gas cartridge, and an enum of six workbench part slots, each with
 * texture offsets, a relative position, an index and an item predicate. A shared provider supplier
 * builds a fresh APTDMGCap whenever it is applied, and getProvider applies it to the common TDMG
 * capability key. The two lookup methods fetch that shared capability from an entity or a stack
 * and narrow it to APTDMGCap, returning empty when the holder has no capability or carries another
 * variant.
 */
package com.github.gardelio.wingsoffreedom.common.capability.tdmg;

import com.github.gardelio.lyonheart.common.capability.base.BaseCapabilityProviderSupplier;
import com.github.gardelio.wingsoffreedom.common.WOFInit;
import com.github.gardelio.wingsoffreedom.common.block.tdmg_workbench.TDMGWorkbenchMainTileEntity;

import java.util.Optional;
import java.util.function.Predicate;

import javax.annotation.Nonnull;
import javax.annotation.ParametersAreNonnullByDefault;

import mcp.MethodsReturnNonnullByDefault;

import net.minecraft.entity.LivingEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.item.Items;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.items.ItemStackHandler;

public class APTDMGCapabilityHandler {
	
	/**
	 * The lambda ignores its capability argument and returns a new APTDMGCap on every call, so
	 * each provider owns its own inventory.
	 */
	public static final BaseCapabilityProviderSupplier<TDMGCapabilityHandler.TDMGCap<?>> APTDMG_CAP_PROVIDER_SUPPLIER = new BaseCapabilityProviderSupplier<>(cap -> new APTDMGCap(), true);
	/**
	 * Indices into the five-slot handler built below. Each left/right pair shares one validity
	 * rule and one slot limit.
	 */
	public static final int LEFT_HANDLE_SLOT = 0, RIGHT_HANDLE_SLOT = 1, LEFT_ROUNDS_SLOT = 2, RIGHT_ROUNDS_SLOT = 3, GAS_CARTRIDGE_SLOT = 4;
	
	@MethodsReturnNonnullByDefault
	@ParametersAreNonnullByDefault
	public static class APTDMGCap extends TDMGCapabilityHandler.TDMGCap<APTDMGCap.APTDMGGMainPartEnum> {
		
		public APTDMGCap() {
	        super(APTDMGGMainPartEnum.class);
	        // The handler size of 5 matches indices 0 to 4 above; isItemValid rejects any other
	        // index through its default branch.
	        this.stackHandler = new ItemStackHandler (5) {
	            @Override
	            public boolean isItemValid (final int slot, @Nonnull final ItemStack stack) {
	            	switch (slot) {
	        		// Items are compared by identity with the registered item, so only that exact
	        		// item passes, whatever its count or data.
	        		case LEFT_HANDLE_SLOT: case RIGHT_HANDLE_SLOT: return stack.func_77973_b() == WOFInit.Item.APTDMG_HANDLE.get();
	        		case LEFT_ROUNDS_SLOT: case RIGHT_ROUNDS_SLOT: return stack.func_77973_b() == WOFInit.Item.AP_ROUND.get();
	        		case GAS_CARTRIDGE_SLOT: return stack.func_77973_b() == WOFInit.Item.GAS_CARTRIDGE.get();
	        		default: return false;
	            	}
	            }
	            // Rounds slots hold up to 6 and every other slot holds 1. Inserting 8 rounds into
	            // an empty rounds slot stores 6 and returns the other 2 as the remainder.
	            public int getSlotLimit(int slot) {
	            	return (slot == LEFT_ROUNDS_SLOT || slot == RIGHT_ROUNDS_SLOT) ?  6 : 1;
	            }
	            @Override
	            protected void onContentsChanged (int slot) {
	                // Sets the inherited dirty flag directly on every slot change, including
	                // extractions and setStackInSlot calls.
	                isDirty = true;
	            }
	        };
	    }
		
		@Override
		public boolean canSplitHooks() {
			// Always true for this variant. The base class or its callers decide what this
			// enables.
			return true;
		}
		
		/**
		 * Workbench part slots: six entries with slotIndex 0 to 5, and each entry's predicate
		 * decides what may go in that part slot.
		 */
		public enum APTDMGGMainPartEnum implements TDMGWorkbenchMainTileEntity.ITDMGWorkbenchSlotType {
		    LEFT_HOOK_LAUNCHER(77, 52, 0.16216216216216217F, 0.0F, 0, stack -> stack.func_77973_b() == WOFInit.Item.HOOK_LAUNCHER.get()),
		    RIGHT_HOOK_LAUNCHER(77, 52, 0.5135135135135135F, 0.0F, 1, stack -> stack.func_77973_b() == WOFInit.Item.HOOK_LAUNCHER.get()),
		    LEFT_WIRE_REEL_CASE(77, 18, 0.0F, 0.32432432432432434F, 2, stack -> stack.func_77973_b() == WOFInit.Item.WIRE_REEL_CASE.get()),
		    RIGHT_WIRE_REEL_CASE(77, 18, 0.6756756756756757F, 0.32432432432432434F, 3, stack -> stack.func_77973_b() == WOFInit.Item.WIRE_REEL_CASE.get()),
		    TURBINE(77, 1, 0.33783783783783783F, 0.32432432432432434F, 4, stack -> stack.func_77973_b() == WOFInit.Item.TURBINE.get()),
		    /**
		     * Accepts any one of five vanilla items, each compared by identity.
		     */
		    CHESTPLATE(77, 69, 0.33783783783783783F, 0.6486486486486487F, 5, stack -> stack.func_77973_b() == Items.field_151027_R || stack.func_77973_b() == Items.field_151030_Z || stack.func_77973_b() == Items.field_151171_ah || stack.func_77973_b() == Items.field_151163_ad || stack.func_77973_b() == Items.field_234764_lt_);
		    
			private final int xTexPos;
		    private final int yTexPos;
		    private final float xPos;
		    private final float yPos;
		    private final int slotIndex;
		    private final Predicate<ItemStack> stackPredicate;
		
		    APTDMGGMainPartEnum(final int xTexPos, final int yTexPos, final float xPos, final float yPos, final int slotIndex, final Predicate<ItemStack> stackPredicate) {
		        this.xTexPos = xTexPos;
		        this.yTexPos = yTexPos;
		        this.xPos = xPos;
		        this.yPos = yPos;
		        this.slotIndex = slotIndex;
		        this.stackPredicate = stackPredicate;
		    }
		
		    @Override
		    public boolean isItemStackValid (final ItemStack toCheck) {
		        // Delegates to the predicate given for this constant, so every entry's rule is
		        // fixed at enum creation.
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
	 * Returns empty both when the entity has no TDMG capability and when it carries a different
	 * variant, such as DefaultTDMGCap.
	 */
	public static Optional<APTDMGCap> getAPTDMGCap(LivingEntity living) {
		Optional<TDMGCapabilityHandler.TDMGCap<?>> optional = TDMGCapabilityHandler.getTDMGCap(living);
		if(optional.isPresent()&&optional.get() instanceof APTDMGCap)return Optional.of((APTDMGCap)optional.get()); else return Optional.empty();
	}
	
	public static Optional<APTDMGCap> getAPTDMGCap(ItemStack tdmg) {
		// Only stacks of the APTDM_GEAR item are queried. Any other item returns empty without
		// looking up a capability.
		if(tdmg.func_77973_b() == WOFInit.Item.APTDM_GEAR.get()) {
			Optional<TDMGCapabilityHandler.TDMGCap<?>> optional = tdmg.getCapability(TDMGCapabilityHandler.TDMG_CAP).resolve();
			if(optional.isPresent()&&optional.get() instanceof APTDMGCap)return Optional.of((APTDMGCap)optional.get());
		}
		return Optional.empty();
	}
	
	public static ICapabilityProvider getProvider() {
		// Binds the shared supplier to the common TDMG capability key, so this variant is found
		// through the same key as the default one.
		return APTDMG_CAP_PROVIDER_SUPPLIER.apply(TDMGCapabilityHandler.TDMG_CAP);
	}
	
}
