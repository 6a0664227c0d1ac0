/*
 * Server-to-client message that edits a horse's allowed-UUID list on the client by entity id. The
 * handler runs on the main thread and dispatches on the action code.
 */
package com.syveza.swem.network.protocol.game;

import com.syveza.swem.entities.horse.SWEMHorseEntityBase;

import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.network.NetworkEvent;

public class SHorseFriendPacket {

    private final UUID playerId;
    private final int entityID;
    private final int action;

    /**
     * @param action 1 adds the player to the horse's allowed list, 2 removes them, 3 clears the list
     *               (after a transfer)
     */
    public SHorseFriendPacket(UUID playerId, int entityID, int action) {
        this.playerId = playerId;
        this.entityID = entityID;
        this.action = action;
    }

    public static void encode(SHorseFriendPacket msg, FriendlyByteBuf buffer) {
        buffer.m_130077_(msg.playerId);
        // Written as UUID, int id, int action; decode reads them in that order.
        buffer.writeInt(msg.entityID);
        buffer.writeInt(msg.action);
    }

    public static SHorseFriendPacket decode(FriendlyByteBuf buf) {
        return new SHorseFriendPacket(buf.m_130259_(), buf.readInt(), buf.readInt());
    }

    public static void handle(SHorseFriendPacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            // The horse is found by its int entity id in the client's level; a missing entity or a
            // non-SWEM one is ignored.
            Entity entity = Minecraft.m_91087_().f_91073_.m_6815_(msg.entityID);
            if (entity instanceof SWEMHorseEntityBase horse) {
                // A code other than 1, 2 or 3 matches no case and changes nothing. For code 3 the
                // sent playerId goes unused.
                switch (msg.action) {
                    case 1 -> horse.addAllowedUUID(msg.playerId);
                    case 2 -> horse.removeAllowedUUID(msg.playerId);
                    case 3 -> horse.clearAllowedUUIDs();
                }
            }
        });
        ctx.get().setPacketHandled(true);
    }
}
