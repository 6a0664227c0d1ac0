/*
 * Client-to-server request from the jump builder: an Action plus a layer byte that defaults to -1.
 * encode writes the action then the byte, and the reader constructor reads them in that order
 * after super(reader). On the server thread the sender's open JumpContainer is changed by the
 * first three actions, and each request that reaches a jump menu ends with an SDataSendPacket
 * carrying the count back to that player.
 */
package com.syveza.swem.forge.network.protocol.game.jumps;

import com.syveza.swem.forge.container.JumpContainer;
import com.syveza.swem.network.protocol.Packet;
import com.syveza.swem.network.protocol.SWEMPackets;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

/**
 * A button pressed in the jump builder, with the layer it concerns (-1 when none). The jump menu
 * keeps only the layer count, and destroying takes down the controller's jump; the other actions
 * change nothing here.
 */
public class ServerboundJumpsActionPacket extends Packet {
    private final Action action;
    private final byte layer;

    public ServerboundJumpsActionPacket(Action action) {
        this(action, (byte) -1);
    }

    public ServerboundJumpsActionPacket(Action action, byte layer) {
        this.action = action;
        this.layer = layer;
    }

    public ServerboundJumpsActionPacket(FriendlyByteBuf reader) {
        super(reader);
        this.action = reader.m_130066_(Action.class);
        this.layer = reader.readByte();
    }

    @Override
    public void encode(FriendlyByteBuf writer) {
        writer.m_130068_(this.action);
        writer.writeByte(this.layer);
    }

    @Override
    public void handle(Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            if (player != null && player.containerMenu instanceof JumpContainer jump) {
                if (this.action == Action.ADD_LAYER) {
                    // Kept within 1 to 5: ADD at 5 gives min(5, 6) = 5, and REMOVE at 1 gives
                    // max(1, 0) = 1.
                    jump.layerAmount = Math.min(5, jump.layerAmount + 1);
                } else if (this.action == Action.REMOVE_LAYER) {
                    jump.layerAmount = Math.max(1, jump.layerAmount - 1);
                } else if (this.action == Action.DESTROY && jump.jump != null) {
                    jump.jump.destroyJump();
                }
                // The client's jump menu learns the count the server now keeps.
                SWEMPackets.sendToPlayers(PacketDistributor.PLAYER.with(() -> player), new SDataSendPacket(jump.layerAmount));
            }
        });
        ctx.get().setPacketHandled(true);
    }

    /**
     * Only ADD_LAYER, REMOVE_LAYER and DESTROY are read in handle; any other action only triggers
     * the count reply.
     */
    public enum Action {
        ADD_LAYER,
        REMOVE_LAYER,
        DESTROY,
        CHANGE_LAYER_FORWARDS,
        CHANGE_LAYER_BACKWARDS,
        CHANGE_COLOR_FORWARD,
        CHANGE_COLOR_BACKWARDS,
        CHANGE_STANDARD_FORWARDS,
        CHANGE_STANDARD_BACKWARDS
    }
}
