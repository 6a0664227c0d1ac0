/*
 * Forwards a client's new flight acceleration state to the flight behavior of the horse the sender
 * is riding. The codec carries only the state. On the main thread the handler ignores senders who
 * are not riding a SWEM horse. It also ignores horses that are not currently flying, so the state
 * can only change mid-flight.
 */
package com.syveza.swem.network.payloads.serverbound;

import com.syveza.swem.ModRef;
import com.syveza.swem.entity.horse.AbstractSwemHorse;
import com.syveza.swem.entity.horse.behaviors.impl.FlightBehavior;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.IPayloadContext;

import org.jetbrains.annotations.NotNull;

/**
 * Packet sent to the server when the player changes acceleration state while flying.
 *
 * @param state The new acceleration state
 */
public record SBFlightAcceleration(FlightBehavior.AccelerationState state) implements CustomPacketPayload {
    public static final Type<SBFlightAcceleration> TYPE = new Type<>(ModRef.res("sb_flight_acceleration"));

    public static final StreamCodec<RegistryFriendlyByteBuf, SBFlightAcceleration> STREAM_CODEC = StreamCodec.composite(
            FlightBehavior.AccelerationState.STREAM_CODEC, SBFlightAcceleration::state,
            SBFlightAcceleration::new
    );

    @Override
    public @NotNull Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(final SBFlightAcceleration msg, final IPayloadContext ctx) {
        ctx.enqueueWork(() -> {
            Player player = ctx.player();

            Entity entity = player.getVehicle();
            if (entity instanceof AbstractSwemHorse horse) {
                FlightBehavior flight = horse.getBehavior(FlightBehavior.class);
                // A request that arrives after flight has ended, for example one sent just before
                // landing, is dropped rather than stored for a later flight.
                if (!flight.isFlying()) {
                    return;
                }

                // The state from the client is applied as sent; no other check is made on its
                // value here.
                flight.setAccelerationState(msg.state());
            }
        });
    }
}
