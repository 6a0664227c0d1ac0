/*
 * Forwards the rider's chosen FlightBehavior.AccelerationState to the server. decode rebuilds the
 * message from the single enum that encode writes. Handler.handle applies it on the main thread
 * only when three things hold: the sender exists, the entity from m_20202_ is a
 * SWEMHorseEntityBase, and that horse's flight behaviour reports it is flying.
 */
package com.syveza.swem.network.protocol.game.flight;

import com.syveza.swem.entities.horse.SWEMHorseEntityBase;
import com.syveza.swem.entities.horse.behaviors.impl.FlightBehavior;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

/**
 * Sent by the rider of a flying horse with the acceleration state its keys chose.
 */
public class ServerBoundAccelerationFlightPacket {

    private final FlightBehavior.AccelerationState state;

    public ServerBoundAccelerationFlightPacket(FlightBehavior.AccelerationState state) {
        this.state = state;
    }

    public static void encode(ServerBoundAccelerationFlightPacket msg, FriendlyByteBuf buffer) {
        buffer.m_130068_(msg.state);
    }

    public static ServerBoundAccelerationFlightPacket decode(FriendlyByteBuf buf) {
        return new ServerBoundAccelerationFlightPacket(buf.m_130066_(FlightBehavior.AccelerationState.class));
    }

    public static class Handler {
        public static void handle(ServerBoundAccelerationFlightPacket msg, Supplier<NetworkEvent.Context> ctx) {
            ctx.get().enqueueWork(() -> {
                ServerPlayer player = ctx.get().getSender();
                // The sender is null-checked because the context may have no player, and the
                // instanceof test also rejects a sender on any other kind of entity.
                if (player != null && player.m_20202_() instanceof SWEMHorseEntityBase horse) {
                    FlightBehavior flight = horse.getBehavior(FlightBehavior.class);
                    // A state that arrives after the flight has ended is dropped rather than
                    // stored, so a late packet leaves the flight behaviour unchanged.
                    if (flight.isFlying()) flight.setAccelerationState(msg.state);
                }
            });
            ctx.get().setPacketHandled(true);
        }
    }
}
