// Replacement for the lyonheart library's SpawnParticlePatternMessage, written from its callers.
package com.github.gardelio.lyonheart.common.message.extern;

import java.util.Random;
import java.util.function.Supplier;

import com.github.gardelio.lyonheart.Lyonheart;
import com.github.gardelio.lyonheart.common.message.LyonheartMessageHandler;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.network.PacketBuffer;
import net.minecraft.particles.IParticleData;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.world.World;
import net.minecraftforge.fml.LogicalSide;
import net.minecraftforge.fml.network.NetworkEvent;
import net.minecraftforge.fml.network.PacketDistributor;

/**
 * A group of particles in a pattern. Server -> client: the client spawns it. Client -> server: the
 * sender already spawned it, the server passes it on to the other players tracking the sender.
 */
public class SpawnParticlePatternMessage {
    private final Pattern pattern;

    public SpawnParticlePatternMessage(Pattern pattern) {
        this.pattern = pattern;
    }

    public static void write(SpawnParticlePatternMessage message, PacketBuffer buffer) {
        buffer.writeBoolean(message.pattern instanceof SpherePattern);
        message.pattern.write(buffer);
    }

    public static SpawnParticlePatternMessage read(PacketBuffer buffer) {
        boolean sphere = buffer.readBoolean();
        return new SpawnParticlePatternMessage(sphere ? SpherePattern.read(buffer) : ConePattern.read(buffer));
    }

    public static void handle(SpawnParticlePatternMessage message, Supplier<NetworkEvent.Context> context) {
        if (context.get().getDirection().getReceptionSide() == LogicalSide.CLIENT) {
            context.get().enqueueWork(() -> {
                PlayerEntity player = Lyonheart.LYONHEART_PROXY.getSenderOrReceiver(context);
                if (player != null) {
                    message.pattern.spawnParticles(player.field_70170_p);
                }
            });
        } else {
            ServerPlayerEntity sender = context.get().getSender();
            if (sender != null) {
                context.get().enqueueWork(() -> LyonheartMessageHandler.EXTERN_CHANNEL.send(PacketDistributor.TRACKING_ENTITY.with(() -> sender), new SpawnParticlePatternMessage(message.pattern)));
            }
        }
        context.get().setPacketHandled(true);
    }

    public abstract static class Pattern {
        protected final IParticleData particle;
        protected final int count;

        protected Pattern(IParticleData particle, int count) {
            this.particle = particle;
            this.count = count;
        }

        // Adds the particles to the (client) world.
        public abstract void spawnParticles(World world);

        protected abstract void write(PacketBuffer buffer);

        protected static void writeVec(PacketBuffer buffer, Vector3d vec) {
            buffer.writeDouble(vec.field_72450_a);
            buffer.writeDouble(vec.field_72448_b);
            buffer.writeDouble(vec.field_72449_c);
        }

        protected static Vector3d readVec(PacketBuffer buffer) {
            return new Vector3d(buffer.readDouble(), buffer.readDouble(), buffer.readDouble());
        }
    }

    // Particles leave the centre in random directions with the given speed.
    public static class SpherePattern extends Pattern {
        private final Vector3d center;
        private final float speed;

        public SpherePattern(IParticleData particle, Vector3d center, float speed, int count) {
            super(particle, count);
            this.center = center;
            this.speed = speed;
        }

        @Override
        public void spawnParticles(World world) {
            Random random = new Random();
            for (int i = 0; i < count; i++) {
                Vector3d dir = new Vector3d(random.nextGaussian(), random.nextGaussian(), random.nextGaussian());
                if (dir.func_189985_c() < 1.0E-6) {
                    dir = new Vector3d(0, 1, 0);
                }
                Vector3d vel = dir.func_72432_b().func_186678_a(speed * (0.5 + random.nextDouble() * 0.5));
                world.func_195594_a(particle, center.field_72450_a, center.field_72448_b, center.field_72449_c, vel.field_72450_a, vel.field_72448_b, vel.field_72449_c);
            }
        }

        @Override
        protected void write(PacketBuffer buffer) {
            SpawnParticleMessage.writeParticle(buffer, particle);
            writeVec(buffer, center);
            buffer.writeFloat(speed);
            buffer.writeInt(count);
        }

        static SpherePattern read(PacketBuffer buffer) {
            IParticleData particle = SpawnParticleMessage.readParticle(buffer);
            return new SpherePattern(particle, readVec(buffer), buffer.readFloat(), buffer.readInt());
        }
    }

    // Particles leave the origin along the direction with the given speed, scattered by spread.
    public static class ConePattern extends Pattern {
        private final Vector3d origin;
        private final Vector3d direction;
        private final float speed;
        private final float spread;

        public ConePattern(IParticleData particle, Vector3d origin, Vector3d direction, float speed, float spread, int count) {
            super(particle, count);
            this.origin = origin;
            this.direction = direction;
            this.speed = speed;
            this.spread = spread;
        }

        @Override
        public void spawnParticles(World world) {
            Random random = new Random();
            Vector3d dir = direction.func_189985_c() < 1.0E-6 ? new Vector3d(0, 1, 0) : direction.func_72432_b();
            for (int i = 0; i < count; i++) {
                Vector3d vel = dir.func_186678_a(speed * random.nextDouble()).func_72441_c(random.nextGaussian() * spread * 0.5, random.nextGaussian() * spread * 0.5, random.nextGaussian() * spread * 0.5);
                world.func_195594_a(particle, origin.field_72450_a, origin.field_72448_b, origin.field_72449_c, vel.field_72450_a, vel.field_72448_b, vel.field_72449_c);
            }
        }

        @Override
        protected void write(PacketBuffer buffer) {
            SpawnParticleMessage.writeParticle(buffer, particle);
            writeVec(buffer, origin);
            writeVec(buffer, direction);
            buffer.writeFloat(speed);
            buffer.writeFloat(spread);
            buffer.writeInt(count);
        }

        static ConePattern read(PacketBuffer buffer) {
            IParticleData particle = SpawnParticleMessage.readParticle(buffer);
            return new ConePattern(particle, readVec(buffer), readVec(buffer), buffer.readFloat(), buffer.readFloat(), buffer.readInt());
        }
    }
}
