/*
 * Carries an int entity id and an int action code from the server to the client, written as two
 * big-endian ints in that order, which decode must read back in the same order. On arrival the
 * work is queued on the network context and the packet is marked handled at once. The queued task
 * resolves the id for the local player and, when it finds a SWEMHorseEntityBase, updates that
 * horse or sends a request back to the server.
 */
package com.syveza.swem.network.protocol.game;

import com.syveza.swem.entities.horse.SWEMHorseEntityBase;
import com.syveza.swem.network.protocol.SWEMPackets;

import io.netty.buffer.ByteBuf;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.network.NetworkEvent;

public class ClientboundHorseAnimationPacket {

    private int entityID;
    private int action;

    public ClientboundHorseAnimationPacket(int entityID, int action) {
        this.entityID = entityID;
        this.action = action;
    }

    public static ClientboundHorseAnimationPacket decode(ByteBuf buf) {
        int entityID = buf.readInt();
        int action = buf.readInt();
        return new ClientboundHorseAnimationPacket(entityID, action);
    }

    public static void encode(ClientboundHorseAnimationPacket msg, FriendlyByteBuf buffer) {
        buffer.writeInt(msg.entityID);
        buffer.writeInt(msg.action);

    }

    public static void handle(ClientboundHorseAnimationPacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            LocalPlayer player = Minecraft.m_91087_().f_91074_;
            Entity entity = player.m_9236_().m_6815_(msg.entityID);
            if (entity instanceof SWEMHorseEntityBase horse) {
                // The timer is set to 142 for every horse found, before the action is examined, so
                // even unrecognised codes still set it.
                horse.setDisobedienceTimer(142);
                // Codes 3 and 4 set and clear isWalkingBackwards, and 9 answers with a
                // ServerboundHorseAnimationPacket carrying code 5 for this horse; any other code
                // changes nothing beyond the timer.
                switch (msg.action) {
                    case 3 -> horse.isWalkingBackwards = true;
                    case 4 -> horse.isWalkingBackwards = false;
                    case 9 -> SWEMPackets.sendToServer(new ServerboundHorseAnimationPacket(horse.m_19879_(), 5));
                }
            }
        });
        ctx.get().setPacketHandled(true);
    }

}
