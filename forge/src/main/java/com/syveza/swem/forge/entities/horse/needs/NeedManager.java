/*
 * Tracks a horse's hunger and thirst, applying each need's morning and night changes once per time
 * window. The constructor builds both needs for one horse. tick drives them, read and write
 * persist them along with the ranThisTick latch, and the remaining methods combine their states
 * into a gallop-timer reduction and a status text.
 */
package com.syveza.swem.forge.entities.horse.needs;

import com.syveza.swem.forge.config.ServerConfig;
import com.syveza.swem.entities.horse.SWEMHorseEntityBase;

import java.util.Calendar;

import net.minecraft.nbt.CompoundTag;

public class NeedManager {

    private  final SWEMHorseEntityBase horse;

    private final ThirstNeed thirst;
    private final HungerNeed hunger;

    private boolean ranThisTick;

    public NeedManager(SWEMHorseEntityBase horse) {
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
        this.hunger.read(nbt.m_128469_("Hunger"));
        this.thirst.read(nbt.m_128469_("Thirst"));
        // Restoring the latch means a reload inside an active window does not apply the same meal
        // or drink a second time.
        this.ranThisTick = nbt.m_128471_("Updated");
    }

    public CompoundTag write(CompoundTag nbt) {
        nbt.m_128365_("Hunger", this.hunger.write(new CompoundTag()));
        nbt.m_128365_("Thirst", this.thirst.write(new CompoundTag()));
        nbt.m_128379_("Updated", this.ranThisTick);

        return nbt;
    }

    public void tick() {
        // When m_6162_ reports true, nothing is applied and the latch is left as it was.
        if (this.horse.m_6162_()) return;

        // A window matches only when the remainder is exactly the value. For example, 25000 %
        // 24000 = 1000 counts as morning, but 25001 does not.
        boolean morning = this.horse.m_9236_().m_46468_() % 24000 == 1000;
        boolean night = this.horse.m_9236_().m_46468_() % 24000 == 14000;
        boolean needsFood = ServerConfig.FOOD_NEED_ENABLED.get();
        boolean needsWater = ServerConfig.WATER_NEED_ENABLED.get();

        // Wall-clock mode replaces the game-time checks, so each window lasts a whole hour (07:00
        // or 20:00) instead of one tick.
        if (ServerConfig.SERVER_TIME.get()) {
            Calendar calendar = Calendar.getInstance();
            int hour = calendar.get(Calendar.HOUR_OF_DAY);
            morning = hour == 7;
            night = hour == 20;
        }

        if (morning || night) {
            // Only apply the needs once per morning/night window
            if (this.ranThisTick) return;
            if (needsFood) {
                if (morning) this.hunger.morningHungyTime();
                if (night) this.hunger.nightHungyTime();
            }
            if (needsWater) {
                if (morning) this.thirst.morningHungyTime();
                if (night) this.thirst.nightHungyTime();
            }
            this.ranThisTick = true;
        } else {
            this.ranThisTick = false;
        }
    }

    public int getGallopTimerReduction() {
        int reduction = 0;
        // Each need whose state reduces gallop adds 2, so the result is 0, 2 or 4.
        if (this.hunger.getState().reducesGallop()) reduction += 2;
        if (this.thirst.getState().reducesGallop()) reduction += 2;
        return reduction;
    }

    public StringBuilder getNeedsText(String horseName, StringBuilder sb) {
        // Appends to the caller's builder and returns that same builder.
        sb.append(horseName).append(" 已获得 ").append(hunger.points).append(" 点饮食分(≥224即满足)," ).append(hunger.ateGrain? "":" 没").append("有喂食饲料, 错过饮食的状态为 ").append(hunger.missedMeals).append(" 进食和 ").append(thirst.missedDrinks).append( " 饮水(任务里有对此状态的相关介绍).");
        return sb;
    }
}
