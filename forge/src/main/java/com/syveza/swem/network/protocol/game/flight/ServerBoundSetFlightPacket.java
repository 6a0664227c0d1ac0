/*
 * Lets the rider start or stop flight with one boolean that decode reads back exactly as encode
 * writes it. On the main thread, Handler.handle ignores a missing sender. If the entity m_20202_
 * returns is not a SWEMHorseEntityBase, it shows the sender a message. Otherwise it launches or
 * stops the horse's flight.
 */
package com.syveza.swem.network.protocol.game.flight;

import com.syveza.swem.entities.horse.SWEMHorseEntityBase;
import com.syveza.swem.entities.horse.behaviors.impl.FlightBehavior;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public class ServerBoundSetFlightPacket {

    private final boolean isFlying;

    public ServerBoundSetFlightPacket(boolean isFlying) {
        this.isFlying = isFlying;
    }

    public static void encode(ServerBoundSetFlightPacket msg, FriendlyByteBuf buffer) {
        buffer.writeBoolean(msg.isFlying);
    }

    public static ServerBoundSetFlightPacket decode(FriendlyByteBuf buf) {
        return new ServerBoundSetFlightPacket(buf.readBoolean());
    }

    public static class Handler {
        public static void handle(ServerBoundSetFlightPacket msg, Supplier<NetworkEvent.Context> ctx) {
            ctx.get().enqueueWork(() -> {
                ServerPlayer player = ctx.get().getSender();
                if (player == null) return;
                if (player.m_20202_() instanceof SWEMHorseEntityBase horse) {
                    FlightBehavior flight = horse.getBehavior(FlightBehavior.class);
                    if (msg.isFlying) { // Start flying.
                        // Launching needs horse.canFly() and no flight already in progress, so a
                        // second true packet while airborne does not relaunch; the launch is given
                        // the value of horse.m_20184_().
                        if (horse.canFly() && !flight.isFlying()) flight.launch(horse.m_20184_());
                    } else { // Stop flying, and fall.
                        // Unlike the start branch there is no isFlying check here, so
                        // stopFlight(false) is called for every false packet.
                        flight.stopFlight(false);
                    }
                } else {
                    player.m_5661_(Component.m_237113_("You must be on a SWEM horse to toggle flight"), true);
                }
            });
            ctx.get().setPacketHandled(true);
        }
    }
}
