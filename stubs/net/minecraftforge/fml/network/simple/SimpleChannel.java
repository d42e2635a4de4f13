// Stand-in for Forge's SimpleChannel. Delivery is in-process: each message is written with its encoder into
// a PacketBuffer, read back with its decoder and handed to the handler of the receiving side.
package net.minecraftforge.fml.network.simple;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import io.netty.buffer.Unpooled;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.network.PacketBuffer;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.network.NetworkDirection;
import net.minecraftforge.fml.network.NetworkEvent;
import net.minecraftforge.fml.network.PacketDistributor;

/**
 * Hands each message to its handler before the send call returns: it is encoded into a buffer, its
 * index is read back and then it is decoded, where Forge sends it over the connection and handles
 * it later on a network thread.
 */
public class SimpleChannel {

    // Host hook: the server-side player of the one connected client (the sender of client messages).
    // The boot routine sets it once the server world and its player exist.
    public static Supplier<ServerPlayerEntity> connectedPlayer = () -> null;

    private static final class MessageType<MSG> {
        final int index;
        final Class<MSG> type;
        final BiConsumer<MSG, PacketBuffer> encoder;
        final Function<PacketBuffer, MSG> decoder;
        final BiConsumer<MSG, Supplier<NetworkEvent.Context>> handler;

        MessageType(int index, Class<MSG> type, BiConsumer<MSG, PacketBuffer> encoder, Function<PacketBuffer, MSG> decoder,
                BiConsumer<MSG, Supplier<NetworkEvent.Context>> handler) {
            this.index = index;
            this.type = type;
            this.encoder = encoder;
            this.decoder = decoder;
            this.handler = handler;
        }
    }

    private final ResourceLocation name;
    private final Map<Integer, MessageType<?>> byIndex = new HashMap<>();
    private final Map<Class<?>, MessageType<?>> byClass = new HashMap<>();

    public SimpleChannel(ResourceLocation name) {
        this.name = name;
    }

    // The message classes registered on this channel, for the host's report.
    public java.util.Set<Class<?>> getMessageClasses() {
        return java.util.Collections.unmodifiableSet(byClass.keySet());
    }

    public <MSG> void registerMessage(int index, Class<MSG> messageType, BiConsumer<MSG, PacketBuffer> encoder,
            Function<PacketBuffer, MSG> decoder, BiConsumer<MSG, Supplier<NetworkEvent.Context>> messageConsumer) {
        if (index < 0 || index > 255)
            throw new IllegalArgumentException("Invalid discriminator " + index);
        if (byIndex.containsKey(index) || byClass.containsKey(messageType))
            throw new IllegalStateException("Message " + messageType.getName() + " or index " + index + " registered twice on " + name);
        MessageType<MSG> type = new MessageType<>(index, messageType, encoder, decoder, messageConsumer);
        byIndex.put(index, type);
        byClass.put(messageType, type);
    }

    public <MSG> void sendToServer(MSG message) {
        deliver(NetworkDirection.PLAY_TO_SERVER, message, connectedPlayer.get());
    }

    /**
     * Only the one connected client is checked against the target, where Forge sends to every
     * player the target matches.
     */
    public <MSG> void send(PacketDistributor.PacketTarget target, MSG message) {
        if (target.reaches(connectedPlayer.get()))
            deliver(NetworkDirection.PLAY_TO_CLIENT, message, null);
    }

    @SuppressWarnings("unchecked")
    private <MSG> void deliver(NetworkDirection direction, MSG message, ServerPlayerEntity sender) {
        MessageType<MSG> type = (MessageType<MSG>) byClass.get(message.getClass());
        if (type == null)
            throw new IllegalArgumentException("Message " + message.getClass().getName() + " is not registered on " + name);
        PacketBuffer buffer = new PacketBuffer(Unpooled.buffer());
        buffer.writeByte(type.index);
        type.encoder.accept(message, buffer);
        MessageType<?> received = byIndex.get((int) buffer.readUnsignedByte());
        handle(received, buffer, new NetworkEvent.Context(direction, sender));
        buffer.release();
    }

    private <MSG> void handle(MessageType<MSG> type, PacketBuffer buffer, NetworkEvent.Context context) {
        MSG decoded = type.decoder.apply(buffer);
        type.handler.accept(decoded, () -> context);
    }
}
