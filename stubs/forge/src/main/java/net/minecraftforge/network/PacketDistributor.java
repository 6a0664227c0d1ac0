// Stand-in for Forge's PacketDistributor: picks the players a server packet goes to.
package net.minecraftforge.network;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;
import java.util.function.Supplier;
import net.minecraft.network.protocol.Packet;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraftforge.server.ServerLifecycleHooks;

public class PacketDistributor<T> {
    public static final PacketDistributor<ServerPlayer> PLAYER = new PacketDistributor<>(p -> List.of(p), NetworkDirection.PLAY_TO_CLIENT);
    public static final PacketDistributor<Void> SERVER = new PacketDistributor<>(v -> List.of(), NetworkDirection.PLAY_TO_SERVER);
    public static final PacketDistributor<Void> ALL = new PacketDistributor<>(v -> allPlayers(), NetworkDirection.PLAY_TO_CLIENT);
    public static final PacketDistributor<Entity> TRACKING_ENTITY = new PacketDistributor<>(e -> levelPlayers(e.level(), e, false), NetworkDirection.PLAY_TO_CLIENT);
    public static final PacketDistributor<Entity> TRACKING_ENTITY_AND_SELF = new PacketDistributor<>(e -> levelPlayers(e.level(), e, true), NetworkDirection.PLAY_TO_CLIENT);
    /**
     * Every player in the chunk's level is picked, whichever chunk it is; Forge picks only the
     * players whose clients are tracking that chunk.
     */
    public static final PacketDistributor<LevelChunk> TRACKING_CHUNK = new PacketDistributor<>(c -> levelPlayers(c.getLevel(), null, false), NetworkDirection.PLAY_TO_CLIENT);

    private final Function<T, List<ServerPlayer>> targets;
    private final NetworkDirection direction;

    public PacketDistributor(Function<T, List<ServerPlayer>> targets, NetworkDirection direction) {
        this.targets = targets;
        this.direction = direction;
    }

    public PacketTarget with(Supplier<T> input) { return new PacketTarget(() -> targets.apply(input.get()), direction); }

    public PacketTarget noArg() { return new PacketTarget(() -> targets.apply(null), direction); }

    private static List<ServerPlayer> allPlayers() {
        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        return server == null ? List.of() : new ArrayList<>(server.getPlayerList().getPlayers());
    }

    // In-process, a player "tracks" what is in its own level.
    private static List<ServerPlayer> levelPlayers(Level level, Entity self, boolean includeSelf) {
        List<ServerPlayer> out = new ArrayList<>();
        if (level == null) return out;
        for (Player p : level.players())
            if (p instanceof ServerPlayer sp && (includeSelf || p != self)) out.add(sp);
        return out;
    }

    public static class PacketTarget {
        private final Supplier<List<ServerPlayer>> players;
        private final NetworkDirection direction;

        PacketTarget(Supplier<List<ServerPlayer>> players, NetworkDirection direction) {
            this.players = players;
            this.direction = direction;
        }

        public NetworkDirection getDirection() { return direction; }

        public List<ServerPlayer> getPlayers() { return players.get(); }

        /** Sends a vanilla packet through each target player's connection. */
        public void send(Packet<?> packet) {
            if (packet == null) return;
            for (ServerPlayer p : getPlayers()) if (p.connection != null) p.connection.send(packet);
        }
    }
}
