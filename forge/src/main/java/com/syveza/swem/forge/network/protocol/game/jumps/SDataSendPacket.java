/*
 * Carries the jump layer count from server to client as one int, read back by the static decode.
 * On the client thread it copies the count into the player's open JumpContainer and, separately,
 * into the JumpScreen being shown, so either one is updated even when the other is absent.
 */
package com.syveza.swem.forge.network.protocol.game.jumps;

import com.syveza.swem.forge.client.gui.screens.JumpScreen;
import com.syveza.swem.forge.container.JumpContainer;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

/**
 * The jump's layer count, sent to the client's open jump menu and screen.
 */
public class SDataSendPacket {
    private final int layerAmount;

    public SDataSendPacket(int layerAmount) {
        this.layerAmount = layerAmount;
    }

    public void encode(FriendlyByteBuf writer) {
        writer.writeInt(this.layerAmount);
    }

    public static SDataSendPacket decode(FriendlyByteBuf reader) {
        return new SDataSendPacket(reader.readInt());
    }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            // The null check on f_91074_ comes first so its containerMenu is never read when that
            // value is missing.
            if (Minecraft.m_91087_().f_91074_ != null && Minecraft.m_91087_().f_91074_.containerMenu instanceof JumpContainer jump) {
                jump.layerAmount = this.layerAmount;
            }
            if (Minecraft.m_91087_().f_91080_ instanceof JumpScreen screen) {
                screen.layerAmount = this.layerAmount;
            }
        });
        ctx.get().setPacketHandled(true);
    }
}
