/*
 * Sends one inventory slot of an entity from server to client: an int entity id, a byte slot index
 * and the ItemStack for that slot. The reading constructor consumes these in the same order encode
 * writes them (int, byte, stack), after the super(reader) call. On receipt the work is queued and
 * run only on the client dist, where ClientPacketHandler.handleHorseInventoryUpdate reads the
 * values back through the getters.
 */
package com.syveza.swem.network.protocol.game;

import com.syveza.swem.network.protocol.ClientPacketHandler;
import com.syveza.swem.network.protocol.Packet;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

public class ClientboundHorseInventoryPacket extends Packet {
    private final int entityId;
    /**
     * Written with writeByte and read with readByte, so the value is signed and slot numbers above
     * 127 arrive negative.
     */
    private final byte slotIndex;
    private final ItemStack stack;

    public ClientboundHorseInventoryPacket(int entityId, byte slotIndex, ItemStack stack) {
        this.entityId = entityId;
        this.slotIndex = slotIndex;
        this.stack = stack;
    }

    public ClientboundHorseInventoryPacket(FriendlyByteBuf reader) {
        super(reader);
        this.entityId = reader.readInt();
        this.slotIndex = reader.readByte();
        this.stack = reader.m_130267_();
    }

    @Override
    public void encode(FriendlyByteBuf writer) {
        writer.writeInt(this.entityId);
        writer.writeByte(this.slotIndex);
        writer.m_130055_(this.stack);
    }

    @Override
    public void handle(Supplier<NetworkEvent.Context> ctx) {
        // DistExecutor keeps the client-only handler from being called when this runs on a
        // dedicated server.
        ctx.get().enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT,
                () -> () -> ClientPacketHandler.handleHorseInventoryUpdate(this)));
        ctx.get().setPacketHandled(true);
    }

    public int getEntityId() {
        return entityId;
    }

    public byte getSlotIndex() {
        return slotIndex;
    }

    public ItemStack getStack() {
        return stack;
    }
}
