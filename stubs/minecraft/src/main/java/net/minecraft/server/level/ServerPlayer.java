// Stand-in for Minecraft's ServerPlayer: a player on the server, in a server level, with the server's permissions.
package net.minecraft.server.level;

import com.mojang.authlib.GameProfile;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    /** server and f_8924_ are one reference. */
    public final MinecraftServer server;
    public final MinecraftServer f_8924_;
    /** Set by whoever connects the player (the launcher); packets for this player go through it. */
    public ServerGamePacketListenerImpl connection;
    public final ServerPlayerGameMode gameMode = new ServerPlayerGameMode(this);

    public ServerPlayer(MinecraftServer server, ServerLevel level, GameProfile profile) {
        super(level, BlockPos.ZERO, 0.0F, profile);
        this.server = server;
        this.f_8924_ = server;
    }

    @Override public MinecraftServer getServer() { return server; }
    public ServerLevel serverLevel() { return (ServerLevel) level(); }
    public ServerLevel m_284548_() { return serverLevel(); }
    @Override public boolean hasPermissions(int level) { return server.getProfilePermissions(getGameProfile()) >= level; }
}
