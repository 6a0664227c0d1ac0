/*
 * Signals the server, with an empty payload, to run ServerPacketHandler.handleIceToggle on the
 * main thread. encode writes nothing and the buffer constructor reads nothing past the base class,
 * so the context, such as its sender, is the handler's only input.
 */
package com.syveza.swem.network.protocol.game;

import com.syveza.swem.network.protocol.Packet;
import com.syveza.swem.network.protocol.ServerPacketHandler;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ServerboundIceTogglePacket extends Packet {

    public ServerboundIceTogglePacket() {}

    public ServerboundIceTogglePacket(FriendlyByteBuf reader) {
        super(reader);
    }

    @Override
    public void encode(FriendlyByteBuf writer) {}

    @Override
    public void handle(Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> ServerPacketHandler.handleIceToggle(this, ctx.get()));
        ctx.get().setPacketHandled(true);
    }
}
