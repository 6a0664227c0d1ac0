package com.syveza.swem.entity.ai;

import com.syveza.swem.config.ServerConfig;
import com.syveza.swem.entity.horse.AbstractSwemHorse;
import com.syveza.swem.entity.horse.behaviors.impl.PoopBehavior;

import java.util.EnumSet;

import net.minecraft.world.entity.ai.goal.Goal;

/**
 * Starts when the config flag and needsToPoo hold and nobody rides the horse. It plays a 79-tick
 * timer and calls poo once.
 */
public class PoopGoal extends Goal {
    private final AbstractSwemHorse horse;
    private int poopTimer;

    public PoopGoal(AbstractSwemHorse horse) {
        this.horse = horse;
        this.setFlags(EnumSet.of(Flag.LOOK, Flag.MOVE));
    }

    @Override
    public boolean canUse() {
        return ServerConfig.POOP_NEED_ENABLED.get() && !this.horse.isBaby() && this.horse.getBehavior(PoopBehavior.class).needsToPoo() && this.horse.getPassengers().isEmpty();
    }

    @Override
    public void start() {
        // Event 127 must stay distinct from the 126 used by PeeGoal.
        this.horse.level().broadcastEntityEvent(this.horse, (byte) 127);
        this.horse.getNavigation().stop();
    }

    @Override
    public void stop() {
        this.poopTimer = 0;
    }

    @Override
    public boolean canContinueToUse() {
        return this.poopTimer > 0 && this.horse.getPassengers().isEmpty();
    }

    @Override
    public void tick() {
        if (this.poopTimer > 0) {
            this.poopTimer--;
            if (this.poopTimer == 48) {
                this.horse.getBehavior(PoopBehavior.class).poo();
            }
            return;
        }
        // The first tick only arms the timer; poo fires 31 ticks later.
        this.poopTimer = 79;
    }
}
