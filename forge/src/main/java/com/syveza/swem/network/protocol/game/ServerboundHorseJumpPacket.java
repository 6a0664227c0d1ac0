/*
 * Reports a jump from client to server as an int entity id and a float height, and passes it on to
 * other clients. The handler acts only for a SWEMHorseEntityBase that is the sender's m_20202_()
 * entity. A positive height calls m_30655_(true), adds one to JUMP_STAT and sets JUMP_ANIM_TIMER
 * from height bands. Every accepted packet then calls m_6210_() and is re-sent as a
 * ClientboundHorseJumpPacket to players tracking the horse. A short buffer is logged and turned
 * into a packet with failed set to true.
 */
package com.syveza.swem.network.protocol.game;

import com.syveza.swem.ModRef;
import com.syveza.swem.entities.horse.SWEMHorseEntityBase;
import com.syveza.swem.network.protocol.SWEMPackets;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufUtil;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

public class ServerboundHorseJumpPacket {

    private int entityID;
    private float jumpHeight;
    /**
     * Set true only on the decode error path, where entityID and jumpHeight stay at 0 and 0.0f.
     */
    private final boolean failed;

    public ServerboundHorseJumpPacket(int entityID, float jumpHeight) {
        this.entityID = entityID;
        this.jumpHeight = jumpHeight;
        this.failed = false;
    }

    public ServerboundHorseJumpPacket(boolean failed) {
        this.failed = failed;
    }

    public static ServerboundHorseJumpPacket decode(ByteBuf buf) {
        try {
            int entityID = buf.readInt();
            float jumpHeight = buf.readFloat();
            return new ServerboundHorseJumpPacket(entityID, jumpHeight);
        } catch ( IndexOutOfBoundsException e) {
            ModRef.LOGGER.error("CHorseJumpPacket: Unexpected end of packet.\nMessage: " + ByteBufUtil.hexDump(buf, 0, buf.writerIndex()), e);
            return new ServerboundHorseJumpPacket(true);
        }
    }

    public static void encode(ServerboundHorseJumpPacket msg, FriendlyByteBuf buffer) {
        buffer.writeInt(msg.entityID);
        buffer.writeFloat(msg.jumpHeight);

    }

    public static void handle(ServerboundHorseJumpPacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            Entity entity = ctx.get().getSender().m_9236_().m_6815_(msg.entityID);
            if (entity instanceof SWEMHorseEntityBase horse && ctx.get().getSender().m_20202_() == horse) {
                // A height of zero or less skips the stat and timer but still reaches m_6210_()
                // and the re-send below.
                if (msg.jumpHeight > 0) {
                    horse.m_30655_(true);
                    horse.awardIntegerStat(SWEMHorseEntityBase.JUMP_STAT, 1);

                    // The bands are checked from the top and the first match wins: 5.5 gives 36,
                    // 4.5 gives 28, 3.5 gives 24, 2.5 gives 30, and any height above 0 up to 2
                    // gives 21.
                    if (msg.jumpHeight > 5) {
                        horse.m_20088_().m_135381_(SWEMHorseEntityBase.JUMP_ANIM_TIMER, 36);
                    } else if (msg.jumpHeight > 4) {
                        horse.m_20088_().m_135381_(SWEMHorseEntityBase.JUMP_ANIM_TIMER, 28);
                    } else if (msg.jumpHeight > 3) {
                        horse.m_20088_().m_135381_(SWEMHorseEntityBase.JUMP_ANIM_TIMER, 24);
                    } else if (msg.jumpHeight > 2) {
                        horse.m_20088_().m_135381_(SWEMHorseEntityBase.JUMP_ANIM_TIMER, 30);
                    } else {
                        horse.m_20088_().m_135381_(SWEMHorseEntityBase.JUMP_ANIM_TIMER, 21);
                    }

                }
                horse.m_6210_();

                // The re-send reuses the id and height from the client message rather than values
                // read from the horse, and goes out even when the height was not positive.
                SWEMPackets.sendToPlayers(PacketDistributor.TRACKING_ENTITY.with(() -> horse), new ClientboundHorseJumpPacket(msg.entityID, msg.jumpHeight));

            }
        });
        ctx.get().setPacketHandled(true);
    }

}
