/*
 * Starts an ActionBehavior action on a horse at a client's request. The codec writes the horse
 * UUID, then the action. The handler resolves the UUID in the sender's server level. It goes on
 * only if that entity is a SWEM horse and is also the sender's current vehicle, so a player can
 * only start actions on the horse they ride.
 */
package com.syveza.swem.network.payloads.serverbound;

import com.syveza.swem.ModRef;
import com.syveza.swem.entity.horse.AbstractSwemHorse;
import com.syveza.swem.entity.horse.behaviors.impl.ActionBehavior;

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
 * A packet sent to the server to activate an ActionBehavior with a given Action
 *
 * @param entityId The entity id of the horse
 * @param action The action to activate on the entity
 */
public record SBHorseAction(UUID entityId, ActionBehavior.Action action) implements CustomPacketPayload {
    public static final Type<SBHorseAction> TYPE = new Type<SBHorseAction>(ModRef.res("sb_horse_action"));

    public static final StreamCodec<RegistryFriendlyByteBuf, SBHorseAction> STREAM_CODEC = StreamCodec.composite(
            UUIDUtil.STREAM_CODEC, SBHorseAction::entityId,
            ActionBehavior.Action.STREAM_CODEC, SBHorseAction::action,
            SBHorseAction::new
    );

    @Override
    public @NotNull Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(final SBHorseAction msg, final IPayloadContext ctx) {
        ctx.enqueueWork(() -> {
            ServerPlayer player = (ServerPlayer) ctx.player();
            Entity entity = player.serverLevel().getEntity(msg.entityId());
            // Both tests are needed: the UUID lookup finds the entity, and the identity check
            // against getVehicle rejects any horse the sender is not sitting on, even one that
            // exists and is ridden by someone else.
            if (entity instanceof AbstractSwemHorse horse && player.getVehicle() == horse) {
                ActionBehavior behavior = horse.getBehavior(ActionBehavior.class);
                behavior.startAction(msg.action());
            }
        });
    }
}
