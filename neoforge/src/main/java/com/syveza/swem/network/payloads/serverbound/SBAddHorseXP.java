/*
 * Carries a client request to add a float amount of experience to one skill of the horse the
 * sender is riding, and applies it on the server. The handler drops the request unless the
 * sender's current vehicle is a SWEM horse whose UUID matches the payload. It also drops
 * non-finite or negative amounts. Otherwise it sends the amount to the leveling object for the
 * chosen skill.
 */
package com.syveza.swem.network.payloads.serverbound;

import com.syveza.swem.ModRef;
import com.syveza.swem.entity.horse.AbstractSwemHorse;
import com.syveza.swem.entity.horse.progression.HorseSkill;

import java.util.UUID;

import net.minecraft.core.UUIDUtil;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Packet sent to server to add XP to the horse the player is currently riding.
 *
 * @param entityId The current entity player is riding.
 * @param xpToAdd The XP to add to the horse.
 * @param skillToIncrease The horse skill to increase.
 */
public record SBAddHorseXP(UUID entityId, float xpToAdd, HorseSkill skillToIncrease) implements CustomPacketPayload {
    public static final Type<SBAddHorseXP> TYPE = new Type<>(ModRef.res("sb_add_horse_xp"));

    /**
     * Field order here is the wire order: UUID, then float, then skill, and the record is rebuilt
     * from them in that same order.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, SBAddHorseXP> STREAM_CODEC = StreamCodec.composite(
            UUIDUtil.STREAM_CODEC, SBAddHorseXP::entityId,
            ByteBufCodecs.FLOAT, SBAddHorseXP::xpToAdd,
            HorseSkill.STREAM_CODEC, SBAddHorseXP::skillToIncrease,
            SBAddHorseXP::new
    );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }


    public static void handle(final SBAddHorseXP msg, final IPayloadContext ctx) {
        // The work is queued to run on the main server thread, because it reads and changes entity
        // state.
        ctx.enqueueWork(() -> {
            ServerPlayer player = (ServerPlayer) ctx.player();
            Entity vehicle = player.getVehicle();
            // If the player rides nothing, or rides an entity that is not a SWEM horse, the packet
            // is ignored without any log entry.
            if (vehicle instanceof AbstractSwemHorse horse) {
                if (!horse.getUUID().equals(msg.entityId())) {
                    // This lookup only names the entity in the warning; a null result prints ???
                    // instead.
                    Entity wrongEntity = player.serverLevel().getEntity(msg.entityId());
                    ModRef.LOGGER.warn("{} | {} is trying to add xp to a horse (\"{}\" {}) they don't ride on!", player.getStringUUID(), player.getDisplayName().toString(), (wrongEntity != null ? wrongEntity.getDisplayName() : "???"), msg.entityId());
                    return;
                }

                float xpToAdd = msg.xpToAdd();
                // NaN and both infinities fail isFinite, and negatives fail the second test, so
                // 12.5 or 0.0 is applied while -1.0 or NaN is logged and dropped.
                if (!Float.isFinite(xpToAdd) || xpToAdd < 0.0F) {
                    ModRef.LOGGER.warn("{} | {} is trying to add an invalid amount of xp ({}) to horse skill {}", player.getStringUUID(), player.getDisplayName().toString(), xpToAdd, msg.skillToIncrease());
                    return;
                }

                switch (msg.skillToIncrease()) {
                    case JUMP -> horse.progressionManager.getJumpLeveling().addXP(xpToAdd);
                    case SPEED -> horse.progressionManager.getSpeedLeveling().addXP(xpToAdd);
                    case HEALTH -> horse.progressionManager.getHealthLeveling().addXP(xpToAdd);
                    case AFFINITY -> horse.progressionManager.getAffinityLeveling().addXP(xpToAdd);
                    // Any skill value other than the four handled above is logged and ignored
                    // rather than thrown.
                    default ->
                            ModRef.LOGGER.warn("{} | {} is trying to level invalid horse skill {} with amount: {}", player.getStringUUID(), player.getDisplayName().toString(), msg.skillToIncrease(), xpToAdd);
                }
            }
        });
    }
}
