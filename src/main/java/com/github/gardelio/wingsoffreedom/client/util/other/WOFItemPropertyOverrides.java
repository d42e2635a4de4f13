/*
 * Registers item model properties during client setup. Each property maps an item stack's state to
 * a float that model overrides select on. All registrations are queued with enqueueWork, so they
 * run in one deferred task after the parallel setup work. The housing properties turn a sub-part's
 * position in HOUSINGS into a value halfway between whole numbers.
 */
package com.github.gardelio.wingsoffreedom.client.util.other;

import com.github.gardelio.lyonheart.common.util.helper.BasicHelper;
import com.github.gardelio.wingsoffreedom.common.WOFInit;
import com.github.gardelio.wingsoffreedom.common.item.APTDMGHandleItem;
import com.github.gardelio.wingsoffreedom.common.item.DefaultTDMGHandleItem;
import com.github.gardelio.wingsoffreedom.common.item.FlareGunItem;
import com.github.gardelio.wingsoffreedom.common.item.IceburstCanisterItem;
import com.github.gardelio.wingsoffreedom.common.item.TDMGCombinedMainPartItem;
import com.github.gardelio.wingsoffreedom.common.item.tdmg_parts.EnumHookLauncherSubParts;
import com.github.gardelio.wingsoffreedom.common.item.tdmg_parts.EnumTurbineSubParts;
import com.github.gardelio.wingsoffreedom.common.item.tdmg_parts.EnumWireReelCaseSubParts;

import net.minecraft.item.Item;
import net.minecraft.item.ItemModelsProperties;
import net.minecraft.item.Items;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

public class WOFItemPropertyOverrides {
	
	/**
	 * Filled when the class loads, so this class must not load before these items are registered.
	 * Order matters: index i gives property i + 0.5, so a gold housing gives 2.5.
	 */
	private static final Item[] HOUSINGS = new Item[] {
		WOFInit.Item.IRON_BAMBOO_HOUSING.get(),
			WOFInit.Item.IRON_HOUSING.get(),
			WOFInit.Item.GOLD_HOUSING.get(),
			WOFInit.Item.ULTRAHARD_STEEL_HOUSING.get(),
			WOFInit.Item.DIAMOND_HOUSING.get()
	};
	
	public static void registerItemPropertyOverrides(FMLClientSetupEvent event) {
		event.enqueueWork(() -> {
			ItemModelsProperties.func_239418_a_(WOFInit.Item.ICEBURST_CANISTER.get(), new ResourceLocation("wingsoffreedom", "closed"), (stack, world, living) -> IceburstCanisterItem.isCanisterEmpty(stack) ? 0 : 1);
			ItemModelsProperties.func_239418_a_(WOFInit.Item.FLARE_GUN.get(), new ResourceLocation("wingsoffreedom", "loading_state"), (stack, world, living) -> {
				Item ammoType = FlareGunItem.getAmmoType(stack);
				int shotsLeft = FlareGunItem.getShotsLeft(stack);
				// Returns 0 when the ammo type is air, 0.5 when ammo is set but no shots remain,
				// and 1 when loaded.
				return ammoType == Items.field_190931_a ? 0 : shotsLeft == 0 ? 0.5F : 1;
			});
			ItemModelsProperties.func_239418_a_(WOFInit.Item.FLARE_GUN.get(), new ResourceLocation("wingsoffreedom", "color"), (stack, world, living) -> FlareGunItem.getFlareColor(stack).getPropertyId());
			ItemModelsProperties.func_239418_a_(WOFInit.Item.MUSKET.get(), new ResourceLocation("wingsoffreedom", "loading_state"), (stack, world, living) -> {
				int shotsLeft = FlareGunItem.getShotsLeft(stack);
				// Returns 1 while any shot remains and 0 otherwise.
				return shotsLeft != 0 ? 1 : 0;
			});
			ItemModelsProperties.func_239418_a_(WOFInit.Item.APTDMG_HANDLE.get(), new ResourceLocation("wingsoffreedom", "loading_state"), (stack, world, living) -> {
				Item ammoType = APTDMGHandleItem.getAmmoType(stack);
				int shotsLeft = APTDMGHandleItem.getShotsLeft(stack);
				return ammoType == Items.field_190931_a ? 0 : shotsLeft == 0 ? 0.5F : 1;
			});
			ItemModelsProperties.func_239418_a_(WOFInit.Item.TDMG_HANDLE.get(), new ResourceLocation("wingsoffreedom", "handle_state"), (stack, world, living) -> DefaultTDMGHandleItem.getHandleState(stack).getPropertyOverrideId());
			ItemModelsProperties.func_239418_a_(WOFInit.Item.TURBINE.get(), new ResourceLocation("wingsoffreedom", "housing"), (stack, world, living) -> {
				// The property may be asked about other stacks, and anything that is not a turbine
				// yields 0.
				if(stack.func_77973_b() == WOFInit.Item.TURBINE.get()) {
					// A position below zero yields 0.0 after the max, so the lowest value the
					// property can take is 0.
					return Math.max(BasicHelper.getPositionOf(HOUSINGS, ((TDMGCombinedMainPartItem) WOFInit.Item.TURBINE.get()).getSubPart(stack, EnumTurbineSubParts.HOUSING)) + 0.5F, 0.0F);
				}
				else {
					return 0.0F;
				}
			});
			ItemModelsProperties.func_239418_a_(WOFInit.Item.WIRE_REEL_CASE.get(), new ResourceLocation("wingsoffreedom", "housing"), (stack, world, living) -> {
				if(stack.func_77973_b() == WOFInit.Item.WIRE_REEL_CASE.get()) {
					return Math.max(BasicHelper.getPositionOf(HOUSINGS, ((TDMGCombinedMainPartItem) WOFInit.Item.WIRE_REEL_CASE.get()).getSubPart(stack, EnumWireReelCaseSubParts.HOUSING)) + 0.5F, 0.0F);
				}
				else {
					return 0.0F;
				}
			});
			ItemModelsProperties.func_239418_a_(WOFInit.Item.HOOK_LAUNCHER.get(), new ResourceLocation("wingsoffreedom", "housing"), (stack, world, living) -> {
				if(stack.func_77973_b() == WOFInit.Item.HOOK_LAUNCHER.get()) {
					// The modified housing gives 1.5 and every other housing gives 0.5.
					return ((TDMGCombinedMainPartItem) WOFInit.Item.HOOK_LAUNCHER.get()).getSubPart(stack, EnumHookLauncherSubParts.HOUSING) == WOFInit.Item.HOOK_LAUNCHER_HOUSING_MODIFIED.get() ? 1.5F : 0.5F;
				}
				else {
					return 0.0F;
				}
			});
		});
	}
}
