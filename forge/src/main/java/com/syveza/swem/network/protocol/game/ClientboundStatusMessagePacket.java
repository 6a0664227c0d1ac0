/*
 * Declares a packet type with no payload: encode writes nothing and handle does nothing, so
 * sending it carries no data and causes no effect on receipt.
 */
package com.syveza.swem.network.protocol.game;

import com.syveza.swem.network.protocol.Packet;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ClientboundStatusMessagePacket extends Packet {

    @Override
    public void encode(FriendlyByteBuf writer) {

    }

    @Override
    public void handle(Supplier<NetworkEvent.Context> ctx) {

    }
}
