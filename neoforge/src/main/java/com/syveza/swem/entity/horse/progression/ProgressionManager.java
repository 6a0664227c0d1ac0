/*
 * Groups a horse's speed, jump, health and affinity levelings, built once per horse, and writes
 * each one to its own sub-tag of a single tag, then reads it back from the same key.
 */
package com.syveza.swem.entity.horse.progression;

import com.syveza.swem.config.ServerConfig;
import com.syveza.swem.entity.horse.AbstractSwemHorse;
import com.syveza.swem.entity.horse.progression.leveling.AffinityLeveling;
import com.syveza.swem.entity.horse.progression.leveling.SkillLeveling;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;

/**
 * The four skills of a horse, saved together under one tag.
 */
public class ProgressionManager {

    private final SkillLeveling speedLeveling;
    private final SkillLeveling jumpLeveling;
    private final SkillLeveling healthLeveling;
    private final AffinityLeveling affinityLeveling;

    public ProgressionManager(AbstractSwemHorse horse) {
        // Each total XP is read from ServerConfig through a supplier at every check, so a changed
        // config value applies to the next level-up; the method reference runs on each level-up.
        this.speedLeveling = new SkillLeveling(horse, () -> ServerConfig.TOTAL_SPEED_XP.get(), AbstractSwemHorse::levelUpSpeed);
        this.jumpLeveling = new SkillLeveling(horse, () -> ServerConfig.TOTAL_JUMP_XP.get(), AbstractSwemHorse::levelUpJump);
        this.healthLeveling = new SkillLeveling(horse, () -> ServerConfig.TOTAL_HEALTH_XP.get(), AbstractSwemHorse::levelUpHealth);
        // Affinity takes no config supplier; its own class scales its table by the affinity total.
        this.affinityLeveling = new AffinityLeveling(horse);
    }

    public SkillLeveling getSpeedLeveling() {
        return this.speedLeveling;
    }

    public SkillLeveling getJumpLeveling() {
        return this.jumpLeveling;
    }

    public SkillLeveling getHealthLeveling() {
        return this.healthLeveling;
    }

    public AffinityLeveling getAffinityLeveling() {
        return this.affinityLeveling;
    }

    public CompoundTag write(CompoundTag tag, HolderLookup.Provider registries) {
        tag.put("Speed", this.speedLeveling.write(new CompoundTag()));
        tag.put("Jump", this.jumpLeveling.write(new CompoundTag()));
        tag.put("Health", this.healthLeveling.write(new CompoundTag()));
        tag.put("Affinity", this.affinityLeveling.write(new CompoundTag()));
        return tag;
    }

    /**
     * A missing sub-tag reads as an empty compound, so that skill falls back to level 0 with no
     * XP.
     */
    public void read(CompoundTag tag) {
        this.speedLeveling.read(tag.getCompound("Speed"));
        this.jumpLeveling.read(tag.getCompound("Jump"));
        this.healthLeveling.read(tag.getCompound("Health"));
        this.affinityLeveling.read(tag.getCompound("Affinity"));
    }
}
