// Stand-in for Forge's PacketDistributor: targets on the client side. There is one client; each target says
// whether that client's player (as the server knows it) receives the message.
package net.minecraftforge.fml.network;

import java.util.function.BiPredicate;
import java.util.function.Predicate;
import java.util.function.Supplier;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.world.chunk.Chunk;

/**
 * Only four of Forge's targets are here.
 */
public class PacketDistributor<T> {
    // Every player tracking the entity, not the entity itself; the client tracks every entity.
    public static final PacketDistributor<Entity> TRACKING_ENTITY = new PacketDistributor<>((entity, player) -> entity != player);
    public static final PacketDistributor<Entity> TRACKING_ENTITY_AND_SELF = new PacketDistributor<>((entity, player) -> true);
    public static final PacketDistributor<ServerPlayerEntity> PLAYER = new PacketDistributor<>((target, player) -> target == player);
    // The client tracks every loaded chunk.
    public static final PacketDistributor<Chunk> TRACKING_CHUNK = new PacketDistributor<>((chunk, player) -> true);

    private final BiPredicate<T, ServerPlayerEntity> receives;

    private PacketDistributor(BiPredicate<T, ServerPlayerEntity> receives) {
        this.receives = receives;
    }

    public PacketTarget with(Supplier<T> input) {
        // The supplier is read now, whereas Forge reads it when the message is sent.
        T target = input.get();
        return new PacketTarget(player -> receives.test(target, player));
    }

    public static class PacketTarget {
        private final Predicate<ServerPlayerEntity> receives;

        PacketTarget(Predicate<ServerPlayerEntity> receives) {
            this.receives = receives;
        }

        // Whether the client connected as this server player gets the message.
        public boolean reaches(ServerPlayerEntity connectedPlayer) {
            return receives.test(connectedPlayer);
        }
    }
}
