/*
 * Moves the level's day clock to chosen times and checks how the horse's hunger and thirst needs
 * count missed meals and drinks at morning and night. It also checks how feeding adds hunger
 * points within per-item daily limits. The until helper sets the clock and then ticks, so that
 * checks tied to a time of day run once.
 */
package com.syveza.swem.forge.entities.horse.needs;

import static org.junit.jupiter.api.Assertions.*;

import com.syveza.swem.TestGame;
import com.syveza.swem.entities.horse.SWEMHorseEntity;
import com.syveza.swem.forge.entities.horse.needs.HungerNeed.HungerState;
import com.syveza.swem.forge.entities.horse.needs.ThirstNeed.ThirstState;
import com.syveza.swem.registry.ItemSetup;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import org.junit.jupiter.api.Test;

class NeedManagerTest extends TestGame {

    /** The ticks up to and through the next morning (1000) or night (14000) of the level's day. */
    private static void until(long time) {
        // Integer division rounds the day time down to the start of its 24000-tick day. For
        // example, 30500 becomes 24000.
        long day = level.getDayTime() / 24000 * 24000;
        // Sets the clock one tick before the target, and moves it a whole day ahead if the current
        // day has already reached time - 1. Example: at 15000 with target 14000, day is 0 and
        // 15000 >= 13999, so the clock becomes 0 + 13999 + 24000 = 37999.
        level.getLevelData().setDayTime(day + time - 1 + (level.getDayTime() % 24000 >= time - 1 ? 24000 : 0));
        // Two ticks carry the clock from time - 1 through the target tick itself.
        ticks(2);
    }

    @Test
    void aNightWithoutFoodOrWaterIsAMissedMealAndDrinkAndADrinkClearsIt() {
        SWEMHorseEntity horse = horse();
        NeedManager needs = horse.getNeeds();
        until(14000);
        assertEquals(1, needs.getHunger().missedMeals);
        assertEquals(1, needs.getThirst().missedDrinks);
        // A single drink before morning clears the missed drink at the 1000 check, while the
        // hunger count goes on rising to 2.
        horse.startDrinking(horse.blockPosition());
        until(1000);
        assertEquals(0, needs.getThirst().missedDrinks);
        assertEquals(ThirstState.QUENCHED, needs.getThirst().getState());
        assertEquals(2, needs.getHunger().missedMeals);
        until(14000);
        assertEquals(1, needs.getThirst().missedDrinks, "one drink, one check");
    }

    @Test
    void feedCountsTowardsAMealUpToItsDailyServings() {
        SWEMHorseEntity horse = horse();
        HungerNeed hunger = horse.getNeeds().getHunger();
        hunger.setFromState(HungerState.HUNGRY);
        assertTrue(hunger.feedWith(new ItemStack(Items.APPLE)));
        assertTrue(hunger.feedWith(new ItemStack(Items.APPLE)));
        assertFalse(hunger.feedWith(new ItemStack(Items.APPLE)), "treats stop once past 13 points a day");
        assertFalse(hunger.feedWith(new ItemStack(Items.STICK)));
        for (int i = 0; i < 6; i++) hunger.feedWith(new ItemStack(ItemSetup.TIMOTHY_BUSHEL.get()));
        // The expected 84 is 14 from the two apples plus 14 for each of five bushels. The sixth
        // bushel of the same kind adds nothing.
        assertEquals(14 + 5 * 14, hunger.points, "five bushels of a kind a day");
        for (int i = 0; i < 5; i++) hunger.feedWith(new ItemStack(ItemSetup.ALFALFA_BUSHEL.get()));
        until(14000);
        // Five alfalfa bushels add 5 * 14 = 70, which brings the total from 84 to 154.
        assertEquals(0, hunger.missedMeals, "154 points make a meal");
        assertEquals(HungerState.FULLY_FED, hunger.getState());
        until(1000);
        assertTrue(hunger.feedWith(new ItemStack(Items.APPLE)), "a new day");
    }
}
