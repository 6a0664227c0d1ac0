/*
 * Updates on the client which player UUIDs a horse allows. The payload holds an optional player
 * UUID, the horse's entity id and an action. The handler runs queued on the main thread and finds
 * the horse in the player's level. It then adds the UUID, removes it, or clears the whole allowed
 * set.
 */
package com.syveza.swem.network.payloads.clientbound;

import com.syveza.swem.ModRef;
import com.syveza.swem.entity.horse.AbstractSwemHorse;

import java.util.Optional;
import java.util.UUID;

import net.minecraft.core.UUIDUtil;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.util.StringRepresentable;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record CBHorseTrust(Optional<UUID> playerId, int entityID, Action action) implements CustomPacketPayload {
    /**
     * Builds a message without a player id, for CLEAR, which ignores the UUID.
     */
    public CBHorseTrust(int entityID, Action action) {
        this(Optional.empty(), entityID, action);
    }

    public static final Type<CBHorseTrust> TYPE = new Type<>(ModRef.res("cb_horse_trust"));
    /**
     * The optional UUID is written as a presence flag followed by the UUID when present. It comes
     * first on the wire, ahead of the entity id and the action string.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, CBHorseTrust> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.optional(UUIDUtil.STREAM_CODEC), CBHorseTrust::playerId,
            ByteBufCodecs.INT, CBHorseTrust::entityID,
            Action.STREAM_CODEC, CBHorseTrust::action,
            CBHorseTrust::new
    );


    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(CBHorseTrust msg, IPayloadContext ctx) {

        ctx.enqueueWork(() -> {
            var player = ctx.player();
            var entity = player.level().getEntity(msg.entityID);
            if (entity instanceof AbstractSwemHorse horse) {
                switch (msg.action) {
                    // ADD and REMOVE call get() on playerId, so messages with these actions must
                    // be built with the UUID present.
                    case ADD -> horse.addAllowedUUID(msg.playerId().get());
                    case REMOVE -> horse.removeAllowedUUID(msg.playerId().get());
                    case CLEAR -> horse.clearAllowedUUIDs();
                }
            }
        });

    }

    public enum Action implements StringRepresentable {
        ADD("add"),
        REMOVE("remove"),
        CLEAR("clear");

        private final String type;
        Action(String type) {
            this.type = type;
        }

        @Override
        public String getSerializedName() {
                return this.type;
            }

        /**
         * Actions are sent as their strings, and decoding goes back through byType.
         */
        public static final StreamCodec<RegistryFriendlyByteBuf, Action> STREAM_CODEC = StreamCodec.composite(
                ByteBufCodecs.STRING_UTF8, Action::getSerializedName,
                Action::byType);

        /**
         * Uses exact, case-sensitive matching. Only "add", "remove" and "clear" are accepted, and
         * any other string throws IllegalArgumentException while decoding.
         */
        public static Action byType(String type) {
            for (Action action : values()) {
                if (action.type.equals(type)) {
                    return action;
                }
            }
            throw new IllegalArgumentException("Invalid Horse Trust Action type: " + type);
        }
    }
}
