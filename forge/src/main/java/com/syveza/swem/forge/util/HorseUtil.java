/*
 * Provides horse ownership checks and lead tying around a block for players. isOwner compares the
 * player's m_20148_ with a SWEMHorseEntityBase's m_21805_. bindLead and canBindLead scan the same
 * cube of mobs whose m_21524_ is the player. canBindLead only reports whether such a mob exists.
 * bindLead moves all of them onto one knot at the position.
 */
package com.syveza.swem.forge.util;

import com.syveza.swem.forge.entities.horse.SWEMHorseEntityBase;

import net.minecraft.core.BlockPos;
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
     * Any entity that is not a SWEMHorseEntityBase gives false without looking at the player.
     */
    public static boolean isOwner(Entity entity, Player player) {
        if (entity instanceof SWEMHorseEntityBase horse) {
            return player.m_20148_().equals(horse.m_21805_());
        }
        return false;
    }

    // Ties every mob leashed to the player within range to a knot at the given position.
    public static InteractionResult bindLead(Player pPlayer, Level pLevel, BlockPos pPos, BlockState state) {
        LeashFenceKnotEntity leashknotentity = null;
        boolean flag = false;
        // The box extends 7 blocks each way from the block's corner coordinates, not its centre;
        // for a position of (10, 64, 10) it spans x 3 to 17, y 57 to 71 and z 3 to 17.
        double range = 7.0D;
        int x = pPos.m_123341_(), y = pPos.m_123342_(), z = pPos.m_123343_();
        for(Mob mobentity : pLevel.m_45976_(Mob.class, new AABB(x - range, y - range, z - range, x + range, y + range, z + range))) {
            // Identity comparison, so only mobs whose m_21524_ is this exact player object are
            // taken.
            if (mobentity.m_21524_() == pPlayer) {
                // The knot is created lazily on the first match, so no knot appears when nothing
                // qualifies, and every matched mob shares the same knot.
                if (leashknotentity == null) {
                    leashknotentity = LeashFenceKnotEntity.m_31844_(pLevel, pPos);
                    leashknotentity.m_6842_(true);
                }

                mobentity.m_21463_(leashknotentity, true);
                flag = true;
            }
        }

        // SUCCESS only if at least one mob was rebound.
        return flag ? InteractionResult.SUCCESS : InteractionResult.PASS;
    }

    /**
     * Uses the same 7-block cube and holder test as bindLead but changes nothing and stops at the
     * first match; the two ranges must stay equal for this to predict bindLead's result.
     */
    public static InteractionResult canBindLead(Player pPlayer, Level pLevel, BlockPos pPos, BlockState state) {

        double range = 7.0D;
        int x = pPos.m_123341_(), y = pPos.m_123342_(), z = pPos.m_123343_();
        for(Mob mobentity : pLevel.m_45976_(Mob.class, new AABB(x - range, y - range, z - range, x + range, y + range, z + range))) {
            if (mobentity.m_21524_() == pPlayer) {
                return InteractionResult.SUCCESS;
            }
        }

        return InteractionResult.PASS;
    }
}
