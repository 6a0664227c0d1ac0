// Stand-in for Minecraft's ClientboundTeleportEntityPacket: an entity's position, rotation and ground contact.
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;
import net.minecraft.world.entity.Entity;

public class ClientboundTeleportEntityPacket implements Packet<ClientGamePacketListener> {
    private final int id;
    private final double x, y, z;
    /**
     * Rotations stay floats here; Minecraft packs each into a byte of 256 steps per turn.
     */
    private final float yRot, xRot;
    private final boolean onGround;

    public ClientboundTeleportEntityPacket(Entity entity) {
        this.id = entity.getId();
        this.x = entity.getX();
        this.y = entity.getY();
        this.z = entity.getZ();
        this.yRot = entity.getYRot();
        this.xRot = entity.getXRot();
        this.onGround = entity.onGround();
    }

    public int getId() { return id; }
    public double getX() { return x; }
    public double getY() { return y; }
    public double getZ() { return z; }
    public float getyRot() { return yRot; }
    public float getxRot() { return xRot; }
    public boolean isOnGround() { return onGround; }
    @Override public void handle(ClientGamePacketListener listener) { listener.handleTeleportEntity(this); }
}
