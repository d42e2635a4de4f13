/*
 * Runs a player's named input event, such as equipping handles, switching blades, thunderspears,
 * toggling TDM mode, hooks and hook angle, or splitting a potato. It first reads both held stacks
 * and the stack in the wearable TDMG slot. Four of the eight branches need that slot to hold a
 * TDMGearItem. Per-event values come in the CompoundNBT param. At most one branch runs, and an
 * unknown event does nothing.
 */
package com.github.gardelio.wingsoffreedom.common.util.handler;

import com.github.gardelio.lyonheart.common.util.helper.EntityHelper;
import com.github.gardelio.wingsoffreedom.common.WOFInit;
import com.github.gardelio.wingsoffreedom.common.capability.TDMGMovementCapabilityHandler;
import com.github.gardelio.wingsoffreedom.common.capability.WOFWearablesCapabilityHandler;
import com.github.gardelio.wingsoffreedom.common.capability.tdmg.DefaultTDMGCapabilityHandler;
import com.github.gardelio.wingsoffreedom.common.item.DefaultTDMGHandleItem;
import com.github.gardelio.wingsoffreedom.common.item.TDMGearItem;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.item.Items;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.util.Hand;
import net.minecraft.util.HandSide;

public class WOFCommonInputHandler {
    /**
     * Event keys compared by String.equals against the incoming event, so they must match the
     * sending side exactly.
     */
    public static final String TDMG_EQUIP_HANDLES = "wingsoffreedom:tdmg_equip_handles";
    public static final String TDMG_SWITCH_BLADE = "wingsoffreedom:tdmg_switch_blade";
    public static final String TDMG_TOGGLE_THUNDERSPEARS = "wingsoffreedom:tdmg_toggle_thunderspears";
    public static final String TDMG_SHOOT_THUNDERSPEARS = "wingsoffreedom:tdmg_shoot_thunderspears";
    public static final String TDMG_TOGGLE_TDM_MODE = "wingsoffreedom:tdmg_toggle_tdm_mode";
    public static final String TDMG_SHOOT_HOOK = "wingsoffreedom:tdmg_shoot_hook";
    public static final String TDMG_INCREMENT_HOOK_ANGLE = "wingsoffreedom:tdmg_increment_hook_angle";

    public static final String SPLIT_POTATO = "wingsoffreedom:split_potato";

    /**
     * Each branch pairs an event key with extra conditions. When a condition fails, later branches
     * test other keys, so the event is dropped without effect.
     */
    public static void handleKeyBindingPressed(PlayerEntity player, String event, CompoundNBT param) {
        ItemStack stackMainHand = player.func_184586_b(Hand.MAIN_HAND);
        ItemStack stackOffHand = player.func_184586_b(Hand.OFF_HAND);
        ItemStack tdmg = WOFWearablesCapabilityHandler.getStackHandlerFromPlayer(player).getStackInSlot(WOFWearablesCapabilityHandler.WearableSlots.TDMG_SLOT.getSlotIndex());
        if (TDMG_EQUIP_HANDLES.equals(event) && tdmg.func_77973_b() instanceof TDMGearItem) {
            ((TDMGearItem) tdmg.func_77973_b()).equipHandles(player, tdmg);
        } else if (TDMG_SWITCH_BLADE.equals(event)) {
            // The isMainHand flag picks the hand. A false value selects the off hand.
            DefaultTDMGCapabilityHandler.equipNextBlade(player, param.func_74767_n("isMainHand") ? Hand.MAIN_HAND : Hand.OFF_HAND);
        } else if (TDMG_TOGGLE_THUNDERSPEARS.equals(event)) {
            DefaultTDMGCapabilityHandler.toggleThunderspears(player);
        } else if (TDMG_SHOOT_THUNDERSPEARS.equals(event)) {
            DefaultTDMGHandleItem.shootThunderspear(player, param.func_74767_n("isMainHand") ? Hand.MAIN_HAND : Hand.OFF_HAND);
        } else if (TDMG_TOGGLE_TDM_MODE.equals(event)) {
            // Toggling needs the gear in the slot and func_184218_aH() to be false. Otherwise the
            // event is ignored.
            if (tdmg.func_77973_b() instanceof TDMGearItem) {
                if (!player.func_184218_aH()) {
                    // When the player has no movement capability, ifPresent skips the toggle.
                    TDMGMovementCapabilityHandler.getTDMGMovementCap(player).ifPresent(tdmgMovementCap -> tdmgMovementCap.toggleTDMGMode(player));
                }
            }
        } else if (TDMG_SHOOT_HOOK.equals(event) && tdmg.func_77973_b() instanceof TDMGearItem) {
            TDMGMovementCapabilityHandler.getTDMGMovementCap(player).ifPresent(tdmgMovementCap -> {
                // Each side acts only if param has its key and the stack in that side's hand
                // passes isHandleCompatible. True shoots and false disconnects, so one event can
                // shoot the left hook while disconnecting the right.
                if (param.func_74764_b("ShootLeftHook") && ((TDMGearItem) tdmg.func_77973_b()).isHandleCompatible(player.func_184586_b(EntityHelper.getHand(HandSide.LEFT, player)))) {
                    if (param.func_74767_n("ShootLeftHook")) {
                        tdmgMovementCap.shootHook(player, HandSide.LEFT);
                    } else {
                        tdmgMovementCap.disconnectHook(player, HandSide.LEFT);
                    }
                }
                if (param.func_74764_b("ShootRightHook") && ((TDMGearItem) tdmg.func_77973_b()).isHandleCompatible(player.func_184586_b(EntityHelper.getHand(HandSide.RIGHT, player)))) {
                    if (param.func_74767_n("ShootRightHook")) {
                        tdmgMovementCap.shootHook(player, HandSide.RIGHT);
                    } else {
                        tdmgMovementCap.disconnectHook(player, HandSide.RIGHT);
                    }
                }
            });
        } else if (TDMG_INCREMENT_HOOK_ANGLE.equals(event) && tdmg.func_77973_b() instanceof TDMGearItem && param.func_74764_b("AngleIncrement")) {
            TDMGMovementCapabilityHandler.getTDMGMovementCap(player).ifPresent(tdmgMovementCap -> {
                if (tdmgMovementCap.isTDMModeActive()) {
                    // Adds the increment to the current angle, for example 10 plus -5 gives 5,
                    // with no clamping here. This happens only while TDM mode is active.
                    tdmgMovementCap.setHookAngle(tdmgMovementCap.getHookAngle(player) + param.func_74762_e("AngleIncrement"));
                }
            });
        }
        else if (SPLIT_POTATO.equals(event) && stackOffHand.func_77973_b() == Items.field_151168_bH && stackOffHand.func_190916_E() == 1 && stackMainHand.func_190926_b()) {
            // Only when the off hand holds exactly one field_151168_bH and the main hand stack
            // passes func_190926_b. The off hand gets the two-thirds piece and the main hand gets
            // the third, overwriting both slots.
            player.func_184611_a(Hand.OFF_HAND, new ItemStack(WOFInit.Item.BAKED_POTATO_TWO_THIRDS.get()));
            player.func_184611_a(Hand.MAIN_HAND, new ItemStack(WOFInit.Item.BAKED_POTATO_THIRD.get()));
        }
    }
}
