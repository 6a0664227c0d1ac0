/*
 * Carries a client's request to change one horse's permission setting, naming the horse by UUID.
 * encode and the buffer constructor keep the same field order. handle defers the real work to
 * ServerPacketHandler.handleHorseAction on the main thread, which reads the packet through its
 * getters.
 */
package com.syveza.swem.network.protocol.game;

import com.syveza.swem.network.protocol.Packet;
import com.syveza.swem.network.protocol.ServerPacketHandler;

import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ServerboundHorsePermissionPacket extends Packet {
    private final UUID entityUUID;
    private final Action action;

    public ServerboundHorsePermissionPacket(UUID entityUUID, Action action) {
        this.entityUUID = entityUUID;
        this.action = action;
    }

    public ServerboundHorsePermissionPacket(FriendlyByteBuf reader) {
        super(reader);
        // Reads in the order encode writes, the UUID and then the enum, so changing one side
        // without the other misreads the stream.
        this.entityUUID = reader.m_130259_();
        this.action = reader.m_130066_(Action.class);
    }

    @Override
    public void encode(FriendlyByteBuf writer) {
        writer.m_130077_(this.entityUUID);
        writer.m_130068_(this.action);
    }

    @Override
    public void handle(Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> ServerPacketHandler.handleHorseAction(this, ctx.get()));
        // Marks the message handled at once, while the queued lambda runs later and calls
        // ctx.get() again at that point.
        ctx.get().setPacketHandled(true);
    }

    public UUID getEntityUUID() {
        return entityUUID;
    }

    public Action getAction() {
        return action;
    }

    public enum Action {
        CYCLE_PERMISSION
    }
}
