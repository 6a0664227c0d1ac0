/*
 * Lets a male horse, while natural breeding is enabled, occasionally put itself and the nearest
 * reachable mare within 8 blocks into love mode. canUse waits out a tick delay, then rolls a small
 * chance and asks getFreePartner for a mare, storing her in a field that start() then uses.
 */
package com.syveza.swem.entity.ai;

import com.syveza.swem.config.ServerConfig;
import com.syveza.swem.entity.horse.AbstractSwemHorse;

import java.util.EnumSet;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;
import net.minecraft.world.level.pathfinder.Path;

public class NaturalFallInLoveGoal extends Goal {


	private static final TargetingConditions MARE_TARGETING = TargetingConditions.forNonCombat()
			.range(8.0D).ignoreLineOfSight()
			.selector((e) -> e instanceof AbstractSwemHorse horse && (horse.getBreeding().isFemale() && horse.getBreeding().canFallInLove()));

	private int timer;
	private final AbstractSwemHorse horse;
	private AbstractSwemHorse partner;

	public NaturalFallInLoveGoal(AbstractSwemHorse horse) {
		this.horse = horse;
		this.setFlags(EnumSet.of(Flag.MOVE, Flag.LOOK));
	}

	@Override
	public boolean canUse() {
		if (!ServerConfig.enableNaturalBreeding || !this.horse.getBreeding().isMale()) return false;

		if (this.horse.getBreeding().canFallInLove()) {
			// The counter only advances while the male can fall in love, and it resets only on
			// success, so every call after the 200th rolls.
			if (this.timer++ < 200) {
				return false;
			}
			else {
				// A chance of one in a thousand per call once the delay has passed.
				if (this.horse.getRandom().nextFloat() < 0.001) {

					AbstractSwemHorse partner = this.getFreePartner();
					if (partner != null) {
						this.partner = partner;
						this.timer = 0;
						return true;
					}
				}
				return false;
			}
		}
		return false;
	}

	@Override
	public boolean canContinueToUse() {
		// The goal holds MOVE and LOOK until the male can no longer fall in love.
		return this.horse.getBreeding().canFallInLove();
	}

	@Override
	public void start() {
		this.horse.getBreeding().fallInLove(null);
		this.partner.getBreeding().fallInLove(null);
	}

	@Nullable
	private AbstractSwemHorse getFreePartner() {
		List<? extends AbstractSwemHorse> mares = this.horse.level().getNearbyEntities(AbstractSwemHorse.class, MARE_TARGETING, this.horse, this.horse.getBoundingBox().inflate(8.0D));

		double distance = Double.MAX_VALUE;
		AbstractSwemHorse closestMare = null;
		for (AbstractSwemHorse mare : mares) {
			// Squared distances are compared. A closer mare replaces the current pick only if a
			// path to her exists and can reach her.
			if (this.horse.distanceToSqr(mare) < distance) {
				Path path = this.horse.getNavigation().createPath(mare, 1);

				if (path == null || !path.canReach()) continue;

				closestMare = mare;
				distance = this.horse.distanceToSqr(mare);
			}
		}

		return closestMare;
	}

}
