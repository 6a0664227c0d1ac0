// Stand-in for Forge's NetworkRegistry: makes named channels.
package net.minecraftforge.network;

import java.util.function.Predicate;
import java.util.function.Supplier;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.simple.SimpleChannel;

public class NetworkRegistry {
    public static SimpleChannel newSimpleChannel(ResourceLocation name, Supplier<String> networkProtocolVersion, Predicate<String> clientAcceptedVersions, Predicate<String> serverAcceptedVersions) {
        String version = networkProtocolVersion.get();
        // Forge checks these predicates against the other side's version when connecting and does
        // not throw here; unlike Forge, a channel name used twice is not rejected.
        if (!clientAcceptedVersions.test(version) || !serverAcceptedVersions.test(version))
            throw new IllegalStateException("Channel " + name + " does not accept its own protocol version " + version);
        return new SimpleChannel(name);
    }

    public static class ChannelBuilder {
        private final ResourceLocation channelName;
        private Supplier<String> networkProtocolVersion = () -> "";
        private Predicate<String> clientAcceptedVersions = v -> true;
        private Predicate<String> serverAcceptedVersions = v -> true;

        private ChannelBuilder(ResourceLocation channelName) { this.channelName = channelName; }

        public static ChannelBuilder named(ResourceLocation channelName) { return new ChannelBuilder(channelName); }

        public ChannelBuilder networkProtocolVersion(Supplier<String> version) { networkProtocolVersion = version; return this; }

        public ChannelBuilder clientAcceptedVersions(Predicate<String> accepted) { clientAcceptedVersions = accepted; return this; }

        public ChannelBuilder serverAcceptedVersions(Predicate<String> accepted) { serverAcceptedVersions = accepted; return this; }

        public SimpleChannel simpleChannel() { return newSimpleChannel(channelName, networkProtocolVersion, clientAcceptedVersions, serverAcceptedVersions); }
    }
}
