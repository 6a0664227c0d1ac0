/*
 * Mirrors the rider's four movement keys onto the server-side horse. The client sends the horse's
 * UUID plus a MovementData of four booleans, written in the order forwards, backwards, left,
 * right. The handler looks the horse up in the sender's level and copies each flag into the
 * matching synched entity-data key, but only when the sender is one of its passengers.
 */
package com.syveza.swem.network.payloads.serverbound;

import com.syveza.swem.ModRef;
import com.syveza.swem.entity.horse.AbstractSwemHorse;

import java.util.UUID;

import net.minecraft.core.UUIDUtil;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import org.jetbrains.annotations.NotNull;

public record SBSyncHorseMovement(UUID entityId, SBSyncHorseMovement.MovementData data) implements CustomPacketPayload {
    public static final CustomPacketPayload.Type<SBSyncHorseMovement> TYPE = new CustomPacketPayload.Type<>(ModRef.res("sb_sync_horse_movement"));

    public static final StreamCodec<RegistryFriendlyByteBuf, SBSyncHorseMovement> STREAM_CODEC = StreamCodec.composite(
            UUIDUtil.STREAM_CODEC,
            SBSyncHorseMovement::entityId,
            MovementData.STREAM_CODEC,
            SBSyncHorseMovement::data,
            SBSyncHorseMovement::new
    );

    @Override
    public @NotNull Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(SBSyncHorseMovement msg, IPayloadContext ctx) {
        ctx.enqueueWork(() -> {
            ServerPlayer player = (ServerPlayer) ctx.player();
            Entity entity = player.serverLevel().getEntity(msg.entityId);
            if (entity instanceof AbstractSwemHorse horse) {
                // Any passenger passes this check, not only the controlling one. Requests for a
                // horse the sender is not on are dropped without a log.
                if (entity.hasPassenger(player)) {
                    MovementData data = msg.data;
                    // Each flag is written on its own, so forwards and backwards can both be true
                    // at once; nothing in this handler settles such a conflict.
                    horse.getEntityData().set(AbstractSwemHorse.IS_MOVING_FORWARDS, data.forwards);
                    horse.getEntityData().set(AbstractSwemHorse.IS_MOVING_BACKWARDS, data.backwards);
                    horse.getEntityData().set(AbstractSwemHorse.IS_MOVING_LEFT, data.left);
                    horse.getEntityData().set(AbstractSwemHorse.IS_MOVING_RIGHT, data.right);
                }
            }
        });
    }

    public record MovementData(boolean forwards, boolean backwards, boolean left, boolean right) {
        /**
         * The four booleans are read back by position, so the field order in this composite fixes
         * the wire layout for both sides.
         */
        public static final StreamCodec<RegistryFriendlyByteBuf, MovementData> STREAM_CODEC = StreamCodec.composite(
                ByteBufCodecs.BOOL,
                (s) -> s.forwards,
                ByteBufCodecs.BOOL,
                (s) -> s.backwards,
                ByteBufCodecs.BOOL,
                (s) -> s.left,
                ByteBufCodecs.BOOL,
                (s) -> s.right,
                MovementData::new
        );
    }
}
