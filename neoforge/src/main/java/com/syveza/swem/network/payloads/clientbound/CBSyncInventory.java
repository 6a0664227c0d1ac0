/*
 * Sends a horse's inventory to the client as NBT. The payload is an int entity id plus a
 * CompoundTag. The handler runs queued on the main thread, finds the entity in the client level,
 * and hands the tag to the horse's loadInventory. Unlike CBHorseInventory, it carries a whole tag
 * rather than a single slot.
 */
package com.syveza.swem.network.payloads.clientbound;

import com.syveza.swem.ModRef;
import com.syveza.swem.entity.horse.AbstractSwemHorse;

import net.minecraft.client.Minecraft;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record CBSyncInventory(int entityId, CompoundTag tag) implements CustomPacketPayload {
    public static final Type<CBSyncInventory> TYPE = new Type<>(ModRef.res("cb_sync_inventory"));
    public static final StreamCodec<RegistryFriendlyByteBuf, CBSyncInventory> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.INT, CBSyncInventory::entityId,
            ByteBufCodecs.fromCodec(CompoundTag.CODEC), CBSyncInventory::tag,
            CBSyncInventory::new
    );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(CBSyncInventory msg, IPayloadContext ctx) {
        ctx.enqueueWork(() -> {
            var entity = Minecraft.getInstance().level.getEntity(msg.entityId());
            // Non-horse or missing entities receive nothing, and the tag is discarded.
            if (entity instanceof AbstractSwemHorse horse) {
               horse.loadInventory(msg.tag);
            }
        });
    }
}
