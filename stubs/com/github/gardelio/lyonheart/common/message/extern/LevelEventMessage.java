// Replacement for the lyonheart library's LevelEventMessage, written from its callers.
package com.github.gardelio.lyonheart.common.message.extern;

import java.util.function.Supplier;

import com.github.gardelio.lyonheart.Lyonheart;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.network.PacketBuffer;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.fml.LogicalSide;
import net.minecraftforge.fml.network.NetworkEvent;

// Server -> client: run a level event (e.g. 2001 = block break effects) in the client world.
public class LevelEventMessage {
    private final int eventId;
    private final BlockPos pos;
    private final int data;

    public LevelEventMessage(int eventId, BlockPos pos, int data) {
        this.eventId = eventId;
        this.pos = pos;
        this.data = data;
    }

    public static void write(LevelEventMessage message, PacketBuffer buffer) {
        buffer.writeInt(message.eventId);
        buffer.func_179255_a(message.pos);
        buffer.writeInt(message.data);
    }

    public static LevelEventMessage read(PacketBuffer buffer) {
        return new LevelEventMessage(buffer.readInt(), buffer.func_179259_c(), buffer.readInt());
    }

    public static void handle(LevelEventMessage message, Supplier<NetworkEvent.Context> context) {
        if (context.get().getDirection().getReceptionSide() == LogicalSide.CLIENT) {
            context.get().enqueueWork(() -> {
                PlayerEntity player = Lyonheart.LYONHEART_PROXY.getSenderOrReceiver(context);
                if (player != null) {
                    player.field_70170_p.func_217379_c(message.eventId, message.pos, message.data);
                }
            });
        }
        context.get().setPacketHandled(true);
    }
}
