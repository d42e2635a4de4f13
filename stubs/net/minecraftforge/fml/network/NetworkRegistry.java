// Stand-in for Forge's NetworkRegistry: makes the mod's channels.
package net.minecraftforge.fml.network;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Predicate;
import java.util.function.Supplier;

import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.network.simple.SimpleChannel;

public class NetworkRegistry {
    private static final Map<ResourceLocation, SimpleChannel> CHANNELS = new LinkedHashMap<>();

    // The client and server of this process run the same code, so both version checks are made at once.
    public static SimpleChannel newSimpleChannel(ResourceLocation name, Supplier<String> networkProtocolVersion,
            Predicate<String> clientAcceptedVersions, Predicate<String> serverAcceptedVersions) {
        if (CHANNELS.containsKey(name))
            throw new IllegalArgumentException("Network channel " + name + " registered twice");
        String version = networkProtocolVersion.get();
        // Forge tests these against the other side's version when a connection is made, not here.
        if (!clientAcceptedVersions.test(version) || !serverAcceptedVersions.test(version))
            throw new IllegalStateException("Channel " + name + " refuses its own version " + version);
        SimpleChannel channel = new SimpleChannel(name);
        CHANNELS.put(name, channel);
        return channel;
    }

    // The channels made so far, for the host's report.
    public static Map<ResourceLocation, SimpleChannel> getChannels() {
        return java.util.Collections.unmodifiableMap(CHANNELS);
    }
}
