// Stand-in for Minecraft's ServerGamePacketListenerImpl: a player's server-side connection; packets sent are handled in-process by the attached client listener.
package net.minecraft.server.network;

import net.minecraft.network.PacketListener;
import net.minecraft.network.protocol.Packet;
import net.minecraft.server.level.ServerPlayer;

import javax.annotation.Nullable;

public class ServerGamePacketListenerImpl {
    public ServerPlayer player;
    @Nullable private PacketListener clientListener;

    public ServerGamePacketListenerImpl(ServerPlayer player) {
        this.player = player;
        player.connection = this;
    }

    /** The client side's listener that receives what this connection sends (none: packets are dropped). */
    public void setClientListener(@Nullable PacketListener clientListener) { this.clientListener = clientListener; }

    @SuppressWarnings("unchecked")
    public void send(Packet<?> packet) {
        if (clientListener != null) ((Packet<PacketListener>) packet).handle(clientListener);
    }
}
