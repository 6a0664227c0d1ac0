// Stand-in for Minecraft's ServerGamePacketListenerImpl: a player's server-side connection; packets sent are handled in-process by the attached client listener.
package net.minecraft.server.network;

import net.minecraft.network.PacketListener;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ServerGamePacketListener;
import net.minecraft.network.protocol.game.ServerboundMoveVehiclePacket;
import net.minecraft.network.protocol.game.ServerboundPlayerCommandPacket;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.phys.Vec3;

import javax.annotation.Nullable;

public class ServerGamePacketListenerImpl implements ServerGamePacketListener {
    /** player and f_9743_ are one reference. */
    public ServerPlayer player;
    public ServerPlayer f_9743_;
    @Nullable private PacketListener clientListener;

    public ServerGamePacketListenerImpl(ServerPlayer player) {
        this.player = this.f_9743_ = player;
        player.connection = this;
    }

    /** The client side's listener that receives what this connection sends (none: packets are dropped). */
    public void setClientListener(@Nullable PacketListener clientListener) { this.clientListener = clientListener; }

    @SuppressWarnings("unchecked")
    public void send(Packet<?> packet) {
        if (clientListener != null) ((Packet<PacketListener>) packet).handle(clientListener);
    }

    // The client moved the vehicle its player controls: the server moves it the same way; if it then ends farther
    // than the square root of 0.0625 from where the client put it, the vehicle moved wrongly and stays where it was.
    @Override
    public void handleMoveVehicle(ServerboundMoveVehiclePacket packet) {
        Entity vehicle = player.getRootVehicle();
        if (vehicle == player || vehicle.getControllingPassenger() != player) return;
        double fromX = vehicle.getX(), fromY = vehicle.getY(), fromZ = vehicle.getZ();
        vehicle.move(MoverType.PLAYER, new Vec3(packet.getX() - fromX, packet.getY() - fromY, packet.getZ() - fromZ));
        double dx = packet.getX() - vehicle.getX(), dy = packet.getY() - vehicle.getY(), dz = packet.getZ() - vehicle.getZ();
        if (dx * dx + dy * dy + dz * dz > 0.0625) {
            vehicle.setPos(fromX, fromY, fromZ);
            return;
        }
        vehicle.setPos(packet.getX(), packet.getY(), packet.getZ());
        vehicle.setYRot(packet.getYRot());
        vehicle.setXRot(packet.getXRot());
        vehicle.positionRider(player);
    }

    // The client's player pressed or released the sneak key.
    @Override
    public void handlePlayerCommand(ServerboundPlayerCommandPacket packet) {
        // or jumped its vehicle with a power
        if (packet.getAction() == ServerboundPlayerCommandPacket.Action.START_RIDING_JUMP) {
            if (player.getVehicle() instanceof net.minecraft.world.entity.PlayerRideableJumping jumping && jumping.canJump() && packet.getData() > 0) jumping.handleStartJump(packet.getData());
            return;
        }
        player.setShiftKeyDown(packet.getAction() == ServerboundPlayerCommandPacket.Action.PRESS_SHIFT_KEY);
    }
}
