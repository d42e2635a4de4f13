package com.github.gardelio.wingsoffreedom.common.capability;

import com.github.gardelio.lyonheart.common.capability.base.BaseCapabilityProviderSupplier;
import com.github.gardelio.lyonheart.common.message.extern.SyncCapMessage;
import com.github.gardelio.lyonheart.common.util.helper.BasicHelper;
import com.github.gardelio.lyonheart.common.util.other.TriConsumer;
import com.github.gardelio.wingsoffreedom.common.item.TDMGearItem;
import com.github.gardelio.wingsoffreedom.common.util.interfaces.item.IWOFWearable;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.function.BiFunction;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.inventory.EquipmentSlotType;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.nbt.INBT;
import net.minecraft.util.Direction;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.GameRules;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityInject;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.items.ItemStackHandler;

public class WOFWearablesCapabilityHandler
{
	/** Various setting used for figuring out what parts of the wearables are supposed to render */
	public static final WearableCustomisationSetting<Boolean> IS_HOOD_ON  = WearableCustomisationSetting.register(new ResourceLocation("wingsoffreedom", "is_hood_on"), false, CompoundNBT::func_74757_a, CompoundNBT::func_74767_n);
	public static final WearableCustomisationSetting<Boolean> IS_COAT_OPEN = WearableCustomisationSetting.register(new ResourceLocation("wingsoffreedom", "is_coat_open"), false, CompoundNBT::func_74757_a, CompoundNBT::func_74767_n);


    @CapabilityInject(WOFWearablesCap.class)
    public static Capability<WOFWearablesCap> WEARABLES_CAP = null;
    public static final ResourceLocation          WEARABLES_CAP_KEY      = new ResourceLocation("wingsoffreedom", "wearables");
    public static final BaseCapabilityProviderSupplier<WOFWearablesCap> WEARABLES_CAP_PROVIDER_SUPPLIER = new BaseCapabilityProviderSupplier<>(true);
    
    /**
     * Stores the wearables of a player and their customisation values, such as whether the hood is up
     */
	public static class WOFWearablesCap implements SyncCapMessage.ISyncableCap
	{
		/**
		 * Starts dirty so a newly created capability is synced at least once.
		 */
		private boolean isDirty = true;
		/**
		 * Holds values used to detect changes to the TDM gear or the player chestplate.
		 */
		private ItemStack oldTDMG = ItemStack.field_190927_a;
		private ItemStack oldChestplate = ItemStack.field_190927_a;
		
		/** Contains the customisation values of the player, one per registered setting */
		private Map<WearableCustomisationSetting<?>, WearableCustomisationValue<?>> customisationValues = new HashMap<>();
		
		/** Contains all wearables equipped on this player */
		private final ItemStackHandler stackHandler = new ItemStackHandler(WearableSlots.values().length)
		{
			@Override public boolean isItemValid(final int slot, @Nonnull final ItemStack stack)
			{
				final WearableSlots wearableSlot = WearableSlots.getByIndex(slot);
				// Check if the item is allowed in the required slot
				if(wearableSlot != null)
				{
					if(wearableSlot == WearableSlots.TDMG_SLOT)
					{
						// The gear slot additionally needs the item in the harness slot to be
						// compatible. If the harness is removed later, gear already inserted is
						// not re-checked here.
						if(!(stack.func_77973_b() instanceof TDMGearItem) || !((TDMGearItem)stack.func_77973_b()).isHarnessCompatible(this.getStackInSlot(WearableSlots.HARNESS_SLOT.getSlotIndex())))
							return false;
					} 
					// An item is accepted only if it is a wearable that lists this exact slot
					// among its wearable slots.
					return stack.func_77973_b() instanceof IWOFWearable && BasicHelper.isInArray(((IWOFWearable)stack.func_77973_b()).getWearableSlots(), wearableSlot);
				}
				// Indices that map to no WearableSlots entry never accept items.
				return false;
			}
			
			@Override
			protected void onContentsChanged(int slot)
			{
				// Marks the capability dirty on either side: the server then sends its copy, and a
				// client asks the server for it.
				isDirty = true;
			}
			
		};

		public WOFWearablesCap()
		{
			// One value per registered setting is created at construction. Settings registered
			// after a cap exists are missing from it, and get/set ignore them.
			for(WearableCustomisationSetting<?> setting : WearableCustomisationSetting.REGISTERED_SETTINGS.values())
				this.customisationValues.put(setting, new WearableCustomisationValue<>(setting));
		}
		
		/** Used to change a customization value, such as the hood or the coat */
		public <T> void setCustomisationValue(final WOFWearablesCapabilityHandler.WearableCustomisationSetting<T> setting, final T newValue)
		{
			final WearableCustomisationValue<?> customisationValue = this.customisationValues.get(setting);
			// The identity check rejects a setting that only shares a map key with the stored one,
			// which keeps the unchecked cast below consistent with the value's type.
			if(customisationValue != null && customisationValue.setting == setting)
			{
				((WearableCustomisationValue<T>)customisationValue).setValue(newValue);
				isDirty = true;
			}
		}

		/** Returns the value of the given customization setting, or <code>null</code> if there's none for this setting */
		@SuppressWarnings("unchecked")
		public <T> T getCustomisationValue(final WOFWearablesCapabilityHandler.WearableCustomisationSetting<T> setting)
		{
			final WearableCustomisationValue<?> customisationValue = this.customisationValues.get(setting);
			if(customisationValue != null && customisationValue.setting == setting) return (T)customisationValue.getValue();
			return null;
		}
		
		public ItemStackHandler getStackHandler()
		{
			return stackHandler;
		}

		
		public boolean isDirty() { return this.isDirty; }
		public void setIsDirty(final boolean isDirty) { this.isDirty = isDirty; }

		@Override
		public CompoundNBT serializeNBT()
		{
			final CompoundNBT nbt = new CompoundNBT();
			nbt.func_218657_a("StackHandler", stackHandler.serializeNBT());
			final CompoundNBT customizationValuesNBT = new CompoundNBT();
			for(WearableCustomisationValue<?> value : this.customisationValues.values()) value.writeToNBT(customizationValuesNBT);
			nbt.func_218657_a("Customization", customizationValuesNBT);
			return nbt;
		}

		@Override
		public void deserializeNBT(final CompoundNBT nbt)
		{
			// Reads into a temporary handler sized by the saved data and copies only the
			// overlapping slots. Saved data with more or fewer slots than WearableSlots cannot
			// resize this handler; extra saved slots are dropped and missing ones keep their
			// current stack.
			final ItemStackHandler deserializedStackHandler = new ItemStackHandler();
			deserializedStackHandler.deserializeNBT(nbt.func_74775_l("StackHandler"));
			for(int i=0;i < stackHandler.getSlots() && i < deserializedStackHandler.getSlots();i++)
			{
				stackHandler.setStackInSlot(i, deserializedStackHandler.getStackInSlot(i));
			}
			final CompoundNBT customizationValuesNBT = nbt.func_74775_l("Customization");
			// Every registered setting reads its own key. A key absent from the compound gets
			// whatever the read function returns for a missing entry, not necessarily the
			// setting's default.
			for(WearableCustomisationValue<?> value : this.customisationValues.values()) value.readFromNBT(customizationValuesNBT);
		}
	}
	
	/**
	 * Contains values for the different wearable slots
	 * Used to prevent a slot from being equipped with an item meant for another slot 
	 */
	public static enum WearableSlots
	{
		/**
		 * slotIndex values must stay unique and within 0..values().length-1, because the handler
		 * is sized by the number of constants and looks slots up by index.
		 */
		HARNESS_SLOT(0),
		TDMG_SLOT(1),
		LEFT_EYE_SLOT(2),
		RIGHT_EYE_SLOT(3),
		GOGGLES_SLOT(4),
		NECK_SLOT(5),
		ARM_SLOT(6),
		CAPE_SLOT(7),
		BODY_SLOT(8);
		
		private final int slotIndex;
		
		private WearableSlots(final int slotIndex)
		{
			this.slotIndex = slotIndex;
		}
		
		public int getSlotIndex()
		{
			return this.slotIndex;
		}
		
		@Nullable
		public static WearableSlots getByIndex(final int slotIndex)
		{
			// Linear search by stored index, so the declared order of constants does not need to
			// match slotIndex.
			for(WearableSlots slot : WearableSlots.values())
				if(slot.slotIndex == slotIndex)
					return slot;
			return null;
		}
	}
	
    public static class Storage implements Capability.IStorage<WOFWearablesCap> 
    {
	    @Override @Nullable public INBT writeNBT(Capability<WOFWearablesCap> capability, WOFWearablesCap instance, Direction side) { return instance.serializeNBT(); }
	    /**
	     * Data that is not a compound is ignored and the instance keeps its current state.
	     */
	    @Override public void readNBT(Capability<WOFWearablesCap> capability, WOFWearablesCap instance, Direction side, INBT nbt) { if(nbt instanceof CompoundNBT) instance.deserializeNBT((CompoundNBT)nbt); }
    }

    /**
     * Used to store wearable customization values, such as whether the player's hood is up
     * @param <T> The type of value stored
     */
	public static class WearableCustomisationValue<T>
	{
		protected final WearableCustomisationSetting<T> setting;
		protected T value;

		public WearableCustomisationValue(final WearableCustomisationSetting<T> setting)
		{
			this.setting = setting;
			this.value = setting.defaultValue;
		}
		
		/**
		 * Saves the value of this setting to NBT
		 * @param nbt The compound to save to 
		 */
		public void writeToNBT(final CompoundNBT nbt)
		{
			this.setting.writeFunction.accept(nbt, this.setting.name.toString(), this.value);
		}
		
		public void readFromNBT(final CompoundNBT nbt)
		{
			// Replaces the value with whatever the read function returns, with no fallback to the
			// default.
			this.value = this.setting.readFunction.apply(nbt, this.setting.name.toString());
		}

		public void setValue(final T value) { this.value = value; }
		public T getValue() { return this.value; }
	}
	
	/**
	 * Used to store information about different wearable customization settings, such as the hood or the coat
	 * @param name The name to be used when saving this setting
	 * @param defaultValue The default value of this setting
	 * @param writeFunction The function used to write this setting to NBT
	 * @param readFunction The function used to read this setting from NBT
	 * @param <T> The type of value stored
	 */
	public static class WearableCustomisationSetting<T>
	{
		private static final Map<ResourceLocation, WearableCustomisationSetting<?>> REGISTERED_SETTINGS = new HashMap<>();
		
		protected final ResourceLocation name;
		public final TriConsumer<CompoundNBT, String, T> writeFunction;
		public final BiFunction<CompoundNBT, String, T> readFunction;
		protected final T defaultValue;

		public WearableCustomisationSetting(final ResourceLocation name, final T defaultValue, final TriConsumer<CompoundNBT, String, T> writeFunction, final BiFunction<CompoundNBT, String, T> readFunction)
		{
			this.name = name;
			this.defaultValue = defaultValue;
			this.writeFunction = writeFunction;
			this.readFunction = readFunction;
		}
		
		/** Used to register a new wearable customization setting */
		public static <R> WearableCustomisationSetting<R> register(final ResourceLocation name, final R defaultValue, final TriConsumer<CompoundNBT, String, R> writeFunction, final BiFunction<CompoundNBT, String, R> readFunction)
		{
			// Names must be unique. A duplicate throws, so each setting must be registered exactly
			// once, and here that happens during static initialisation.
			if(REGISTERED_SETTINGS.containsKey(name))
				throw new RuntimeException("A WearableCustomisationSetting with the name '"+name+"' does already exist!");
			
			final WearableCustomisationSetting<R> newSetting = new WearableCustomisationSetting<R>(name, defaultValue, writeFunction, readFunction);
			REGISTERED_SETTINGS.put(name, newSetting);
			return newSetting;
		}
		
		/**
		 * Gets the wearable customization setting registered with the given name
		 * @return The wearable customization setting or <code>null</code> if there's none registered with this name
		 */
		@Nullable
		public static WearableCustomisationSetting<?> getSettingByName(final ResourceLocation name)
		{
			return REGISTERED_SETTINGS.get(name);
		}
		
		public ResourceLocation getName() { return this.name; }
	}
	
	public static ItemStackHandler getStackHandlerFromPlayer(final PlayerEntity player)
	{
		if(player != null)
		{
			final Optional<WOFWearablesCap> optional = player.getCapability(WEARABLES_CAP).resolve(); 
			if(optional.isPresent()) return optional.get().getStackHandler();
		}
		
		// Without the capability, a fresh, empty, unattached handler is returned. Writes to it are
		// lost.
		return new ItemStackHandler(WearableSlots.values().length);
	}
	
	public static Optional<WOFWearablesCap> getWearablesCap(final LivingEntity living)
	{
		// Empty when the entity does not carry this capability.
		return living.getCapability(WEARABLES_CAP).resolve();
	}

    // When respawning without death (leaving the End) or after death with keepInventory on, copy the capability
    @SubscribeEvent
    public static void onPlayerClone(final PlayerEvent.Clone event)
    {
    	final PlayerEntity player = event.getOriginal();
    	// Copies only on the server.
    	if (!player.field_70170_p.field_72995_K)
    	{
    		player.getCapability(WEARABLES_CAP).ifPresent(capability -> {
    			// Wearables survive death only with the keepInventory rule on. Otherwise they were
    			// already dropped in onLivingDrop and the new player keeps the default empty
    			// capability.
    			if(!event.isWasDeath() || player.field_70170_p.func_82736_K().func_223585_a(GameRules.field_223600_c).func_223572_a())
    			{
    				event.getPlayer().getCapability(WEARABLES_CAP).ifPresent(newCapability -> {
    					newCapability.deserializeNBT(capability.serializeNBT());
    				});
    			}
    		});
    	}
    }

    @SubscribeEvent
    public static void onLivingDrop(LivingDropsEvent event)
    {
    	if (!event.getEntity().field_70170_p.field_72995_K && event.getEntity() instanceof PlayerEntity)
        {
            PlayerEntity player = (PlayerEntity) event.getEntity();
            player.getCapability(WEARABLES_CAP).ifPresent(capability -> 
            {
            	// Drops happen only when keepInventory is off, which is the opposite of the copy
            	// condition in onPlayerClone, so items are either kept or dropped, never both. The
            	// stacks are not cleared from the handler here.
            	if (!player.field_70170_p.func_82736_K().func_223585_a(GameRules.field_223600_c).func_223572_a())
        		{
            		final ItemStackHandler stackHandler = capability.getStackHandler();
            		for(int i=0;i < stackHandler.getSlots();i++)
            		{
            			player.func_146097_a(stackHandler.getStackInSlot(i), true, false);
            		}
        		}
			});
        }
    }
    
    @SubscribeEvent
    public static void onPlayerTick(final TickEvent.PlayerTickEvent event)
    {
    	// Runs once per tick, at the end phase, on both sides. The sync call comes before the
    	// server-only modifier update.
    	if(event.phase == TickEvent.Phase.END)
    	{
    		SyncCapMessage.sendAndRequestChanges(event.player, WEARABLES_CAP, WEARABLES_CAP_KEY);
    		
    		if (!event.player.field_70170_p.field_72995_K)
            {
            	event.player.getCapability(WEARABLES_CAP).ifPresent(wearablesCap -> {
            		final ItemStack currentTDMG = wearablesCap.getStackHandler().getStackInSlot(WearableSlots.TDMG_SLOT.getSlotIndex());
            		final ItemStack currentChestplate = event.player.func_184582_a(EquipmentSlotType.CHEST);
            		// Runs only when the gear or chestplate stack differs from the last tick, so
            		// modifiers are not re-applied on every tick.
            		if(!ItemStack.func_77989_b(wearablesCap.oldTDMG, currentTDMG) || !ItemStack.func_77989_b(wearablesCap.oldChestplate, currentChestplate))
					{
            			// Removes the chest modifiers of the previously stored gear only if
            			// neither the old nor the current chestplate is set, since those modifiers
            			// were applied only under that condition. Removing first and re-adding
            			// below keeps exactly one copy applied when the gear or chestplate
            			// changes.
            			if(!wearablesCap.oldTDMG.func_190926_b() && wearablesCap.oldChestplate.func_190926_b() && currentChestplate.func_190926_b())
            			{
            				event.player.func_233645_dx_().func_233785_a_(wearablesCap.oldTDMG.func_111283_C(EquipmentSlotType.CHEST));
            			}
            			// Gear attributes for the chest slot are applied only while no chestplate
            			// is worn. Equipping a chestplate therefore drops them on the next tick,
            			// and removing it restores them.
            			if(!currentTDMG.func_190926_b() && currentChestplate.func_190926_b())
            			{
            				event.player.func_233645_dx_().func_233793_b_(currentTDMG.func_111283_C(EquipmentSlotType.CHEST));
            			}
            			// Copies are stored so later changes to the live stacks still show up as
            			// differences in the comparison above.
            			wearablesCap.oldTDMG = currentTDMG.func_77946_l();
						wearablesCap.oldChestplate = currentChestplate.func_77946_l();
					}
            	});
            }
    	}
    }

    public static ICapabilityProvider getProvider()
    {
        // The provider built here must be attached to each entity that should carry the
        // capability.
        return WEARABLES_CAP_PROVIDER_SUPPLIER.apply(WEARABLES_CAP);
    }

    public static void register()
    {
        CapabilityManager.INSTANCE.register(
                WOFWearablesCap.class,
                new Storage(),
                WOFWearablesCap::new);

        // Incoming sync data for this key is applied with the default handler.
        SyncCapMessage.addListener(WEARABLES_CAP_KEY, (nbt, ctx) -> SyncCapMessage.handleSyncDefault(WEARABLES_CAP, WEARABLES_CAP_KEY, nbt, ctx));
    }
}
