// Stand-in for Forge's mod loading: the example start. Boots the mod by name on the client dist and prints what the
// load registered, read from the stand-ins' registries and records (0 where nothing was registered).
package net.minecraftforge.fml.loading;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Collection;
import java.util.Map;

import com.github.gardelio.lyonheart.client.capability.TEHoloGuiCapabilityHandler;
import com.github.gardelio.lyonheart.client.gui.tabbed_inventory.TabbedInventoryScreen;
import com.github.gardelio.lyonheart.common.gui.tabbed_inventory.InventoryTab;
import com.github.gardelio.lyonheart.common.structure.MultiblockStructure;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.tileentity.TileEntityRendererDispatcher;
import net.minecraft.item.ItemGroup;
import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.network.NetworkRegistry;
import net.minecraftforge.fml.network.simple.SimpleChannel;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;
import net.minecraftforge.registries.IForgeRegistryEntry;
import net.minecraftforge.registries.RegistryManager;

public class Example {
    private static final String MOD_CLASS = "com.github.gardelio.wingsoffreedom.WingsOfFreedom";

    public static void main(String[] args) throws Exception {
        Class<?> modClass = Class.forName(args.length > 0 ? args[0] : MOD_CLASS);
        String modId = modClass.getAnnotation(Mod.class).value();
        int keysBefore = Minecraft.func_71410_x().field_71474_y.field_74324_K.length;
        Host.boot(modClass, Dist.CLIENT);

        System.out.println("Booted " + modClass.getName() + " on the client dist; mods constructed: " + Host.mods().keySet());
        int loaded = 0;
        for (ModConfig config : ModLoadingContext.get().getConfigs())
            if (config.getSpec().isLoaded())
                loaded++;
        System.out.println("Configs: " + ModLoadingContext.get().getConfigs().size() + " registered, " + loaded + " loaded");

        System.out.println("Registry entries of " + modId + " (all entries of the registry in brackets):");
        count("blocks", ForgeRegistries.BLOCKS, modId);
        count("items", ForgeRegistries.ITEMS, modId);
        count("fluids", ForgeRegistries.FLUIDS, modId);
        count("entity types", ForgeRegistries.ENTITIES, modId);
        count("tile entity types", ForgeRegistries.TILE_ENTITIES, modId);
        count("particle types", ForgeRegistries.PARTICLE_TYPES, modId);
        count("sound events", ForgeRegistries.SOUND_EVENTS, modId);
        count("biomes", ForgeRegistries.BIOMES, modId);
        count("features", ForgeRegistries.FEATURES, modId);
        count("placements", ForgeRegistries.DECORATORS, modId);
        count("recipe serializers", ForgeRegistries.RECIPE_SERIALIZERS, modId);
        count("multiblock structures", RegistryManager.ACTIVE.getRegistry(MultiblockStructure.class), modId);
        int tabTypes = 0;
        for (InventoryTab.InventoryTabType<?> type : InventoryTab.InventoryTabType.getTypes())
            if (type.getName().func_110624_b().equals(modId))
                tabTypes++;
        System.out.println("  inventory tab types: " + tabTypes + " (" + InventoryTab.InventoryTabType.getTypes().size() + ")");

        System.out.println("Creative tabs of " + modClass.getSimpleName() + ":");
        for (Field field : modClass.getFields()) {
            if (!Modifier.isStatic(field.getModifiers()) || !ItemGroup.class.isAssignableFrom(field.getType()))
                continue;
            NonNullList<ItemStack> items = NonNullList.func_191196_a();
            ((ItemGroup) field.get(null)).func_78018_a(items);
            System.out.println("  " + field.getName() + ": " + items.size() + " items");
        }

        System.out.println("Messages per channel:");
        for (Map.Entry<ResourceLocation, SimpleChannel> e : NetworkRegistry.getChannels().entrySet())
            System.out.println("  " + e.getKey() + ": " + e.getValue().getMessageClasses().size());
        Collection<String> caps = CapabilityManager.INSTANCE.getCapabilityNames();
        System.out.println("Capabilities registered: " + caps.size() + " " + caps);

        Minecraft minecraft = Minecraft.func_71410_x();
        System.out.println("Client:");
        System.out.println("  key bindings registered: " + (minecraft.field_71474_y.field_74324_K.length - keysBefore));
        System.out.println("  entity renderers: " + minecraft.func_175598_ae().getRenderers().size());
        System.out.println("  tile entity renderers: " + TileEntityRendererDispatcher.field_147556_a.getRenderers().size());
        System.out.println("  holo GUIs: " + TEHoloGuiCapabilityHandler.getRegisteredTypes().size());
        System.out.println("  inventory tab screens: " + TabbedInventoryScreen.getRegisteredTabTypes().size());
        System.out.println("  particle factories: " + minecraft.field_71452_i.getFactoryTypes().size());

        System.out.println("World: server player " + Host.serverPlayer().func_145782_y() + " in the server world, client player "
                + Host.clientPlayer().func_145782_y() + " in its client mirror; biomes loaded: " + Host.loadedBiomes().size());
    }

    private static <V extends IForgeRegistryEntry<V>> void count(String label, IForgeRegistry<V> registry, String modId) {
        if (registry == null) {
            System.out.println("  " + label + ": 0 (no such registry)");
            return;
        }
        int own = 0;
        for (V value : registry.getValues())
            if (modId.equals(registry.getKey(value).func_110624_b()))
                own++;
        System.out.println("  " + label + ": " + own + " (" + registry.getValues().size() + ")");
    }
}
