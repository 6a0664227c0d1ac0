package com.syveza.swem.forge.entities.horse.needs;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.block.state.BlockState;

/**
 * A feed: what matches it, its category, the points per serving and how many servings a day.
 */
public class FeedItem {
    private final ResourceLocation id;
    private final Ingredient ingredient;
    private final Category category;
    private final int pointsGiven;
    private final int maxPerDay;

    public FeedItem(ResourceLocation id, Ingredient ingredient, Category category, int pointsGiven, int maxPerDay) {
        this.id = id;
        this.ingredient = ingredient;
        this.category = category;
        this.pointsGiven = pointsGiven;
        this.maxPerDay = maxPerDay;
    }

    public ResourceLocation id() {
        return this.id;
    }

    public Ingredient ingredient() {
        return this.ingredient;
    }

    public Category category() {
        return this.category;
    }

    public int maxPerDay() {
        return this.maxPerDay;
    }

    /**
     * An item feed ignores the state; FeedBlock overrides this.
     */
    public int getPointsForState(BlockState state) {
        return this.pointsGiven;
    }

    public int pointsGiven() {
        return this.pointsGiven;
    }

    /**
     * Each category pairs an eating priority with a daily point cap.
     */
    public enum Category {
        TREATS(100, 13),
        GRAINS(50, 112),
        GRASS_FEED(0, 224);

        public final int priority;
        public final int pointLimit;

        Category(int priority, int pointLimit) {
            this.priority = priority;
            this.pointLimit = pointLimit;
        }
    }
}
