// Stand-in for Forge's GameData: fires the registry events on the mod bus in Forge's order.
package net.minecraftforge.registries;

import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.eventbus.api.IEventBus;

public class GameData {

    // NewRegistry first (custom registries get made there), then one Register event per registry.
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void fireRegistryEvents(IEventBus modBus) {
        ForgeRegistries.BLOCKS.getRegistryName(); // make sure the vanilla holders exist
        modBus.post(new RegistryEvent.NewRegistry());
        for (ForgeRegistry<?> registry : RegistryManager.ACTIVE.getRegistriesInOrder())
            modBus.post(new RegistryEvent.Register(registry.getRegistryName(), registry));
    }
}
