package com.syveza.swem.network.payloads.serverbound;

import com.syveza.swem.ModRef;
import com.syveza.swem.entity.horse.AbstractSwemHorse;

import java.util.UUID;

import net.minecraft.core.UUIDUtil;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.neoforged.neoforge.network.handling.IPayloadContext;

import org.jetbrains.annotations.NotNull;

/**
 * A packet sent to the server to cycle the horse riding permission of a horse.
 *
 * @param entityId The entity id
 */
public record SBCycleHorsePermission(UUID entityId) implements CustomPacketPayload {
    public static final Type<SBCycleHorsePermission> TYPE = new Type<>(ModRef.res("sb_horse_permission"));

    public static final StreamCodec<RegistryFriendlyByteBuf, SBCycleHorsePermission> STREAM_CODEC = StreamCodec.composite(
            UUIDUtil.STREAM_CODEC, SBCycleHorsePermission::entityId,
            SBCycleHorsePermission::new
    );

    @Override
    public @NotNull Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(final SBCycleHorsePermission msg, final IPayloadContext ctx) {
        ctx.enqueueWork(() -> {
            ServerPlayer player = (ServerPlayer) ctx.player();

            // Grab the horse with the msg entity id, and get their permission type, then cycle that
            Entity entity = player.serverLevel().getEntity(msg.entityId());
            if (entity instanceof AbstractSwemHorse horse) {
                if (horse.canAccessHorse(player)) {
                    horse.cycleRidingPermission();
                }
            }
        });
    }
}
