/*
 * Flips a per-player tank-controls flag on the server. The payload carries no data, and the
 * handler negates a boolean stored in the player's persistent data under swem:tank_controls.
 */
package com.syveza.swem.network.payloads.serverbound;

import com.syveza.swem.ModRef;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import org.jetbrains.annotations.NotNull;

public record SBToggleTankControls() implements CustomPacketPayload {
    public static final CustomPacketPayload.Type<SBToggleTankControls> TYPE = new CustomPacketPayload.Type<>(ModRef.res("sb_toggle_tank_controls"));

    /**
     * A unit codec writes no bytes and decodes every packet to this one instance.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, SBToggleTankControls> STREAM_CODEC = StreamCodec.unit(new SBToggleTankControls());


    @Override
    public @NotNull Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(SBToggleTankControls msg, IPayloadContext ctx) {
        ctx.enqueueWork(() -> {

            Player player = ctx.player();
            // The same message appears whether the flag turns on or off; the true argument puts it
            // above the hotbar.
            player.displayClientMessage(Component.literal("Tank Controls have been toggled for SWEM horses."), true);
            // A missing key reads as false, so a player's first toggle turns tank controls on.
            boolean hasTankControls = player.getPersistentData().getBoolean("swem:tank_controls");
            player.getPersistentData().putBoolean("swem:tank_controls", !hasTankControls);

        });
    }
}
