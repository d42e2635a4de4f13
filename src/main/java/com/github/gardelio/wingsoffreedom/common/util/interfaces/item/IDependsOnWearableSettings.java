/*
 * Lets an item name the wearable customisation settings it depends on, as a collection of settings
 * of any value type.
 */
package com.github.gardelio.wingsoffreedom.common.util.interfaces.item;

import com.github.gardelio.wingsoffreedom.common.capability.WOFWearablesCapabilityHandler;

import java.util.Collection;

public interface IDependsOnWearableSettings {
    public Collection<WOFWearablesCapabilityHandler.WearableCustomisationSetting<?>> getSettingsItemDependsOn();
}
