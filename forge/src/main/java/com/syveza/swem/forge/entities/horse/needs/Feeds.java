/*
 * Builds every feed as a static constant and records each one in insertion-ordered maps: ALL_FEEDS
 * by id string for held items and BLOCK_FEEDS by block for blocks in the world. The constants
 * initialise in declaration order when the class loads, so the maps are filled before any lookup
 * can run. HungerNeed calls fromItem and fromBlock to find the feed and its points for a serving.
 * The ItemSetup and BlockSetup values are fetched with get() during that same initialisation.
 */
package com.syveza.swem.forge.entities.horse.needs;

import com.syveza.swem.ModRef;
import com.syveza.swem.forge.registry.BlockSetup;
import com.syveza.swem.registry.ItemSetup;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.SlabBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.SlabType;

/**
 * Static registry of what horses eat; every feed below registers itself when this class loads.
 */
public class Feeds {

    /**
     * Declared before the constants so both maps exist when each factory call puts into them.
     * Insertion order also decides which feed fromItem finds first.
     */
    private static final Map<String, FeedItem> ALL_FEEDS = new LinkedHashMap<>();
    /**
     * A block passed to two feeds would map to the later one, because put replaces the earlier
     * value.
     */
    private static final Map<Block, FeedBlock> BLOCK_FEEDS = new LinkedHashMap<>();

    // Treats
    public static final FeedItem CARROT = item("carrot", FeedItem.Category.TREATS, 5, 5, Items.f_42619_);
    /**
     * Treats share the TREATS cap of 13 a day, checked before each serving: a carrot and an apple
     * reach 12, which is under 13, so one more treat is still accepted and the total goes over 13.
     */
    public static final FeedItem APPLE = item("apple", FeedItem.Category.TREATS, 7, 3, Items.f_42410_);

    // Grass feeds
    public static final FeedItem WHEAT = item("wheat", FeedItem.Category.GRASS_FEED, 0, 1, Items.f_42405_);
    /**
     * A bushel may be served 5 times a day at 10 points each, within the GRASS_FEED cap of 224.
     */
    public static final FeedItem OAT_BUSHEL = item("oat_bushel", FeedItem.Category.GRASS_FEED, 10, 5, ItemSetup.OAT_BUSHEL.get());
    public static final FeedItem TIMOTHY_BUSHEL = item("timothy_bushel", FeedItem.Category.GRASS_FEED, 14, 5, ItemSetup.TIMOTHY_BUSHEL.get());
    public static final FeedItem ALFALFA_BUSHEL = item("alfalfa_bushel", FeedItem.Category.GRASS_FEED, 14, 5, ItemSetup.ALFALFA_BUSHEL.get());
    // A grass block becomes dirt, so the ground stays; plants are removed.
    public static final FeedBlock FOLIAGE = block("foliage", FeedItem.Category.GRASS_FEED, 2, 2, Integer.MAX_VALUE,
            state -> state.m_60713_(Blocks.f_50440_) ? Blocks.f_50493_.m_49966_() : Blocks.f_50016_.m_49966_(),
            Blocks.f_50440_, Blocks.f_50034_, Blocks.f_50359_);
    // A placed bale is eaten in two bites of half its item points: the bale becomes a slab.
    public static final FeedBlock TIMOTHY_BALE = block("timothy_bale", FeedItem.Category.GRASS_FEED, 56, 28, 3,
            state -> BlockSetup.TIMOTHY_BALE_SLAB.get().m_49966_(), BlockSetup.TIMOTHY_BALE.get());
    /**
     * A double slab gives two bites of 28: eatSlab turns it into a bottom slab, and the next bite
     * turns that into air.
     */
    public static final FeedBlock TIMOTHY_BALE_SLAB = block("timothy_bale_slab", FeedItem.Category.GRASS_FEED, 28, 28, 4,
            Feeds::eatSlab, BlockSetup.TIMOTHY_BALE_SLAB.get());
    public static final FeedBlock ALFALFA_BALE = block("alfalfa_bale", FeedItem.Category.GRASS_FEED, 56, 28, 3,
            state -> BlockSetup.ALFALFA_BALE_SLAB.get().m_49966_(), BlockSetup.ALFALFA_BALE.get());
    public static final FeedBlock ALFALFA_BALE_SLAB = block("alfalfa_bale_slab", FeedItem.Category.GRASS_FEED, 28, 28, 4,
            Feeds::eatSlab, BlockSetup.ALFALFA_BALE_SLAB.get());
    public static final FeedBlock OAT_BALE = block("oat_bale", FeedItem.Category.GRASS_FEED, 56, 28, 3,
            state -> BlockSetup.OAT_BALE_SLAB.get().m_49966_(), BlockSetup.OAT_BALE.get());
    public static final FeedBlock OAT_BALE_SLAB = block("oat_bale_slab", FeedItem.Category.GRASS_FEED, 28, 28, 4,
            Feeds::eatSlab, BlockSetup.OAT_BALE_SLAB.get());
    /**
     * One bite of a placed quality bale gives 112, the same as HungerNeed's meal share, so a
     * single bite fills a meal window.
     */
    public static final FeedBlock QUALITY_BALE = block("quality_bale", FeedItem.Category.GRASS_FEED, 224, 112, 2,
            state -> BlockSetup.QUALITY_BALE_SLAB.get().m_49966_(), BlockSetup.QUALITY_BALE.get());
    public static final FeedBlock QUALITY_BALE_SLAB = block("quality_bale_slab", FeedItem.Category.GRASS_FEED, 112, 112, 3,
            Feeds::eatSlab, BlockSetup.QUALITY_BALE_SLAB.get());

    // Grain feeds
    public static final FeedItem SWEET_FEED = item("feed_sweet", FeedItem.Category.GRAINS, 112, 3, ItemSetup.SCOOP_FEED_SWEET.get());
    /**
     * Either item matches the same feed id, so the 3 daily servings are shared between them. The
     * GRAINS cap is 112, so after one serving of 112 any other grain is refused that day.
     */
    public static final FeedItem ROSE_FEED = item("feed_rose", FeedItem.Category.GRAINS, 112, 3, ItemSetup.FEED_ROSE_OPENED.get(), ItemSetup.SCOOP_FEED_ROSE.get());

    /**
     * Stores the feed under its bare id string, not the namespaced id. A repeated id would replace
     * the earlier entry in ALL_FEEDS.
     */
    private static FeedItem item(String id, FeedItem.Category category, int points, int max, ItemLike... items) {
        FeedItem feed = new FeedItem(ModRef.res(id), Ingredient.m_43929_(items), category, points, max);
        ALL_FEEDS.put(id, feed);
        return feed;
    }

    /**
     * Block feeds also match their blocks as held items.
     */
    private static FeedBlock block(String id, FeedItem.Category category, int points, int blockPoints, int max, Function<BlockState, BlockState> eaten, Block... blocks) {
        // The item value goes to pointsGiven and blockPoints to the placed form, so a held full
        // bale gives 56 while a bite of a placed one gives 28.
        FeedBlock feed = new FeedBlock(ModRef.res(id), Ingredient.m_43929_(blocks), category, points, blockPoints, max, eaten, blocks);
        ALL_FEEDS.put(id, feed);
        // Each block gets its own entry, so FOLIAGE can be found from any of its three blocks.
        for (Block block : blocks) {
            BLOCK_FEEDS.put(block, feed);
        }
        return feed;
    }

    /**
     * The first feed whose ingredient matches, or null.
     */
    public static FeedItem fromItem(ItemStack stack) {
        // Searches in registration order, so if two ingredients accept a stack, the feed declared
        // earlier wins. A stack that matches no ingredient gives null, and feedWith treats null as
        // a refusal.
        for (FeedItem feed : ALL_FEEDS.values()) {
            if (feed.ingredient().test(stack)) {
                return feed;
            }
        }
        return null;
    }

    public static FeedBlock fromBlock(Block block) {
        // Returns null for a block that no feed registered.
        return BLOCK_FEEDS.get(block);
    }

    /**
     * A double slab becomes a bottom slab; anything else becomes air.
     */
    private static BlockState eatSlab(BlockState state) {
        // The instanceof check comes first because m_61143_ throws on a state that lacks the slab
        // type property. Any block that is not a double slab becomes air.
        if (state.m_60734_() instanceof SlabBlock && state.m_61143_(SlabBlock.f_56353_) == SlabType.DOUBLE) {
            return state.m_61124_(SlabBlock.f_56353_, SlabType.BOTTOM);
        }
        return Blocks.f_50016_.m_49966_();
    }
}
