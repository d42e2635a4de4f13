/*
 * Common-side setup hooks. commonSetup runs on the common setup event and does several things in
 * turn: it registers network messages, calls WOFInit.register, and routes key-binding input tagged
 * "wingsoffreedom" to WOFCommonInputHandler. It then adds the gear and harness slots to the
 * vanilla inventory tab and subscribes seven handler classes to the Forge event bus. The other
 * methods are empty defaults that either do nothing or hand back their input unchanged.
 */
package com.github.gardelio.wingsoffreedom.common;

import com.github.gardelio.lyonheart.common.capability.DualWieldingCapabilityHandler;
import com.github.gardelio.lyonheart.common.gui.tabbed_inventory.VanillaTab;
import com.github.gardelio.lyonheart.common.message.extern.HandleInputEventMessage;
import com.github.gardelio.wingsoffreedom.common.capability.SpecialAttackCapabilityHandler;
import com.github.gardelio.wingsoffreedom.common.capability.TDMGMovementCapabilityHandler;
import com.github.gardelio.wingsoffreedom.common.capability.WOFWearablesCapabilityHandler;
import com.github.gardelio.wingsoffreedom.common.capability.tdmg.TDMGCapabilityHandler;
import com.github.gardelio.wingsoffreedom.common.gui.HarnessSlot;
import com.github.gardelio.wingsoffreedom.common.gui.TDMGSlot;
import com.github.gardelio.wingsoffreedom.common.item.TDMGearItem;
import com.github.gardelio.wingsoffreedom.common.message.WOFMessageHandler;
import com.github.gardelio.wingsoffreedom.common.util.handler.WOFCommonInputHandler;
import com.github.gardelio.wingsoffreedom.common.util.handler.WOFVillagerTradeHandler;

import net.minecraft.item.Item;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;

public class WOFCommonProxy {
    public void commonSetup(final FMLCommonSetupEvent event){
        WOFMessageHandler.registerMessages();
        WOFInit.register();
        HandleInputEventMessage.registerKeyBindingHandler("wingsoffreedom",WOFCommonInputHandler::handleKeyBindingPressed);
        VanillaTab.addExtraSlot(TDMGSlot::new);
        VanillaTab.addExtraSlot(HarnessSlot::new);
        // Passing a Class rather than an instance registers only its static @SubscribeEvent
        // methods, so these handlers hold no per-instance state from this registration.
        MinecraftForge.EVENT_BUS.register(WOFWearablesCapabilityHandler.class);
        MinecraftForge.EVENT_BUS.register(TDMGMovementCapabilityHandler.class);
        MinecraftForge.EVENT_BUS.register(TDMGCapabilityHandler.class);
        MinecraftForge.EVENT_BUS.register(DualWieldingCapabilityHandler.class);
        MinecraftForge.EVENT_BUS.register(SpecialAttackCapabilityHandler.class);
        MinecraftForge.EVENT_BUS.register(WOFVillagerTradeHandler.class);
        MinecraftForge.EVENT_BUS.register(TDMGearItem.class);

    }

    public void clientSetup(final FMLClientSetupEvent event){
    }

    /**
     * Returns null for every id here, so callers must handle having no armor model.
     */
    public Object getArmorModel(int id) {
        return null;
    }

    /**
     * Hands back the same Properties object with nothing changed.
     */
    public Item.Properties applyItemPropertyModifications(Item.Properties properties){
        return properties;
    }

    public void preSetup() {
    }
}
