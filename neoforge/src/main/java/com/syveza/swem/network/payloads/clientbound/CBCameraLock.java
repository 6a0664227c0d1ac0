/*
 * Sends locked camera rotations for a horse from the server to the client. The handler runs
 * through enqueueWork on the main thread. It looks the entity id up in the receiving player's
 * level and passes both angles to setLockedRotations on a matching AbstractSwemHorse.
 */
package com.syveza.swem.network.payloads.clientbound;

import com.syveza.swem.ModRef;
import com.syveza.swem.entity.horse.AbstractSwemHorse;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record CBCameraLock(int horseId, float xRot, float yRot) implements CustomPacketPayload {
	public static final Type<CBCameraLock> TYPE = new Type<>(ModRef.res("cb_camera_lock"));
	/**
	 * The wire order is the order listed here: the int id, then xRot, then yRot.
	 */
	public static final StreamCodec<RegistryFriendlyByteBuf, CBCameraLock> STREAM_CODEC = StreamCodec.composite(
			ByteBufCodecs.INT, CBCameraLock::horseId,
			ByteBufCodecs.FLOAT, CBCameraLock::xRot,
			ByteBufCodecs.FLOAT, CBCameraLock::yRot,
			CBCameraLock::new);

	public static void handle(CBCameraLock payload, IPayloadContext ctx) {
		ctx.enqueueWork(() -> {
			var entity = ctx.player().level().getEntity(payload.horseId());
			// Ids missing from the client level, or entities that are not AbstractSwemHorse, are
			// ignored.
			if (entity instanceof AbstractSwemHorse horse) {
				horse.setLockedRotations(payload.xRot(), payload.yRot());
			}
		});
	}

	@Override
	public Type<? extends CustomPacketPayload> type() {
		return TYPE;
	}
}
