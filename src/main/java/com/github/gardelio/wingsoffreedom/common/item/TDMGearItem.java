/*
 * Equippable gear item that goes only into the TDMG wearable slot. Its defaults accept any handle,
 * place the hook launcher and turbine at zero offset, report no gas cartridges and allow every
 * armor piece. Those defaults feed three checks: whether a hook wire should snap, whether the mode
 * may be switched on, and whether an armor equip event gets cancelled. The tooltip has two
 * sections, each shown in full only while its own Screen check holds.
 */
package com.github.gardelio.wingsoffreedom.common.item;

import com.github.gardelio.lyonheart.client.util.helper.TooltipHelper;
import com.github.gardelio.lyonheart.common.gui.tabbed_inventory.TabbedInventoryContainer;
import com.github.gardelio.wingsoffreedom.client.util.handler.WOFClientInputHandler;
import com.github.gardelio.wingsoffreedom.common.capability.TDMGMovementCapabilityHandler;
import com.github.gardelio.wingsoffreedom.common.capability.WOFWearablesCapabilityHandler;
import com.github.gardelio.wingsoffreedom.common.capability.tdmg.TDMGCapabilityHandler;
import com.github.gardelio.wingsoffreedom.common.capability.tdmg.TDMGStatsEnum;
import com.github.gardelio.wingsoffreedom.common.entity.TDMGHookEntity;
import com.github.gardelio.wingsoffreedom.common.util.handler.WOFConfigHandler;
import com.github.gardelio.wingsoffreedom.common.util.interfaces.item.IWOFWearable;

import java.util.List;

import javax.annotation.ParametersAreNonnullByDefault;

import mcp.MethodsReturnNonnullByDefault;

import net.minecraft.client.gui.screen.Screen;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.entity.Pose;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.inventory.EquipmentSlotType;
import net.minecraft.item.ItemStack;
import net.minecraft.util.HandSide;
import net.minecraft.util.SoundEvents;
import net.minecraft.util.Util;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.util.text.Style;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.util.text.TranslationTextComponent;
import net.minecraft.world.World;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.eventbus.api.SubscribeEvent;

import org.jetbrains.annotations.Nullable;

@MethodsReturnNonnullByDefault
@ParametersAreNonnullByDefault
public class TDMGearItem extends WOFWearableItem implements IWOFWearable {

	public TDMGearItem() {
		// No item group is passed, and TDMG_SLOT is the only wearable slot, so using the item from
		// the hand fills that slot.
		super(null, SoundEvents.field_187725_r, WOFWearablesCapabilityHandler.WearableSlots.TDMG_SLOT);
	}

	public boolean isHarnessCompatible(ItemStack harness) {
		// Only the item type counts: a stack of any other item, including an empty stack, is
		// rejected.
		return harness.func_77973_b() instanceof HarnessItem;
	}

	public boolean isHandleCompatible(ItemStack handle) {
		return true;
	}
	
	public Vector3d getHookLauncherPos(PlayerEntity player, HandSide handSide, float partialTick) {
		// A zero offset makes shouldDisconnectHook measure the wire from the player's own
		// position.
		return Vector3d.field_186680_a;
	}

	public Vector3d getTurbinePos(PlayerEntity player, float partialTick){
		return Vector3d.field_186680_a;
	}

	public ItemStack[] getGasCartridges(ItemStack tdmGear){
		return new ItemStack[0];
	}

	public boolean shouldDisconnectHook(PlayerEntity player, TDMGHookEntity hook, HandSide handSide,
			TDMGMovementCapabilityHandler.TDMGMovementCap cap) {
		// The gap runs from the player position plus the launcher offset for this hand to the
		// hook's wire point, using a partial tick of 1.
		Vector3d connectionVec = hook.getAbsoluteWirePos(1).func_178788_d(player.func_213303_ch().func_178787_e(getHookLauncherPos(player, handSide, 1)));
		Pose pose = player.func_213283_Z();
		
		double cableLength = cap.getWireLength(handSide);
		// The hook snaps when it is stuck, the wire length is at least -0.5, and the gap exceeds
		// the wire length plus 10. For example, a 20-block wire with a 31-block gap gives 31 > 30,
		// so it snaps. A length of -1 skips the distance rule. Sleeping, spin-attack and dying
		// poses snap the hook regardless.
		return (connectionVec.func_72433_c() > cableLength + 10 && !(cableLength <  -0.5) && hook.isStuck()) || pose == Pose.SLEEPING || pose == Pose.SPIN_ATTACK || pose == Pose.DYING;
	}

	public boolean canActivateTDMMode(PlayerEntity player, boolean sendWarning) {
		// Only ARMOR-group slots are checked, and the first refused piece ends the loop with
		// false.
		for(EquipmentSlotType slotType : EquipmentSlotType.values()) {
			if(slotType.func_188453_a() == EquipmentSlotType.Group.ARMOR) {
				if(!isArmorAllowed(player, slotType, player.func_184582_a(slotType), sendWarning)) return false;
			}
		}
		// Runs only after every armor piece passed; the player state checked here blocks
		// activation when the server config forbids elytra use.
		if(!WOFConfigHandler.SERVER.CAN_TDMG_BE_USED_WITH_ELYTRA.get() && player.func_184613_cA()) {
			// The red warning goes to the player only when the caller asked for warnings; the
			// method returns false either way.
			if(sendWarning) player.func_145747_a(new TranslationTextComponent("wingsoffreedom.warning.tdmg_elytra").func_230530_a_(Style.field_240709_b_.func_240713_a_(true).func_240712_a_(TextFormatting.RED)), Util.field_240973_b_);
			return false;
		}
		return true;
	}
	
	public boolean isArmorAllowed(PlayerEntity player, EquipmentSlotType equipmentSlotType, ItemStack armor, boolean sendWarning) {
		return true;
	}
	

	@SubscribeEvent
	public static void onTryEquippingArmor(TabbedInventoryContainer.TryEquippingArmorEvent event) {
		// Reads whatever sits in the player's TDMG wearable slot; only a TDMGearItem there can
		// veto armor.
		ItemStack tdmGear = WOFWearablesCapabilityHandler.getStackHandlerFromPlayer(event.player).getStackInSlot(WOFWearablesCapabilityHandler.WearableSlots.TDMG_SLOT.getSlotIndex());
		if(tdmGear.func_77973_b() instanceof TDMGearItem) {
			// The world flag field_72995_K is passed as sendWarning, so a warning is sent only
			// when that flag is true. A refusal cancels the equip.
			if(!((TDMGearItem)tdmGear.func_77973_b()).isArmorAllowed(event.player, event.equipmentSlotType, event.armorItem, event.player.field_70170_p.field_72995_K)) {
				event.setCanceled(true);
			}
		}
	}

	public void equipHandles(PlayerEntity player, ItemStack tdmg){
	}

	public void appendMoreInfo(ItemStack stack, @Nullable World world, List<ITextComponent> tooltip) {
	}
	@OnlyIn(Dist.CLIENT)
	@Override
	public void func_77624_a(ItemStack stack, @Nullable World world, List<ITextComponent> tooltip, ITooltipFlag flagIn) {
		// While this check holds, the tooltip lists the equip-handles and TDM-mode key bindings;
		// otherwise it shows a one-line hint.
		if(Screen.func_231173_s_()) {
			tooltip.add(TooltipHelper.getKeyBindingTextComponent(WOFClientInputHandler.EQUIP_HANDLES.getKeyBinding())
				.func_230529_a_(new StringTextComponent(" - "))
				.func_230529_a_(TooltipHelper.getTranslationTextComponent("wingsoffreedom", "tdmg_equip_handles"))
				.func_230530_a_(TooltipHelper.EXTEND_INTERACTION_STYLE));
			tooltip.add(TooltipHelper.getKeyBindingTextComponent(WOFClientInputHandler.TOGGLE_TDM_MODE.getKeyBinding())
					.func_230529_a_(new StringTextComponent(" - "))
					.func_230529_a_(TooltipHelper.getTranslationTextComponent("wingsoffreedom", "tdmg_activate_tdm_mode"))
					.func_230530_a_(TooltipHelper.EXTEND_INTERACTION_STYLE));
		}else tooltip.add(TooltipHelper.EXTEND_INTERACTION_TEXT);
		// The stats section needs the TDMG capability on the stack; without it, nothing is added
		// here.
		if(Screen.func_231172_r_()) {
			stack.getCapability(TDMGCapabilityHandler.TDMG_CAP).ifPresent(capability -> {
				TDMGCapabilityHandler.TDMGCap tdmgCap = (TDMGCapabilityHandler.TDMGCap) capability;
				// Text from subclasses is placed before the stats header.
				this.appendMoreInfo(stack, world, tooltip);
				tooltip.add(TooltipHelper.getTranslationTextComponent("wingsoffreedom", "tdmg_part_stats").func_230530_a_(TooltipHelper.EXTEND_INFO_STYLE));
				for(TDMGStatsEnum stat : TDMGStatsEnum.values()) {
					Double modification = tdmgCap.getTDMGStats().getModification(stat);
					// Stats with no modification are left out of the tooltip.
					if(modification != null) {
						// Rounds to two decimals: 1.23456 becomes Math.round(123.456) = 123, then
						// 1.23.
						modification = Math.round(tdmgCap.getTDMGStats().getModification(stat) * 100) / 100D;
						tooltip.add(new StringTextComponent(" ")
								.func_230529_a_(stat.getDisplayName().func_230532_e_().func_240702_b_(": ")
										.func_230529_a_(stat.formatDisplayValue(modification)))
								.func_230530_a_(TooltipHelper.EXTEND_INFO_STYLE));
					}
				}
			});
		}else tooltip.add(TooltipHelper.EXTEND_INFO_TEXT);
		
	}

	
}
