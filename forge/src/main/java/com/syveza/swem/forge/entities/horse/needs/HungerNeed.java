/*
 * Tracks one horse's feeding and turns missed meals into a HungerState. feedWith finds the feed
 * through Feeds, and eat checks three limits before adding the gain to the daily, category and
 * meal totals. The night and morning methods each close a meal window through checkMeal, and the
 * morning call also clears the day's counts. read and write carry every counter through NBT, and
 * read rebuilds the state from missedMeals.
 */
package com.syveza.swem.forge.entities.horse.needs;

import com.syveza.swem.entities.horse.SWEMHorseEntityBase;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Counts the feed points a horse gains in a day. 224 points meet the day's need; each morning and
 * night window that finds the half-day's share (112) not eaten is a missed meal, and the state
 * follows the missed meals.
 */
public class HungerNeed {

    private static final int MEAL_POINTS = 112;
    /**
     * Checked before points are added, so a serving can go past 448: at 440, a grain serving of
     * 112 is accepted and brings the total to 552.
     */
    private static final int MAX_DAILY_POINTS = 448;

    public int points;
    public boolean ateGrain;
    public int missedMeals;
    /**
     * Reset at every window by checkMeal, while points is reset only in the morning.
     */
    private int mealPoints;
    /**
     * Keyed by the feed id's string form, so the keys can be written to NBT as they are.
     */
    private final Map<String, Integer> eatenToday = new HashMap<>();
    private final Map<FeedItem.Category, Integer> categoryPoints = new HashMap<>();
    private HungerState state = HungerState.FULLY_FED;

    public HungerNeed(SWEMHorseEntityBase horse) {
    }

    public HungerState getState() {
        return this.state;
    }

    public boolean isStarving() {
        return this.state == HungerState.STARVING;
    }

    /**
     * missedMeals jumps to the state's threshold, e.g. HUNGRY sets 4. mealPoints and the daily
     * counts are left unchanged.
     */
    public void setFromState(HungerState state) {
        this.state = state;
        this.missedMeals = state.missedMeals;
    }

    public boolean feedWith(ItemStack stack) {
        FeedItem feed = Feeds.fromItem(stack);
        // Gives the feed's item points. An unknown or refused stack returns false and changes
        // nothing.
        return feed != null && this.eat(feed, feed.pointsGiven());
    }

    public boolean feedWith(BlockState state) {
        FeedBlock feed = Feeds.fromBlock(state.m_60734_());
        // Gives the points the block feed returns for this state, e.g. 28 for a placed oat bale.
        return feed != null && this.eat(feed, feed.getPointsForState(state));
    }

    /**
     * A feed past its servings for the day, or whose category is past its daily cap, is refused.
     */
    private boolean eat(FeedItem feed, int gained) {
        String id = feed.id().toString();
        int eaten = this.eatenToday.getOrDefault(id, 0);
        int fromCategory = this.categoryPoints.getOrDefault(feed.category(), 0);
        // Every limit is compared with the count before this serving, so the last serving allowed
        // may go over its cap.
        if (eaten >= feed.maxPerDay() || this.points >= MAX_DAILY_POINTS || fromCategory >= feed.category().pointLimit) {
            return false;
        }
        this.eatenToday.put(id, eaten + 1);
        // The category grows by the points actually gained, so a wheat serving worth 0 uses up a
        // serving but adds nothing toward the category cap.
        this.categoryPoints.put(feed.category(), fromCategory + gained);
        this.points += gained;
        this.mealPoints += gained;
        // Any grain serving sets this flag, and it is cleared only in the morning.
        if (feed.category() == FeedItem.Category.GRAINS) {
            this.ateGrain = true;
        }
        return true;
    }

    public void morningHungyTime() {
        // The closing window is judged before the daily totals are cleared. mealPoints is reset
        // inside checkMeal.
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
        // Example: with 3 missed meals and 100 meal points, the count becomes 4, which maps to
        // HUNGRY. A window that reaches 112 sets it back to 0 and FULLY_FED.
        this.missedMeals = this.mealPoints < MEAL_POINTS ? this.missedMeals + 1 : 0;
        this.mealPoints = 0;
        this.state = HungerState.fromMissedMeals(this.missedMeals);
    }

    public void read(CompoundTag nbt) {
        this.points = nbt.m_128451_("Points");
        this.ateGrain = nbt.m_128471_("AteGrain");
        this.missedMeals = nbt.m_128451_("MissedMeals");
        this.mealPoints = nbt.m_128451_("MealPoints");
        // The state is not stored but recomputed from missedMeals, so a state set by setFromState
        // survives a reload only through that count.
        this.state = HungerState.fromMissedMeals(this.missedMeals);
        this.eatenToday.clear();
        CompoundTag eaten = nbt.m_128469_("Eaten");
        for (String key : eaten.m_128431_()) {
            this.eatenToday.put(key, eaten.m_128451_(key));
        }
        this.categoryPoints.clear();
        CompoundTag categories = nbt.m_128469_("Categories");
        // An absent key reads as 0, so every category gets an entry even if the tag lacks it.
        for (FeedItem.Category category : FeedItem.Category.values()) {
            this.categoryPoints.put(category, categories.m_128451_(category.name()));
        }
    }

    public CompoundTag write(CompoundTag nbt) {
        nbt.m_128405_("Points", this.points);
        nbt.m_128379_("AteGrain", this.ateGrain);
        nbt.m_128405_("MissedMeals", this.missedMeals);
        nbt.m_128405_("MealPoints", this.mealPoints);
        CompoundTag eaten = new CompoundTag();
        this.eatenToday.forEach(eaten::m_128405_);
        nbt.m_128365_("Eaten", eaten);
        CompoundTag categories = new CompoundTag();
        this.categoryPoints.forEach((category, points) -> categories.m_128405_(category.name(), points));
        nbt.m_128365_("Categories", categories);
        return nbt;
    }

    /**
     * Worst first: /swem set indexes these by ordinal (1 = STARVING).
     */
    public enum HungerState {
        /**
         * fromMissedMeals returns the first state whose threshold the count reaches, so this order
         * matters: 5 missed meals give HUNGRY, and 8 or more give STARVING.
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
            // Only a negative count reaches this line, because FULLY_FED's threshold of 0 catches
            // every other value.
            return FULLY_FED;
        }
    }
}
