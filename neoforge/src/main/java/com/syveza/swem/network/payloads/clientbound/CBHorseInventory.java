/*
 * Mirrors one slot of a horse's item handler on the client. The payload carries the entity id, the
 * slot index as a byte and the ItemStack. The handler is queued on the main thread and resolves
 * the horse from the local player's level. It then empties that slot and inserts the sent stack in
 * its place.
 */
package com.syveza.swem.network.payloads.clientbound;

import com.syveza.swem.ModRef;
import com.syveza.swem.entity.horse.AbstractSwemHorse;

import net.minecraft.client.Minecraft;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * The slot index is encoded as a signed byte, so only indices 0 to 127 keep their value over the
 * wire.
 */
public record CBHorseInventory(int entityId, byte slotIndex, ItemStack stack) implements CustomPacketPayload {
	public static final Type<CBHorseInventory> TYPE = new Type<>(ModRef.res("cb_horse_inventory"));
	public static final StreamCodec<RegistryFriendlyByteBuf, CBHorseInventory> STREAM_CODEC = StreamCodec.composite(
			ByteBufCodecs.INT,
			CBHorseInventory::entityId,
			ByteBufCodecs.BYTE,
			CBHorseInventory::slotIndex,
			ItemStack.STREAM_CODEC,
			CBHorseInventory::stack,
			CBHorseInventory::new);

	@Override
	public Type<? extends CustomPacketPayload> type() {
		return TYPE;
	}

	public static void handle(CBHorseInventory msg, IPayloadContext ctx) {
		ctx.enqueueWork(() -> {
			var player = Minecraft.getInstance().player;
			// With no client player there is no level to search, so the message is dropped.
			if (player == null) {
				return;
			}
			var entity = player.level().getEntity(msg
					.entityId());
			if (entity instanceof AbstractSwemHorse horse) {
				var horseInventory = horse.getCapability(Capabilities.ItemHandler.ENTITY);
				// Extracting first leaves the slot empty, so the following insert places the sent
				// stack rather than merging with the old contents. Up to 64 items are removed.
				horseInventory.extractItem(msg.slotIndex(), 64, false);
				horseInventory.insertItem(msg.slotIndex(), msg.stack(), false);
			}
		});
	}
}
