/*
 * Extends a feed definition so it can be eaten as placed blocks. It holds the set of blocks it
 * applies to, a function giving the state left behind once a block is eaten, and a per-state
 * points function that replaces the parent's fixed points value. Instances come from
 * FeedItem.Builder.buildBlock, which copies the block varargs into a new set.
 */
package com.syveza.swem.entity.horse.needs;

import com.syveza.swem.entity.horse.AbstractSwemHorse;

import java.util.Collections;
import java.util.Set;
import java.util.function.BiConsumer;
import java.util.function.Function;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class FeedBlock extends FeedItem {

    private final Set<Block> blocks;
    private final Function<BlockState, BlockState> eatenBlock;
    private final Function<BlockState, Integer> pointsForState;

    protected FeedBlock(ResourceLocation id, Set<Block> blocks, Function<BlockState, BlockState> eatenBlock, Ingredient ingredient, Category category, int pointsGiven, int maxPerDay, boolean horseyMustHaveYumYum, BiConsumer<AbstractSwemHorse, Boolean> onEaten, Function<BlockState, Integer> pointsForState) {
        super(id, ingredient, category, pointsGiven, maxPerDay, horseyMustHaveYumYum, onEaten);
        this.blocks = blocks;
        this.eatenBlock = eatenBlock;
        this.pointsForState = pointsForState;
    }

    @Override
    public int getPointsForState(BlockState state) {
        return pointsForState.apply(state);
    }

    public BlockState getEaten(BlockState eaten) {
        return eatenBlock.apply(eaten);
    }

    /**
     * Callers get a read-only view, and the set itself stays owned by this feed.
     */
    public Set<Block> blocks() {
        return Collections.unmodifiableSet(this.blocks);
    }

}
