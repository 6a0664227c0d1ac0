/*
 * Runs a horse's hunger and thirst needs from a per-tick call. tick checks whether the current
 * time is the morning or night moment. It uses in-game day time, or the server clock's hour when
 * configured. It then fires each enabled need's morning or night handler once for that moment. The
 * once-only flag is saved and restored with both needs' data. The needs' states also shorten the
 * gallop timer and fill a summary text.
 */
package com.syveza.swem.entity.horse.needs;

import com.syveza.swem.config.ServerConfig;
import com.syveza.swem.entity.horse.AbstractSwemHorse;
import com.syveza.swem.entity.horse.behaviors.impl.GodBehavior;

import java.util.Calendar;

import net.minecraft.nbt.CompoundTag;

public class NeedManager {

    private final AbstractSwemHorse horse;
    private final ThirstNeed thirst;
    private final HungerNeed hunger;
    // Set once the needs were updated in the current morning/night window, so they only update once per window
    private boolean ranThisTick;

    public NeedManager(AbstractSwemHorse horse) {
        this.horse = horse;
        this.thirst = new ThirstNeed(horse);
        this.hunger = new HungerNeed(horse);
    }

    public ThirstNeed getThirst() {
        return thirst;
    }

    public HungerNeed getHunger() {
        return hunger;
    }

    public void read(CompoundTag nbt) {
        this.hunger.read(nbt.getCompound("Hunger"));
        this.thirst.read(nbt.getCompound("Thirst"));
        // A tag without this key reads as false, so the current window may fire again after
        // loading.
        this.ranThisTick = nbt.getBoolean("Updated");
    }

    public CompoundTag write(CompoundTag nbt) {
        nbt.put("Hunger", this.hunger.write(new CompoundTag()));
        nbt.put("Thirst", this.thirst.write(new CompoundTag()));

        nbt.putBoolean("Updated", this.ranThisTick);
        return nbt;
    }

    public void tick() {
        // Babies and god-mode horses skip needs, and the flag keeps its last value.
        if (horse.isBaby()) return;
        if (horse.getBehavior(GodBehavior.class).isGod()) return;

        // In-game time of day: 1000 is morning, 14000 is night
        boolean morning = horse.level().getDayTime() % 24000 == 1000;
        // Each check matches one exact value, e.g. day time 25000 % 24000 = 1000 counts as
        // morning.
        boolean night = horse.level().getDayTime() % 24000 == 14000;
        boolean needsFood = ServerConfig.FOOD_NEED_ENABLED.get();
        boolean needsWater = ServerConfig.WATER_NEED_ENABLED.get();

        // Use the server's real-world clock hour instead of the in-game time
        if (ServerConfig.SERVER_TIME.get()) {
            // Calendar uses the JVM's default time zone, and a match holds for the whole hour, so
            // the flag stops repeats within it.
            Calendar calendar = Calendar.getInstance();
            int hour = calendar.get(Calendar.HOUR_OF_DAY);
            morning = hour == ServerConfig.serverMorningHungyTime;
            night = hour == ServerConfig.serverEveningHungyTime;
        }

        if (morning || night) {
            if (this.ranThisTick) return;

            if (needsFood) {
                if (morning) {
                    this.hunger.morningHungyTime();
                }
                if (night) {
                    this.hunger.nightHungyTime();
                }
            }

            if (needsWater) {
                if (morning) {
                    this.thirst.morningHungyTime();
                }
                if (night) {
                    this.thirst.nightHungyTime();
                }
            }

            this.ranThisTick = true;
        } else {
            // Leaving the window clears the flag so the next morning or night fires again.
            this.ranThisTick = false;
        }
    }

    /**
     * Each need in a gallop-reducing state adds 2, so the result is 0, 2 or 4.
     */
    public int getGallopTimerReduction() {
        int reduction = 0;

        if (this.hunger.getState().reducesGallop()) {
            reduction += 2;
        }
        if (this.thirst.getState().reducesGallop()) {
            reduction += 2;
        }
        return reduction;
    }

    /**
     * Appends to the caller's builder and returns it, e.g. "Star has gained 3 points today, has
     * not eaten grain, has missed 1 meals and 0 drinks."
     */
    public StringBuilder getNeedsText(String horseName, StringBuilder sb) {
        sb.append(horseName).append(" has gained ").append(this.hunger.points).append(" points today, has")
                .append(this.hunger.ateGrain ? "" : " not").append(" eaten grain, has missed ").append(this.hunger.missedMeals)
                .append(" meals and ").append(this.thirst.missedDrinks).append(" drinks.");
        return sb;
    }
}
