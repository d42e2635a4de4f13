// Replacement for the lyonheart library's client init, written from its callers.
package com.github.gardelio.lyonheart.client;

import com.github.gardelio.lyonheart.client.gui.ItemStorageScreen;
import com.github.gardelio.lyonheart.client.gui.tabbed_inventory.TabbedInventoryScreen;
import com.github.gardelio.lyonheart.client.render.HeldItemOverrideHandler;
import com.github.gardelio.lyonheart.client.util.handler.ClientDualWieldingHandler;
import com.github.gardelio.lyonheart.client.util.handler.ItemColorOverrideHandler;
import com.github.gardelio.lyonheart.client.util.handler.LastRenderEventTypeHandler;
import com.github.gardelio.lyonheart.client.util.handler.LyonheartClientInputHandler;
import com.github.gardelio.lyonheart.client.util.handler.QueuedRenderHandler;
import com.github.gardelio.lyonheart.client.util.interfaces.IRenderLayer;
import com.github.gardelio.lyonheart.client.util.interfaces.ITexture;
import com.github.gardelio.lyonheart.common.LyonheartInit;
import net.minecraft.block.Block;
import net.minecraft.client.gui.ScreenManager;
import net.minecraft.client.renderer.RenderTypeLookup;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.client.registry.ClientRegistry;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.registries.ForgeRegistries;

public class LyonheartClientInit {
    private static boolean registered = false;
    private static boolean keysRegistered = false;

    // Client setup of the library: its handlers go on the Forge bus, its reload key is registered,
    // the tabbed inventory and the item storage get their screens, and every block that implements IRenderLayer gets its render layer.
    public static void clientSetup(FMLClientSetupEvent event) {
        registerHandlers();
        ScreenManager.func_216911_a(LyonheartInit.ContainerType.TABBED_INVENTORY, TabbedInventoryScreen::new);
        ScreenManager.func_216911_a(LyonheartInit.ContainerType.FOUR_ROWS, ItemStorageScreen::new);
        ScreenManager.func_216911_a(LyonheartInit.ContainerType.SIX_ROWS, ItemStorageScreen::new);
        if (!keysRegistered) {
            keysRegistered = true;
            ClientRegistry.registerKeyBinding(LyonheartClientInputHandler.RELOAD_KEY_BINDING);
        }
        for (Block block : ForgeRegistries.BLOCKS.getValues()) {
            if (block instanceof IRenderLayer) RenderTypeLookup.setRenderLayer(block, ((IRenderLayer) block).getRenderLayer());
        }
    }

    // Idempotent; also reached from LyonheartClientInputHandler's class initialisation, so the key
    // tracking runs even when the mod's key bindings are set up before this library's setup.
    public static void registerHandlers() {
        if (registered) return;
        registered = true;
        MinecraftForge.EVENT_BUS.register(LyonheartClientInputHandler.class);
        MinecraftForge.EVENT_BUS.register(QueuedRenderHandler.class);
        MinecraftForge.EVENT_BUS.register(LastRenderEventTypeHandler.class);
        MinecraftForge.EVENT_BUS.register(ItemColorOverrideHandler.class);
        MinecraftForge.EVENT_BUS.register(HeldItemOverrideHandler.class);
        MinecraftForge.EVENT_BUS.register(ClientDualWieldingHandler.class);
    }

    public enum Texture implements ITexture {
        // 16 by 16 icon cells: u 28 "cannot", u 44 "can".
        ICONS("textures/gui/icons.png");

        private final ResourceLocation location;

        Texture(String path) {
            this.location = new ResourceLocation("lyonheart", path);
        }

        @Override
        public ResourceLocation getResourceLocation() {
            return location;
        }
    }
}
