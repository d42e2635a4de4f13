/*
 * Declares the harness as a wearable item bound to the harness slot of the wearables capability;
 * it adds nothing beyond choosing that slot.
 */
package com.github.gardelio.wingsoffreedom.common.item;

import com.github.gardelio.wingsoffreedom.common.capability.WOFWearablesCapabilityHandler;
import com.github.gardelio.wingsoffreedom.common.util.interfaces.item.IWOFWearable;

import javax.annotation.ParametersAreNonnullByDefault;

import mcp.MethodsReturnNonnullByDefault;

import net.minecraft.item.ItemGroup;

@MethodsReturnNonnullByDefault
@ParametersAreNonnullByDefault
public class HarnessItem extends WOFWearableItem implements IWOFWearable
{
    public HarnessItem(ItemGroup itemGroup)
    {
        super(itemGroup, WOFWearablesCapabilityHandler.WearableSlots.HARNESS_SLOT);
    }
}
