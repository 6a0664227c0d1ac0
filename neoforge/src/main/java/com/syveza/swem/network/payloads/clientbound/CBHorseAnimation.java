/*
 * Tells the client that a horse starts or stops walking backwards. The payload is an int entity id
 * plus the action's serialized string. The handler runs queued on the main thread and finds the
 * entity in the player's level. It sets the disobedience timer to 142, then sets
 * isWalkingBackwards to true or false according to the action.
 */
package com.syveza.swem.network.payloads.clientbound;

import com.syveza.swem.ModRef;
import com.syveza.swem.entity.horse.AbstractSwemHorse;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.util.StringRepresentable;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record CBHorseAnimation(int entityId, Action action) implements CustomPacketPayload {
    public static final Type<CBHorseAnimation> TYPE = new Type<>(ModRef.res("cb_horse_animation"));
    public static final StreamCodec<RegistryFriendlyByteBuf, CBHorseAnimation> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.INT, CBHorseAnimation::entityId,
            Action.STREAM_CODEC, CBHorseAnimation::action,
            CBHorseAnimation::new
    );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(CBHorseAnimation msg, IPayloadContext ctx) {

        ctx.enqueueWork(() -> {
            var entity = ctx.player().level().getEntity(msg.entityId());
            if (entity instanceof AbstractSwemHorse horse) {
                // The timer is set before the switch, so a STOP_BACKWARDS message refreshes it
                // just as START_BACKWARDS does.
                horse.setDisobedienceTimer(142); // About 7 seconds.

                switch (msg.action) {
                    case START_BACKWARDS -> horse.isWalkingBackwards = true;
                    case STOP_BACKWARDS -> horse.isWalkingBackwards = false;
                }

            }
        });
    }

    public enum Action implements StringRepresentable {
        START_BACKWARDS("start_backwards"),
        STOP_BACKWARDS("stop_backwards");
        /**
         * Actions travel as their serialized strings rather than ordinals, so decoding goes
         * through byType. The codec's encoder writes getSerializedName.
         */
        public static final StreamCodec<RegistryFriendlyByteBuf, Action> STREAM_CODEC = StreamCodec.composite(
                ByteBufCodecs.STRING_UTF8, Action::getSerializedName,
                Action::byType);
        private final String type;

        Action(String type) {
            this.type = type;
        }

        @Override
        public String getSerializedName() {
            return this.type;
        }

        /**
         * Performs a linear, case-sensitive match over values(). For example, "start_backwards"
         * gives START_BACKWARDS, while "Start_Backwards" or any unknown string throws
         * IllegalArgumentException and fails decoding.
         */
        public static Action byType(String typeId) {
            for (Action animType : values()) {
                if (animType.type.equals(typeId)) {
                    return animType;
                }
            }
            throw new IllegalArgumentException("Invalid Horse Animation Payload type id: " + typeId);
        }
    }
}
