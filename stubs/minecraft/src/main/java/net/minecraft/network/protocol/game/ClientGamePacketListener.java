// Stand-in for Minecraft's ClientGamePacketListener: the client's handler of game packets.
package net.minecraft.network.protocol.game;

import net.minecraft.network.PacketListener;

/**
 * Each handler is an empty default here; Minecraft declares them abstract.
 */
public interface ClientGamePacketListener extends PacketListener {
    default void handleBlockEntityData(ClientboundBlockEntityDataPacket packet) {}
    default void handleAddEntity(ClientboundAddEntityPacket packet) {}
    default void handleSetEntityData(ClientboundSetEntityDataPacket packet) {}
    default void handleSetEntityPassengersPacket(ClientboundSetPassengersPacket packet) {}
    default void handleRemoveEntities(ClientboundRemoveEntitiesPacket packet) {}
    default void handleTeleportEntity(ClientboundTeleportEntityPacket packet) {}
    default void handleSetEntityMotion(ClientboundSetEntityMotionPacket packet) {}
    default void handleUpdateAttributes(ClientboundUpdateAttributesPacket packet) {}
}
