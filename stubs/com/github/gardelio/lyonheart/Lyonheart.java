// Replacement for the lyonheart library's main class, written from its callers.
package com.github.gardelio.lyonheart;

import java.util.function.Supplier;

import javax.annotation.Nullable;

import com.github.gardelio.lyonheart.client.LyonheartClientInit;
import com.github.gardelio.lyonheart.common.LyonheartInit;
import com.github.gardelio.lyonheart.common.capability.BaseGunCapabilityHandler;
import com.github.gardelio.lyonheart.common.capability.OnBlockUsableCapabilityHandler;
import com.github.gardelio.lyonheart.common.message.LyonheartMessageHandler;
import com.github.gardelio.lyonheart.common.util.handler.LyonheartConfigHandler;
import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.player.AbstractClientPlayerEntity;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.LogicalSide;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.network.NetworkEvent;

@Mod(Lyonheart.MOD_ID)
public class Lyonheart {
    public static final String MOD_ID = "lyonheart";

    public static final Proxy LYONHEART_PROXY = new Proxy();

    public Lyonheart() {
        ModLoadingContext.get().registerConfig(ModConfig.Type.CLIENT, LyonheartConfigHandler.CLIENT_SPEC);
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        LyonheartInit.register(modBus);
        LyonheartMessageHandler.registerMessages();
        MinecraftForge.EVENT_BUS.register(BaseGunCapabilityHandler.class);
        MinecraftForge.EVENT_BUS.register(OnBlockUsableCapabilityHandler.class);
        modBus.addListener(this::commonSetup);
        modBus.addListener(LyonheartClientInit::clientSetup);
    }

    private void commonSetup(FMLCommonSetupEvent event) {
        OnBlockUsableCapabilityHandler.register();
    }

    // Side-dependent helpers; the client part reads the client game instance when there is one.
    public static class Proxy {
        @Nullable
        public PlayerEntity getClientPlayer() {
            Minecraft minecraft = Minecraft.func_71410_x();
            return minecraft == null ? null : minecraft.field_71439_g;
        }

        public float getPartialTick() {
            Minecraft minecraft = Minecraft.func_71410_x();
            return minecraft == null ? 1F : minecraft.func_184121_ak();
        }

        // The sender on the server, the local player on the client.
        @Nullable
        public PlayerEntity getSenderOrReceiver(Supplier<NetworkEvent.Context> context) {
            if (context.get().getDirection().getReceptionSide() == LogicalSide.SERVER) {
                return context.get().getSender();
            }
            return getClientPlayer();
        }

        // True for a client-side player whose skin uses the slim ("alex") arm model.
        public boolean isEntityPlayerWithAlexModel(Entity entity) {
            return entity instanceof AbstractClientPlayerEntity && "slim".equals(((AbstractClientPlayerEntity) entity).func_175154_l());
        }
    }
}
