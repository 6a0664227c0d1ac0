/*
 * Carries one string from client to server. encode writes it and the FriendlyByteBuf constructor
 * reads it after super(reader), so both sides must keep that order. On the server thread the name
 * reaches setItemName only if the sender is known and has a CantazariteAnvilContainer open;
 * otherwise it is dropped without any reply.
 */
package com.syveza.swem.forge.network.protocol.game;

import com.syveza.swem.forge.container.CantazariteAnvilContainer;
import com.syveza.swem.network.protocol.Packet;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

/**
 * The name typed into the cantazarite anvil, sent to the sender's open anvil menu.
 */
public class ServerboundRenameItemPacket extends Packet {
    private final String name;

    public ServerboundRenameItemPacket(String name) {
        this.name = name;
    }

    public ServerboundRenameItemPacket(FriendlyByteBuf reader) {
        super(reader);
        this.name = reader.m_130277_();
    }

    @Override
    public void encode(FriendlyByteBuf writer) {
        writer.m_130070_(this.name);
    }

    @Override
    public void handle(Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            if (player != null && player.containerMenu instanceof CantazariteAnvilContainer anvil) {
                anvil.setItemName(this.name);
            }
        });
        ctx.get().setPacketHandled(true);
    }
}
