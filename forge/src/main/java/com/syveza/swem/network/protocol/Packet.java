/*
 * Base shape for mod packets: a no-argument constructor for sending, a FriendlyByteBuf constructor
 * for decoding, and abstract encode and handle methods.
 */
package com.syveza.swem.network.protocol;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public abstract class Packet {

    public Packet() {}

    public Packet(FriendlyByteBuf reader) {}

    public abstract void encode(FriendlyByteBuf buf);

    public abstract void handle(Supplier<NetworkEvent.Context> context);
}
