/*
 * Attaches per-stack gear state to the TDMG slot of the wearables capability and lets callers
 * reach it from an entity. Each TDMGCap keeps a map from enum-typed main-part slots to their
 * stacks, and builds a combined TDMGStatModifications from them lazily. It drops that cached
 * result whenever the parts are set or reloaded. At the end of each player tick the handler copies
 * a raised dirty flag from the gear's capability onto the wearables capability and then lowers it,
 * so one change is passed upward once. Storage turns the capability into and out of a CompoundNBT
 * through the cap's own serialize and deserialize methods.
 */
package com.github.gardelio.wingsoffreedom.common.capability.tdmg;

import com.github.gardelio.wingsoffreedom.common.block.tdmg_workbench.TDMGWorkbenchMainTileEntity;
import com.github.gardelio.wingsoffreedom.common.capability.WOFWearablesCapabilityHandler;
import com.github.gardelio.wingsoffreedom.common.item.TDMGearItem;
import com.github.gardelio.wingsoffreedom.common.item.tdmg_parts.TDMGMainPartItem;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;

import mcp.MethodsReturnNonnullByDefault;

import net.minecraft.entity.LivingEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.nbt.INBT;
import net.minecraft.util.Direction;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityInject;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.items.ItemStackHandler;

public class TDMGCapabilityHandler {
    
    /**
     * Forge fills this in once TDMGCap is registered, and it stays null before then, so lookups
     * through it need register to have run.
     */
    @CapabilityInject(TDMGCap.class)
    public static Capability<TDMGCap<?>> TDMG_CAP = null;
    
    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event){
        // Only the END phase acts, so the check runs once per tick rather than twice.
        if(event.phase == TickEvent.Phase.END){
            event.player.getCapability(WOFWearablesCapabilityHandler.WEARABLES_CAP)
                    .ifPresent(wearablesCap -> {
                       ItemStack tdmg = wearablesCap.getStackHandler().getStackInSlot(WOFWearablesCapabilityHandler.WearableSlots.TDMG_SLOT.getSlotIndex());
                       // A slot holding anything other than a TDMGearItem is skipped, even if that
                       // stack carries the capability.
                       if(tdmg.func_77973_b() instanceof TDMGearItem){
                           tdmg.getCapability(TDMG_CAP).ifPresent(tdmgCap -> {
                               // The flag is moved rather than copied, so the gear reads clean
                               // afterwards until something dirties it again.
                               if(tdmgCap.isDirty()){
                                   wearablesCap.setIsDirty(true);
                                   tdmgCap.setDirty(false);
                               }
                           });
                       }
                    });
        }
    }
    
    /**
     * The result is empty when the entity lacks the wearables capability, when the slot holds no
     * TDMGearItem, or when the gear stack lacks TDMG_CAP; otherwise it is the gear's own
     * capability instance.
     */
    public static Optional<TDMGCap<?>> getTDMGCap(LivingEntity living){
        return living.getCapability(WOFWearablesCapabilityHandler.WEARABLES_CAP).resolve()
                .flatMap(wearablesCap -> {
                    ItemStack tdmg = wearablesCap.getStackHandler().getStackInSlot(WOFWearablesCapabilityHandler.WearableSlots.TDMG_SLOT.getSlotIndex());
                    if(tdmg.func_77973_b() instanceof TDMGearItem){
                        return tdmg.getCapability(TDMG_CAP).resolve();
                    }
                    return Optional.empty();
                });
    }

    public static void register() {
        // The default factory passes a null enum class, so such an instance has no usable part
        // slots: getMainPart gives null, setMainPart does nothing, and only the stack handler is
        // saved.
        CapabilityManager.INSTANCE.register(TDMGCap.class, new Storage(), () -> new TDMGCap<>(null));
    }
    
    public static class Storage implements Capability.IStorage<TDMGCap> {

        @Nullable
        @Override
        public INBT writeNBT(Capability<TDMGCap> capability, TDMGCap instance, Direction side) {
            CompoundNBT nbt = new CompoundNBT();
            instance.serializeNBT(nbt);
            return nbt;
        }

        @Override
        public void readNBT(Capability<TDMGCap> capability, TDMGCap instance, Direction side, INBT nbt) {
            // Any other tag type is ignored and leaves the instance unchanged.
            if(nbt instanceof CompoundNBT){
                instance.deserializeNBT((CompoundNBT) nbt);
            }
        }
    }
    
    @MethodsReturnNonnullByDefault
    @ParametersAreNonnullByDefault
    public static class TDMGCap<T extends Enum<T>> {
        
        /**
         * The constants of this enum name the main-part slots; it may be null, which turns off
         * every part operation below.
         */
        protected final Class<T> mainPartEnumClass;

        protected ItemStackHandler stackHandler = new ItemStackHandler(0);
        protected final Map<T,ItemStack> mainPartMap = new HashMap<>();
        protected TDMGStatModifications tdmgStats = null;
        
        /**
         * It starts true so that onPlayerTick reports a freshly made cap once.
         */
        protected boolean isDirty = true;
        
        public TDMGCap(@Nullable Class<T> mainPartEnumClass){
            this.mainPartEnumClass = mainPartEnumClass;
        }

        /**
         * The stats are rebuilt from an empty set each time, so removed parts stop counting; for
         * example, two parts adding BOOST_SPEED 10 and 5 give 15. A stack whose item is not a
         * TDMGMainPartItem, or whose part returns null, adds nothing.
         */
        public void updateTDMGStats() {
            tdmgStats = TDMGStatModifications.create();
            for(ItemStack mainPart : mainPartMap.values()){
                if(mainPart.func_77973_b() instanceof TDMGMainPartItem){
                    TDMGStatModifications statModifications = ((TDMGMainPartItem)mainPart.func_77973_b()).getTDMGStatModifications(mainPart);
                    if(statModifications != null){
                        tdmgStats.combine(statModifications);
                    }
                }
            }
        }
        
        @Nullable
        public ItemStack getMainPart(TDMGWorkbenchMainTileEntity.ITDMGWorkbenchSlotType mainPartType){
            // The type must be a constant of this cap's own enum; a slot type from another enum,
            // or a slot never set, yields null.
            return mainPartEnumClass != null && mainPartEnumClass.isInstance(mainPartType) ? mainPartMap.get((T)mainPartType) : null;
        }

        public void setMainPart(TDMGWorkbenchMainTileEntity.ITDMGWorkbenchSlotType mainPartType, ItemStack mainPart){
            if(mainPartEnumClass != null && mainPartEnumClass.isInstance(mainPartType)) {
                mainPartMap.put((T)mainPartType, mainPart);
                tdmgStats = null; //Invalidate TDMGStats, this makes it so only the stat calc method is accessed when the tdmg parts change
            }
        }
        
        public void serializeNBT(CompoundNBT nbt){
            // Parts are stored flat beside the stack handler, each keyed by its enum constant's
            // toString.
            nbt.func_218657_a("StackHandler",stackHandler.serializeNBT());
            if(mainPartEnumClass != null){
                for(Map.Entry<T, ItemStack> entry : mainPartMap.entrySet()){
                    nbt.func_218657_a(entry.getKey().toString(),entry.getValue().serializeNBT());
                }
            }
        }

        public void deserializeNBT(CompoundNBT nbt){
            stackHandler.deserializeNBT(nbt.func_74775_l("StackHandler"));
            if(mainPartEnumClass != null){
                // Only keys for constants that still exist are read; empty stacks remove the entry.
                // A part missing from the data keeps its old value.
                for(T mainPartType : mainPartEnumClass.getEnumConstants()){
                    if(nbt.func_74764_b(mainPartType.toString())){
                        ItemStack mainPart = ItemStack.func_199557_a(nbt.func_74775_l(mainPartType.toString()));
                        if(!mainPart.func_190926_b()){
                            mainPartMap.put(mainPartType, mainPart);
                        } else {
                            mainPartMap.remove(mainPartType);
                        }
                    }
                }
            }
            tdmgStats = null; //Invalidate TDMGStats, this makes it so only the stat calc method is accessed when the tdmg parts change
        }
        
        public ItemStackHandler getStackHandler() {
            return stackHandler;
        }
        
        /**
         * The result is cached between part changes; setMainPart and deserializeNBT null the
         * cache, so the next call here rebuilds it.
         */
        public TDMGStatModifications getTDMGStats(){
            if(tdmgStats == null){
                updateTDMGStats();
            }
            return tdmgStats;
        }
        
        public boolean canSplitHooks(){
            // This is null when no part set HOOK_SPLITTING. Because that stat combines by
            // requiring both values to be non-zero, a single part with 0 turns splitting off for
            // the whole gear.
            Double d = getTDMGStats().getModification(TDMGStatsEnum.HOOK_SPLITTING);
            return d != null && d != 0;
        }

        public boolean isDirty() {
            return isDirty;
        }

        public void setDirty(boolean dirty) {
            isDirty = dirty;
        }
    }
    
}
