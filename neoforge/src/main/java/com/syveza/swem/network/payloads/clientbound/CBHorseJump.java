/*
 * Pushes a horse's jump height from the server to the client. The payload is an int entity id and
 * a float. The handler runs queued on the main thread, looks the id up in the local player's
 * level, and stores the float directly in the horse's public jumpHeight field.
 */
package com.syveza.swem.network.payloads.clientbound;

import com.syveza.swem.ModRef;
import com.syveza.swem.entity.horse.AbstractSwemHorse;

import net.minecraft.client.Minecraft;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record CBHorseJump(int entityId, float jumpHeight) implements CustomPacketPayload {
    public static final Type<CBHorseJump> TYPE = new Type<>(ModRef.res("cb_horse_jump"));
    public static final StreamCodec<RegistryFriendlyByteBuf, CBHorseJump> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.INT, CBHorseJump::entityId,
            ByteBufCodecs.FLOAT, CBHorseJump::jumpHeight,
            CBHorseJump::new);

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(CBHorseJump msg, IPayloadContext ctx) {

        ctx.enqueueWork(() -> {
            var player = Minecraft.getInstance().player;
            // Before a local player exists there is no level to search, so the update is skipped.
            if (player == null) {
                return;
            }

            var entity = player.level().getEntity(msg.entityId());
            // Unknown ids, or entities of another type, leave everything unchanged.
            if (entity instanceof AbstractSwemHorse horse) {
                horse.jumpHeight = msg.jumpHeight();
            }
        });
    }
}
