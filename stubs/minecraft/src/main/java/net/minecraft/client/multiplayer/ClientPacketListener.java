// Stand-in for Minecraft's ClientPacketListener: the client's end of the connection. It keeps the client level's copies
// of the server's entities as the server's entity tracking tells (added, data, riders, position, motion, removed) and
// sends the client's packets to the server's listener.
package net.minecraft.client.multiplayer;

import net.minecraft.client.Minecraft;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundAddEntityPacket;
import net.minecraft.network.protocol.game.ClientboundRemoveEntitiesPacket;
import net.minecraft.network.protocol.game.ClientboundSetEntityDataPacket;
import net.minecraft.network.protocol.game.ClientboundSetEntityMotionPacket;
import net.minecraft.network.protocol.game.ClientboundSetPassengersPacket;
import net.minecraft.network.protocol.game.ClientboundTeleportEntityPacket;
import net.minecraft.network.protocol.game.ServerGamePacketListener;
import net.minecraft.world.entity.Entity;

/**
 * Delivers each outgoing packet by handing it straight to the server's listener inside send, with
 * no network connection or thread hand-off, unlike Minecraft's client, which writes packets to its
 * connection.
 */
public class ClientPacketListener implements ClientGamePacketListener {
    private final Minecraft minecraft;
    private final ServerGamePacketListener server;

    public ClientPacketListener(Minecraft minecraft, ServerGamePacketListener server) {
        this.minecraft = minecraft;
        this.server = server;
    }

    public void send(Packet<ServerGamePacketListener> packet) { packet.handle(server); }

    @Override
    public void handleAddEntity(ClientboundAddEntityPacket packet) {
        ClientLevel level = minecraft.level;
        if (level == null || level.getEntity(packet.getId()) != null) return;
        // New entities face yaw and pitch 0 and start still here, whereas Minecraft's handler also
        // takes the rotation and motion from the packet.
        Entity e = packet.getType().create(level);
        if (e == null) return;
        e.setId(packet.getId());
        e.setUUID(packet.getUUID());
        e.moveTo(packet.getX(), packet.getY(), packet.getZ(), 0.0F, 0.0F);
        level.addFreshEntity(e);
    }

    @Override
    public void handleSetEntityData(ClientboundSetEntityDataPacket packet) {
        Entity e = entity(packet.id());
        if (e != null) e.getEntityData().assignValues(packet.packedItems());
    }

    @Override
    public void handleSetEntityPassengersPacket(ClientboundSetPassengersPacket packet) {
        Entity vehicle = entity(packet.getVehicle());
        if (vehicle == null) return;
        java.util.List<Entity> riders = new java.util.ArrayList<>();
        for (int id : packet.getPassengers()) if (entity(id) != null) riders.add(entity(id));
        for (Entity p : vehicle.getPassengers()) if (!riders.contains(p)) p.stopRiding();
        for (Entity p : riders) p.startRiding(vehicle, true);
    }

    @Override
    public void handleRemoveEntities(ClientboundRemoveEntitiesPacket packet) {
        for (int id : packet.getEntityIds()) {
            Entity e = entity(id);
            if (e != null) e.remove(Entity.RemovalReason.DISCARDED);
        }
    }

    // A vehicle the local player controls moves on the client; the server does not move it back.
    @Override
    public void handleTeleportEntity(ClientboundTeleportEntityPacket packet) {
        Entity e = entity(packet.getId());
        if (e == null || e.isControlledByLocalInstance()) return;
        // The position jumps at once here, while Minecraft's client moves the entity there
        // smoothly over a few ticks with lerpTo.
        e.setPos(packet.getX(), packet.getY(), packet.getZ());
        e.setYRot(packet.getyRot());
        e.setXRot(packet.getxRot());
        e.setOnGround(packet.isOnGround());
    }

    @Override
    public void handleSetEntityMotion(ClientboundSetEntityMotionPacket packet) {
        Entity e = entity(packet.id());
        if (e != null && !e.isControlledByLocalInstance()) e.setDeltaMovement(packet.motion());
    }

    @Override
    public void handleUpdateAttributes(net.minecraft.network.protocol.game.ClientboundUpdateAttributesPacket packet) {
        if (!(entity(packet.entityId()) instanceof net.minecraft.world.entity.LivingEntity living)) return;
        for (net.minecraft.network.protocol.game.ClientboundUpdateAttributesPacket.AttributeSnapshot value : packet.values()) {
            net.minecraft.world.entity.ai.attributes.AttributeInstance instance = living.getAttributes().getInstance(value.attribute());
            if (instance == null) continue;
            instance.setBaseValue(value.base());
            instance.getModifiers().forEach(instance::removeModifier);
            value.modifiers().forEach(instance::addTransientModifier);
        }
    }

    private Entity entity(int id) { return minecraft.level == null ? null : minecraft.level.getEntity(id); }
}
