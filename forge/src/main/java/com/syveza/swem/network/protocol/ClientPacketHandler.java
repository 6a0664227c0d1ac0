/*
 * Applies client-bound horse packets on the client. Each handler reads the local player from
 * Minecraft.m_91087_().f_91074_. The first two look up the packet's entity id in that player's
 * level through m_6815_ and change it only when it is a SWEMHorseEntityBase, so ids naming other
 * or absent entities are ignored.
 */
package com.syveza.swem.network.protocol;

import com.syveza.swem.entities.horse.SWEMHorseEntityBase;
import com.syveza.swem.network.protocol.game.ClientBoundSetTankControlsPacket;
import com.syveza.swem.network.protocol.game.ClientboundHorseInventoryPacket;
import com.syveza.swem.network.protocol.game.ClientboundHorseJumpPacket;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraftforge.common.capabilities.ForgeCapabilities;

public class ClientPacketHandler {

    public static void handleHorseJump(ClientboundHorseJumpPacket packet) {
        LocalPlayer player = Minecraft.m_91087_().f_91074_;

        if (player == null) return;

        if (player.m_9236_().m_6815_(packet.getEntityId()) instanceof SWEMHorseEntityBase horse) {
            horse.jumpHeight = packet.getJumpHeight();
        }
    }

    public static void handleHorseInventoryUpdate(ClientboundHorseInventoryPacket packet) {
        LocalPlayer player = Minecraft.m_91087_().f_91074_;

        if (player == null) return;

        if (player.m_9236_().m_6815_(packet.getEntityId()) instanceof SWEMHorseEntityBase horse) {
            horse.getCapability(ForgeCapabilities.ITEM_HANDLER).ifPresent(handler -> {
                // Extracting up to 64 and then inserting the packet's stack replaces the slot's
                // contents. simulate is false on both calls, so the handler's slot really changes.
                handler.extractItem(packet.getSlotIndex(), 64, false);
                handler.insertItem(packet.getSlotIndex(), packet.getStack(), false);
            });
        }
    }

    public static void handleSetTankControls(ClientBoundSetTankControlsPacket packet) {
        LocalPlayer player = Minecraft.m_91087_().f_91074_;
        // The packet's contents are not read; every call passes the key and true to m_128379_ on
        // the player's persistent data.
        player.getPersistentData().m_128379_("swem:tank_controls", true);
    }
}
