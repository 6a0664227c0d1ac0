package com.syveza.swem.entity.horse.progression.leveling;

import com.syveza.swem.entity.horse.AbstractSwemHorse;

import java.util.function.Consumer;
import java.util.function.Supplier;

/**
 * Speed, jump and health: levels 0 to 4, the configured total XP split 10/20/30/40% over the four
 * level-ups. A level-up reapplies the skill's attribute on the horse.
 */
public class SkillLeveling extends Leveling {

    private static final float[] SHARES = {0.1f, 0.2f, 0.3f, 0.4f};

    private final Supplier<Integer> totalXp;
    private final Consumer<AbstractSwemHorse> apply;

    public SkillLeveling(AbstractSwemHorse horse, Supplier<Integer> totalXp, Consumer<AbstractSwemHorse> apply) {
        super(horse);
        this.totalXp = totalXp;
        this.apply = apply;
    }

    @Override
    public int getMaxLevel() {
        return SHARES.length;
    }

    @Override
    protected float getRequiredXp(int level) {
        return this.totalXp.get() * SHARES[Math.min(level, SHARES.length - 1)];
    }

    @Override
    protected void onLevelUp() {
        this.apply.accept(this.horse);
    }
}
