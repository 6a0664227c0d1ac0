/*
 * Triggers a bite, kick or stomp attack on the horse the sender is riding. The codec writes the
 * horse UUID and the action's serialized name. On the main thread the handler requires the
 * sender's vehicle to be a SWEM horse, and otherwise shows the sender a status message. If the
 * vehicle's UUID differs from the payload's, the attempt is logged with the sender's UUID and name
 * and dropped. Otherwise the action picks the matching start method on the vehicle.
 */
package com.syveza.swem.network.payloads.serverbound;

import com.syveza.swem.ModRef;
import com.syveza.swem.entity.horse.AbstractSwemHorse;

import java.util.UUID;

import net.minecraft.core.UUIDUtil;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.StringRepresentable;
import net.minecraft.world.entity.Entity;
import net.neoforged.neoforge.network.handling.IPayloadContext;

import org.jetbrains.annotations.NotNull;

/**
 * A packet sent to the server to indicate the player has attacked with the horse.
 *
 * @param entityId The entity of horse that has attacked
 * @param action The action of the attack
 */
public record SBHorseAttack(UUID entityId, Action action) implements CustomPacketPayload {
    public static final Type<SBHorseAttack> TYPE = new Type<SBHorseAttack>(ModRef.res("sb_horse_attack"));

    public static final StreamCodec<RegistryFriendlyByteBuf, SBHorseAttack> STREAM_CODEC = StreamCodec.composite(
            UUIDUtil.STREAM_CODEC, SBHorseAttack::entityId,
            Action.STREAM_CODEC, SBHorseAttack::action,
            SBHorseAttack::new
    );

    @Override
    public @NotNull Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(final SBHorseAttack msg, final IPayloadContext ctx) {
        ctx.enqueueWork(() -> {
            ServerPlayer player = (ServerPlayer) ctx.player();

            Entity vehicle = player.getVehicle();
            if (vehicle instanceof AbstractSwemHorse horse) {
                // The payload UUID is only compared with the vehicle; the horse that attacks is
                // always the vehicle, never an entity found by that UUID.
                if (!horse.getUUID().equals(msg.entityId())) {
                    // This lookup only names the entity in the warning; an unresolved UUID prints
                    // ??? instead.
                    Entity tryingToAttackWith = player.serverLevel().getEntity(msg.entityId());
                    ModRef.LOGGER.warn("{} | {} is trying to make (\"{}\" {}) attack, which they don't ride on!", player.getStringUUID(), player.getDisplayName().toString(), (tryingToAttackWith != null ? tryingToAttackWith.getDisplayName() : "???"), msg.entityId());
                    return;
                }

                // There is no default branch because all three constants of this Action enum are
                // handled.
                switch (msg.action()) {
                    case BITE -> horse.startBite();
                    case KICK -> horse.startKick();
                    case STOMP -> horse.startStomp();
                }
            } else {
                // Passing true shows the message on the action bar above the hotbar instead of in
                // chat.
                player.displayClientMessage(ModRef.getSwemTextComponent().append(
                        Component.translatable("text.swem.status.not_riding_swem_horse")
                ), true);
            }
        });
    }

    public enum Action implements StringRepresentable {
        BITE("bite"),
        KICK("kick"),
        STOMP("stomp");

        /**
         * Each constant is written as its lowercase name, for example KICK as kick, and read back
         * through byType.
         */
        public static final StreamCodec<RegistryFriendlyByteBuf, Action> STREAM_CODEC = StreamCodec.composite(
                ByteBufCodecs.STRING_UTF8, Action::getSerializedName,
                Action::byType
        );

        private final String typeId;

        Action(String typeId) {
            this.typeId = typeId;
        }

        @Override
        public @NotNull String getSerializedName() {
            return this.typeId;
        }

        /**
         * Only bite, kick and stomp map to a constant; any other string throws, so decoding cannot
         * produce an unknown Action.
         */
        public static Action byType(String typeId) {
            for (Action animType : Action.values()) {
                if (animType.typeId.equals(typeId)) {
                    return animType;
                }
            }
            throw new IllegalArgumentException("Invalid Horse Action Payload type id: " + typeId);
        }
    }
}
