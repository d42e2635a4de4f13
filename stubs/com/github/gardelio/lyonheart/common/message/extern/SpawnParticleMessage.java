// Replacement for the lyonheart library's SpawnParticleMessage, written from its callers.
package com.github.gardelio.lyonheart.common.message.extern;

import java.util.function.Supplier;

import com.github.gardelio.lyonheart.Lyonheart;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.network.PacketBuffer;
import net.minecraft.particles.IParticleData;
import net.minecraft.particles.ParticleType;
import net.minecraftforge.fml.LogicalSide;
import net.minecraftforge.fml.network.NetworkEvent;
import net.minecraftforge.registries.ForgeRegistries;

// Server -> client: add one particle in the client world.
public class SpawnParticleMessage {
    private final IParticleData particle;
    private final double x, y, z, vx, vy, vz;

    public SpawnParticleMessage(IParticleData particle, double x, double y, double z, double vx, double vy, double vz) {
        this.particle = particle;
        this.x = x;
        this.y = y;
        this.z = z;
        this.vx = vx;
        this.vy = vy;
        this.vz = vz;
    }

    public static void write(SpawnParticleMessage message, PacketBuffer buffer) {
        writeParticle(buffer, message.particle);
        buffer.writeDouble(message.x);
        buffer.writeDouble(message.y);
        buffer.writeDouble(message.z);
        buffer.writeDouble(message.vx);
        buffer.writeDouble(message.vy);
        buffer.writeDouble(message.vz);
    }

    public static SpawnParticleMessage read(PacketBuffer buffer) {
        IParticleData particle = readParticle(buffer);
        return new SpawnParticleMessage(particle, buffer.readDouble(), buffer.readDouble(), buffer.readDouble(), buffer.readDouble(), buffer.readDouble(), buffer.readDouble());
    }

    public static void handle(SpawnParticleMessage message, Supplier<NetworkEvent.Context> context) {
        if (context.get().getDirection().getReceptionSide() == LogicalSide.CLIENT) {
            context.get().enqueueWork(() -> {
                PlayerEntity player = Lyonheart.LYONHEART_PROXY.getSenderOrReceiver(context);
                if (player != null) {
                    player.field_70170_p.func_195594_a(message.particle, message.x, message.y, message.z, message.vx, message.vy, message.vz);
                }
            });
        }
        context.get().setPacketHandled(true);
    }

    // Particle data travels as its type's registry name followed by the type's own network data.
    static void writeParticle(PacketBuffer buffer, IParticleData particle) {
        buffer.func_192572_a(ForgeRegistries.PARTICLE_TYPES.getKey(particle.func_197554_b()));
        particle.func_197553_a(buffer);
    }

    static IParticleData readParticle(PacketBuffer buffer) {
        ParticleType<?> type = ForgeRegistries.PARTICLE_TYPES.getValue(buffer.func_192575_l());
        return readParticle(type, buffer);
    }

    private static <T extends IParticleData> T readParticle(ParticleType<T> type, PacketBuffer buffer) {
        return type.func_197571_g().func_197543_a(type, buffer);
    }
}
