// Replacement for the lyonheart library's PlaySoundMessage, written from its callers.
package com.github.gardelio.lyonheart.common.message.extern;

import java.util.function.Supplier;

import com.github.gardelio.lyonheart.common.message.LyonheartMessageHandler;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.network.PacketBuffer;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;
import net.minecraftforge.fml.LogicalSide;
import net.minecraftforge.fml.network.NetworkEvent;
import net.minecraftforge.registries.ForgeRegistries;

// Client -> server: a sound the client already played at its player, for everyone else to hear.
public class PlaySoundMessage {
    private final SoundEvent sound;
    private final SoundCategory category;
    private final float volume;
    private final float pitch;

    private PlaySoundMessage(SoundEvent sound, SoundCategory category, float volume, float pitch) {
        this.sound = sound;
        this.category = category;
        this.volume = volume;
        this.pitch = pitch;
    }

    // Called on the client: plays the sound locally at the player and asks the server to play it for the others.
    public static void playSound(PlayerEntity player, SoundEvent sound, SoundCategory category, float volume, float pitch) {
        player.field_70170_p.func_184148_a(player, player.func_226277_ct_(), player.func_226278_cu_(), player.func_226281_cx_(), sound, category, volume, pitch);
        if (player.field_70170_p.field_72995_K) {
            LyonheartMessageHandler.EXTERN_CHANNEL.sendToServer(new PlaySoundMessage(sound, category, volume, pitch));
        }
    }

    public static void write(PlaySoundMessage message, PacketBuffer buffer) {
        buffer.func_192572_a(message.sound.getRegistryName());
        buffer.func_179249_a(message.category);
        buffer.writeFloat(message.volume);
        buffer.writeFloat(message.pitch);
    }

    public static PlaySoundMessage read(PacketBuffer buffer) {
        SoundEvent sound = ForgeRegistries.SOUND_EVENTS.getValue(buffer.func_192575_l());
        return new PlaySoundMessage(sound, buffer.func_179257_a(SoundCategory.class), buffer.readFloat(), buffer.readFloat());
    }

    public static void handle(PlaySoundMessage message, Supplier<NetworkEvent.Context> context) {
        if (context.get().getDirection().getReceptionSide() == LogicalSide.SERVER) {
            ServerPlayerEntity sender = context.get().getSender();
            context.get().enqueueWork(() -> {
                if (sender != null && message.sound != null) {
                    // With the sender as the excluded player, everyone but the sender hears it.
                    sender.field_70170_p.func_184148_a(sender, sender.func_226277_ct_(), sender.func_226278_cu_(), sender.func_226281_cx_(), message.sound, message.category, message.volume, message.pitch);
                }
            });
        }
        context.get().setPacketHandled(true);
    }
}
