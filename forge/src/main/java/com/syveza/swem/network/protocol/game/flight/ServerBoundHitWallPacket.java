/*
 * Tells the server that a flying horse has struck a wall, with no payload: encode writes nothing
 * and decode returns a fresh instance. Handler.handle finds the sender's horse the same way the
 * other flight packets do. Only if that horse is flying does it run the wall-hit handling and then
 * stop the flight.
 */
package com.syveza.swem.network.protocol.game.flight;

import com.syveza.swem.entities.horse.SWEMHorseEntityBase;
import com.syveza.swem.entities.horse.behaviors.impl.FlightBehavior;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

/**
 * Sent when a flying horse collides with a wall: the crash penalty applies and the flight ends.
 */
public class ServerBoundHitWallPacket {

    public static void encode(ServerBoundHitWallPacket msg, FriendlyByteBuf buffer) {

    }

    public static ServerBoundHitWallPacket decode(FriendlyByteBuf buf) {
        return new ServerBoundHitWallPacket();
    }

    public static class Handler {
        public static void handle(ServerBoundHitWallPacket msg, Supplier<NetworkEvent.Context> ctx) {
            ctx.get().enqueueWork(() -> {
                ServerPlayer player = ctx.get().getSender();
                if (player != null && player.m_20202_() instanceof SWEMHorseEntityBase horse) {
                    FlightBehavior flight = horse.getBehavior(FlightBehavior.class);
                    // Returning when the horse is not flying makes a repeated or late packet do
                    // nothing, so onWallHit is never applied to a horse that is not flying.
                    if (!flight.isFlying()) return;
                    flight.onWallHit();
                    flight.stopFlight(false);
                }
            });
            ctx.get().setPacketHandled(true);
        }
    }
}
