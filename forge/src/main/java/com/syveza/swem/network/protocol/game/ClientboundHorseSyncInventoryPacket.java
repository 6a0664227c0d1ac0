/*
 * Sends an entity's inventory as an NBT compound from server to client, prefixed by the entity id.
 * decode reads the id and then the tag, in the order encode writes them. The nested Handler queues
 * a task that resolves the id on the client and, if the entity is a SWEMHorseEntityBase, passes
 * the tag to loadInventory.
 */
package com.syveza.swem.network.protocol.game;

import com.syveza.swem.entities.horse.SWEMHorseEntityBase;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.network.NetworkEvent;

public class ClientboundHorseSyncInventoryPacket {

    private final int entityId;
    private final CompoundTag tag;

    public ClientboundHorseSyncInventoryPacket(int entityId, CompoundTag tag) {
        this.entityId = entityId;
        this.tag = tag;
    }

    public static void encode(ClientboundHorseSyncInventoryPacket msg, FriendlyByteBuf buf) {
        buf.writeInt(msg.entityId);
        buf.m_130079_(msg.tag);
    }

    public static ClientboundHorseSyncInventoryPacket decode(FriendlyByteBuf buf) {
        int entityId = buf.readInt();
        CompoundTag tag = buf.m_130260_();

        return new ClientboundHorseSyncInventoryPacket(entityId, tag);
    }

    public static class Handler {
        public static void handle(ClientboundHorseSyncInventoryPacket msg, Supplier<NetworkEvent.Context> ctx) {
            ctx.get().enqueueWork(() -> {
                Entity entity = Minecraft.m_91087_().f_91073_.m_6815_(msg.entityId);
                // An id that resolves to null or to another entity type fails the pattern match,
                // so the tag is dropped without error.
                if (entity instanceof SWEMHorseEntityBase horse) {
                    horse.loadInventory(msg.tag);
                }
            });
            ctx.get().setPacketHandled(true);
        }
    }
}
