/*
 * Carries a rider's jump from client to server as an entity id and jump height, encoded as an int
 * then a float. On the server thread the handler checks that the sender is a passenger of the
 * addressed SWEM horse. For a positive height it sets the jumping state, awards a stat and picks
 * an animation timer. In every case it then refreshes the horse's dimensions and resends the same
 * values as a CBHorseJump to every player tracking the horse.
 */
package com.syveza.swem.network.payloads.serverbound;

import com.syveza.swem.ModRef;
import com.syveza.swem.entity.horse.AbstractSwemHorse;
import com.syveza.swem.network.payloads.clientbound.CBHorseJump;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.world.entity.Entity;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import org.jetbrains.annotations.NotNull;

public record SBHorseJump(int entityId, float jumpHeight) implements CustomPacketPayload {
    public static final CustomPacketPayload.Type<SBHorseJump> TYPE = new CustomPacketPayload.Type<>(ModRef.res("sb_horse_jump"));

    public static final StreamCodec<RegistryFriendlyByteBuf, SBHorseJump> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.INT,
            SBHorseJump::entityId,
            ByteBufCodecs.FLOAT,
            SBHorseJump::jumpHeight,
            SBHorseJump::new
    );

    @Override
    public @NotNull Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(SBHorseJump msg, IPayloadContext ctx) {
        ctx.enqueueWork(() -> {
            // The id is resolved in the sender's own level; an unknown id yields null, which fails
            // the instanceof check below, so the packet is dropped.
            Entity entity = ctx.player().level().getEntity(msg.entityId());

            if (entity instanceof AbstractSwemHorse horse && horse.hasPassenger(ctx.player())) {
                // Check if jumped
                if (msg.jumpHeight > 0.0) {
                    horse.setIsJumping(true);
                    horse.awardIntegerStat(AbstractSwemHorse.JUMP_STAT, 1);

                    // The bands are tested top down with strict comparisons, so the first one
                    // passed wins: a height of 4.5 gets 28, exactly 5.0 also gets 28, and anything
                    // above 0 up to 2.0 gets 21.
                    if (msg.jumpHeight > 5.0f) {
                        horse.getEntityData().set(AbstractSwemHorse.JUMP_ANIM_TIMER, 36);
                    } else if (msg.jumpHeight > 4.0f) {
                        horse.getEntityData().set(AbstractSwemHorse.JUMP_ANIM_TIMER, 28);
                    } else if (msg.jumpHeight > 3.0f) {
                        horse.getEntityData().set(AbstractSwemHorse.JUMP_ANIM_TIMER, 24);
                    } else if (msg.jumpHeight > 2.0f) {
                        horse.getEntityData().set(AbstractSwemHorse.JUMP_ANIM_TIMER, 30);
                    } else {
                        horse.getEntityData().set(AbstractSwemHorse.JUMP_ANIM_TIMER, 21);
                    }
                }

                // This also runs for zero or negative heights, so a non-jump still refreshes
                // dimensions and is echoed to tracking clients.
                horse.refreshDimensions();
                PacketDistributor.sendToPlayersTrackingEntity(horse, new CBHorseJump(msg.entityId(), msg.jumpHeight()));
            }
        });
    }
}
