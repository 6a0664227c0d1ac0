package com.syveza.swem.entity.horse.needs;

import com.syveza.swem.entity.horse.AbstractSwemHorse;

import net.minecraft.nbt.CompoundTag;

/**
 * Counts the drinks a horse takes. Each morning and night window checks whether it drank since the
 * last window: not drinking is a missed drink, drinking clears the missed drinks.
 */
public class ThirstNeed {

    // Drinks a horse takes between two windows before it stops being thirsty.
    private static final int MAX_DRINKS = 3;

    public int missedDrinks;
    private int drinks;
    private ThirstState state = ThirstState.QUENCHED;

    public ThirstNeed(AbstractSwemHorse horse) {
    }

    public ThirstState getState() {
        return this.state;
    }

    public boolean canDrink() {
        return this.drinks < MAX_DRINKS;
    }

    public void drink() {
        this.drinks++;
    }

    public boolean isInExsiccosis() {
        return this.state == ThirstState.EXSICCOSIS;
    }

    public void setFromState(ThirstState state) {
        this.state = state;
        this.missedDrinks = state.missedDrinks;
    }

    public void morningHungyTime() {
        this.checkDrinks();
    }

    public void nightHungyTime() {
        this.checkDrinks();
    }

    private void checkDrinks() {
        this.missedDrinks = this.drinks == 0 ? this.missedDrinks + 1 : 0;
        this.drinks = 0;
        this.state = ThirstState.fromMissedDrinks(this.missedDrinks);
    }

    public void read(CompoundTag nbt) {
        this.missedDrinks = nbt.getInt("MissedDrinks");
        this.drinks = nbt.getInt("Drinks");
        this.state = ThirstState.fromMissedDrinks(this.missedDrinks);
    }

    public CompoundTag write(CompoundTag nbt) {
        nbt.putInt("MissedDrinks", this.missedDrinks);
        nbt.putInt("Drinks", this.drinks);
        return nbt;
    }

    /**
     * Worst first: /swem set indexes these by ordinal (1 = EXSICCOSIS).
     */
    public enum ThirstState {
        EXSICCOSIS(8, true),
        DEHYDRATED(6, true),
        THIRSTY(4, true),
        HYDRATED(2, false),
        QUENCHED(0, false);

        private final int missedDrinks;
        private final boolean reducesGallop;

        ThirstState(int missedDrinks, boolean reducesGallop) {
            this.missedDrinks = missedDrinks;
            this.reducesGallop = reducesGallop;
        }

        public boolean reducesGallop() {
            return this.reducesGallop;
        }

        public static ThirstState fromMissedDrinks(int missedDrinks) {
            for (ThirstState state : values()) {
                if (missedDrinks >= state.missedDrinks) {
                    return state;
                }
            }
            return QUENCHED;
        }
    }
}
