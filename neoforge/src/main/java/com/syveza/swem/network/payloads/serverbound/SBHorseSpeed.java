/*
 * Lets a rider ask the server to change their horse's gait: reset it to walk, step it up or step
 * it down. The horse is named by UUID, and the action travels as its lowercase string name, which
 * Action.byType turns back into a constant. The handler runs on the server thread and acts only on
 * the horse the sender is currently riding. A request naming any other UUID is logged and ignored.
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
import net.minecraft.util.StringRepresentable;
import net.minecraft.world.entity.Entity;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import org.jetbrains.annotations.NotNull;

public record SBHorseSpeed(UUID entityId, SBHorseSpeed.Action action) implements CustomPacketPayload {
    public static final CustomPacketPayload.Type<SBHorseSpeed> TYPE = new CustomPacketPayload.Type<>(ModRef.res("sb_horse_speed"));

    public static final StreamCodec<RegistryFriendlyByteBuf, SBHorseSpeed> STREAM_CODEC = StreamCodec.composite(
            UUIDUtil.STREAM_CODEC,
            SBHorseSpeed::entityId,
            Action.STREAM_CODEC,
            SBHorseSpeed::action,
            SBHorseSpeed::new
    );

    @Override
    public @NotNull Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(SBHorseSpeed msg, IPayloadContext ctx) {
        ctx.enqueueWork(() -> {
            ServerPlayer player = (ServerPlayer) ctx.player();
            // The horse comes from the sender's current vehicle and is not looked up by the sent
            // UUID, so a player who is not riding a SWEM horse gets no effect and no log.
            Entity vehicle = player.getVehicle();
            if (vehicle instanceof AbstractSwemHorse horse) {
                if (!horse.getUUID().equals(msg.entityId)) {
                    // This lookup only names the target in the warning; it is null when no entity
                    // has that UUID in the sender's level, and the warning then shows ??? instead.
                    Entity wrongEntity = player.serverLevel().getEntity(msg.entityId);
                    ModRef.LOGGER.warn("{} | {} is trying to change speed of a horse (\"{}\" {}) they don't ride on!", player.getStringUUID(), player.getDisplayName().toString(), wrongEntity != null ? wrongEntity.getDisplayName() : "???", msg.entityId);
                    return;
                }

                switch (msg.action) {
                    case RESET -> {
                        horse.setGait(AbstractSwemHorse.Gait.WALK);
                    }
                    case INCREMENT -> horse.incrementSpeed();
                    case DECREMENT -> horse.decrementSpeed();
                    default -> {
                        ModRef.LOGGER.warn("{} | {} is trying to change the speed of a horse ({} | {}) but did not provide a valid action", player.getStringUUID(), player.getDisplayName().toString(), horse.getDisplayName(), horse.getUUID());
                    }
                }
            }
        });
    }

    public enum Action implements StringRepresentable {
        RESET("reset"),
        INCREMENT("increment"),
        DECREMENT("decrement");

        /**
         * The action is encoded as its UTF-8 serialized name, so reordering the constants leaves
         * the wire format unchanged, while changing a name string changes it for both sides.
         */
        public static final StreamCodec<RegistryFriendlyByteBuf, SBHorseSpeed.Action> STREAM_CODEC = StreamCodec.composite(
                ByteBufCodecs.STRING_UTF8,
                SBHorseSpeed.Action::getSerializedName,
                SBHorseSpeed.Action::byType
        );

        private final String typeId;

        Action(String typeId) {
            this.typeId = typeId;
        }

        @Override
        @NotNull
        public String getSerializedName() {
            return typeId;
        }

        /**
         * Searches the three constants for an exact, case-sensitive name match. An unknown name
         * throws IllegalArgumentException, so a bad action string fails during decoding and never
         * reaches the handler.
         */
        public static Action byType(String typeId) {
            for (Action animType : values()) {
                if (animType.typeId.equals(typeId)) {
                    return animType;
                }
            }
            throw new IllegalArgumentException("Invalid Horse Action Payload type id: " + typeId);
        }
    }
}
