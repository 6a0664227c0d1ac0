/*
 * Carries one int entity id from client to server. On the server thread the handler resolves it in
 * the sender's level and either seats the target behind the sender's horse or clears passengers
 * from a clicked horse.
 */
package com.syveza.swem.network.protocol.game;

import com.syveza.swem.ModRef;
import com.syveza.swem.entities.horse.SWEMHorseEntityBase;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.network.NetworkEvent;

/**
 * Sent when a rider clicks an entity: a friendly mob joins the rider's horse as a second passenger;
 * clicking a horse dismounts its other passengers (other players only for the owner).
 */
public class CMountEntityPacket {

    private final int targetId;

    public CMountEntityPacket(int targetId) {
        this.targetId = targetId;
    }

    public static void encode(CMountEntityPacket msg, FriendlyByteBuf buffer) {
        buffer.writeInt(msg.targetId);
    }

    public static CMountEntityPacket decode(FriendlyByteBuf buf) {
        return new CMountEntityPacket(buf.readInt());
    }

    public static void handle(CMountEntityPacket msg, Supplier<NetworkEvent.Context> ctx) {
        // The lambda runs later on the server thread, while setPacketHandled below runs right
        // away.
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            if (player == null) return;

            // The int id is looked up with m_6815_ in the sender's own level, and a miss is logged
            // and dropped.
            Entity target = player.m_9236_().m_6815_(msg.targetId);
            if (target == null) {
                ModRef.LOGGER.warn("Could not find entity with id: {} for secondary mounting by {}", msg.targetId, player.m_7755_().getString());
                return;
            }
            // Players are never handled here, and neither is any target whose type fails
            // m_20674_().m_21609_().
            if (!target.m_6095_().m_20674_().m_21609_() || target instanceof Player) return;

            // If m_20329_ returns false, control falls through, but a non-horse target matches
            // nothing further, so the packet ends without effect.
            if (player.m_20202_() instanceof SWEMHorseEntityBase mount && !(target instanceof SWEMHorseEntityBase)) {
                if (target instanceof LivingEntity && target.m_20329_(mount)) return;
            }

            // The sender need not be riding this horse, and the sender is always skipped.
            if (target instanceof SWEMHorseEntityBase horse) {
                for (Entity passenger : horse.m_20197_()) {
                    if (passenger == player) continue;
                    // Non-player passengers are dismounted for anyone. Player passengers are
                    // dismounted only when the sender passes isOwner. For example, a non-owner
                    // clicking a horse carrying a mob and another player removes only the mob.
                    if (!(passenger instanceof Player) || horse.isOwner(player)) {
                        passenger.m_8127_();
                    }
                }
            }
        });
        ctx.get().setPacketHandled(true);
    }
}
