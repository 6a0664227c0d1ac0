/*
 * Handles a rider's animation request for a horse identified by its int network id.
 * Start-backwards and stop-backwards requests are relayed as CBHorseAnimation packets to players
 * tracking the horse. Rear and buck start an ActionBehavior action on the server and set the
 * horse's disobedience timer. The action travels as its lowercase serialized name and is mapped
 * back through byType.
 */
package com.syveza.swem.network.payloads.serverbound;

import com.syveza.swem.ModRef;
import com.syveza.swem.entity.horse.AbstractSwemHorse;
import com.syveza.swem.entity.horse.behaviors.impl.ActionBehavior;
import com.syveza.swem.network.payloads.clientbound.CBHorseAnimation;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.util.StringRepresentable;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.handling.IPayloadContext;

import org.jetbrains.annotations.NotNull;

/**
 * A packet sent to the server for horse animation requests.
 *
 * @param entityId The entity id of the horse
 * @param action The animation action
 */
public record SBHorseAnimation(int entityId, Action action) implements CustomPacketPayload {
    public static final Type<SBHorseAnimation> TYPE = new Type<>(ModRef.res("sb_horse_animation"));

    /**
     * The entity id is the int network id rather than a UUID, and it is reused unchanged in the
     * relayed clientbound packet.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, SBHorseAnimation> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.INT, SBHorseAnimation::entityId,
            Action.STREAM_CODEC, SBHorseAnimation::action,
            SBHorseAnimation::new
    );

    @Override
    public @NotNull Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(final SBHorseAnimation msg, final IPayloadContext ctx) {
        ctx.enqueueWork(() -> {
            Player player = ctx.player();
            Entity entity = player.level().getEntity(msg.entityId());
            // hasPassenger accepts the sender in any passenger slot, so a horse that does not
            // exist or does not carry the sender is ignored.
            if (entity instanceof AbstractSwemHorse horse && horse.hasPassenger(player)) {
                switch (msg.action()) {
                    // The two backward cases only relay to tracking clients; no server-side horse
                    // state changes for them.
                    case START_BACKWARDS ->
                            PacketDistributor.sendToPlayersTrackingEntity(horse, new CBHorseAnimation(msg.entityId(), CBHorseAnimation.Action.START_BACKWARDS));
                    case STOP_BACKWARDS ->
                            PacketDistributor.sendToPlayersTrackingEntity(horse, new CBHorseAnimation(msg.entityId(), CBHorseAnimation.Action.STOP_BACKWARDS));
                    case REAR -> {
                        horse.getBehavior(ActionBehavior.class)
                                .startAction(ActionBehavior.Action.REAR);
                        // REAR and BUCK both start their action first and then set the same timer
                        // value of 142.
                        horse.setDisobedienceTimer(142);
                    }
                    case BUCK -> {
                        horse.getBehavior(ActionBehavior.class)
                                .startAction(ActionBehavior.Action.BUCK);
                        horse.setDisobedienceTimer(142);
                    }
                }
            }
        });
    }

    public enum Action implements StringRepresentable {
        START_BACKWARDS("start_backwards"),
        STOP_BACKWARDS("stop_backwards"),
        REAR("rear"),
        BUCK("buck");

        /**
         * Constants go on the wire as their names; for example REAR is written as rear and decoded
         * back through byType.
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
         * This is a linear scan over the four constants; an unknown name throws
         * IllegalArgumentException, which propagates out of decoding instead of yielding a
         * default.
         */
        public static Action byType(String typeId) {
            for (Action animType : Action.values()) {
                if (animType.typeId.equals(typeId)) {
                    return animType;
                }
            }
            throw new IllegalArgumentException("Invalid Horse Animation Payload type id: " + typeId);
        }
    }
}
