/*
 * Hides a living entity's name tag while it wears something in the cape slot with the hood
 * customisation on, as long as the server config option for this is enabled. onRenderNameplate is
 * an event-bus subscriber: it sets the event result to DENY in that case and otherwise leaves the
 * result untouched.
 */
package com.github.gardelio.wingsoffreedom.client.util.handler;

import com.github.gardelio.wingsoffreedom.common.capability.WOFWearablesCapabilityHandler;
import com.github.gardelio.wingsoffreedom.common.util.handler.WOFConfigHandler;

import net.minecraft.entity.LivingEntity;
import net.minecraftforge.client.event.RenderNameplateEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class HideNameTagHandler
{
    @SubscribeEvent
    public static void onRenderNameplate(RenderNameplateEvent event)
    {
        // A disabled option or a non-living entity returns early without touching the wearables
        // capability.
        if(WOFConfigHandler.SERVER.HIDE_NAME_TAG_IF_HOOD_ON.get() && event.getEntity() instanceof LivingEntity)
            WOFWearablesCapabilityHandler.getWearablesCap((LivingEntity) event.getEntity()).ifPresent(wofWearablesCap ->
            {
                // Both conditions must hold; comparing with Boolean.TRUE means a null or false
                // hood value keeps the name tag visible.
                if(!wofWearablesCap.getStackHandler().getStackInSlot(WOFWearablesCapabilityHandler.WearableSlots.CAPE_SLOT.getSlotIndex()).func_190926_b() && wofWearablesCap.getCustomisationValue(WOFWearablesCapabilityHandler.IS_HOOD_ON) == Boolean.TRUE)
                    event.setResult(Event.Result.DENY);
            });
    }
}
