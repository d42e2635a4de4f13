/*
 * Lets an item report, as an array, the wearable slots that belong to it.
 */
package com.github.gardelio.wingsoffreedom.common.util.interfaces.item;

import com.github.gardelio.wingsoffreedom.common.capability.WOFWearablesCapabilityHandler;

public interface IWOFWearable {
    WOFWearablesCapabilityHandler.WearableSlots[] getWearableSlots();
}
