/*
 * Sent from client to server with a horse UUID and a flag, which the server copies into the
 * horse's isWalkingBackwards. The lookup runs on the server thread in the sender's level, and the
 * flag is written only when m_20363_ passes for the sender.
 */
package com.syveza.swem.network.protocol.game;

import com.syveza.swem.entities.horse.SWEMHorseEntityBase;

import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

/**
 * Sent by the rider: whether the horse is being ridden backwards.
 */
public class CSyncMovementIdentifiersPacket {

    private final UUID entityId;
    private final boolean backwards;

    public CSyncMovementIdentifiersPacket(UUID entityId, boolean backwards) {
        this.entityId = entityId;
        this.backwards = backwards;
    }

    public static void encode(CSyncMovementIdentifiersPacket msg, FriendlyByteBuf buffer) {
        // Written as UUID then boolean, and decode must read them back in that order.
        buffer.m_130077_(msg.entityId);
        buffer.writeBoolean(msg.backwards);
    }

    public static CSyncMovementIdentifiersPacket decode(FriendlyByteBuf buf) {
        return new CSyncMovementIdentifiersPacket(buf.m_130259_(), buf.readBoolean());
    }

    public static void handle(CSyncMovementIdentifiersPacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            // A missing UUID, a non-SWEM entity or a failed m_20363_ check drops the message with
            // no reply.
            if (player != null && player.m_284548_().m_8791_(msg.entityId) instanceof SWEMHorseEntityBase horse && horse.m_20363_(player)) {
                // Each message overwrites the flag; nothing else about the horse changes.
                horse.isWalkingBackwards = msg.backwards;
            }
        });
        ctx.get().setPacketHandled(true);
    }
}
