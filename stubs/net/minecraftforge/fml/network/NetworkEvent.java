// Stand-in for Forge's NetworkEvent; its Context names the direction and the sending player.
package net.minecraftforge.fml.network;

import java.util.concurrent.CompletableFuture;

import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraftforge.eventbus.api.Event;

public class NetworkEvent extends Event {

    public static class Context {
        private final NetworkDirection direction;
        private final ServerPlayerEntity sender;
        private boolean packetHandled;

        public Context(NetworkDirection direction, ServerPlayerEntity sender) {
            this.direction = direction;
            this.sender = sender;
        }

        public NetworkDirection getDirection() {
            return direction;
        }

        // The player who sent a message to the server; null for a message the client receives.
        public ServerPlayerEntity getSender() {
            return sender;
        }

        // Delivery is in-process on the game thread, so the work runs at once.
        public CompletableFuture<Void> enqueueWork(Runnable runnable) {
            runnable.run();
            return CompletableFuture.completedFuture(null);
        }

        public void setPacketHandled(boolean packetHandled) {
            this.packetHandled = packetHandled;
        }
    }
}
