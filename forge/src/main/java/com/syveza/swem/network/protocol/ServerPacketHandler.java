/*
 * Applies client-to-server horse packets once the sender has passed the handler's checks. Each
 * handler takes the sender from the network context and returns when it is null. The xp, speed and
 * attack handlers need the entity from player.m_20202_() to be a SWEMHorseEntityBase whose UUID
 * matches the packet. Mismatches are logged with the sender's UUID and name and then dropped.
 * handleHorseAction instead finds the horse by UUID and relies on canAccessHorse, and
 * handleIceToggle falls back to the player's boots when m_20202_ is not a horse.
 */
package com.syveza.swem.network.protocol;

import com.syveza.swem.ModRef;
import com.syveza.swem.forge.armor.GoldRidingBoots;
import com.syveza.swem.entities.horse.SWEMHorseEntityBase;
import com.syveza.swem.network.protocol.game.ServerboundHorseAttackPacket;
import com.syveza.swem.network.protocol.game.ServerboundHorsePermissionPacket;
import com.syveza.swem.network.protocol.game.ServerboundHorseSpeedPacket;
import com.syveza.swem.network.protocol.game.ServerboundHorseXPPacket;
import com.syveza.swem.network.protocol.game.ServerboundIceTogglePacket;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraftforge.network.NetworkEvent;

public class ServerPacketHandler {

    public static void handleHorseXP(ServerboundHorseXPPacket packet, NetworkEvent.Context ctx) {
        ServerPlayer player = ctx.getSender();

        if (player == null) return;

        if (player.m_20202_() instanceof SWEMHorseEntityBase horse) {
            // Reject xp for any horse other than the one being ridden.
            if (!horse.m_20148_().equals(packet.getEntityUUID())) {
                // This lookup through m_284548_().m_8791_ only gives a name for the warning; a
                // UUID that matches no entity is logged as "???".
                Entity tryingToLevel = player.m_284548_().m_8791_(packet.getEntityUUID());
                ModRef.LOGGER.warn("{} | {} is trying to add xp to a horse (\"{}\" {}) they don't ride on!", player.m_20149_(), player.m_5446_(), tryingToLevel != null ? tryingToLevel.m_5446_() : "???", packet.getEntityUUID());
                return;
            }
            // Rejects NaN, both infinities and negatives, so xp can only grow and zero passes. For
            // example NaN fails isFinite, -1.0 fails the sign test, and 2.5 reaches the switch.
            if (!Float.isFinite(packet.getXpToAdd()) || packet.getXpToAdd() < 0.0F) {
                ModRef.LOGGER.warn("{} | {} is trying to add an invalid amount of xp ({}) to horse skill {}", player.m_20149_(), player.m_5446_(), packet.getXpToAdd(), packet.getSkillToIncrease());
                return;
            }
            switch(packet.getSkillToIncrease()) {
                case JUMP -> horse.progressionManager.getJumpLeveling().addXP(packet.getXpToAdd());
                case SPEED -> horse.progressionManager.getSpeedLeveling().addXP(packet.getXpToAdd());
                case HEALTH -> horse.progressionManager.getHealthLeveling().addXP(packet.getXpToAdd());
                case AFFINITY -> horse.progressionManager.getAffinityLeveling().addXP(packet.getXpToAdd());
                // Reached only for a value outside the four handled skills; it logs and adds no
                // xp.
                default -> ModRef.LOGGER.warn("{} | {} is trying to level invalid horse skill {} with amount: {}", player.m_20149_(), player.m_5446_(), packet.getSkillToIncrease(), packet.getXpToAdd());
            }
        }
    }

    public static void handleHorseSpeedChange(ServerboundHorseSpeedPacket packet, NetworkEvent.Context ctx) {
        ServerPlayer player = ctx.getSender();
        if (player == null) return;
        if (player.m_20202_() instanceof SWEMHorseEntityBase horse) {
            // Reject speed changes for any horse other than the one being ridden.
            if (!horse.m_20148_().equals(packet.getEntityUUID())) {
                Entity tryingToLevel = player.m_284548_().m_8791_(packet.getEntityUUID());
                ModRef.LOGGER.warn("{} | {} is trying to change speed of a horse (\"{}\" {}) they don't ride on!", player.m_20149_(), player.m_5446_(), tryingToLevel != null ? tryingToLevel.m_5446_() : "???", packet.getEntityUUID());
                return;
            }
            switch (packet.getAction()) {
                // RESET sets the gait straight to WALK, while INCREMENT and DECREMENT leave the
                // stepping to the horse's own methods.
                case RESET -> horse.setGait(SWEMHorseEntityBase.Gait.WALK);
                case INCREMENT -> horse.incrementSpeed();
                case DECREMENT -> horse.decrementSpeed();
                default ->
                        ModRef.LOGGER.warn("{} | {} is trying to change the speed of a horse ({} | {}) but did not provide a valid action", player.m_20149_(), player.m_5446_(), horse.m_5446_(), horse.m_20148_());
            }
        }
    }

    public static void handleHorseAction(ServerboundHorsePermissionPacket packet, NetworkEvent.Context ctx) {
        ServerPlayer player = ctx.getSender();
        if (player == null) return;

        // No m_20202_ check here: the horse can be anywhere in the sender's level, and
        // canAccessHorse alone decides. A UUID with no entity gives null, which fails instanceof
        // and does nothing.
        Entity e = player.m_284548_().m_8791_(packet.getEntityUUID());
        if (e instanceof SWEMHorseEntityBase horse && horse.canAccessHorse(player)) {
            switch (packet.getAction()) {
                // Only CYCLE_PERMISSION has a branch; any other action is ignored with no log.
                case CYCLE_PERMISSION -> horse.cycleRidingPermission();
            }
        }
    }

    public static void handleHorseAttack(ServerboundHorseAttackPacket packet, NetworkEvent.Context ctx) {
        ServerPlayer player = ctx.getSender();

        if (player == null) return;

        if (player.m_20202_() instanceof SWEMHorseEntityBase horse) {
            // Reject attacks for any horse other than the one being ridden.
            if (!horse.m_20148_().equals(packet.getEntityUUID())) {
                Entity tryingToAttackWith = player.m_284548_().m_8791_(packet.getEntityUUID());
                ModRef.LOGGER.warn("{} | {} is trying to make (\"{}\" {}) attack, which they don't ride on!", player.m_20149_(), player.m_5446_(), tryingToAttackWith != null ? tryingToAttackWith.m_5446_() : "???", packet.getEntityUUID());
                return;
            }
            // Actions other than BITE, KICK and STOMP have no branch and pass without effect or
            // log.
            switch (packet.getAction()) {
                case BITE -> horse.startBite();
                case KICK -> horse.startKick();
                case STOMP -> horse.startStomp();
            }

        } else {
            // Unlike the xp and speed handlers, a sender who fails the m_20202_ check gets a
            // reply. It combines ModRef.getSwemTextComponent() with the not_riding_swem_horse key.
            player.m_5661_(ModRef.getSwemTextComponent().m_7220_(Component.m_237115_("text.swem.status.not_riding_swem_horse")), true);
        }
    }

    public static void handleIceToggle(ServerboundIceTogglePacket packet, NetworkEvent.Context ctx) {
        ServerPlayer player = ctx.getSender();

        if (player == null) return;

        if (player.m_20202_() instanceof SWEMHorseEntityBase horse) {
            // Passing the m_20202_ check is not enough. m_6688_ must be non-null and share the
            // sender's UUID; otherwise the sender gets the needs_to_be_in_control message and
            // nothing toggles.
            if (horse.m_6688_() == null || !horse.m_6688_().m_20148_().equals(player.m_20148_())) {
                player.m_5661_(Component.m_237115_("text.swem.status.horse.needs_to_be_in_control"), true);
                return;
            }

            horse.toggleIceEffect();
        } else {
            // Without a horse, only a GoldRidingBoots item in the FEET slot allows a toggle.
            // Otherwise the packet has no effect and sends no message.
            boolean canToggleBoots = player.m_6844_(EquipmentSlot.FEET).m_41720_() instanceof GoldRidingBoots;

            if (canToggleBoots) {

                // The flag alternates with each packet. If m_128441_ reports swem:blockIceEffect,
                // m_128473_ is called on it and ice.on is sent. Otherwise m_128379_ gets the key
                // and true and ice.off is sent.
                if (player.getPersistentData().m_128441_("swem:blockIceEffect")) {
                    player.getPersistentData().m_128473_("swem:blockIceEffect");
                    player.m_5661_(Component.m_237115_("text.swem.status.ice.on"), true);
                } else {
                    player.getPersistentData().m_128379_("swem:blockIceEffect", true);
                    player.m_5661_(Component.m_237115_("text.swem.status.ice.off"), true);
                }
            }
        }
    }
}
