package com.syveza.swem.entity.horse.progression.leveling;

import com.syveza.swem.entity.horse.AbstractSwemHorse;

import net.minecraft.nbt.CompoundTag;

/**
 * One skill of a horse: a level from 0 to getMaxLevel and the XP gathered towards the next one.
 * XP spent on a level is taken off, so xp is always the progress inside the current level.
 */
public abstract class Leveling {

    protected final AbstractSwemHorse horse;
    private int level;
    private float xp;

    protected Leveling(AbstractSwemHorse horse) {
        this.horse = horse;
    }

    public abstract int getMaxLevel();

    /**
     * The XP needed to go from the given level to the next.
     */
    protected abstract float getRequiredXp(int level);

    /**
     * Applies the new level to the horse.
     */
    protected void onLevelUp() {
    }

    public void addXP(float amount) {
        if (this.level >= this.getMaxLevel()) return;
        this.xp += amount;
        while (this.checkLevelUp());
    }

    public void removeXp(float amount) {
        this.xp = Math.max(0.0f, this.xp - amount);
    }

    public boolean checkLevelUp() {
        if (this.level >= this.getMaxLevel() || this.xp < this.getRequiredXp(this.level)) {
            return false;
        }
        this.xp -= this.getRequiredXp(this.level);
        this.level++;
        if (this.level >= this.getMaxLevel()) {
            this.xp = 0.0f;
        }
        this.onLevelUp();
        return true;
    }

    public int getLevel() {
        return this.level;
    }

    public void setLevel(int level) {
        this.level = Math.max(0, Math.min(level, this.getMaxLevel()));
    }

    public void setXp(float xp) {
        this.xp = xp;
    }

    public CompoundTag write(CompoundTag tag) {
        tag.putInt("Level", this.level);
        tag.putFloat("XP", this.xp);
        return tag;
    }

    public void read(CompoundTag tag) {
        this.setLevel(tag.getInt("Level"));
        this.xp = tag.getFloat("XP");
    }
}
