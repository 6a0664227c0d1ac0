// Stand-in for Minecraft's ServerGamePacketListener: the server's handler of a player's game packets.
package net.minecraft.network.protocol.game;

import net.minecraft.network.PacketListener;

public interface ServerGamePacketListener extends PacketListener {
    void handleMoveVehicle(ServerboundMoveVehiclePacket packet);
    void handlePlayerCommand(ServerboundPlayerCommandPacket packet);
}
