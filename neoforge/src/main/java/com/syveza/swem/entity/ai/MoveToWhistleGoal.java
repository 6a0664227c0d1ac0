/*
 * Walks a horse toward its owner after setTarget names a player and a gait, ending within four
 * blocks. canUse only checks that stored player, so setTarget must come first, and stop clears it,
 * so every run needs a new call. While farther out, each tick reapplies the requested gait and
 * re-paths when the path is done or no longer heads at the player.
 */
package com.syveza.swem.entity.ai;

import com.syveza.swem.entity.horse.AbstractSwemHorse;

import java.util.EnumSet;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

public class MoveToWhistleGoal extends Goal {
    private final AbstractSwemHorse horse;
    private final double speedModifier;
    private Player player;
    private AbstractSwemHorse.Gait targetGait;
    private boolean reachedTarget;

    public MoveToWhistleGoal(AbstractSwemHorse horse, double speedModifier) {
        this.setFlags(EnumSet.of(Flag.MOVE, Flag.LOOK));
        this.speedModifier = speedModifier;
        this.horse = horse;
    }

    @Override
    public boolean canUse() {
        return this.isPlayerValid();
    }

    @Override
    public boolean canContinueToUse() {
        return this.isPlayerValid() && !this.reachedTarget;
    }

    @Override
    public void start() {
        this.moveToPlayer();
    }

    @Override
    public void stop() {
        this.reachedTarget = false;
        this.player = null;
        // Gait drops back to walking whether the horse arrived or was cut off.
        this.horse.setGait(AbstractSwemHorse.Gait.WALK);
    }

    @Override
    public void tick() {
        // 16 is squared, so the cutoff is 4 blocks; at 3 blocks away the value is 9, and the horse
        // counts as arrived.
        if (this.horse.distanceToSqr(this.player) > 16.0D) {
            this.reachedTarget = false;
            if (this.targetGait != this.horse.getGait())
                this.updateTargetSpeed();

            if (this.shouldRecalculate()) {
                this.moveToPlayer();
            }
        } else {
            this.reachedTarget = true;
        }
    }

    private void updateTargetSpeed() {
        if (this.horse.getGait() != this.targetGait) {
            this.horse.setGait(this.targetGait);
        }
    }

    private boolean shouldRecalculate() {
        BlockPos targetPos = horse.getNavigation().getTargetPos();
        if (targetPos == null) return true;

        Vec3 vecA = Vec3.atCenterOf(targetPos).subtract(horse.position()).normalize();
        Vec3 vecB = player.position().subtract(horse.position()).normalize();
        // The dot of two unit vectors is the cosine of their angle; under 0.90, roughly 26
        // degrees, the path has drifted off the player.
        return this.horse.getNavigation().isDone() || vecA.dot(vecB) < 0.90D;
    }

    public void moveToPlayer() {
        this.horse.getNavigation().moveTo(this.player, this.speedModifier);
        this.updateTargetSpeed();
    }

    public void setTarget(Player player, AbstractSwemHorse.Gait speed) {
        this.player = player;
        this.targetGait = speed;
    }

    private boolean isPlayerValid() {
        return this.player != null && this.player.isAlive() && this.horse.isOwner(player);
    }
}
