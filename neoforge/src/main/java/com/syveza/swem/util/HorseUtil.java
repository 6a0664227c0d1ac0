/*
 * Server-side helpers for horses: finding the horse a player controls, checking ownership, and
 * tying every mob a player leads nearby to a block position.
 */
package com.syveza.swem.util;

import com.syveza.swem.entity.horse.AbstractSwemHorse;
import com.syveza.swem.keys.Keys;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.decoration.LeashFenceKnotEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

public class HorseUtil {

    /**
     * Riding wins: a ridden horse is returned even when targetFilming is set. Otherwise, for
     * players with the filming permission, the horse is looked up by the UUID saved under
     * FilmingHorse in the player's persistent data, and it is found only if loaded in this level.
     * Null in all other cases.
     */
    public static AbstractSwemHorse getRidingOrFilmingHorse(ServerLevel level, Player player, boolean targetFilming) {
        if (player.getVehicle() instanceof AbstractSwemHorse horse) return horse;

        if (targetFilming && Keys.hasPermission(player, PermissionNodes.CAN_FILM)) {
            if (player.getPersistentData().hasUUID("FilmingHorse")) {
                var entity = level.getEntity(player.getPersistentData().getUUID("FilmingHorse"));
                if (entity instanceof AbstractSwemHorse horse) {
                    return horse;
                }
            }
        }
        return null;
    }

    public static boolean isOwner(Entity entity, Player player) {
        if (entity instanceof AbstractSwemHorse) {
            AbstractSwemHorse horse = (AbstractSwemHorse) entity;
            // Comparing from the player's UUID side makes a horse with no owner UUID count as not
            // owned.
            return player.getUUID().equals(horse.getOwnerUUID());
        }
        return false;
    }

    public static InteractionResult bindLead(Player pPlayer, Level pLevel, BlockPos pPos, BlockState state) {
        LeashFenceKnotEntity leashknotentity = null;
        boolean flag = false;
        double range = 7.0D;
        int x = pPos.getX();
        int y = pPos.getY();
        int z = pPos.getZ();

        // A 14-block cube centred on the block's minimum corner, e.g. pos (10, 64, -3) gives (3,
        // 57, -10) to (17, 71, 4).
        AABB bounds = new AABB(x - range, y - range, z - range, x + range, y + range, z + range);

        for(Mob mobentity : pLevel.getEntitiesOfClass(Mob.class, bounds)) {
            if (mobentity.getLeashHolder() == pPlayer) {
                // The knot is made lazily on the first led mob, so no knot appears when nothing is
                // led, and all matches share one knot.
                if (leashknotentity == null) {
                    leashknotentity = LeashFenceKnotEntity.getOrCreateKnot(pLevel, pPos);
                    leashknotentity.setInvisible(true);
                }
                mobentity.setLeashedTo(leashknotentity, true);
                flag = true;
            }
        }

        return flag ? InteractionResult.SUCCESS : InteractionResult.PASS;
    }

    /**
     * Same search as bindLead but changes nothing; it returns SUCCESS as soon as one mob in the
     * box is led by the player.
     */
    public static InteractionResult canBindLead(Player pPlayer, Level pLevel, BlockPos pPos, BlockState state) {
        double range = 7.0D;
        int x = pPos.getX();
        int y = pPos.getY();
        int z = pPos.getZ();

        AABB bounds = new AABB(x - range, y - range, z - range, x + range, y + range, z + range);

        for(Mob mobentity : pLevel.getEntitiesOfClass(Mob.class, bounds)) {
            if (mobentity.getLeashHolder() == pPlayer) {
                return InteractionResult.SUCCESS;
            }
        }

        return InteractionResult.PASS;

    }
}
