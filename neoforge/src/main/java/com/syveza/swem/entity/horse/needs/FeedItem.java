/*
 * Describes one kind of horse feed: which stacks it matches, its category, its points per serving,
 * its servings per day, a flag, and a callback run when it is eaten. A Builder fills in defaults
 * and chained settings. Its build makes a plain item feed, while buildBlock makes a FeedBlock that
 * also carries the blocks, the eaten-state function and the per-state points function. Category
 * ties each feed to a priority and a daily point limit.
 */
package com.syveza.swem.entity.horse.needs;

import com.syveza.swem.ModRef;
import com.syveza.swem.entity.horse.AbstractSwemHorse;
import com.google.common.collect.Sets;

import java.util.function.BiConsumer;
import java.util.function.Function;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class FeedItem {
    private final ResourceLocation id;

    private final Ingredient ingredient;
    private final Category category;
    private final int pointsGiven;
    private final int maxPerDay;
    private final boolean horseyMustHaveYumYum;
    private final BiConsumer<AbstractSwemHorse, Boolean> onEaten;


    public FeedItem(ResourceLocation id, Ingredient ingredient, Category category, int pointsGiven, int maxPerDay, boolean horseyMustHaveYumYum, BiConsumer<AbstractSwemHorse, Boolean> onEaten) {
        this.id = id;
        this.ingredient = ingredient;
        this.category = category;
        this.pointsGiven = pointsGiven;
        this.maxPerDay = maxPerDay;
        this.horseyMustHaveYumYum = horseyMustHaveYumYum;
        this.onEaten = onEaten;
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

    public int pointsGiven() {
        return this.pointsGiven;
    }

    public int maxPerDay() {
        return this.maxPerDay;
    }

    /**
     * Plain item feeds ignore the state and always give pointsGiven, while FeedBlock overrides
     * this with its own per-state function.
     */
    public int getPointsForState(BlockState state) {
        return this.pointsGiven();
    }

    public boolean horseyMustHaveYumYum() {
        return this.horseyMustHaveYumYum;
    }

    public BiConsumer<AbstractSwemHorse, Boolean> onEaten() {
        return this.onEaten;
    }

    public static Builder builder(Ingredient ingredient, Category category) {
        return new Builder(ingredient, category);
    }

    public static class Builder {

        private final Ingredient ingredient;
        private final Category category;

        /**
         * When not set, the defaults are 1 point, 1 serving per day, the flag off, and a callback
         * that does nothing.
         */
        private int pointsGiven = 1;
        private int maxPerDay = 1;

        private boolean horseyMustHaveYumYum = false;
        private BiConsumer<AbstractSwemHorse, Boolean> onEaten = (AbstractSwemHorse horse, Boolean maxed) -> {};
        /**
         * The lambda reads the pointsGiven field when it is applied, not when it is created, so
         * after points(56) it returns 56 unless blockPoints replaces it; FOLIAGE, with points(2)
         * and no blockPoints, gives 2 for every state.
         */
        private Function<BlockState, Integer> pointsForState = (BlockState state) -> pointsGiven;

        private Builder(Ingredient ingredient, Category category) {
            this.ingredient = ingredient;
            this.category = category;
        }

        public Builder points(int points) {
            this.pointsGiven = points;

            return this;
        }

        /**
         * Only buildBlock passes this function on, and build drops it, so it has no effect on
         * plain item feeds.
         */
        public Builder blockPoints(Function<BlockState, Integer> points) {
            this.pointsForState = points;
            return this;
        }
        public Builder max(int max) {
            this.maxPerDay = max;

            return this;
        }

        public Builder onEaten(BiConsumer<AbstractSwemHorse, Boolean> onEaten) {
            this.onEaten = onEaten;

            return this;
        }

        public Builder yumYumForHorseys() {
            this.horseyMustHaveYumYum = true;

            return this;
        }

        /**
         * Package-private shortcut that turns the name into a ResourceLocation through ModRef.res.
         */
        FeedItem build(String id) {
            return build(ModRef.res(id));
        }

        public FeedItem build(ResourceLocation id) {
            return new FeedItem(id, this.ingredient, this.category, this.pointsGiven, this.maxPerDay, this.horseyMustHaveYumYum, this.onEaten);
        }


        /**
         * The varargs are copied into a new HashSet, so repeated blocks collapse into one entry
         * and later changes to the array do not reach the feed.
         */
        public FeedBlock buildBlock(ResourceLocation id, Function<BlockState, BlockState> eatenBlock, Block... blocks) {
            return new FeedBlock(id, Sets.newHashSet(blocks), eatenBlock, this.ingredient, this.category, this.pointsGiven, this.maxPerDay, this.horseyMustHaveYumYum, this.onEaten, this.pointsForState);
        }

        FeedBlock buildBlock(String id, Function<BlockState, BlockState> eatenBlock, Block... blocks) {
            return buildBlock(ModRef.res(id), eatenBlock, blocks);
        }

    }

    /**
     * Each category pairs a priority with a per-day point limit; for GRAINS, a single 112-point
     * serving such as sweet feed already equals the limit of 112.
     */
    public enum Category {
        TREATS(100, 13),
        GRAINS(50, 112),
        GRASS_FEED(0, 224);

        public final int priority; // The higher the priority, the more quickly it will be eaten.
        public final int pointLimit; // The limit the horse can eat of this category on that day

        Category(int priority, int pointLimit) {
            this.priority = priority;
            this.pointLimit = pointLimit;
        }

    }

}
