package com.syveza.swem.network.protocol.game;

import com.syveza.swem.entities.horse.SWEMHorseEntityBase;
import com.syveza.swem.network.protocol.SWEMPackets;

import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

/**
 * Sent by the rider to lock (or unlock) the camera to the horse; the lock is kept in the horse's
 * persistent data and the locked rotation is sent to every player tracking the horse.
 */
public class CCameraLockPacket {

    private final UUID horseId;
    private final boolean lock;

    public CCameraLockPacket(UUID horseId, boolean lock) {
        this.horseId = horseId;
        this.lock = lock;
    }

    public static void encode(CCameraLockPacket msg, FriendlyByteBuf buffer) {
        buffer.m_130077_(msg.horseId);
        buffer.writeBoolean(msg.lock);
    }

    public static CCameraLockPacket decode(FriendlyByteBuf buf) {
        return new CCameraLockPacket(buf.m_130259_(), buf.readBoolean());
    }

    public static void handle(CCameraLockPacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            if (player != null && player.m_284548_().m_8791_(msg.horseId) instanceof SWEMHorseEntityBase horse) {
                horse.getPersistentData().m_128379_("swem:camera_lock", msg.lock);
                SWEMPackets.sendToPlayers(PacketDistributor.TRACKING_ENTITY.with(() -> horse), new SCameraLockPacket(horse.m_19879_(), horse.m_146909_(), horse.m_146908_()));
            }
        });
        ctx.get().setPacketHandled(true);
    }
}
