/*
 * Tracks one skill's level and leftover XP. addXP turns XP into levels, with each level costing
 * its share of a total that the supplier reads afresh at every check, and onLevelUp runs after
 * each level gained. setLevel and read clamp the level to 0..shares.length.
 */
package com.syveza.swem.entities.horse.progression;

import java.util.function.Supplier;

import net.minecraft.nbt.CompoundTag;

/**
 * One skill of a horse: a level from 0 to getMaxLevel and the XP gathered towards the next one.
 * Each level-up costs its share of the configured total XP; the XP spent is taken off.
 */
public class Leveling {

    private final float[] shares;
    private final Supplier<Integer> totalXp;
    private final Runnable onLevelUp;
    private int level;
    private float xp;

    public Leveling(float[] shares, Supplier<Integer> totalXp, Runnable onLevelUp) {
        this.shares = shares;
        this.totalXp = totalXp;
        this.onLevelUp = onLevelUp;
    }

    public int getMaxLevel() {
        return this.shares.length;
    }

    public float getRequiredXp() {
        // At max level the index is held at the last share, so it stays inside the array.
        return this.totalXp.get() * this.shares[Math.min(this.level, this.shares.length - 1)];
    }

    public void addXP(float amount) {
        if (this.level >= this.getMaxLevel()) return;
        this.xp += amount;
        // Example with a total of 1000 and shares {0.1, 0.2}: starting at level 0 with 0 XP,
        // addXP(350) spends 100 to reach level 1. It then spends 200 to reach level 2, which is
        // the max, so the remaining 50 is reset to 0.
        while (this.level < this.getMaxLevel() && this.xp >= this.getRequiredXp()) {
            this.xp -= this.getRequiredXp();
            this.level++;
            if (this.level >= this.getMaxLevel()) this.xp = 0.0f;
            this.onLevelUp.run();
        }
    }

    public void removeXp(float amount) {
        this.xp = Math.max(0.0f, this.xp - amount);
    }

    public int getLevel() {
        return this.level;
    }

    public void setLevel(int level) {
        this.level = Math.max(0, Math.min(level, this.getMaxLevel()));
        this.onLevelUp.run();
    }

    public float getXp() {
        return this.xp;
    }

    public void setXp(float xp) {
        this.xp = xp;
    }

    public CompoundTag write(CompoundTag tag) {
        tag.m_128405_("Level", this.level);
        tag.m_128350_("XP", this.xp);
        return tag;
    }

    public void read(CompoundTag tag) {
        this.level = Math.max(0, Math.min(tag.m_128451_("Level"), this.getMaxLevel()));
        this.xp = tag.m_128457_("XP");
    }
}
