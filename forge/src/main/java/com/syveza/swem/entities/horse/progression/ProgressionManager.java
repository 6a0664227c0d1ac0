/*
 * Builds four Leveling trackers for one horse, each reading its total from its ServerConfig value
 * at every check, so a changed config affects later XP costs. Speed, jump and health call the
 * matching levelUp method on the horse after each level-up or setLevel. Affinity gets an empty
 * callback. write nests each tracker's tag under its own key, and read restores them by the same
 * keys.
 */
package com.syveza.swem.entities.horse.progression;

import com.syveza.swem.entities.horse.SWEMHorseEntityBase;
import com.syveza.swem.forge.config.ServerConfig;

import net.minecraft.nbt.CompoundTag;

/**
 * The four skills of a horse, saved together. Speed, jump and health go from level 0 to 4, the
 * configured total split 10/20/30/40% over the level-ups, and reapply the horse's attribute on a
 * change; affinity goes from 0 to 11.
 */
public class ProgressionManager {

    /**
     * The shares add up to 1, so level 4 costs exactly the configured total. With a total of 1000
     * the steps are 100, 200, 300 and 400 XP.
     */
    private static final float[] SKILL_SHARES = {0.1f, 0.2f, 0.3f, 0.4f};
    // 250, 500, ... 2500, 3250 XP of the default total of 17000.
    private static final float[] AFFINITY_SHARES = {250 / 17000f, 500 / 17000f, 750 / 17000f, 1000 / 17000f, 1250 / 17000f, 1500 / 17000f,
            1750 / 17000f, 2000 / 17000f, 2250 / 17000f, 2500 / 17000f, 3250 / 17000f};

    private final Leveling speedLeveling;
    private final Leveling jumpLeveling;
    private final Leveling healthLeveling;
    private final Leveling affinityLeveling;

    public ProgressionManager(SWEMHorseEntityBase horse) {
        this.speedLeveling = new Leveling(SKILL_SHARES, () -> ServerConfig.TOTAL_SPEED_XP.get(), horse::levelUpSpeed);
        this.jumpLeveling = new Leveling(SKILL_SHARES, () -> ServerConfig.TOTAL_JUMP_XP.get(), horse::levelUpJump);
        this.healthLeveling = new Leveling(SKILL_SHARES, () -> ServerConfig.TOTAL_HEALTH_XP.get(), horse::levelUpHealth);
        // Affinity shares are fixed fractions of 17000, so a different configured total scales
        // every step. With 34000, the first step costs 500 XP instead of 250.
        this.affinityLeveling = new Leveling(AFFINITY_SHARES, () -> ServerConfig.TOTAL_AFFINITY_XP.get(), () -> {});
    }

    public Leveling getSpeedLeveling() {
        return this.speedLeveling;
    }

    public Leveling getJumpLeveling() {
        return this.jumpLeveling;
    }

    public Leveling getHealthLeveling() {
        return this.healthLeveling;
    }

    public Leveling getAffinityLeveling() {
        return this.affinityLeveling;
    }

    public CompoundTag write(CompoundTag tag) {
        tag.m_128365_("Speed", this.speedLeveling.write(new CompoundTag()));
        tag.m_128365_("Jump", this.jumpLeveling.write(new CompoundTag()));
        tag.m_128365_("Health", this.healthLeveling.write(new CompoundTag()));
        tag.m_128365_("Affinity", this.affinityLeveling.write(new CompoundTag()));
        return tag;
    }

    public void read(CompoundTag tag) {
        this.speedLeveling.read(tag.m_128469_("Speed"));
        this.jumpLeveling.read(tag.m_128469_("Jump"));
        this.healthLeveling.read(tag.m_128469_("Health"));
        this.affinityLeveling.read(tag.m_128469_("Affinity"));
    }
}
