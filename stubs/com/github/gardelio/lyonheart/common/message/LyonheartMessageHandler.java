// Replacement for the lyonheart library's LyonheartMessageHandler, written from its callers.
package com.github.gardelio.lyonheart.common.message;

import com.github.gardelio.lyonheart.common.message.extern.EntityVelocityMessage;
import com.github.gardelio.lyonheart.common.message.extern.HandleInputEventMessage;
import com.github.gardelio.lyonheart.common.message.extern.HoloGuiEventMessage;
import com.github.gardelio.lyonheart.common.message.extern.LevelEventMessage;
import com.github.gardelio.lyonheart.common.message.extern.PlaySoundMessage;
import com.github.gardelio.lyonheart.common.message.extern.SpawnParticleMessage;
import com.github.gardelio.lyonheart.common.message.extern.SpawnParticlePatternMessage;
import com.github.gardelio.lyonheart.common.message.extern.SyncCapMessage;
import com.github.gardelio.lyonheart.common.util.handler.TileEntityFieldHandler;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.network.NetworkRegistry;
import net.minecraftforge.fml.network.simple.SimpleChannel;

// The library's channel for messages other mods send ("extern"); all messages are registered once.
public class LyonheartMessageHandler {
    public static final String EXTERN_CHANNEL_VERSION = "1";
    public static SimpleChannel EXTERN_CHANNEL = NetworkRegistry.newSimpleChannel(new ResourceLocation("lyonheart", "extern"), () -> EXTERN_CHANNEL_VERSION, EXTERN_CHANNEL_VERSION::equals, EXTERN_CHANNEL_VERSION::equals);

    private static boolean registered = false;

    static {
        registerMessages();
    }

    public static synchronized void registerMessages() {
        if (registered) {
            return;
        }
        registered = true;
        int id = 0;
        EXTERN_CHANNEL.registerMessage(id++, SyncCapMessage.class, SyncCapMessage::write, SyncCapMessage::read, SyncCapMessage::handle);
        EXTERN_CHANNEL.registerMessage(id++, HandleInputEventMessage.class, HandleInputEventMessage::write, HandleInputEventMessage::read, HandleInputEventMessage::handle);
        EXTERN_CHANNEL.registerMessage(id++, EntityVelocityMessage.class, EntityVelocityMessage::write, EntityVelocityMessage::read, EntityVelocityMessage::handle);
        EXTERN_CHANNEL.registerMessage(id++, LevelEventMessage.class, LevelEventMessage::write, LevelEventMessage::read, LevelEventMessage::handle);
        EXTERN_CHANNEL.registerMessage(id++, PlaySoundMessage.class, PlaySoundMessage::write, PlaySoundMessage::read, PlaySoundMessage::handle);
        EXTERN_CHANNEL.registerMessage(id++, SpawnParticleMessage.class, SpawnParticleMessage::write, SpawnParticleMessage::read, SpawnParticleMessage::handle);
        EXTERN_CHANNEL.registerMessage(id++, SpawnParticlePatternMessage.class, SpawnParticlePatternMessage::write, SpawnParticlePatternMessage::read, SpawnParticlePatternMessage::handle);
        EXTERN_CHANNEL.registerMessage(id++, TileEntityFieldHandler.SyncMessage.class, TileEntityFieldHandler.SyncMessage::write, TileEntityFieldHandler.SyncMessage::read, TileEntityFieldHandler.SyncMessage::handle);
        EXTERN_CHANNEL.registerMessage(id++, HoloGuiEventMessage.class, HoloGuiEventMessage::write, HoloGuiEventMessage::read, HoloGuiEventMessage::handle);
    }
}
