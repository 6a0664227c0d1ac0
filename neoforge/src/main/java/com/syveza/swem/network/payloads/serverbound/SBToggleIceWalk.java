/*
 * Handles a serverbound payload with no fields. It flips a boolean in the sending player's
 * persistent data and shows an action-bar notice. The codec writes no bytes and decodes to a new
 * empty record. handle queues the flip through the payload context instead of running it directly.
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

/**
 * Sent by the frost walk key: flips the player's "swem:ice_walk" flag, kept like the tank controls one.
 */
public record SBToggleIceWalk() implements CustomPacketPayload {
    public static final CustomPacketPayload.Type<SBToggleIceWalk> TYPE = new CustomPacketPayload.Type<>(ModRef.res("sb_toggle_ice_walk"));

    /**
     * A unit codec, so the packet carries only its type id.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, SBToggleIceWalk> STREAM_CODEC = StreamCodec.unit(new SBToggleIceWalk());


    @Override
    public @NotNull Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(SBToggleIceWalk msg, IPayloadContext ctx) {
        ctx.enqueueWork(() -> {

            Player player = ctx.player();
            // The same text is shown whichever way the flag ends up; true places it on the action
            // bar.
            player.displayClientMessage(Component.literal("Ice Walk has been toggled for SWEM horses."), true);
            // A missing key reads as false, so the first toggle sets the flag to true.
            boolean hasIceWalk = player.getPersistentData().getBoolean("swem:ice_walk");
            player.getPersistentData().putBoolean("swem:ice_walk", !hasIceWalk);

        });
    }
}
