/*
 * Adds the placed-block form of a feed to FeedItem: blocks lists the blocks a horse can eat in the
 * world, blockPoints is what a bite of one gives, and eatenBlock computes the state that replaces
 * it. Feeds builds these and indexes them under each block.
 */
package com.syveza.swem.forge.entities.horse.needs;

import java.util.Set;
import java.util.function.Function;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

/**
 * A feed a horse eats in place: it maps the eaten state to the state left behind and the points
 * that state gives.
 */
public class FeedBlock extends FeedItem {

    private final Set<Block> blocks;
    private final Function<BlockState, BlockState> eatenBlock;
    private final int blockPoints;

    public FeedBlock(ResourceLocation id, Ingredient ingredient, Category category, int pointsGiven, int blockPoints, int maxPerDay, Function<BlockState, BlockState> eatenBlock, Block... blocks) {
        super(id, ingredient, category, pointsGiven, maxPerDay);
        // Set.of gives an unmodifiable set and throws on a duplicate or null block, so each block
        // may be passed only once.
        this.blocks = Set.of(blocks);
        this.eatenBlock = eatenBlock;
        this.blockPoints = blockPoints;
    }

    @Override
    public int getPointsForState(BlockState state) {
        // The state is not examined: every bite gives blockPoints, e.g. 28 for a placed timothy
        // bale whose held-item value is 56.
        return this.blockPoints;
    }

    public BlockState getEaten(BlockState eaten) {
        // Only computes the replacement state from the eaten one; nothing here changes the world.
        return this.eatenBlock.apply(eaten);
    }

    public Set<Block> blocks() {
        return this.blocks;
    }
}
