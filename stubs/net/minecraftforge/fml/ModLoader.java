// Stand-in for Forge's ModLoader: loads the @Mod classes in Forge's order (construct them in the order given,
// configs, registry events, common setup, client setup, particle factories). The mods share one mod bus, so
// each event is posted once. Making the worlds and players is the rest of the host's part.
package net.minecraftforge.fml;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraftforge.client.event.ParticleFactoryRegisterEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.registries.GameData;

public class ModLoader {

    // Returns the constructed mod instances. Configs get their defaults (there are no config files).
    public static List<Object> loadMods(Class<?>... modClasses) {
        List<Object> mods = new ArrayList<>();
        for (Class<?> modClass : modClasses) {
            if (!modClass.isAnnotationPresent(Mod.class))
                throw new IllegalArgumentException(modClass.getName() + " is not a @Mod class");
            try {
                mods.add(modClass.getDeclaredConstructor().newInstance());
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Failed to construct mod " + modClass.getName(), e);
            }
        }
        for (ModConfig config : ModLoadingContext.get().getConfigs())
            if (!config.getSpec().isLoaded())
                config.getSpec().load(Collections.emptyMap());
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        GameData.fireRegistryEvents(modBus);
        modBus.post(new FMLCommonSetupEvent());
        if (FMLEnvironment.dist.isClient()) {
            modBus.post(new FMLClientSetupEvent());
            modBus.post(new ParticleFactoryRegisterEvent());
        }
        return mods;
    }
}
