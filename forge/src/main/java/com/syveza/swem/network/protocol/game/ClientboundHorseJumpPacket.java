/*
 * Tells clients that an entity jumped with a given height, written as an int id followed by a
 * float. ServerboundHorseJumpPacket's handler builds it and sends it to players tracking the
 * horse. On arrival the work is queued and handed to ClientPacketHandler.handleHorseJump, which
 * reads the values through the getters.
 */
package com.syveza.swem.network.protocol.game;

import com.syveza.swem.network.protocol.ClientPacketHandler;
import com.syveza.swem.network.protocol.Packet;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ClientboundHorseJumpPacket extends Packet {

    private final int entityId;
    private final float jumpHeight;

    public ClientboundHorseJumpPacket(int entityId, float jumpHeight) {
        this.entityId = entityId;
        this.jumpHeight = jumpHeight;
    }

    public ClientboundHorseJumpPacket(FriendlyByteBuf reader) {
        super(reader);
        this.entityId = reader.readInt();
        this.jumpHeight = reader.readFloat();
    }

    @Override
    public void encode(FriendlyByteBuf writer) {
        writer.writeInt(this.entityId);
        writer.writeFloat(this.jumpHeight);
    }

    @Override
    @SuppressWarnings("DistExecutorUnsafeMethodCallHandler")
    public void handle(Supplier<NetworkEvent.Context> ctx) {
        // The handler is called directly rather than through DistExecutor, which is what the
        // suppression annotation above covers.
        ctx.get().enqueueWork(() -> ClientPacketHandler.handleHorseJump(this));
        ctx.get().setPacketHandled(true);
    }

    public int getEntityId() {
        return entityId;
    }

    public float getJumpHeight() {
        return jumpHeight;
    }
}
