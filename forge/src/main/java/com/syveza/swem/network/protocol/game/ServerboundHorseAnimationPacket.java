/*
 * Sends an int entity id and an int animation code from client to server. The handler accepts it
 * only for a SWEMHorseEntityBase that is the sender's m_20202_() entity. Codes 1 and 2 start REAR
 * and BUCK on the horse. Codes 3 and 4 are relayed as ClientboundHorseAnimationPacket to every
 * player tracking the horse. A truncated buffer is logged with a hex dump and becomes a packet
 * with failed set to true instead of throwing.
 */
package com.syveza.swem.network.protocol.game;

import com.syveza.swem.ModRef;
import com.syveza.swem.entities.horse.SWEMHorseEntityBase;
import com.syveza.swem.entities.horse.behaviors.impl.ActionBehavior;
import com.syveza.swem.network.protocol.SWEMPackets;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufUtil;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

public class ServerboundHorseAnimationPacket {

    private int entityID;
    private int action;

    /**
     * True only for packets made on the decode error path; the normal constructor sets it false.
     */
    private final boolean failed;

    public ServerboundHorseAnimationPacket(int entityID, int action) {
        this.entityID = entityID;
        this.action = action;
        this.failed = false;
    }

    /**
     * entityID and action stay at their default 0 here.
     */
    public ServerboundHorseAnimationPacket(boolean failed) {
        this.failed = failed;
    }

    public static ServerboundHorseAnimationPacket decode(ByteBuf buf) {
        try {
            int entityID = buf.readInt();
            int action = buf.readInt();
            return new ServerboundHorseAnimationPacket(entityID, action);
        }  catch (IndexOutOfBoundsException e) {
            // The dump covers bytes 0 to writerIndex, whatever the reader index had reached.
            ModRef.LOGGER.error("SHorseAnimationPacket: Unexpected end of packet.\nMessage: " + ByteBufUtil.hexDump(buf, 0, buf.writerIndex()), e);
            return new ServerboundHorseAnimationPacket(true);
        }
    }

    public static void encode(ServerboundHorseAnimationPacket msg, FriendlyByteBuf buffer) {
        buffer.writeInt(msg.entityID);
        buffer.writeInt(msg.action);

    }

    public static void handle(ServerboundHorseAnimationPacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            Entity entity = player.m_9236_().m_6815_(msg.entityID);
            if (entity instanceof SWEMHorseEntityBase horse && player.m_20202_() == horse) {
                // Both the REAR and BUCK branches also set the disobedience timer to 142, the same
                // value the client handler of ClientboundHorseAnimationPacket sets.
                if (msg.action == 1) {
                    horse.getBehavior(ActionBehavior.class).startAction(ActionBehavior.Action.REAR);
                    horse.setDisobedienceTimer(142);
                } else if (msg.action == 2) {
                    horse.getBehavior(ActionBehavior.class).startAction(ActionBehavior.Action.BUCK);
                    horse.setDisobedienceTimer(142);
                } else {
                    // Codes outside 1 to 4 reach this switch and match no case, so they do
                    // nothing.
                    switch (msg.action) {
                        case 3 -> {
                            // The relay goes out before the gait is set to WALK. On clients, code
                            // 3 sets isWalkingBackwards and code 4 clears it.
                            SWEMPackets.sendToPlayers(PacketDistributor.TRACKING_ENTITY.with(()->horse), new ClientboundHorseAnimationPacket(horse.m_19879_(), 3));
                            horse.setGait(SWEMHorseEntityBase.Gait.WALK);
                        }
                        case 4 -> SWEMPackets.sendToPlayers(PacketDistributor.TRACKING_ENTITY.with(()->horse), new ClientboundHorseAnimationPacket(horse.m_19879_(), 4));
                    }
                }
            }
        });
        ctx.get().setPacketHandled(true);
    }

}
