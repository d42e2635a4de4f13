// Replacement for the lyonheart library's EntityVelocityMessage, written from its callers.
package com.github.gardelio.lyonheart.common.message.extern;

import java.util.function.Supplier;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.network.PacketBuffer;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraftforge.fml.LogicalSide;
import net.minecraftforge.fml.network.NetworkEvent;

// Client -> server: the client simulated this entity (e.g. while riding it); the server takes over its velocity.
public class EntityVelocityMessage {
    // Only entities near the sender accept the velocity.
    private static final double MAX_DISTANCE_SQR = 64 * 64;

    private final int entityId;
    private final Vector3d velocity;

    public EntityVelocityMessage(Entity entity) {
        this(entity.func_145782_y(), entity.func_213322_ci());
    }

    private EntityVelocityMessage(int entityId, Vector3d velocity) {
        this.entityId = entityId;
        this.velocity = velocity;
    }

    public static void write(EntityVelocityMessage message, PacketBuffer buffer) {
        buffer.writeInt(message.entityId);
        buffer.writeDouble(message.velocity.field_72450_a);
        buffer.writeDouble(message.velocity.field_72448_b);
        buffer.writeDouble(message.velocity.field_72449_c);
    }

    public static EntityVelocityMessage read(PacketBuffer buffer) {
        return new EntityVelocityMessage(buffer.readInt(), new Vector3d(buffer.readDouble(), buffer.readDouble(), buffer.readDouble()));
    }

    public static void handle(EntityVelocityMessage message, Supplier<NetworkEvent.Context> context) {
        if (context.get().getDirection().getReceptionSide() == LogicalSide.SERVER) {
            ServerPlayerEntity sender = context.get().getSender();
            context.get().enqueueWork(() -> {
                if (sender == null) {
                    return;
                }
                Entity entity = sender.field_70170_p.func_73045_a(message.entityId);
                if (entity != null && entity.func_70068_e(sender) <= MAX_DISTANCE_SQR) {
                    entity.func_213317_d(message.velocity);
                }
            });
        }
        context.get().setPacketHandled(true);
    }
}
