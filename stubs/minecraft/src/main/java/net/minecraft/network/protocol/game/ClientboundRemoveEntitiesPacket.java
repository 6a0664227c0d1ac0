// Stand-in for Minecraft's ClientboundRemoveEntitiesPacket: ids of entities that left the server level.
package net.minecraft.network.protocol.game;

import java.util.List;
import net.minecraft.network.protocol.Packet;

public record ClientboundRemoveEntitiesPacket(List<Integer> entityIds) implements Packet<ClientGamePacketListener> {
    public List<Integer> getEntityIds() { return entityIds; }
    @Override public void handle(ClientGamePacketListener listener) { listener.handleRemoveEntities(this); }
}
