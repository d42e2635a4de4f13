/*
 * Stores the gear's parts and contents in a capability whose ItemStackHandler is indexed by slot:
 * 0 and 1 hold the left and right handles, 2 and 3 are summed as AP rounds in the tooltip, and 4
 * is the gas cartridge. equipHandles moves handles between those slots and the player's hands, and
 * shouldDisconnectHook releases a hook once its side's hand stack is no longer a compatible
 * handle. The capability contents travel in the share tag under the "APTDMGCap" key, which
 * readShareTag consumes before passing the tag to the superclass. The arm and turbine positions
 * come from PlayerPoseHelper, with init called before each pose calculation.
 */
package com.github.gardelio.wingsoffreedom.common.item;

import com.github.gardelio.lyonheart.client.util.helper.TooltipHelper;
import com.github.gardelio.lyonheart.common.capability.BaseGunCapabilityHandler;
import com.github.gardelio.lyonheart.common.item.base.IAlwaysSendCap;
import com.github.gardelio.lyonheart.common.util.helper.AdvancedMathHelper;
import com.github.gardelio.lyonheart.common.util.helper.EntityHelper;
import com.github.gardelio.lyonheart.common.util.helper.PlayerPoseHelper;
import com.github.gardelio.lyonheart.common.util.other.HandSpecificData;
import com.github.gardelio.wingsoffreedom.WingsOfFreedom;
import com.github.gardelio.wingsoffreedom.common.WOFInit;
import com.github.gardelio.wingsoffreedom.common.capability.TDMGMovementCapabilityHandler;
import com.github.gardelio.wingsoffreedom.common.capability.tdmg.APTDMGCapabilityHandler;
import com.github.gardelio.wingsoffreedom.common.capability.tdmg.TDMGCapabilityHandler;
import com.github.gardelio.wingsoffreedom.common.entity.TDMGHookEntity;
import com.github.gardelio.wingsoffreedom.common.item.tdmg_parts.EnumHookLauncherSubParts;
import com.github.gardelio.wingsoffreedom.common.item.tdmg_parts.EnumTurbineSubParts;
import com.github.gardelio.wingsoffreedom.common.item.tdmg_parts.EnumWireReelCaseSubParts;
import com.github.gardelio.wingsoffreedom.common.util.handler.WOFConfigHandler;
import com.google.common.collect.Multimap;

import java.util.List;
import java.util.Optional;

import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;

import mcp.MethodsReturnNonnullByDefault;

import net.minecraft.entity.ai.attributes.Attribute;
import net.minecraft.entity.ai.attributes.AttributeModifier;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.inventory.EquipmentSlotType;
import net.minecraft.item.Item;
import net.minecraft.item.ItemGroup;
import net.minecraft.item.ItemStack;
import net.minecraft.item.Items;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.nbt.INBT;
import net.minecraft.util.HandSide;
import net.minecraft.util.IItemProvider;
import net.minecraft.util.NonNullList;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvents;
import net.minecraft.util.Util;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.util.text.Style;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.util.text.TranslationTextComponent;
import net.minecraft.world.World;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.items.ItemStackHandler;

/**
 * Gear variant whose handles, ammunition and cartridge live in the capability slots rather than in
 * separate inventory items.
 */
@MethodsReturnNonnullByDefault
@ParametersAreNonnullByDefault
public class APTDMGearItem extends TDMGearItem implements IAlwaysSendCap {
	
	/**
	 * Moves handles one direction per call, and stowing wins: if shouldDeequipHandle holds for
	 * either side, the draw branch is skipped, so one call never both stows and draws. Slot 0
	 * pairs with HandSide.LEFT and slot 1 with RIGHT, in both the reads and the writes.
	 */
	@Override
	public void equipHandles(PlayerEntity player, ItemStack tdmg) {
		APTDMGCapabilityHandler.getAPTDMGCap(tdmg).ifPresent(aptdmgCap -> {
			ItemStackHandler aptdmgStackHandler = aptdmgCap.getStackHandler();
			boolean playEquipSound = false;
			HandSpecificData<ItemStack> stackInHand = HandSpecificData.fromHand(player, player::func_184586_b);
			HandSpecificData<ItemStack> stackInAPTDMG = HandSpecificData.fromHandSide(player,aptdmgStackHandler.getStackInSlot(0),aptdmgStackHandler.getStackInSlot(1));
			// shouldDeequipHandle requires a compatible handle in the hand, while canEquipHandle
			// takes whatever stack sits in the slot with no compatibility check.
			HandSpecificData<Boolean> shouldDeequipHandle = HandSpecificData.fromHandSide(player,handSide -> isHandleCompatible(stackInHand.get(handSide)) && stackInAPTDMG.get(handSide).func_190926_b());
			HandSpecificData<Boolean> canEquipHandle = HandSpecificData.fromHandSide(player,handSide -> stackInHand.get(handSide).func_190926_b() && !stackInAPTDMG.get(handSide).func_190926_b());
			if(shouldDeequipHandle.leftHand() || shouldDeequipHandle.rightHand()) {
				for (HandSide handSide : HandSide.values()) {
					if(shouldDeequipHandle.get(handSide)) { //put one
						// The hand's stack goes into the slot and the hand is set to
						// ItemStack.field_190927_a, so the same stack is never left in both
						// places; the draw branch does the reverse.
						aptdmgStackHandler.setStackInSlot(handSide == HandSide.LEFT ? 0 : 1, stackInHand.get(handSide));
						player.func_184611_a(EntityHelper.getHand(handSide,player), ItemStack.field_190927_a);
						playEquipSound = true;
					}
				}
				// With the client SMART_TDM_MODE option on, stowing switches the movement mode off
				// and drawing switches it on.
				if(WOFConfigHandler.CLIENT.SMART_TDM_MODE.get()) TDMGMovementCapabilityHandler.getTDMGMovementCap(player).ifPresent(tdmgMovementCap -> tdmgMovementCap.setTDMModeActive(player, false));
			} else if(canEquipHandle.leftHand() || canEquipHandle.rightHand()) {
				for (HandSide handSide : HandSide.values())
					if(canEquipHandle.get(handSide)) { //take one
						player.func_184611_a(EntityHelper.getHand(handSide,player), stackInAPTDMG.get(handSide));
						aptdmgStackHandler.setStackInSlot(handSide == HandSide.LEFT ? 0 : 1, ItemStack.field_190927_a);
						playEquipSound = true;
					}
				if(WOFConfigHandler.CLIENT.SMART_TDM_MODE.get()) TDMGMovementCapabilityHandler.getTDMGMovementCap(player).ifPresent(tdmgMovementCap -> tdmgMovementCap.setTDMModeActive(player, true));
			}
			// The sound plays once per call even when both sides changed, with the middle
			// coordinate raised by 1.
			if(playEquipSound)
				player.field_70170_p.func_184148_a(null,player.func_226277_ct_(),player.func_226278_cu_() + 1,player.func_226281_cx_(), SoundEvents.field_187725_r, SoundCategory.PLAYERS,1,1);
		});
	}
	
	
	
	//=====FUNCTIONALITY/COMBAT=====
	@Override
	public Vector3d getHookLauncherPos(PlayerEntity player, HandSide handSide, float partialTick) {
		Optional<TDMGMovementCapabilityHandler.TDMGMovementCap> optional = TDMGMovementCapabilityHandler.getTDMGMovementCap(player);
		Vector3d handleOffset = new Vector3d(handSide == HandSide.LEFT ? 0.073D : -0.054D, -0.182D, 0.675D);
		
		float yBodyRot = AdvancedMathHelper.rotLerp(partialTick, player.field_70760_ar, player.field_70761_aq);
		// The arm yaw is kept relative to yBodyRot: this is the interpolated head-side rotation
		// minus the interpolated body rotation.
		float yBodyHeadRotDiff = AdvancedMathHelper.rotLerp(partialTick, player.field_70758_at, player.field_70759_as) - yBodyRot;
		float xArmRot = -player.field_70125_A - 10F;
		// Worked example: with yBodyHeadRotDiff 20, the right arm starts at -20 + 8 = -12 and the
		// left at -20 - 8 = -28.
		float yArmRot = -yBodyHeadRotDiff - (handSide == HandSide.RIGHT ? -8F : 8F);
		float zArmRot = 0F;
		
		if(optional.isPresent()) {
            TDMGHookEntity hook = optional.map(generalTDMGCap -> generalTDMGCap.getHook(handSide, player.field_70170_p)).orElse(null);
            // init runs with the same player and partial tick before calcArmPose, the same order
            // getTurbinePos follows before calcBodyPos.
            PlayerPoseHelper.init(player, partialTick);
            // The hook angle is subtracted from the right arm's yaw and added to the left's.
            yArmRot += (handSide == HandSide.RIGHT ? -1F : 1F) * optional.get().getHookAngle(player);
			if (hook != null) {
				if (!player.func_184613_cA() && !player.func_213314_bj()) {
					// The shoulder point comes from calcArmPose with zero rotations. connectionVec
					// runs from the player's interpolated position plus that point to the hook's
					// interpolated position, and its pitch and yaw replace the earlier rotations,
					// including the hook-angle term.
					Vector3d shoulderPosition = PlayerPoseHelper.calcArmPose(handSide, 0F, 0F, 0F, Vector3d.field_186680_a);
					Vector3d connectionVec = EntityHelper.getPosition(hook, partialTick).func_178788_d(EntityHelper.getPosition(player, partialTick).func_178787_e(shoulderPosition));
					
					xArmRot = -(float) AdvancedMathHelper.getPitch(connectionVec);
					// getYaw is shifted by yBodyRot because the final calcArmPose call receives
					// the same body-relative yaw as the default case.
					yArmRot = (float) AdvancedMathHelper.getYaw(connectionVec) + yBodyRot;
				} else {//Arm points straight ahead; the yaw difference is moved into the z rotation
					xArmRot = 90F;
					yArmRot = yBodyHeadRotDiff;
					
					// Copies keep the original values, because yArmRot is overwritten before
					// zArmRot is computed from them.
					float temp1 = yArmRot;
					float temp2 = zArmRot;
					
					// At xArmRot 90 this yields yArmRot = temp2 = 0 and zArmRot = -temp1; for
					// example, a head-body difference of 15 ends as y 0 and z -15.
					yArmRot = temp1 * Math.abs(MathHelper.func_76134_b(AdvancedMathHelper.toRadians(xArmRot))) + temp2 * Math.abs(MathHelper.func_76126_a(AdvancedMathHelper.toRadians(xArmRot)));
					zArmRot = -temp1 * Math.abs(MathHelper.func_76126_a(AdvancedMathHelper.toRadians(xArmRot))) + temp2 * Math.abs(MathHelper.func_76134_b(AdvancedMathHelper.toRadians(xArmRot)));
				}
			} else {
				if(BaseGunCapabilityHandler.isAiming(player) && BaseGunCapabilityHandler.getAimingHand(player) != null) { //Turn the arm toward the middle while aiming without a hook
					// The nudge scales with aim progress; at 0.5 the arm gains 7.5 on x and 8.5 on
					// y, positive for the right hand and negative for the left.
					float aimingProgress = BaseGunCapabilityHandler.getAimProgress(player, partialTick);
					
					xArmRot += 15F * aimingProgress;
					yArmRot += (handSide == HandSide.RIGHT ? 17F : -17F) * aimingProgress;
				}
            }
		}
		
		// Whichever branch set the rotations, the result always comes from calcArmPose applied to
		// handleOffset.
		return PlayerPoseHelper.calcArmPose(handSide, xArmRot, yArmRot, zArmRot, handleOffset);
	}
	
	@Override
	public Vector3d getTurbinePos(PlayerEntity player, float partialTick) {
		// The turbine sits at a fixed offset of (0, -0.5625, -0.375) in the body pose computed for
		// this partial tick.
		PlayerPoseHelper.init(player, partialTick);
		return PlayerPoseHelper.calcBodyPos(new Vector3d(0, -0.5625D, -0.375D));
	}
	
	@Override
	public ItemStack[] getGasCartridges(ItemStack tdmGear) {
		// Returns a one-element array holding slot 4 when the capability exists, otherwise an
		// empty array, so callers must handle length 0.
		Optional<APTDMGCapabilityHandler.APTDMGCap> optional = APTDMGCapabilityHandler.getAPTDMGCap(tdmGear);
		return optional.map(aptdmgCap -> new ItemStack[]{aptdmgCap.getStackHandler().getStackInSlot(4)}).orElseGet(() -> new ItemStack[0]);
	}
	
	@Override
	public boolean isHarnessCompatible(ItemStack harness) {
		// Matching is by item identity against the registered APTDMG_HANDLE; any other item fails.
		return harness.func_77973_b() == WOFInit.Item.APTDMG_HARNESS.get();
	}
	
	@Override
	public boolean isHandleCompatible(ItemStack handle) {
		return handle.func_77973_b() == WOFInit.Item.APTDMG_HANDLE.get();
	}
	
	@Override
	public boolean shouldDisconnectHook(PlayerEntity player, TDMGHookEntity hook, HandSide handSide, TDMGMovementCapabilityHandler.TDMGMovementCap cap) {
		// The superclass rule is evaluated first and short-circuits. Otherwise the hook
		// disconnects when that side's hand stack fails isHandleCompatible, for example right
		// after equipHandles stows the handle.
		return super.shouldDisconnectHook(player, hook, handSide, cap) || !isHandleCompatible(player.func_184586_b(EntityHelper.getHand(handSide, player)));
	}
	
	@Override
	public Multimap<Attribute, AttributeModifier> getAttributeModifiers(EquipmentSlotType slot, ItemStack stack) {
		// For the chest slot, the stored chestplate's own chest modifiers are returned in place of
		// the gear's. Other slots, a missing capability or a null chestplate fall back to the
		// superclass.
		if (slot == EquipmentSlotType.CHEST) {
			Optional<APTDMGCapabilityHandler.APTDMGCap> optional = APTDMGCapabilityHandler.getAPTDMGCap(stack);
			if (optional.isPresent()) {
				ItemStack chestplate = optional.get().getMainPart(APTDMGCapabilityHandler.APTDMGCap.APTDMGGMainPartEnum.CHESTPLATE);
				if (chestplate != null)
					return chestplate.func_111283_C(EquipmentSlotType.CHEST);
			}
		}
		return super.getAttributeModifiers(slot,stack);
	}
	
	@Override
	public boolean isArmorAllowed(PlayerEntity player, EquipmentSlotType equipmentSlotType, ItemStack armor, boolean sendWarning) {
		// A stack passes when func_190926_b is true or its item matches the
		// CAN_BE_WORN_WITH_APTDMG tag. Otherwise the method returns false, sending the red warning
		// only when sendWarning is set.
		if (!armor.func_190926_b() && !WOFInit.Tag.CAN_BE_WORN_WITH_APTDMG.func_230235_a_(armor.func_77973_b())) {
			if (sendWarning)
				player.func_145747_a(new TranslationTextComponent("wingsoffreedom.warning.default_aptdmg_armor").func_230530_a_(Style.field_240709_b_.func_240713_a_(true).func_240712_a_(TextFormatting.RED)), Util.field_240973_b_);
			return false;
		} else return true;
	}
	
	@Nullable
	@Override
	public CompoundNBT getShareTag(ItemStack stack) {
		// Starts from the superclass tag, or a fresh one when that is null, so this method never
		// returns null. The capability is written with TDMG_CAP's storage, and nothing is added
		// when writeNBT returns null.
		CompoundNBT superShareTag = super.getShareTag(stack);
		CompoundNBT nbt = superShareTag == null ? new CompoundNBT() : superShareTag;
		
		APTDMGCapabilityHandler.getAPTDMGCap(stack).ifPresent(aptdmgCap -> {
			INBT toWrite = TDMGCapabilityHandler.TDMG_CAP.writeNBT(aptdmgCap, null);
			if (toWrite != null)
				nbt.func_218657_a("APTDMGCap", toWrite);
		});
		
		return nbt;
	}
	
	@Override
	public void readShareTag(ItemStack stack, @Nullable CompoundNBT nbt) {
		// The APTDMGCap entry is read into the capability and removed before super sees the tag.
		// If the capability is absent, the key is left in place.
		APTDMGCapabilityHandler.getAPTDMGCap(stack).ifPresent(aptdmgCap -> {
			if (nbt != null && nbt.func_74764_b("APTDMGCap")) {
				TDMGCapabilityHandler.TDMG_CAP.readNBT(aptdmgCap, null, nbt.func_74775_l("APTDMGCap"));
				nbt.func_82580_o("APTDMGCap");
			}
		});
		super.readShareTag(stack, nbt);
	}
	
	@Nullable
	@Override
	public ICapabilityProvider initCapabilities(ItemStack stack, @Nullable CompoundNBT nbt) {
		// Every stack gets its capability from getProvider; the nbt argument is not used here.
		return APTDMGCapabilityHandler.getProvider();
	}
	
	@Override
	public void func_150895_a(ItemGroup itemGroup, NonNullList<ItemStack> itemStacks) {
		// Only the WOF_TAB listing gets an entry; any other group receives nothing from this item.
		if (itemGroup != WingsOfFreedom.WOF_TAB) return;
		
		// Builds one preset gear: the turbine, wire reel case and hook launcher stacks are first
		// assembled from sub-part items.
		ItemStack turbine = new ItemStack((IItemProvider) WOFInit.Item.TURBINE.get());
		((TDMGCombinedMainPartItem) turbine.func_77973_b()).setSubPart(turbine, EnumTurbineSubParts.HOUSING, WOFInit.Item.IRON_BAMBOO_HOUSING.get());
		((TDMGCombinedMainPartItem) turbine.func_77973_b()).setSubPart(turbine, EnumTurbineSubParts.FAN, WOFInit.Item.IRON_BAMBOO_FAN.get());
		((TDMGCombinedMainPartItem) turbine.func_77973_b()).setSubPart(turbine, EnumTurbineSubParts.OUTLET, WOFInit.Item.IRON_BAMBOO_OUTLET.get());
		
		ItemStack wireReelCase = new ItemStack((IItemProvider) WOFInit.Item.WIRE_REEL_CASE.get());
		((TDMGCombinedMainPartItem) wireReelCase.func_77973_b()).setSubPart(wireReelCase, EnumWireReelCaseSubParts.HOUSING, WOFInit.Item.IRON_BAMBOO_HOUSING.get());
		((TDMGCombinedMainPartItem) wireReelCase.func_77973_b()).setSubPart(wireReelCase, EnumWireReelCaseSubParts.WINCH, WOFInit.Item.IRON_BAMBOO_WINCH.get());
		
		ItemStack hookLauncher = new ItemStack((IItemProvider) WOFInit.Item.HOOK_LAUNCHER.get());
		((TDMGCombinedMainPartItem) hookLauncher.func_77973_b()).setSubPart(hookLauncher, EnumHookLauncherSubParts.HOUSING, WOFInit.Item.HOOK_LAUNCHER_HOUSING_MODIFIED.get());
		((TDMGCombinedMainPartItem) hookLauncher.func_77973_b()).setSubPart(hookLauncher, EnumHookLauncherSubParts.HOOK, WOFInit.Item.HOOK_2.get());
		((TDMGCombinedMainPartItem) hookLauncher.func_77973_b()).setSubPart(hookLauncher, EnumHookLauncherSubParts.HOOK_LAUNCHING_MECHANISM, WOFInit.Item.IRON_BAMBOO_HOOK_LAUNCHING_MECHANISM.get());
		
		ItemStack aptdmg = new ItemStack((IItemProvider) WOFInit.Item.APTDM_GEAR.get());
		Optional<APTDMGCapabilityHandler.APTDMGCap> optional = APTDMGCapabilityHandler.getAPTDMGCap(aptdmg);
		
		// The preset is added only when its capability is present, so without it the tab shows no
		// entry.
		if (optional.isPresent()) {
			optional.get().setMainPart(APTDMGCapabilityHandler.APTDMGCap.APTDMGGMainPartEnum.TURBINE, turbine);
			optional.get().setMainPart(APTDMGCapabilityHandler.APTDMGCap.APTDMGGMainPartEnum.LEFT_WIRE_REEL_CASE, wireReelCase);
			// The left side takes the built stack itself and the right side a func_77946_l copy,
			// so the two slots are not handed one shared stack.
			optional.get().setMainPart(APTDMGCapabilityHandler.APTDMGCap.APTDMGGMainPartEnum.RIGHT_WIRE_REEL_CASE, wireReelCase.func_77946_l());
			optional.get().setMainPart(APTDMGCapabilityHandler.APTDMGCap.APTDMGGMainPartEnum.LEFT_HOOK_LAUNCHER, hookLauncher);
			optional.get().setMainPart(APTDMGCapabilityHandler.APTDMGCap.APTDMGGMainPartEnum.RIGHT_HOOK_LAUNCHER, hookLauncher.func_77946_l());
			optional.get().setMainPart(APTDMGCapabilityHandler.APTDMGCap.APTDMGGMainPartEnum.CHESTPLATE, new ItemStack(Items.field_151030_Z));
			
			aptdmg.func_200302_a(new TranslationTextComponent("wingsoffreedom.other.iron_bamboo_aptmg"));
			itemStacks.add(aptdmg);
		}
	}
	
	@Override
	public void appendMoreInfo(ItemStack stack, @org.jetbrains.annotations.Nullable World world, List<ITextComponent> tooltip) {
		// Adds a header, the handle count out of 2, AP rounds out of 12, stored gas out of 200mB
		// and a blank spacer line. Nothing is added without the capability.
		APTDMGCapabilityHandler.getAPTDMGCap(stack).ifPresent(aptdmgCap -> {
			ItemStackHandler stackHandler = aptdmgCap.getStackHandler();
			// Each handle slot counts 1 unless func_190926_b is true, so a lone left handle shows
			// 1/2.
			int numOfHandles = (stackHandler.getStackInSlot(0).func_190926_b() ? 0 : 1) + (stackHandler.getStackInSlot(1).func_190926_b() ? 0 : 1);
			int storedGas = GasCartridgeItem.getStoredGas(stackHandler.getStackInSlot(4));
			// Summed stack counts; for example, 5 and 4 display as 9/12. The 12 and 200 are fixed
			// text and are not read from the slots.
			int numOfAPRounds = stackHandler.getStackInSlot(2).func_190916_E() + stackHandler.getStackInSlot(3).func_190916_E();
			
			tooltip.add(TooltipHelper.getTranslationTextComponent("wingsoffreedom", "tdmg_contents").func_230529_a_(new StringTextComponent(":")).func_230530_a_(TooltipHelper.EXTEND_INFO_STYLE));
			tooltip.add(new StringTextComponent(" ").func_230529_a_(TooltipHelper.getTranslationTextComponent("wingsoffreedom", "tdmg_handles")).func_230529_a_(new StringTextComponent(": " + numOfHandles + "/2")).func_230530_a_(TooltipHelper.EXTEND_INFO_STYLE));
			tooltip.add(new StringTextComponent(" ").func_230529_a_(TooltipHelper.getTranslationTextComponent("wingsoffreedom", "tdmg_ap_rounds")).func_230529_a_(new StringTextComponent(": " + numOfAPRounds  + "/12")).func_230530_a_(TooltipHelper.EXTEND_INFO_STYLE));
			tooltip.add(new StringTextComponent(" ").func_230529_a_(TooltipHelper.getTranslationTextComponent("wingsoffreedom", "stored_gas")).func_230529_a_(new StringTextComponent(": " + storedGas + "mB/" + 200 + "mB")).func_230530_a_(TooltipHelper.EXTEND_INFO_STYLE));
			tooltip.add(new StringTextComponent(""));
		});
		
	}
}
