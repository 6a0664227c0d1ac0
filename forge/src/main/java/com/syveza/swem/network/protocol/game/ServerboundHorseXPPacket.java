/*
 * Sends the server an amount of experience to add to one skill of one horse. The wire layout is
 * the UUID, then a four-byte float, then the HorseSkill enum. encode and the buffer constructor
 * must keep that order, or the float would be read from the wrong bytes. handle hands the packet
 * to ServerPacketHandler.handleHorseXP on the main thread.
 */
package com.syveza.swem.network.protocol.game;

import com.syveza.swem.entities.horse.progression.HorseSkill;
import com.syveza.swem.network.protocol.Packet;
import com.syveza.swem.network.protocol.ServerPacketHandler;

import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ServerboundHorseXPPacket extends Packet {
    private final UUID entityUUID;
    /**
     * No range check happens here, so zero, negative or non-finite values reach the handler
     * exactly as sent.
     */
    private final float xpToAdd;
    private final HorseSkill skillToIncrease;

    public ServerboundHorseXPPacket(UUID entityUUID, float xpToAdd, HorseSkill skillToIncrease) {
        this.entityUUID = entityUUID;
        this.xpToAdd = xpToAdd;
        this.skillToIncrease = skillToIncrease;
    }

    public ServerboundHorseXPPacket(FriendlyByteBuf reader) {
        super(reader);
        this.entityUUID = reader.m_130259_();
        this.xpToAdd = reader.readFloat();
        this.skillToIncrease = reader.m_130066_(HorseSkill.class);
    }

    @Override
    public void encode(FriendlyByteBuf writer) {
        writer.m_130077_(this.entityUUID);
        writer.writeFloat(this.xpToAdd);
        writer.m_130068_(this.skillToIncrease);
    }

    @Override
    public void handle(Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> ServerPacketHandler.handleHorseXP(this, ctx.get()));
        ctx.get().setPacketHandled(true);
    }

    public UUID getEntityUUID() {
        return entityUUID;
    }

    public float getXpToAdd() {
        return xpToAdd;
    }

    public HorseSkill getSkillToIncrease() {
        return skillToIncrease;
    }
}
