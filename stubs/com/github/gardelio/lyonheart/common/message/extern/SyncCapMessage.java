// Replacement for the lyonheart library's SyncCapMessage, written from its callers.
package com.github.gardelio.lyonheart.common.message.extern;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Supplier;

import com.github.gardelio.lyonheart.Lyonheart;
import com.github.gardelio.lyonheart.common.message.LyonheartMessageHandler;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.network.PacketBuffer;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.util.INBTSerializable;
import net.minecraftforge.fml.LogicalSide;
import net.minecraftforge.fml.network.NetworkEvent;
import net.minecraftforge.fml.network.PacketDistributor;

/**
 * Capability sync in both directions, keyed by a ResourceLocation. The data is
 * {EntityId: int, Cap: compound (server -> client only), ...}; a client message without Cap asks the
 * server for its copy.
 */
public class SyncCapMessage {
    private static final Map<ResourceLocation, BiConsumer<CompoundNBT, Supplier<NetworkEvent.Context>>> LISTENERS = new HashMap<>();

    private final ResourceLocation key;
    private final CompoundNBT nbt;

    public SyncCapMessage(ResourceLocation key, CompoundNBT nbt) {
        this.key = key;
        this.nbt = nbt;
    }

    // A capability that tracks whether it changed since the last sync.
    public interface ISyncableCap extends INBTSerializable<CompoundNBT> {
        @Override
        CompoundNBT serializeNBT();

        @Override
        void deserializeNBT(CompoundNBT nbt);

        boolean isDirty();

        void setIsDirty(boolean isDirty);
    }

    public static void addListener(ResourceLocation key, BiConsumer<CompoundNBT, Supplier<NetworkEvent.Context>> listener) {
        LISTENERS.put(key, listener);
    }

    public static void write(SyncCapMessage message, PacketBuffer buffer) {
        buffer.func_192572_a(message.key);
        buffer.func_150786_a(message.nbt);
    }

    public static SyncCapMessage read(PacketBuffer buffer) {
        ResourceLocation key = buffer.func_192575_l();
        CompoundNBT nbt = buffer.func_150793_b();
        return new SyncCapMessage(key, nbt == null ? new CompoundNBT() : nbt);
    }

    public static void handle(SyncCapMessage message, Supplier<NetworkEvent.Context> context) {
        BiConsumer<CompoundNBT, Supplier<NetworkEvent.Context>> listener = LISTENERS.get(message.key);
        if (listener != null) {
            context.get().enqueueWork(() -> listener.accept(message.nbt, context));
        }
        context.get().setPacketHandled(true);
    }

    // The usual listener: the client applies the sent state, the server answers a request with its state.
    public static <T extends ISyncableCap> void handleSyncDefault(Capability<T> capability, ResourceLocation key, CompoundNBT nbt, Supplier<NetworkEvent.Context> context) {
        PlayerEntity player = Lyonheart.LYONHEART_PROXY.getSenderOrReceiver(context);
        if (player == null) {
            return;
        }
        Entity entity = player.field_70170_p.func_73045_a(nbt.func_74762_e("EntityId"));
        if (entity == null) {
            return;
        }
        if (context.get().getDirection().getReceptionSide() == LogicalSide.CLIENT) {
            if (nbt.func_74764_b("Cap")) {
                entity.getCapability(capability).ifPresent(cap -> cap.deserializeNBT(nbt.func_74775_l("Cap")));
            }
        } else {
            ServerPlayerEntity sender = (ServerPlayerEntity) player;
            entity.getCapability(capability).ifPresent(cap -> {
                CompoundNBT reply = new CompoundNBT();
                reply.func_74768_a("EntityId", entity.func_145782_y());
                reply.func_218657_a("Cap", cap.serializeNBT());
                LyonheartMessageHandler.EXTERN_CHANNEL.send(PacketDistributor.PLAYER.with(() -> sender), new SyncCapMessage(key, reply));
            });
        }
    }

    // Per player tick: a changed capability is pushed by the server to everyone tracking the player,
    // while a client asks the server for the current state.
    public static <T extends ISyncableCap> void sendAndRequestChanges(PlayerEntity player, Capability<T> capability, ResourceLocation key) {
        player.getCapability(capability).ifPresent(cap -> {
            if (!cap.isDirty()) {
                return;
            }
            CompoundNBT nbt = new CompoundNBT();
            nbt.func_74768_a("EntityId", player.func_145782_y());
            if (!player.field_70170_p.field_72995_K) {
                nbt.func_218657_a("Cap", cap.serializeNBT());
                LyonheartMessageHandler.EXTERN_CHANNEL.send(PacketDistributor.TRACKING_ENTITY_AND_SELF.with(() -> player), new SyncCapMessage(key, nbt));
            } else {
                LyonheartMessageHandler.EXTERN_CHANNEL.sendToServer(new SyncCapMessage(key, nbt));
            }
            cap.setIsDirty(false);
        });
    }
}
