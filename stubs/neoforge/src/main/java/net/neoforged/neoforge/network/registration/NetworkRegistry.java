// Stand-in for NeoForge's NetworkRegistry: the registered payload types; delivers payloads in-process
// (encoded and decoded through the payload's StreamCodec, then handed to the handler of the receiving side).
// serverPlayer (who a client's payload comes from) and clientPlayer (the receiving client's player) may be replaced by the launcher.
package net.neoforged.neoforge.network.registration;

import io.netty.buffer.Unpooled;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.function.Supplier;
import net.minecraft.client.Minecraft;
import net.minecraft.core.RegistryAccess;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.handling.IPayloadHandler;
import net.neoforged.neoforge.server.ServerLifecycleHooks;

/**
 * Holds each payload's codec, handlers and version and delivers payloads by encoding and decoding
 * them in-process, but the version string is stored and never read, unlike NeoForge, which
 * compares the versions both sides registered when a connection is negotiated.
 */
public final class NetworkRegistry {
    private record Entry<T>(StreamCodec<? super RegistryFriendlyByteBuf, T> codec, IPayloadHandler<T> toServer, IPayloadHandler<T> toClient, String version) {}

    private static final Map<ResourceLocation, Entry<?>> PAYLOADS = new HashMap<>();
    // Defaults for a one-player run: the server's (first) player sends, the client's player receives.
    public static Supplier<? extends Player> serverPlayer = () -> {
        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        return server == null || server.getPlayerList().getPlayers().isEmpty() ? null : server.getPlayerList().getPlayers().get(0);
    };
    public static Supplier<? extends Player> clientPlayer = () -> Minecraft.getInstance().player;

    static <T extends CustomPacketPayload> void register(CustomPacketPayload.Type<T> type, StreamCodec<? super RegistryFriendlyByteBuf, T> codec,
            IPayloadHandler<T> toServer, IPayloadHandler<T> toClient, String version) {
        if (PAYLOADS.putIfAbsent(type.id(), new Entry<>(codec, toServer, toClient, version)) != null)
            throw new IllegalStateException("Payload type " + type.id() + " is already registered");
    }

    public static boolean isRegistered(ResourceLocation id) { return PAYLOADS.containsKey(id); }

    public static void sendToServer(CustomPacketPayload payload) { deliver(payload, true, serverPlayer.get()); }

    public static void sendToClient(CustomPacketPayload payload) { deliver(payload, false, clientPlayer.get()); }

    @SuppressWarnings("unchecked")
    private static <T> void deliver(CustomPacketPayload payload, boolean toServer, Player receiver) {
        ResourceLocation id = payload.type().id();
        Entry<T> entry = (Entry<T>) PAYLOADS.get(id);
        if (entry == null) throw new IllegalStateException("Unregistered payload " + id);
        IPayloadHandler<T> handler = toServer ? entry.toServer() : entry.toClient();
        if (handler == null) throw new IllegalStateException("Payload " + id + " may not be sent to the " + (toServer ? "server" : "client"));
        RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf(Unpooled.buffer(), registryAccess());
        entry.codec().encode(buf, (T) payload);
        T decoded = entry.codec().decode(buf);
        handler.handle(decoded, new IPayloadContext() {
            @Override public Player player() { return receiver; }

            @Override
            public CompletableFuture<Void> enqueueWork(Runnable task) {
                task.run();
                return CompletableFuture.completedFuture(null);
            }
        });
    }

    /**
     * With no server running, payloads are encoded against RegistryAccess.EMPTY, whereas NeoForge
     * encodes with the registry access of the connection itself.
     */
    private static RegistryAccess registryAccess() {
        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        return server != null ? server.registryAccess() : RegistryAccess.EMPTY;
    }
}
