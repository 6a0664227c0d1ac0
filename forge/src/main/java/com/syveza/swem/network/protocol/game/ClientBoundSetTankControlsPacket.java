/*
 * A packet with no payload: encode writes nothing and decode builds a fresh instance. Its arrival
 * alone makes ClientPacketHandler.handleSetTankControls run on the main thread.
 */
package com.syveza.swem.network.protocol.game;

import com.syveza.swem.network.protocol.ClientPacketHandler;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ClientBoundSetTankControlsPacket {

    public static void encode(ClientBoundSetTankControlsPacket packet, FriendlyByteBuf buf) {

    }

    public static ClientBoundSetTankControlsPacket decode(FriendlyByteBuf buf) {
        return new ClientBoundSetTankControlsPacket();
    }

    public static class Handler {
        public static void handle(ClientBoundSetTankControlsPacket packet, Supplier<NetworkEvent.Context> ctx) {
            // The handler call is queued to the main thread, and the packet is marked handled
            // immediately.
            ctx.get().enqueueWork(() -> ClientPacketHandler.handleSetTankControls(packet));
            ctx.get().setPacketHandled(true);
        }
    }
}
