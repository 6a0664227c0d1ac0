// Stand-in for NeoForge's PacketDistributor: sends payloads; delivered in-process through NetworkRegistry.
// This run has one client, so a payload for a player / the players tracking an entity reaches that client once.
package net.neoforged.neoforge.network;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.neoforged.neoforge.network.registration.NetworkRegistry;

public final class PacketDistributor {
    public static void sendToServer(CustomPacketPayload payload, CustomPacketPayload... payloads) {
        NetworkRegistry.sendToServer(payload);
        for (CustomPacketPayload p : payloads) NetworkRegistry.sendToServer(p);
    }

    public static void sendToPlayer(ServerPlayer player, CustomPacketPayload payload, CustomPacketPayload... payloads) {
        NetworkRegistry.sendToClient(payload);
        for (CustomPacketPayload p : payloads) NetworkRegistry.sendToClient(p);
    }

    public static void sendToPlayersTrackingEntity(Entity entity, CustomPacketPayload payload, CustomPacketPayload... payloads) {
        if (entity.level().isClientSide()) throw new IllegalStateException("Cannot send clientbound payloads on the client");
        if (entity instanceof ServerPlayer) return; // a player does not track itself, and it is the only client here
        NetworkRegistry.sendToClient(payload);
        for (CustomPacketPayload p : payloads) NetworkRegistry.sendToClient(p);
    }
}
