/*
 * Applies server-sent horse packets on the client. Each handler stops when there is no local
 * player, resolves the packet's entity id and acts only if the entity is a SWEMHorseEntityBase. It
 * then copies the packet's jump height or slot contents onto that horse.
 */
package com.syveza.swem.forge.network.protocol;

import com.syveza.swem.forge.entities.horse.SWEMHorseEntityBase;
import com.syveza.swem.forge.network.protocol.game.ClientboundHorseInventoryPacket;
import com.syveza.swem.forge.network.protocol.game.ClientboundHorseJumpPacket;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraftforge.common.capabilities.ForgeCapabilities;

public class ClientPacketHandler {

    public static void handleHorseJump(ClientboundHorseJumpPacket packet) {
        LocalPlayer player = Minecraft.m_91087_().f_91074_;
        // With no player there is no level to look the entity up in, so the packet is dropped.
        if (player == null) return;

        if (player.m_9236_().m_6815_(packet.getEntityId()) instanceof SWEMHorseEntityBase horse) {
            horse.jumpHeight = packet.getJumpHeight();
        }
    }

    public static void handleHorseInventoryUpdate(ClientboundHorseInventoryPacket packet) {
        LocalPlayer player = Minecraft.m_91087_().f_91074_;
        if (player == null) return;

        if (player.m_9236_().m_6815_(packet.getEntityId()) instanceof SWEMHorseEntityBase horse) {
            horse.getCapability(ForgeCapabilities.ITEM_HANDLER).ifPresent(capability -> {
                // Up to 64 items are pulled out first so the inserted stack replaces the slot's
                // contents instead of merging with them.
                capability.extractItem(packet.getSlotIndex(), 64, false);
                capability.insertItem(packet.getSlotIndex(), packet.getStack(), false);
            });

        }

    }

}
