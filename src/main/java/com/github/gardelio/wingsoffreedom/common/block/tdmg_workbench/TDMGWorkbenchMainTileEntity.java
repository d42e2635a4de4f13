/*
 * Holds the workbench's state and runs a small mode machine for rebuilding gear. The bench leaves
 * NONE either when a gear item is inserted or when the holo GUI sends an assemble event. Part
 * slots are then filled from the gear or from the player's hand. A craft turns the parts into a
 * new gear in the output slot, and closing the menu returns the parts and the gear's cached
 * contents to the storage inventory. Inventory, mode, output and part slots are registered with a
 * field handler that syncs them each tick and saves them. The cached gear inventory is saved under
 * its own key.
 */
package com.github.gardelio.wingsoffreedom.common.block.tdmg_workbench;

import com.github.gardelio.lyonheart.client.capability.TEHoloGuiCapabilityHandler;
import com.github.gardelio.lyonheart.common.gui.ItemStorageContainer;
import com.github.gardelio.lyonheart.common.util.handler.SyncItemStackHandler;
import com.github.gardelio.lyonheart.common.util.handler.TileEntityFieldHandler;
import com.github.gardelio.lyonheart.common.util.interfaces.IEnumID;
import com.github.gardelio.lyonheart.common.util.interfaces.ISyncTileEntityField;
import com.github.gardelio.lyonheart.common.util.interfaces.ITileEntityWithHoloGui;
import com.github.gardelio.wingsoffreedom.client.gui.tdmg_workbench_holo_gui.TDMGWorkbenchHoloGui;
import com.github.gardelio.wingsoffreedom.common.WOFInit;
import com.github.gardelio.wingsoffreedom.common.capability.tdmg.APTDMGCapabilityHandler;
import com.github.gardelio.wingsoffreedom.common.capability.tdmg.DefaultTDMGCapabilityHandler;
import com.github.gardelio.wingsoffreedom.common.capability.tdmg.TDMGCapabilityHandler;
import com.github.gardelio.wingsoffreedom.common.item.TDMGearItem;
import com.github.gardelio.wingsoffreedom.common.item.tdmg_parts.TDMGMainPartItem;

import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;

import mcp.MethodsReturnNonnullByDefault;

import net.minecraft.block.BlockState;
import net.minecraft.entity.item.ItemEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.PlayerInventory;
import net.minecraft.inventory.container.Container;
import net.minecraft.inventory.container.INamedContainerProvider;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.tileentity.ITickableTileEntity;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.Hand;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TranslationTextComponent;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.items.ItemStackHandler;

import org.jetbrains.annotations.NotNull;

@MethodsReturnNonnullByDefault
@ParametersAreNonnullByDefault
public class TDMGWorkbenchMainTileEntity extends TileEntity implements ITickableTileEntity, ISyncTileEntityField, INamedContainerProvider, ITileEntityWithHoloGui {
	
	/**
	 * Event ids sent by the holo GUI and dispatched in onHoloGuiEvent.
	 */
	public static final int ASSEMBLE_TDMG_EVENT = 0;
	public static final int ASSEMBLE_APG_EVENT = 1;
	public static final int CLOSE_MENU_EVENT = 2;
	public static final int CRAFT_EVENT = 3;
	public static final int CLICK_PART_SELECTION_BUTTON_EVENT = 4;
	
	/* --- Fields ---- */
	protected final TileEntityFieldHandler fieldHandler = new TileEntityFieldHandler();
	/**
	 * 36 slots of general storage, shown as four rows of nine by createMenu and used to take back
	 * parts and gear contents when the menu closes.
	 */
	protected final TileEntityFieldHandler.ItemStackHandlerField inventory = new TileEntityFieldHandler.ItemStackHandlerField("inventory", 4 * 9, true);
	protected final TileEntityFieldHandler.EnumField<TDMGWorkbenchModes> mode = new TileEntityFieldHandler.EnumField<>("mode", TDMGWorkbenchModes.NONE, TDMGWorkbenchModes.class, true);
	protected final TileEntityFieldHandler.ItemStackHandlerField outputSlot = new TileEntityFieldHandler.ItemStackHandlerField("outputSlot", new SyncItemStackHandler(1) {
		
		@Override
		public boolean isItemValid(int slot, @NotNull ItemStack stack) {
			// Restricts the single output slot to gear and main part items for handler insertions;
			// direct setStackInSlot calls in this class go around this check.
			return stack.func_77973_b() instanceof TDMGearItem || stack.func_77973_b() instanceof TDMGMainPartItem;
		}
		
	}, true);
	/**
	 * Seven part slots, addressed by each slot type's getSlotIndex rather than by their position
	 * in the mode's slot list.
	 */
	protected final TileEntityFieldHandler.ItemStackHandlerField mainPartSlots = new TileEntityFieldHandler.ItemStackHandlerField("mainPartSlots", 7, true);
	/**
	 * Holds the stack handler of the gear inserted by tryToInsertStack until a craft moves its
	 * contents into the new gear or closeAssembleMenu spills them. It is null when no gear is
	 * being rebuilt.
	 */
	protected ItemStackHandler cachedGearInventory;
	
	public TDMGWorkbenchMainTileEntity() {
		super(WOFInit.TileEntityType.TDMG_WORKBENCH_MAIN);
		
		// Only fields added here are synced by the tick and saved in the FieldHandler tag.
		fieldHandler.addField(inventory)
			.addField(mode)
			.addField(outputSlot)
			.addField(mainPartSlots);
		
	}
	
	/* ---- Ticking ---- */
	@Override
	public void func_73660_a() {
		// The holo GUI is ticked only on the client, while syncIfNeeded below runs on both sides
		// every tick.
		if (field_145850_b != null && field_145850_b.field_72995_K) {
			onClientTick();
		}
		fieldHandler.syncIfNeeded(this);
	}
	
	@SuppressWarnings("ConstantConditions")
	@Override
	public void onHoloGuiEvent(PlayerEntity player, int eventId, @Nullable CompoundNBT extraData) {
		switch (eventId) {
			case ASSEMBLE_TDMG_EVENT -> {
				// Switching modes is allowed only while the output slot is empty, so a finished
				// gear must be taken out before a new assembly starts.
				if (outputSlot.get().getStackInSlot(0).func_190926_b()) {
					mode.set(TDMGWorkbenchModes.ASSEMBLE_TDMG);
				}
			}
			case ASSEMBLE_APG_EVENT -> {
				if (outputSlot.get().getStackInSlot(0).func_190926_b()) {
					mode.set(TDMGWorkbenchModes.ASSEMBLE_APG);
				}
			}
			case CLOSE_MENU_EVENT -> closeAssembleMenu();
			case CRAFT_EVENT -> {
				// The craft result is ignored; on failure the mode and part slots stay as they
				// were.
				tryToCraftGear(false);
			}
			case CLICK_PART_SELECTION_BUTTON_EVENT -> {
				// A part-selection event with no extra data is ignored.
				if (extraData != null) insertMainPart(player, extraData);
			}
		}
	}
	
	public boolean tryToInsertStack(ItemStack toInsert, boolean simulate) {
		// Gear is accepted only when the bench is idle; a gear item matching neither known type
		// leaves mode null and returns false.
		if (getMode() == TDMGWorkbenchModes.NONE && toInsert.func_77973_b() instanceof TDMGearItem) {
			TDMGWorkbenchModes mode = null;
			if (toInsert.func_77973_b() == WOFInit.Item.TDM_GEAR.get()) {
				mode = TDMGWorkbenchModes.ASSEMBLE_TDMG;
			} else if (toInsert.func_77973_b() == WOFInit.Item.APTDM_GEAR.get()) {
				mode = TDMGWorkbenchModes.ASSEMBLE_APG;
			}
			if (mode != null) {
				if (!simulate) {
					// The mode must be set before the loop below, because getMode then returns the
					// new mode's slot list, for example the TDMG part slots after inserting a TDM
					// gear.
					this.mode.set(mode);
					toInsert.getCapability(TDMGCapabilityHandler.TDMG_CAP)
						.ifPresent(cap -> {
							TDMGCapabilityHandler.TDMGCap tdmgCap = (TDMGCapabilityHandler.TDMGCap) cap;
							ItemStack mainPart;
							for (ITDMGWorkbenchSlotType slotType : getMode().getSlotsToShow()) {
								mainPart = tdmgCap.getMainPart(slotType);
								// Null or empty parts are skipped, so those slots keep whatever
								// they held.
								if (mainPart != null && !mainPart.func_190926_b()) {
									mainPartSlots.get().setStackInSlot(slotType.getSlotIndex(), mainPart);
								}
							}
							cachedGearInventory = tdmgCap.getStackHandler();
						});
				}
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Returns the output stack even when it is empty; the block treats an empty result as nothing
	 * taken, and simulate leaves the slot unchanged.
	 */
	public ItemStack tryToTakeOutStack(boolean simulate) {
		ItemStack toTakeOut = getOutputStack();
		if (!simulate) {
			setOutputStack(ItemStack.field_190927_a);
		}
		return toTakeOut;
	}
	
	protected void closeAssembleMenu() {
		ItemStack toInsert;
		int slot;
		
		for (int i = 0; i < mainPartSlots.get().getSlots(); i++) {
			toInsert = mainPartSlots.get().getStackInSlot(i);
			// The slot is cleared before the part is moved on, so the part is never left in both
			// places.
			mainPartSlots.get().setStackInSlot(i, ItemStack.field_190927_a);
			slot = 0;
			// insertItem returns the part of the stack that did not fit, so the loop tries each
			// storage slot in turn until nothing is left or all 36 slots have been tried.
			while (slot < inventory.get().getSlots() && !toInsert.func_190926_b()) {
				toInsert = inventory.get().insertItem(slot, toInsert, false);
				slot++;
			}
			// Anything that found no room is spawned as an item entity half a block in from the
			// corner and one block up, with zero motion; it is lost if the world is null.
			if (!toInsert.func_190926_b() && field_145850_b != null) {
				ItemEntity droppedItem = new ItemEntity(field_145850_b, func_174877_v().func_177958_n() + 0.5, func_174877_v().func_177956_o() + 1.0, func_174877_v().func_177952_p() + 0.5, toInsert);
				droppedItem.func_213317_d(Vector3d.field_186680_a);
				field_145850_b.func_217376_c(droppedItem);
			}
		}
		
		// The gear's own contents are returned the same way, after which the cache is cleared. The
		// gear item itself is not recreated.
		if (cachedGearInventory != null) {
			for (int i = 0; i < cachedGearInventory.getSlots(); i++) {
				toInsert = cachedGearInventory.getStackInSlot(i);
				slot = 0;
				while (slot < inventory.get().getSlots() && !toInsert.func_190926_b()) {
					toInsert = inventory.get().insertItem(slot, toInsert, false);
					slot++;
				}
				if (!toInsert.func_190926_b() && field_145850_b != null) {
					ItemEntity droppedItem = new ItemEntity(field_145850_b, func_174877_v().func_177958_n() + 0.5, func_174877_v().func_177956_o() + 1.0, func_174877_v().func_177952_p() + 0.5, toInsert);
					droppedItem.func_213317_d(Vector3d.field_186680_a);
					field_145850_b.func_217376_c(droppedItem);
				}
			}
			cachedGearInventory = null;
		}
		
		// Mode is reset only after all stacks have been moved.
		mode.set(TDMGWorkbenchModes.NONE);
	}
	
	protected void insertMainPart(PlayerEntity player, CompoundNBT extraData) {
		// Requests without a SlotIndex key are ignored.
		if (!extraData.func_74764_b("SlotIndex")) return;
		
		ItemStack stackInMainHand = player.func_184586_b(Hand.MAIN_HAND);
		int slotIndex = extraData.func_74762_e("SlotIndex");
		ITDMGWorkbenchSlotType slot = null;
		
		// The index must belong to a slot of the current mode, so in NONE or UPGRADE, which show
		// no slots, nothing happens.
		for (ITDMGWorkbenchSlotType s : getMode().getSlotsToShow()) {
			if (s.getSlotIndex() == slotIndex) {
				slot = s;
				break;
			}
		}
		
		if (slot == null) return;
		
		// A held stack goes in only if the target slot is empty and the slot type accepts it;
		// holding an item over a filled slot does nothing.
		if (!stackInMainHand.func_190926_b() && mainPartSlots.get().getStackInSlot(slot.getSlotIndex()).func_190926_b() && slot.isItemStackValid(stackInMainHand)) {
			
			// Exactly one item is moved: a copy with count 1 is stored and the held stack shrinks
			// by one, so a stack of 5 leaves 4 in hand.
			ItemStack toPut = stackInMainHand.func_77946_l();
			toPut.func_190920_e(1);
			mainPartSlots.get().setStackInSlot(slot.getSlotIndex(), toPut);
			player.func_184586_b(Hand.MAIN_HAND).func_190918_g(1);
			
		} else if (stackInMainHand.func_190926_b() && !mainPartSlots.get().getStackInSlot(slot.getSlotIndex()).func_190926_b()) {
			
			// With an empty hand the part is handed back whole and its slot is cleared.
			player.func_184611_a(Hand.MAIN_HAND, mainPartSlots.get().getStackInSlot(slot.getSlotIndex()));
			mainPartSlots.get().setStackInSlot(slot.getSlotIndex(), ItemStack.field_190927_a);
			
		}
	}
	
	public boolean tryToCraftGear(boolean simulate) {
		ITDMGWorkbenchSlotType[] partsNeeded = getMode().getSlotsToShow();
		ItemStack craftedGear;
		// The mode picks which gear is built; NONE and UPGRADE reach default and cannot craft.
		switch (getMode()) {
			case ASSEMBLE_TDMG -> craftedGear = new ItemStack(WOFInit.Item.TDM_GEAR.get());
			case ASSEMBLE_APG -> craftedGear = new ItemStack(WOFInit.Item.APTDM_GEAR.get());
			default -> {
				return false;
			}
		}
		
		for (ITDMGWorkbenchSlotType slotType : partsNeeded) {
			// Every slot of the mode must hold a valid part; one empty or rejected slot cancels
			// the craft before anything changes.
			if (mainPartSlots.get().getStackInSlot(slotType.getSlotIndex()).func_190926_b() || !slotType.isItemStackValid(mainPartSlots.get().getStackInSlot(slotType.getSlotIndex()))) {
				return false;
			}
		}
		
		if (!simulate) {
			craftedGear.getCapability(TDMGCapabilityHandler.TDMG_CAP)
				.ifPresent(cap -> {
					TDMGCapabilityHandler.TDMGCap tdmgCap = (TDMGCapabilityHandler.TDMGCap) cap;
					
					// This reads the mode before it is reset below, so the same slot list used for
					// the check fills the new gear.
					for (ITDMGWorkbenchSlotType slotType : getMode().getSlotsToShow()) {
						tdmgCap.setMainPart(slotType, mainPartSlots.get().getStackInSlot(slotType.getSlotIndex()));
					}
					
					// Cached contents are copied only when both handlers have the same slot count,
					// for example 9 and 9; otherwise the cache is kept for closeAssembleMenu.
					if (cachedGearInventory != null && tdmgCap.getStackHandler().getSlots() == cachedGearInventory.getSlots()) {
						for (int i = 0; i < cachedGearInventory.getSlots(); i++) {
							tdmgCap.getStackHandler().setStackInSlot(i, cachedGearInventory.getStackInSlot(i));
						}
						cachedGearInventory = null;
					}
					
				});
			
			for (int i = 0; i < mainPartSlots.get().getSlots(); i++) {
				mainPartSlots.get().setStackInSlot(i, ItemStack.field_190927_a);
			}
			
			// Written with setStackInSlot, so the output filter is not consulted.
			outputSlot.get().setStackInSlot(0, craftedGear);
			mode.set(TDMGWorkbenchModes.NONE);
		}
		
		return true;
	}
	
	@Override
	@Nullable
	public Container createMenu(int containerId, PlayerInventory playerInventory, PlayerEntity player) {
		// Only the 36-slot storage is exposed through the container; part and output slots are
		// handled by the holo GUI and by clicks on the block.
		return ItemStorageContainer.fourRows(containerId, playerInventory, inventory.get());
	}
	
	@Override
	public ITextComponent func_145748_c_() {
		// Uses the main block's translation key as the menu title.
		return new TranslationTextComponent(WOFInit.Block.TDMG_WORKBENCH_MAIN.get().func_149739_a());
	}
	
	@Override
	public void func_230337_a_(BlockState state, CompoundNBT nbt) {
		super.func_230337_a_(state, nbt);
		fieldHandler.deserializeNBT(nbt.func_74775_l("FieldHandler"));
		
		// The cache is rebuilt only when its tag is present, matching the write side, which omits
		// it when null.
		if (nbt.func_74764_b("CachedGearInventory")) {
			cachedGearInventory = new ItemStackHandler();
			cachedGearInventory.deserializeNBT(nbt.func_74775_l("CachedGearInventory"));
		}
		
	}
	
	@Override
	public CompoundNBT func_189515_b(CompoundNBT nbt) {
		
		// Field state is written first and the base data is added last; this same compound ends up
		// in the dropped item's BlockEntityTag.
		nbt.func_218657_a("FieldHandler", fieldHandler.serializeNBT(true, true));
		
		if (cachedGearInventory != null) {
			nbt.func_218657_a("CachedGearInventory", cachedGearInventory.serializeNBT());
		}
		
		return super.func_189515_b(nbt);
	}
	
	/* ---- Getters ---- */
	public ItemStack getOutputStack() {
		return outputSlot.get().getStackInSlot(0);
	}
	
	public void setOutputStack(ItemStack stack) {
		outputSlot.get().setStackInSlot(0, stack);
	}
	
	public TDMGWorkbenchModes getMode() {
		return this.mode.get();
	}
	
	public ItemStack getMainPart(int slotIndex) {
		return mainPartSlots.get().getStackInSlot(slotIndex);
	}
	
	@Override
	public TileEntityFieldHandler getFieldHandler() {
		return fieldHandler;
	}
	
	@SuppressWarnings("ConstantConditions")
	protected void onClientTick() {
		// The double supplier lets client-only GUI classes load only on the client.
		DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> {
			TEHoloGuiCapabilityHandler.getHoloGuiAs(this, TDMGWorkbenchHoloGui.class).ifPresent(gui -> gui.tick(this));
		});
	}
	
	/**
	 * Describes one part slot: which stacks it accepts, texture and screen coordinates for the
	 * holo GUI, and its index into mainPartSlots.
	 */
	public interface ITDMGWorkbenchSlotType {
		
		boolean isItemStackValid(ItemStack stack);
		
		int getXTexPos();
		
		int getYTexPos();
		
		float getXPos();
		
		float getYPos();
		
		int getSlotIndex();
		
	}
	
	/* ---- Enum ---- */
	public enum TDMGWorkbenchModes implements IEnumID {
		/**
		 * Mode ids come from IEnumID; NONE and UPGRADE have empty slot lists, while the assemble
		 * modes use every value of their part enums as their slots.
		 */
		NONE(0, new ITDMGWorkbenchSlotType[0]),
		ASSEMBLE_TDMG(1, DefaultTDMGCapabilityHandler.DefaultTDMGCap.DefaultTDMGMainPartEnum.values()),
		ASSEMBLE_APG(2, APTDMGCapabilityHandler.APTDMGCap.APTDMGGMainPartEnum.values()),
		UPGRADE(3, new ITDMGWorkbenchSlotType[0]);
		
		/* --- Fields ---- */
		private final int id;
		private final ITDMGWorkbenchSlotType[] slotsToShow;
		
		TDMGWorkbenchModes(int id, ITDMGWorkbenchSlotType[] slotsToShow) {
			this.id = id;
			this.slotsToShow = slotsToShow;
		}
		
		public int getId() {
			return id;
		}
		
		public ITDMGWorkbenchSlotType[] getSlotsToShow() {
			return slotsToShow;
		}
		
	}
	
}
