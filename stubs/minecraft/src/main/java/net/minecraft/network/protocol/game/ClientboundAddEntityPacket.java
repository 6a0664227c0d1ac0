// Stand-in for Minecraft's ClientboundAddEntityPacket: tells clients an entity appeared (id, uuid, type, position).
package net.minecraft.network.protocol.game;

import java.util.UUID;
import net.minecraft.network.protocol.Packet;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;

public class ClientboundAddEntityPacket implements Packet<ClientGamePacketListener> {
    private final int id;
    private final UUID uuid;
    private final EntityType<?> type;
    /**
     * Only id, uuid, type and position are kept; Minecraft's packet also carries rotations,
     * velocity and a data int.
     */
    private final double x, y, z;

    public ClientboundAddEntityPacket(Entity entity) {
        this.id = entity.getId();
        this.uuid = entity.getUUID();
        this.type = entity.getType();
        this.x = entity.getX();
        this.y = entity.getY();
        this.z = entity.getZ();
    }

    public int getId() { return id; }
    public UUID getUUID() { return uuid; }
    public EntityType<?> getType() { return type; }
    public double getX() { return x; }
    public double getY() { return y; }
    public double getZ() { return z; }
    @Override public void handle(ClientGamePacketListener listener) { listener.handleAddEntity(this); }
}
