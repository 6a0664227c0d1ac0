/*
 * Horse helpers for checking ownership and for tying leads to a block. isOwner compares a player's
 * id with the horse's stored value. bindLead searches a cube reaching 7 blocks each way from the
 * position for mobs whose m_21524_ is the player, and attaches them all to one knot entity at that
 * position. canBindLead runs the same search without side effects and only reports whether a match
 * exists.
 */
package com.syveza.swem.util;

import com.syveza.swem.entities.horse.SWEMHorseEntityBase;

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

	public static boolean isOwner(Entity entity, Player player) {
		// Any entity that is not an SWEMHorseEntityBase is never owned.
		if (entity instanceof SWEMHorseEntityBase horse) {
			// equals is called on the player's value, so a null from the horse side gives false
			// instead of throwing.
			return player.m_20148_().equals(horse.m_21805_());
		}
		return false;
	}

	public static InteractionResult bindLead(Player pPlayer, Level pLevel, BlockPos pPos, BlockState state) {
		LeashFenceKnotEntity knot = null;
		boolean bound = false;
		double range = 7.0D;
		int x = pPos.m_123341_();
		int y = pPos.m_123342_();
		int z = pPos.m_123343_();
		// E.g. position (10,64,10) gives a box from (3,57,3) to (17,71,17), 14 blocks along each
		// axis.
		AABB aabb = new AABB((double)x - range, (double)y - range, (double)z - range, (double)x + range, (double)y + range, (double)z + range);

		for(Mob mob : pLevel.m_45976_(Mob.class, aabb)) {
			if (mob.m_21524_() == pPlayer) {
				// The knot is created lazily, once, and shared by every matching mob; no knot is
				// made when nothing matches.
				if (knot == null) {
					knot = LeashFenceKnotEntity.m_31844_(pLevel, pPos);
					knot.m_6842_(true);
				}

				mob.m_21463_(knot, true);
				bound = true;
			}
		}
		// SUCCESS when at least one mob was attached, otherwise PASS.
		return bound ? InteractionResult.SUCCESS : InteractionResult.PASS;
	}


	public static InteractionResult canBindLead(Player pPlayer, Level pLevel, BlockPos pPos, BlockState state) {
		double range = 7.0D;
		int x = pPos.m_123341_();
		int y = pPos.m_123342_();
		int z = pPos.m_123343_();
		AABB aabb = new AABB((double)x - range, (double)y - range, (double)z - range, (double)x + range, (double)y + range, (double)z + range);

		for(Mob mob : pLevel.m_45976_(Mob.class, aabb)) {
			if (mob.m_21524_() == pPlayer) {
				// Stops at the first match, since only whether a match exists matters here.
				return InteractionResult.SUCCESS;
			}
		}
		return InteractionResult.PASS;
	}
}
