/*
 * Tells the client to turn on tank controls by storing true under "swem:tank_controls" in the
 * local player's persistent data. The payload has no fields. Its unit codec writes nothing and
 * always decodes to the same shared instance.
 */
package com.syveza.swem.network.payloads.clientbound;

import com.syveza.swem.ModRef;

import net.minecraft.client.Minecraft;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record CBSetTankControls() implements CustomPacketPayload {
    public static final Type<CBSetTankControls> TYPE = new Type<>(ModRef.res("cb_set_tank_controls"));
    public static final StreamCodec<RegistryFriendlyByteBuf, CBSetTankControls> STREAM_CODEC = StreamCodec.unit(new CBSetTankControls());

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(CBSetTankControls msg, IPayloadContext ctx) {

        ctx.enqueueWork(() -> {
            var player = Minecraft.getInstance().player;
            // This handler only ever sets the flag to true; clearing it is not part of this
            // message.
            player.getPersistentData().putBoolean("swem:tank_controls", true);
        });
    }
}
