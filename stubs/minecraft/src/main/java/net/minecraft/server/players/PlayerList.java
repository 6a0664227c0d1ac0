// Stand-in for Minecraft's PlayerList: the server's online players (by UUID and name) and its operators.
package net.minecraft.server.players;

import com.mojang.authlib.GameProfile;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.entity.LivingEntity;

import javax.annotation.Nullable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class PlayerList {
    private final MinecraftServer server;
    private final List<ServerPlayer> players = new ArrayList<>();
    private final Map<UUID, ServerPlayer> playersByUUID = new HashMap<>();
    private final Map<UUID, Integer> ops = new HashMap<>();

    public PlayerList(MinecraftServer server) { this.server = server; }


    /** Adds an online player (and its profile to the server's profile cache). Putting it into its level is the caller's job. */
    public void placeNewPlayer(ServerPlayer player) {
        players.add(player);
        playersByUUID.put(player.getUUID(), player);
        server.getProfileCache().add(player.getGameProfile());
    }

    /** The player comes back (after death unless keepAllPlayerData): a new ServerPlayer with its profile takes its place, in its level. */
    public ServerPlayer respawn(ServerPlayer old, boolean keepAllPlayerData) {
        ServerLevel level = old.serverLevel();
        old.discard();
        ServerPlayer player = new ServerPlayer(server, level, old.getGameProfile());
        if (old.connection != null) new ServerGamePacketListenerImpl(player);
        LivingEntity.hooks.onClone(player, old, !keepAllPlayerData);
        players.set(players.indexOf(old), player);
        playersByUUID.put(player.getUUID(), player);
        level.addFreshEntity(player);
        return player;
    }

    public List<ServerPlayer> getPlayers() { return players; }

    @Nullable public ServerPlayer getPlayer(UUID id) { return playersByUUID.get(id); }

    @Nullable public ServerPlayer getPlayerByName(String name) {
        for (ServerPlayer p : players) if (p.getGameProfile().getName().equalsIgnoreCase(name)) return p;
        return null;
    }

    public void op(GameProfile profile) { ops.put(profile.getId(), 4); }
    /** An operator: listed, or the singleplayer owner (whose world allows commands). */
    public boolean isOp(GameProfile profile) { return ops.containsKey(profile.getId()) || server.isSingleplayerOwner(profile); }
    public boolean m_11303_(GameProfile profile) { return isOp(profile); }

    /** The op permission level of profile (0 if not an operator). */
    public int getOpLevel(GameProfile profile) { return ops.getOrDefault(profile.getId(), 0); }

}
