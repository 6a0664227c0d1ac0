/*
 * Turns an idle horse's head toward a random level direction for about one to two seconds, unless
 * a player holds its leash or it is tied to a fence knot.
 */
package com.syveza.swem.entity.ai;

import com.syveza.swem.entity.horse.AbstractSwemHorse;

import java.util.EnumSet;

import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.decoration.LeashFenceKnotEntity;
import net.minecraft.world.entity.player.Player;

public class CustomLookRandomlyGoal extends Goal {
    private final AbstractSwemHorse mob;
    private double relX;
    private double relZ;
    private int lookTime;

    public CustomLookRandomlyGoal(AbstractSwemHorse mob) {
        this.mob = mob;
        this.setFlags(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    @Override
    public boolean canUse() {
        return this.mob.getRandom().nextFloat() < 0.02F && !(this.mob.getLeashHolder() instanceof Player) && !(this.mob.leashHolder2 instanceof LeashFenceKnotEntity);
    }

    @Override
    public boolean canContinueToUse() {
        return this.lookTime >= 0;
    }

    @Override
    public void start() {
        // A random angle becomes a unit vector on the ground plane; an angle of π/2 gives relX 0
        // and relZ 1, one block toward +Z.
        double d0 = (Math.PI * 2D) * this.mob.getRandom().nextDouble();
        this.relX = Math.cos(d0);
        this.relZ = Math.sin(d0);
        this.lookTime = 20 + this.mob.getRandom().nextInt(20);
    }

    @Override
    public void tick() {
        --this.lookTime;
        // The target is rebuilt each tick from the current position at eye height, so the gaze
        // stays level.
        this.mob.getLookControl().setLookAt(this.mob.getX() + this.relX, this.mob.getEyeY(), this.mob.getZ() + this.relZ, this.mob.getMaxHeadYRot(), this.mob.getMaxHeadXRot());
    }
}
