/*
 * Tracks a horse's feed intake over each day and over each meal window. feedWith picks a special,
 * item or block feed and passes the normal ones to eat, which checks per-feed, per-category and
 * daily limits before adding the gain to both the daily total and the current window's total. The
 * host calls nightHungyTime and morningHungyTime at each window; both judge the window's points
 * through checkMeal, and only the morning one also wipes the daily counters. read and write keep
 * every counter except the state, which is rebuilt from missedMeals.
 */
package com.syveza.swem.entity.horse.needs;

import com.syveza.swem.entity.horse.AbstractSwemHorse;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Counts the feed points a horse gains. Each morning and night window checks the points gained
 * since the last window: too few is a missed meal, enough clears the missed meals. The state
 * follows the missed meals.
 */
public class HungerNeed {

    // Points a horse needs between two windows for the meal to count.
    private static final int MEAL_POINTS = 56;
    // Points a horse can take in one day.
    private static final int MAX_DAILY_POINTS = 448;

    private final AbstractSwemHorse horse;
    public int points;
    public boolean ateGrain;
    /**
     * Windows in a row that ended below MEAL_POINTS; eight or more gives STARVING.
     */
    public int missedMeals;
    /**
     * Points since the last window of either kind, cleared by each checkMeal.
     */
    private int mealPoints;
    private final Map<String, Integer> eatenToday = new HashMap<>();
    private final Map<FeedItem.Category, Integer> categoryPoints = new HashMap<>();
    private HungerState state = HungerState.FULLY_FED;

    public HungerNeed(AbstractSwemHorse horse) {
        this.horse = horse;
    }

    public HungerState getState() {
        return this.state;
    }

    public boolean isStarving() {
        return this.state == HungerState.STARVING;
    }

    public boolean canEat() {
        // The cap is checked before a feed is added, so the total can pass it: at 440 points a
        // 20-point feed is still taken, leaving 460.
        return this.points < MAX_DAILY_POINTS;
    }

    public void setFromState(HungerState state) {
        this.state = state;
        // missedMeals takes the state's threshold, so HUNGRY gives 4. One more missed meal gives
        // 5, still HUNGRY, and a second gives 6, MALNOURISHED.
        this.missedMeals = state.missedMeals;
    }

    /**
     * Special feeds (golden apples and the like) are always eaten and give no points.
     */
    public boolean feedWith(ItemStack stack) {
        SpecialFeedItem special = Feeds.getSpecialFeed(stack);
        if (special != null) {
            special.onEaten(this.horse);
            return true;
        }
        FeedItem feed = Feeds.fromItem(stack);
        return feed != null && this.eat(feed, feed.pointsGiven());
    }

    public boolean feedWith(BlockState state) {
        FeedBlock feed = Feeds.fromBlock(state.getBlock());
        return feed != null && this.eat(feed, feed.getPointsForState(state));
    }

    /**
     * A feed past its daily maximum, or whose category is past its daily limit, is refused.
     */
    private boolean eat(FeedItem feed, int gained) {
        String id = feed.id().toString();
        int eaten = this.eatenToday.getOrDefault(id, 0);
        int fromCategory = this.categoryPoints.getOrDefault(feed.category(), 0);
        // A pointLimit of zero or less means no category limit; all three limits are checked
        // before adding, so the accepted feed can carry the category past its limit.
        if (eaten >= feed.maxPerDay() || !this.canEat() || (feed.category().pointLimit > 0 && fromCategory >= feed.category().pointLimit)) {
            return false;
        }
        this.eatenToday.put(id, eaten + 1);
        this.categoryPoints.put(feed.category(), fromCategory + gained);
        this.points += gained;
        this.mealPoints += gained;
        if (feed.category() == FeedItem.Category.GRAINS) {
            this.ateGrain = true;
        }
        // The flag tells the feed this was its last allowed serving today: with maxPerDay 3 and
        // eaten 2 it is true.
        feed.onEaten().accept(this.horse, eaten + 1 >= feed.maxPerDay());
        return true;
    }

    public void morningHungyTime() {
        // Morning judges the meal like night does, then starts a new day: the per-feed counts,
        // category points and daily total all go back to zero.
        this.checkMeal();
        this.points = 0;
        this.ateGrain = false;
        this.eatenToday.clear();
        this.categoryPoints.clear();
    }

    public void nightHungyTime() {
        this.checkMeal();
    }

    private void checkMeal() {
        // With 40 meal points missedMeals rises by one; with 56 or more it returns to 0. Eight
        // windows in a row, four nights and four mornings, reach STARVING.
        this.missedMeals = this.mealPoints < MEAL_POINTS ? this.missedMeals + 1 : 0;
        this.mealPoints = 0;
        this.state = HungerState.fromMissedMeals(this.missedMeals);
    }

    public void read(CompoundTag nbt) {
        this.points = nbt.getInt("Points");
        this.ateGrain = nbt.getBoolean("AteGrain");
        this.missedMeals = nbt.getInt("MissedMeals");
        this.mealPoints = nbt.getInt("MealPoints");
        this.state = HungerState.fromMissedMeals(this.missedMeals);
        this.eatenToday.clear();
        CompoundTag eaten = nbt.getCompound("Eaten");
        for (String key : eaten.getAllKeys()) {
            this.eatenToday.put(key, eaten.getInt(key));
        }
        this.categoryPoints.clear();
        CompoundTag categories = nbt.getCompound("Categories");
        for (FeedItem.Category category : FeedItem.Category.values()) {
            this.categoryPoints.put(category, categories.getInt(category.name()));
        }
    }

    public CompoundTag write(CompoundTag nbt) {
        nbt.putInt("Points", this.points);
        nbt.putBoolean("AteGrain", this.ateGrain);
        nbt.putInt("MissedMeals", this.missedMeals);
        nbt.putInt("MealPoints", this.mealPoints);
        CompoundTag eaten = new CompoundTag();
        this.eatenToday.forEach(eaten::putInt);
        nbt.put("Eaten", eaten);
        CompoundTag categories = new CompoundTag();
        this.categoryPoints.forEach((category, points) -> categories.putInt(category.name(), points));
        nbt.put("Categories", categories);
        return nbt;
    }

    /**
     * Worst first: /swem set indexes these by ordinal (1 = STARVING).
     */
    public enum HungerState {
        /**
         * Thresholds fall in declaration order, so fromMissedMeals returns the first, that is the
         * worst, state whose threshold is reached.
         */
        STARVING(8, true),
        MALNOURISHED(6, true),
        HUNGRY(4, true),
        FED(2, false),
        FULLY_FED(0, false);

        private final int missedMeals;
        private final boolean reducesGallop;

        HungerState(int missedMeals, boolean reducesGallop) {
            this.missedMeals = missedMeals;
            this.reducesGallop = reducesGallop;
        }

        public boolean reducesGallop() {
            return this.reducesGallop;
        }

        public static HungerState fromMissedMeals(int missedMeals) {
            for (HungerState state : values()) {
                if (missedMeals >= state.missedMeals) {
                    return state;
                }
            }
            // Only reached for a negative count, since FULLY_FED's threshold is 0.
            return FULLY_FED;
        }
    }
}
