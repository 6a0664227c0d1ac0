/*
 * Asks the server to start an ActionBehavior action on a horse identified by UUID, with the action
 * written as its int id and mapped back through ActionBehavior.Action.getActionById in decode. The
 * handler runs startAction on the horse's ActionBehavior only when the UUID resolves to a
 * SWEMHorseEntityBase that is also the sender's m_20202_() entity.
 */
package com.syveza.swem.network.protocol.game;

import com.syveza.swem.entities.horse.SWEMHorseEntityBase;
import com.syveza.swem.entities.horse.behaviors.impl.ActionBehavior;

import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.network.NetworkEvent;

public class ServerboundHorseActionPacket {

    private UUID entityID;
    private ActionBehavior.Action action;

    public ServerboundHorseActionPacket(UUID entityID, ActionBehavior.Action action) {
        this.entityID = entityID;
        this.action = action;
    }

    public static void encode(ServerboundHorseActionPacket msg, FriendlyByteBuf buffer) {
        buffer.m_130077_(msg.entityID);
        buffer.writeInt(msg.action.id);

    }

    public static ServerboundHorseActionPacket decode(FriendlyByteBuf buf) {
        UUID entityID = buf.m_130259_();
        int actionId = buf.readInt();
        return new ServerboundHorseActionPacket(entityID, ActionBehavior.Action.getActionById(actionId));
    }

    public static void handle(ServerboundHorseActionPacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            Entity entity = player.m_284548_().m_8791_(msg.entityID);
            // Requiring m_20202_() to be this horse limits the action to the one horse tied to the
            // sender; any other UUID is ignored.
            if (entity instanceof SWEMHorseEntityBase horse && player.m_20202_() == horse) {
                horse.getBehavior(ActionBehavior.class).startAction(msg.action);
            }
        });
        ctx.get().setPacketHandled(true);
    }

}
