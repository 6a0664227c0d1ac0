/*
 * Toggles flight on the horse the sender controls, carried as a single boolean. The handler reads
 * the sender's controlled vehicle rather than an id from the packet, so it can only affect that
 * horse. True calls startFlying on the horse; false goes to the horse's FlightBehavior through
 * stopFlight(false).
 */
package com.syveza.swem.network.payloads.serverbound;

import com.syveza.swem.ModRef;
import com.syveza.swem.entity.horse.AbstractSwemHorse;
import com.syveza.swem.entity.horse.behaviors.impl.FlightBehavior;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import org.jetbrains.annotations.NotNull;

public record SBSetFlight(boolean isFlying) implements CustomPacketPayload {
    public static final CustomPacketPayload.Type<SBSetFlight> TYPE = new CustomPacketPayload.Type<>(ModRef.res("sb_set_flight"));

    public static final StreamCodec<RegistryFriendlyByteBuf, SBSetFlight> STREAM_CODEC = StreamCodec.composite(ByteBufCodecs.BOOL, SBSetFlight::isFlying, SBSetFlight::new);

    @Override
    public @NotNull Type<? extends net.minecraft.network.protocol.common.custom.CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(final SBSetFlight packet, final IPayloadContext ctx) {
        ctx.enqueueWork(() -> {
            Player player = ctx.player();
            // getControlledVehicle is used rather than getVehicle, so a passenger who does not
            // control the horse lands in the else branch and sees the action-bar message.
            Entity vehicle = player.getControlledVehicle();
            if (vehicle instanceof AbstractSwemHorse horse) {
                // The behavior is fetched before the branch but used only when stopping.
                FlightBehavior flight = horse.getBehavior(FlightBehavior.class);
                if (packet.isFlying()) { // Start flying.
                    horse.startFlying();
                } else { // Stop flying, and fall.
                    flight.stopFlight(false);
                }
            } else {
                player.displayClientMessage(Component.literal("You must be on a SWEM horse to toggle flight"), true);
            }
        });
    }
}
