/*
 * Server-to-client message sent from CCameraLockPacket's handler with a horse's int entity id and
 * two rotation floats. The client resolves the id and writes both rotations onto the horse.
 */
package com.syveza.swem.network.protocol.game;

import com.syveza.swem.entities.horse.SWEMHorseEntityBase;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.network.NetworkEvent;

/**
 * Sets the locked rotation of a horse on the client.
 */
public class SCameraLockPacket {

    private final int horseId;
    private final float xRot;
    private final float yRot;

    public SCameraLockPacket(int horseId, float xRot, float yRot) {
        this.horseId = horseId;
        this.xRot = xRot;
        this.yRot = yRot;
    }

    public static void encode(SCameraLockPacket msg, FriendlyByteBuf buffer) {
        // Written as int, float, float. The first float read back is xRot, which matches the
        // sender passing m_146909_ before m_146908_.
        buffer.writeInt(msg.horseId);
        buffer.writeFloat(msg.xRot);
        buffer.writeFloat(msg.yRot);
    }

    public static SCameraLockPacket decode(FriendlyByteBuf buf) {
        return new SCameraLockPacket(buf.readInt(), buf.readFloat(), buf.readFloat());
    }

    public static void handle(SCameraLockPacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            // The id is resolved in the level held by Minecraft.m_91087_().f_91073_; a missing
            // entity or a non-SWEM one is ignored.
            Entity entity = Minecraft.m_91087_().f_91073_.m_6815_(msg.horseId);
            if (entity instanceof SWEMHorseEntityBase horse) {
                // xRot goes to m_146926_ and yRot goes to m_146922_.
                horse.m_146926_(msg.xRot);
                horse.m_146922_(msg.yRot);
            }
        });
        ctx.get().setPacketHandled(true);
    }
}
