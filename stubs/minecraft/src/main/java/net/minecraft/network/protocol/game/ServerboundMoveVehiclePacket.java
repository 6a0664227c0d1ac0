// Stand-in for Minecraft's ServerboundMoveVehiclePacket: where the client moved the vehicle its player controls.
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;
import net.minecraft.world.entity.Entity;

/**
 * Unlike the game's packet, this stub has no buffer encoding or decoding; it only holds the values
 * read from the vehicle.
 */
public class ServerboundMoveVehiclePacket implements Packet<ServerGamePacketListener> {
    private final double x, y, z;
    private final float yRot, xRot;

    public ServerboundMoveVehiclePacket(Entity vehicle) {
        this.x = vehicle.getX();
        this.y = vehicle.getY();
        this.z = vehicle.getZ();
        this.yRot = vehicle.getYRot();
        this.xRot = vehicle.getXRot();
    }

    public double getX() { return x; }
    public double getY() { return y; }
    public double getZ() { return z; }
    public float getYRot() { return yRot; }
    public float getXRot() { return xRot; }
    @Override public void handle(ServerGamePacketListener listener) { listener.handleMoveVehicle(this); }
}
