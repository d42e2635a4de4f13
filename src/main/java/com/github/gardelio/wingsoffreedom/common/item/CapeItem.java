/*
 * Wearable item for the cape slot that reports exactly one customisation setting, IS_HOOD_ON, as
 * the setting it depends on.
 */
package com.github.gardelio.wingsoffreedom.common.item;

import com.github.gardelio.wingsoffreedom.common.capability.WOFWearablesCapabilityHandler;
import com.github.gardelio.wingsoffreedom.common.util.interfaces.item.IDependsOnWearableSettings;

import java.util.Collection;
import java.util.Collections;

import javax.annotation.ParametersAreNonnullByDefault;

import mcp.MethodsReturnNonnullByDefault;

import net.minecraft.item.ItemGroup;

@MethodsReturnNonnullByDefault
@ParametersAreNonnullByDefault
public class CapeItem extends WOFWearableItem implements IDependsOnWearableSettings {
	/**
	 * Built once as an immutable singleton collection and returned on every call, so all callers
	 * share it and none can add to it.
	 */
	private static final Collection<WOFWearablesCapabilityHandler.WearableCustomisationSetting<?>> IS_HOOD_ON = Collections.singleton(WOFWearablesCapabilityHandler.IS_HOOD_ON);
	
	public CapeItem(ItemGroup itemGroup) {
		super(itemGroup, WOFWearablesCapabilityHandler.WearableSlots.CAPE_SLOT);
	}
	
	@Override
	public Collection<WOFWearablesCapabilityHandler.WearableCustomisationSetting<?>> getSettingsItemDependsOn() {
		return IS_HOOD_ON;
	}
}
