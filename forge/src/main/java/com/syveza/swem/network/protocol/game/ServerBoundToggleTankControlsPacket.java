/*
 * Carries no data from client to server. encode writes nothing and decode returns a fresh
 * instance, so the arrival of the packet is the whole message. The server sends the sender a fixed
 * status message and inverts a boolean stored under "swem:tank_controls" in that player's
 * persistent data.
 */
package com.syveza.swem.network.protocol.game;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public class ServerBoundToggleTankControlsPacket {


    public static void encode(ServerBoundToggleTankControlsPacket packet, FriendlyByteBuf buf) {

    }

    public static ServerBoundToggleTankControlsPacket decode(FriendlyByteBuf buf) {
        return new ServerBoundToggleTankControlsPacket();
    }

    public static class Handler {
        public static void handle(ServerBoundToggleTankControlsPacket packet, Supplier<NetworkEvent.Context> ctx) {
            ctx.get().enqueueWork(() -> {
                // Code to be executed on the server-side when the packet is received
                ServerPlayer player = ctx.get().getSender();
                // Send a message to the player
                player.m_5661_(Component.m_237113_("Tank Controls have been toggled for SWEM horses."), true);
                // The value is read and then stored inverted, so each packet flips it and two
                // packets in a row restore the earlier state.
                boolean hasTankControls = player.getPersistentData().m_128471_("swem:tank_controls");
                player.getPersistentData().m_128379_("swem:tank_controls", !hasTankControls);
            });
            ctx.get().setPacketHandled(true);
        }
    }
}
