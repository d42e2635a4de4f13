/*
 * Boots the mod once for the whole class and then checks, in a single test, that loading left
 * every part in place. It covers each kind of registry entry, a config default, the network
 * message count, the mod's capabilities and the contents of the creative tabs. On the client side
 * it covers the renderers, holo GUI types, inventory tabs and particle factories. Because the boot
 * runs once in `@BeforeAll`, every assertion sees the same freshly started game. The tab, renderer
 * and message counts are exact, so adding or removing one of those parts means updating the
 * numbers here.
 */
package com.github.gardelio.wingsoffreedom;

import com.github.gardelio.lyonheart.client.capability.TEHoloGuiCapabilityHandler;
import com.github.gardelio.lyonheart.client.gui.tabbed_inventory.TabbedInventoryScreen;
import com.github.gardelio.lyonheart.common.structure.MultiblockStructure;
import com.github.gardelio.wingsoffreedom.common.WOFInit;
import com.github.gardelio.wingsoffreedom.common.message.WOFMessageHandler;
import com.github.gardelio.wingsoffreedom.common.util.handler.WOFConfigHandler;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.tileentity.TileEntityRendererDispatcher;
import net.minecraft.item.ItemGroup;
import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.fml.loading.Host;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryManager;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class StartTest {

    /**
     * Runs once before the class's tests rather than before each test, so modLoads sees the state
     * left right after startup.
     */
    @BeforeAll
    static void boot() {
        Host.boot(WingsOfFreedom.class);
    }

    // S1: every register is filled, the configs hold their defaults, and the common and client setup bound their parts.
    @Test
    void modLoads() {
        assertTrue(ForgeRegistries.BLOCKS.containsKey(new ResourceLocation("wingsoffreedom", "gas_tank_main")));
        assertTrue(ForgeRegistries.ITEMS.containsKey(new ResourceLocation("wingsoffreedom", "tdm_gear")));
        assertTrue(ForgeRegistries.FLUIDS.containsKey(WOFInit.Fluid.GAS.getId()));
        assertTrue(ForgeRegistries.ENTITIES.containsKey(WOFInit.EntityType.TDMG_HOOK.getId()));
        // Tile entity types, features and placements are checked among the registry's values
        // because these constants are the registered objects themselves, not holders with an id
        // like the fluid or particle constants.
        assertTrue(ForgeRegistries.TILE_ENTITIES.getValues().contains(WOFInit.TileEntityType.GAS_TANK_MAIN));
        assertTrue(ForgeRegistries.PARTICLE_TYPES.containsKey(WOFInit.ParticleType.GAS.getId()));
        assertTrue(ForgeRegistries.SOUND_EVENTS.containsKey(WOFInit.SoundEvent.PART_WORKSHOP_CRAFT.getId()));
        assertTrue(ForgeRegistries.BIOMES.containsKey(WOFInit.WorldGen.Biome.GIANT_TREE_FOREST.getId()));
        assertTrue(ForgeRegistries.FEATURES.getValues().contains(WOFInit.WorldGen.Feature.GIANT_TREE_FEATURE));
        assertTrue(ForgeRegistries.DECORATORS.getValues().contains(WOFInit.WorldGen.Placement.GIANT_TREE_PLACEMENT));
        assertTrue(ForgeRegistries.RECIPE_SERIALIZERS.containsKey(new ResourceLocation("wingsoffreedom", "part_workshop")));
        // The multiblock structure registry is looked up through `RegistryManager.ACTIVE` by its
        // class, since `ForgeRegistries` has no field for it; `get()` resolves the holder to the
        // registered object.
        assertTrue(RegistryManager.ACTIVE.getRegistry(MultiblockStructure.class).getValues().contains(WOFInit.MultiblockStructure.BLAST_FURNACE.get()));
        assertTrue(WOFInit.InventoryTabType.TDM_GEAR != null && WOFInit.InventoryTabType.APTDM_GEAR != null && WOFInit.InventoryTabType.ACCESSORIES != null);

        assertEquals(5, WOFConfigHandler.SERVER.GIANT_TREE_FOREST_GENERATION_CHANCE.get());
        assertEquals(6, WOFMessageHandler.MAIN_CHANNEL.getMessageClasses().size());
        // This is a lower bound, not an exact count, so further capabilities under the mod id
        // still pass; a name matches if it contains the mod id anywhere.
        assertTrue(CapabilityManager.INSTANCE.getCapabilityNames().stream().filter(name -> name.contains("wingsoffreedom")).count() >= 4);
        // These are exact stack counts for the three creative tabs, gathered by itemsIn; any entry
        // added to or removed from a tab changes them.
        assertEquals(76, itemsIn(WingsOfFreedom.WOF_TAB));
        assertEquals(50, itemsIn(WingsOfFreedom.TDMG_PARTS_TAB));
        assertEquals(37, itemsIn(WingsOfFreedom.ACCESSORIES_TAB));

        Minecraft minecraft = Minecraft.func_71410_x();
        assertEquals(9, minecraft.func_175598_ae().getRenderers().size());
        assertTrue(TileEntityRendererDispatcher.field_147556_a.getRenderers().containsKey(WOFInit.TileEntityType.BLAST_FURNACE_CONTROLLER));
        assertEquals(5, TEHoloGuiCapabilityHandler.getRegisteredTypes().size());
        assertEquals(3, TabbedInventoryScreen.getRegisteredTabTypes().size());
        assertTrue(minecraft.field_71452_i.getFactoryTypes().contains(WOFInit.ParticleType.HUGE_GAS.get()));
        // The server and client players carry the same entity id, tying both sides to the one
        // logged-in player.
        assertEquals(Host.serverPlayer().func_145782_y(), Host.clientPlayer().func_145782_y());
    }

    /**
     * Counts the stacks a creative tab lists by letting the group fill a fresh empty list; each
     * stack counts as one, whatever its size.
     */
    private static int itemsIn(ItemGroup group) {
        NonNullList<ItemStack> items = NonNullList.func_191196_a();
        group.func_78018_a(items);
        return items.size();
    }
}
