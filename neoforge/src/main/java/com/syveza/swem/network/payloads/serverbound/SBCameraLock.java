/*
 * Carries a client request to lock or unlock the camera on a horse identified by UUID. It applies
 * the request on the server, then broadcasts the horse's current rotation to the players tracking
 * it. The codec encodes the UUID, then the boolean. On the main thread the handler looks the horse
 * up in the sender's level and does nothing if the UUID does not resolve to a SWEM horse.
 */
package com.syveza.swem.network.payloads.serverbound;

import com.syveza.swem.ModRef;
import com.syveza.swem.entity.horse.AbstractSwemHorse;
import com.syveza.swem.network.payloads.clientbound.CBCameraLock;

import java.util.UUID;

import net.minecraft.core.UUIDUtil;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.handling.IPayloadContext;

import org.jetbrains.annotations.NotNull;

/**
 * Packet sent to server to lock or unlock the camera from the horse
 *
 * @param horseId The horse the player is on
 * @param lock    Whether to lock or unlock the camera
 */
public record SBCameraLock(UUID horseId, boolean lock) implements CustomPacketPayload {
    public static final Type<SBCameraLock> TYPE = new Type<>(ModRef.res("sb_camera_lock"));

    public static final StreamCodec<RegistryFriendlyByteBuf, SBCameraLock> STREAM_CODEC = StreamCodec.composite(
            UUIDUtil.STREAM_CODEC, SBCameraLock::horseId,
            ByteBufCodecs.BOOL, SBCameraLock::lock,
            SBCameraLock::new
    );

    public static void handle(final SBCameraLock payload, final IPayloadContext ctx) {
        ctx.enqueueWork(() -> {
            ServerPlayer player = (ServerPlayer) ctx.player();
            // The level is cast to ServerLevel because the getEntity overload that takes a UUID
            // lives on the server level.
            Entity entity = ((ServerLevel) player.level()).getEntity(payload.horseId());
            if (entity instanceof AbstractSwemHorse horse) {
                horse.setCameraLock(payload.lock());
                // Sync to tracking players
                PacketDistributor.sendToPlayersTrackingEntity(horse,
                        new CBCameraLock(horse.getId(), horse.getXRot(), horse.getYRot()));
            }
        });
    }

    @Override
    public @NotNull Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
