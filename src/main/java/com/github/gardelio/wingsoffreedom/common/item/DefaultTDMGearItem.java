/*
 * Default TDM gear item whose contents live in a capability's item handler. The handler's slot
 * layout is shared by the methods below: 0 and 1 hold the left and right handles, 2 and 3 are
 * counted as thunderspears, 4 to 11 as blades, and 12 and 13 hold gas cartridges. `equipHandles`
 * moves handles between the player's hands and slots 0 and 1, together with whatever each handle
 * carries. `getShareTag` and `readShareTag` carry the capability's NBT to the client under one
 * shared key. The class also fixes the part positions on the body, limits which armour may be
 * worn, builds a fully assembled stack for the mod's creative tab, and lists the gear's contents
 * in the tooltip.
 */
package com.github.gardelio.wingsoffreedom.common.item;

import com.github.gardelio.lyonheart.client.util.helper.TooltipHelper;
import com.github.gardelio.lyonheart.common.item.base.IAlwaysSendCap;
import com.github.gardelio.lyonheart.common.util.helper.EntityHelper;
import com.github.gardelio.lyonheart.common.util.helper.PlayerPoseHelper;
import com.github.gardelio.lyonheart.common.util.other.HandSpecificData;
import com.github.gardelio.wingsoffreedom.WingsOfFreedom;
import com.github.gardelio.wingsoffreedom.common.WOFInit;
import com.github.gardelio.wingsoffreedom.common.capability.TDMGMovementCapabilityHandler;
import com.github.gardelio.wingsoffreedom.common.capability.tdmg.DefaultTDMGCapabilityHandler;
import com.github.gardelio.wingsoffreedom.common.capability.tdmg.TDMGCapabilityHandler;
import com.github.gardelio.wingsoffreedom.common.item.tdmg_parts.EnumHookLauncherSubParts;
import com.github.gardelio.wingsoffreedom.common.item.tdmg_parts.EnumTurbineSubParts;
import com.github.gardelio.wingsoffreedom.common.item.tdmg_parts.EnumWireReelCaseSubParts;
import com.github.gardelio.wingsoffreedom.common.util.handler.WOFConfigHandler;

import java.util.List;
import java.util.Optional;

import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;

import mcp.MethodsReturnNonnullByDefault;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.inventory.EquipmentSlotType;
import net.minecraft.item.ItemGroup;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.nbt.INBT;
import net.minecraft.util.HandSide;
import net.minecraft.util.NonNullList;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvents;
import net.minecraft.util.Util;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.util.text.Style;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.util.text.TranslationTextComponent;
import net.minecraft.world.World;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.items.ItemStackHandler;

@MethodsReturnNonnullByDefault
@ParametersAreNonnullByDefault
public class DefaultTDMGearItem extends TDMGearItem implements IAlwaysSendCap {

    @Override
    public void equipHandles(PlayerEntity player, ItemStack tdmg) {
        DefaultTDMGCapabilityHandler.getDefaultTDMGCap(tdmg).ifPresent(defaultTDMGCap -> {
            ItemStackHandler tdmgStackHandler = defaultTDMGCap.getStackHandler();
            boolean playEquipSound = false;
            // Snapshots are taken before anything moves: what each hand holds, and which handle
            // each side has stored.
            HandSpecificData<ItemStack> stackInHand = HandSpecificData.fromHand(player, player::func_184586_b);
            HandSpecificData<ItemStack> stackInTDMG = HandSpecificData.fromHandSide(player, tdmgStackHandler.getStackInSlot(0), tdmgStackHandler.getStackInSlot(1));
            // A side should put its handle away only when the hand holds a compatible handle and
            // that side's storage slot is empty.
            HandSpecificData<Boolean> shouldDeequipHandle = HandSpecificData.fromHandSide(player, handSide1 -> isHandleCompatible(stackInHand.get(handSide1)) && stackInTDMG.get(handSide1).func_190926_b());
            // A side can draw only when the hand is empty and its storage slot holds a handle.
            HandSpecificData<Boolean> canEquipHandle = HandSpecificData.fromHandSide(player, handSide1 -> stackInHand.get(handSide1).func_190926_b() && !stackInTDMG.get(handSide1).func_190926_b());
            // Putting away takes precedence. If either side qualifies, this call does no drawing
            // at all, even if the other side could draw.
            if (shouldDeequipHandle.leftHand() || shouldDeequipHandle.rightHand()) {
                for (HandSide handSide : HandSide.values()) {
                    if (shouldDeequipHandle.get(handSide)) {
                        ItemStack toDeequip = DefaultTDMGHandleItem.getEquippedItem(stackInHand.get(handSide));
                        int equipmentSlot = defaultTDMGCap.getHandleEquipmentSlot(handSide);
                        // A side is skipped entirely if its equipment slot rejects the item
                        // carried by the handle. Its handle then stays in the hand.
                        if (tdmgStackHandler.isItemValid(equipmentSlot, toDeequip)) {
                            // The handle's attached item is cleared before the handle is stored,
                            // so the item exists only in the gear's equipment slot afterwards.
                            DefaultTDMGHandleItem.equipItem(player, stackInHand.get(handSide), ItemStack.field_190927_a);
                            tdmgStackHandler.setStackInSlot(equipmentSlot, toDeequip);
                            tdmgStackHandler.setStackInSlot(handSide == HandSide.LEFT ? 0 : 1, stackInHand.get(handSide));
                            // The hand is emptied last, after the captured handle stack has
                            // already been placed in slot 0 or 1.
                            player.func_184611_a(EntityHelper.getHand(handSide, player), ItemStack.field_190927_a);
                            playEquipSound = true;
                        }
                    }
                }
                // With smart mode on, TDM mode is switched off whenever this branch runs, even if
                // every side was skipped. The drawing branch below switches it on in the same way.
                if (WOFConfigHandler.CLIENT.SMART_TDM_MODE.get()) TDMGMovementCapabilityHandler.getTDMGMovementCap(player).ifPresent(tdmgMovementCap -> tdmgMovementCap.setTDMModeActive(player, false));
            } else if (canEquipHandle.leftHand() || canEquipHandle.rightHand()) {
                for (HandSide handSide : HandSide.values()) {
                    if (canEquipHandle.get(handSide)) {
                        // One item is extracted from that side's equipment slot, which may give an
                        // empty stack, and attached to the stored handle before the handle goes to
                        // the hand.
                        DefaultTDMGHandleItem.equipItem(player, stackInTDMG.get(handSide), tdmgStackHandler.extractItem(defaultTDMGCap.getHandleEquipmentSlot(handSide), 1, false));
                        player.func_184611_a(EntityHelper.getHand(handSide, player), stackInTDMG.get(handSide));
                        tdmgStackHandler.setStackInSlot(handSide == HandSide.LEFT ? 0 : 1, ItemStack.field_190927_a);
                        playEquipSound = true;
                    }
                }
                if (WOFConfigHandler.CLIENT.SMART_TDM_MODE.get()) TDMGMovementCapabilityHandler.getTDMGMovementCap(player).ifPresent(tdmgMovementCap -> tdmgMovementCap.setTDMModeActive(player, true));
            }
            if (playEquipSound) {
                // Only one sound plays per call, even when both hands changed. It plays one block
                // above the player's feet.
                player.field_70170_p.func_184148_a(null, player.func_226277_ct_(), player.func_226278_cu_() + 1, player.func_226281_cx_(), SoundEvents.field_187725_r, SoundCategory.PLAYERS, 1, 1);
            }
        });
    }

    @Override
    public Vector3d getHookLauncherPos(PlayerEntity player, HandSide handSide, float partialTick) {
        // `init` is called with this player and partial tick before `calcBodyPos` on every call.
        PlayerPoseHelper.init(player, partialTick);
        // Only the x offset is mirrored between sides: +0.2886 for the left launcher and -0.2886
        // for the right.
        return PlayerPoseHelper.calcBodyPos(new Vector3d(handSide == HandSide.LEFT ? 0.2886 : -0.2886, -0.6662, 0.2024));
    }

    @Override
    public Vector3d getTurbinePos(PlayerEntity player, float partialTick) {
        PlayerPoseHelper.init(player, partialTick);
        return PlayerPoseHelper.calcBodyPos(new Vector3d(0, -0.59375, -0.34375));
    }

    @Override
    public ItemStack[] getGasCartridges(ItemStack tdmGear) {
        Optional<DefaultTDMGCapabilityHandler.DefaultTDMGCap> optional = DefaultTDMGCapabilityHandler.getDefaultTDMGCap(tdmGear);
        // Returns the two cartridge stacks from slots 12 and 13, or an empty array when the stack
        // has no capability.
        return optional.map(defaultTDMGCap -> new ItemStack[]{defaultTDMGCap.getStackHandler().getStackInSlot(12), defaultTDMGCap.getStackHandler().getStackInSlot(13)}).orElseGet(() -> new ItemStack[0]);
    }

    @Override
    public boolean isHarnessCompatible(ItemStack harness) {
        return harness.func_77973_b() == WOFInit.Item.TDMG_HARNESS.get();
    }

    @Override
    public boolean isHandleCompatible(ItemStack handle) {
        return handle.func_77973_b() == WOFInit.Item.TDMG_HANDLE.get();
    }

    @Override
    public boolean isArmorAllowed(PlayerEntity player, EquipmentSlotType equipmentSlotType, ItemStack armor, boolean sendWarning) {
        // An empty armour slot is always allowed. A non-empty piece is allowed only if its item
        // carries the `CAN_BE_WORN_WITH_DEFAULT_TDMG` tag.
        if (!armor.func_190926_b() && !WOFInit.Tag.CAN_BE_WORN_WITH_DEFAULT_TDMG.func_230235_a_(armor.func_77973_b())) {
            if (sendWarning) {
                // The warning is a red, bold, translated chat message, sent only when the caller
                // asks for it.
                player.func_145747_a(new TranslationTextComponent("wingsoffreedom.warning.default_tdmg_armor").func_230530_a_(Style.field_240709_b_.func_240713_a_(true).func_240712_a_(TextFormatting.RED)), Util.field_240973_b_);
            }
            return false;
        }
        return true;
    }

    @Nullable
    @Override
    public CompoundNBT getShareTag(ItemStack stack) {
        CompoundNBT superShareTag = super.getShareTag(stack);
        // The capability data is added on top of the parent's share tag, or onto a fresh tag if
        // the parent gives null, so the parent's data is kept.
        CompoundNBT nbt = superShareTag == null ? new CompoundNBT() : superShareTag;
        DefaultTDMGCapabilityHandler.getDefaultTDMGCap(stack).ifPresent(defaultTDMGCap -> {
            INBT toWrite = TDMGCapabilityHandler.TDMG_CAP.writeNBT(defaultTDMGCap, null);
            // The key "DefaultTDMGCap" must match the one `readShareTag` looks up.
            if (toWrite != null) nbt.func_218657_a("DefaultTDMGCap", toWrite);
        });
        return nbt;
    }

    @Override
    public void readShareTag(ItemStack stack, @Nullable CompoundNBT nbt) {
        DefaultTDMGCapabilityHandler.getDefaultTDMGCap(stack).ifPresent(defaultTDMGCap -> {
            if (nbt != null && nbt.func_74764_b("DefaultTDMGCap")) {
                TDMGCapabilityHandler.TDMG_CAP.readNBT(defaultTDMGCap, null, nbt.func_74775_l("DefaultTDMGCap"));
                // The capability key is removed from the incoming tag before it reaches
                // `super.readShareTag`, so the parent only sees its own data. This changes the
                // passed tag in place.
                nbt.func_82580_o("DefaultTDMGCap");
            }
        });
        super.readShareTag(stack, nbt);
    }

    @Nullable
    @Override
    public ICapabilityProvider initCapabilities(ItemStack stack, @Nullable CompoundNBT nbt) {
        // The `nbt` argument is not used here. Every stack gets its provider from the handler.
        return DefaultTDMGCapabilityHandler.getProvider();
    }

    @Override
    public void func_150895_a(ItemGroup itemGroup, NonNullList<ItemStack> itemStacks) {
        // Stacks are added only to the mod's own tab, so other creative tabs get nothing from this
        // item.
        if (itemGroup != WingsOfFreedom.WOF_TAB) return;
        // Each main part is assembled by setting its sub-parts on a fresh stack, through the part
        // item cast to `TDMGCombinedMainPartItem`.
        ItemStack turbine = new ItemStack(WOFInit.Item.TURBINE.get());
        ((TDMGCombinedMainPartItem) turbine.func_77973_b()).setSubPart(turbine, EnumTurbineSubParts.HOUSING, WOFInit.Item.IRON_BAMBOO_HOUSING.get());
        ((TDMGCombinedMainPartItem) turbine.func_77973_b()).setSubPart(turbine, EnumTurbineSubParts.FAN, WOFInit.Item.IRON_BAMBOO_FAN.get());
        ((TDMGCombinedMainPartItem) turbine.func_77973_b()).setSubPart(turbine, EnumTurbineSubParts.OUTLET, WOFInit.Item.IRON_BAMBOO_OUTLET.get());
        ItemStack wireReelCase = new ItemStack(WOFInit.Item.WIRE_REEL_CASE.get());
        ((TDMGCombinedMainPartItem) wireReelCase.func_77973_b()).setSubPart(wireReelCase, EnumWireReelCaseSubParts.HOUSING, WOFInit.Item.IRON_BAMBOO_HOUSING.get());
        ((TDMGCombinedMainPartItem) wireReelCase.func_77973_b()).setSubPart(wireReelCase, EnumWireReelCaseSubParts.WINCH, WOFInit.Item.IRON_BAMBOO_WINCH.get());
        ItemStack hookLauncher = new ItemStack(WOFInit.Item.HOOK_LAUNCHER.get());
        ((TDMGCombinedMainPartItem) hookLauncher.func_77973_b()).setSubPart(hookLauncher, EnumHookLauncherSubParts.HOUSING, WOFInit.Item.HOOK_LAUNCHER_HOUSING_MODIFIED.get());
        ((TDMGCombinedMainPartItem) hookLauncher.func_77973_b()).setSubPart(hookLauncher, EnumHookLauncherSubParts.HOOK, WOFInit.Item.HOOK_2.get());
        ((TDMGCombinedMainPartItem) hookLauncher.func_77973_b()).setSubPart(hookLauncher, EnumHookLauncherSubParts.HOOK_LAUNCHING_MECHANISM, WOFInit.Item.IRON_BAMBOO_HOOK_LAUNCHING_MECHANISM.get());
        ItemStack defaultTDMG = new ItemStack(WOFInit.Item.TDM_GEAR.get());
        Optional<DefaultTDMGCapabilityHandler.DefaultTDMGCap> optional = DefaultTDMGCapabilityHandler.getDefaultTDMGCap(defaultTDMG);
        if (optional.isPresent()) {
            optional.get().setMainPart(DefaultTDMGCapabilityHandler.DefaultTDMGCap.DefaultTDMGMainPartEnum.TURBINE, turbine);
            optional.get().setMainPart(DefaultTDMGCapabilityHandler.DefaultTDMGCap.DefaultTDMGMainPartEnum.LEFT_WIRE_REEL_CASE, wireReelCase);
            // The right side gets a copy, so the two wire reel cases are not one shared stack. The
            // hook launchers below are handled the same way.
            optional.get().setMainPart(DefaultTDMGCapabilityHandler.DefaultTDMGCap.DefaultTDMGMainPartEnum.RIGHT_WIRE_REEL_CASE, wireReelCase.func_77946_l());
            optional.get().setMainPart(DefaultTDMGCapabilityHandler.DefaultTDMGCap.DefaultTDMGMainPartEnum.LEFT_HOOK_LAUNCHER, hookLauncher);
            optional.get().setMainPart(DefaultTDMGCapabilityHandler.DefaultTDMGCap.DefaultTDMGMainPartEnum.RIGHT_HOOK_LAUNCHER, hookLauncher.func_77946_l());
            optional.get().setMainPart(DefaultTDMGCapabilityHandler.DefaultTDMGCap.DefaultTDMGMainPartEnum.LEFT_SCABBARD, new ItemStack(WOFInit.Item.SCABBARD.get()));
            optional.get().setMainPart(DefaultTDMGCapabilityHandler.DefaultTDMGCap.DefaultTDMGMainPartEnum.RIGHT_SCABBARD, new ItemStack(WOFInit.Item.SCABBARD.get()));
            // The assembled gear gets a translated display name. If the stack had no capability,
            // nothing is added to the tab at all.
            defaultTDMG.func_200302_a(new TranslationTextComponent("wingsoffreedom.other.iron_bamboo_tmg"));
            itemStacks.add(defaultTDMG);
        }
    }

    @Override
    public void appendMoreInfo(ItemStack stack, @org.jetbrains.annotations.Nullable World world, List<ITextComponent> tooltip) {
        DefaultTDMGCapabilityHandler.getDefaultTDMGCap(stack).ifPresent(defaultTDMGCap -> {
            ItemStackHandler stackHandler = defaultTDMGCap.getStackHandler();
            // Each handle slot that is not empty counts as one, giving a value from 0 to 2. The
            // thunderspear count is worked out the same way.
            int numOfHandles = (stackHandler.getStackInSlot(0).func_190926_b() ? 0 : 1) +
                    (stackHandler.getStackInSlot(1).func_190926_b() ? 0 : 1);
            int numOfThunderspears = (stackHandler.getStackInSlot(2).func_190926_b() ? 0 : 1) +
                    (stackHandler.getStackInSlot(3).func_190926_b() ? 0 : 1);
            // The stored gas is the sum of both cartridge slots. The tooltip shows it against a
            // fixed 400 mB.
            int storedGas = GasCartridgeItem.getStoredGas(stackHandler.getStackInSlot(12)) +
                    GasCartridgeItem.getStoredGas(stackHandler.getStackInSlot(13));
            int numOfBlades = 0;
            // Slots 4 to 11 are eight blade slots, so the count shown is out of 8.
            for (int i = 4; i < 12; i++) numOfBlades += stackHandler.getStackInSlot(i).func_190926_b() ? 0 : 1;
            tooltip.add(TooltipHelper.getTranslationTextComponent("wingsoffreedom", "tdmg_contents").func_230529_a_(new StringTextComponent(":")).func_230530_a_(TooltipHelper.EXTEND_INFO_STYLE));
            tooltip.add(new StringTextComponent(" ").func_230529_a_(TooltipHelper.getTranslationTextComponent("wingsoffreedom", "tdmg_handles")).func_230529_a_(new StringTextComponent(": " + numOfHandles + "/2")).func_230530_a_(TooltipHelper.EXTEND_INFO_STYLE));
            tooltip.add(new StringTextComponent(" ").func_230529_a_(TooltipHelper.getTranslationTextComponent("wingsoffreedom", "tdmg_thunderspears")).func_230529_a_(new StringTextComponent(": " + numOfThunderspears + "/2")).func_230530_a_(TooltipHelper.EXTEND_INFO_STYLE));
            tooltip.add(new StringTextComponent(" ").func_230529_a_(TooltipHelper.getTranslationTextComponent("wingsoffreedom", "tdmg_blades")).func_230529_a_(new StringTextComponent(": " + numOfBlades + "/8")).func_230530_a_(TooltipHelper.EXTEND_INFO_STYLE));
            tooltip.add(new StringTextComponent(" ").func_230529_a_(TooltipHelper.getTranslationTextComponent("wingsoffreedom", "stored_gas")).func_230529_a_(new StringTextComponent(": " + storedGas + "mB/" + 400 + "mB")).func_230530_a_(TooltipHelper.EXTEND_INFO_STYLE));
            // A trailing empty line separates this block from what follows in the tooltip.
            tooltip.add(new StringTextComponent(""));
        });
    }
}
