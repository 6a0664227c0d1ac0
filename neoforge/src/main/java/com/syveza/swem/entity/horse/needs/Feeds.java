/*
 * Holds the mod's table of horse feeds, built once as static constants when the class is
 * initialised. Each constant is made with FeedItem.Builder and passed through a register method,
 * which files it by id in one map and, for block feeds, also by each of its blocks in a second
 * map; special feeds go into a third. Lookups then go the other way: fromItem and getSpecialFeed
 * scan for an ingredient that matches a stack, and fromBlock finds the feed for a placed block.
 * Block feeds also say what the block turns into once eaten, with eatSlab handling slabs.
 */
package com.syveza.swem.entity.horse.needs;

import com.syveza.swem.ModRef;
import com.syveza.swem.entity.horse.AbstractSwemHorse;
import com.syveza.swem.setup.BlockSetup;
import com.syveza.swem.setup.ItemSetup;
import com.syveza.swem.setup.TagSetup;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.SlabBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.SlabType;

public class Feeds {

    /**
     * The three maps must stay declared above the feed constants, because static fields initialise
     * in text order and a constant registered before its map existed would hit a null map.
     */
    private static final Map<ResourceLocation, FeedItem> ALL_FEEDS = new HashMap<>();
    /**
     * Maps each block to its feed; if two block feeds list the same block, the one registered last
     * wins.
     */
    private static final Map<Block, FeedBlock> BLOCK_FEEDS = new HashMap<>();

    private static final Map<ResourceLocation, SpecialFeedItem> SPECIAL_FEEDS = new HashMap<>();

    // Treats
    public static final FeedItem BAMBOO = registerItemFeed(
            FeedItem.builder(Ingredient.of(Items.BAMBOO), FeedItem.Category.TREATS)
                    .points(3).max(7).onEaten((horse, full) -> { if (!full) horse.progressionManager.getAffinityLeveling().addXP(1f); })
            .build("bamboo")
    );
    /**
     * Treat callbacks add affinity XP only when the Boolean passed in is false, and the XP grows
     * with the points, from 1 XP for 3-point treats up to 5 XP for 11-point ones.
     */
    public static final FeedItem BEETROOT = registerItemFeed(
            FeedItem.builder(Ingredient.of(Items.BEETROOT), FeedItem.Category.TREATS)
                    .points(3).max(7).onEaten((horse, full) -> { if (!full) horse.progressionManager.getAffinityLeveling().addXP(1f); })
                    .build("beetroot")
    );
    public static final FeedItem CARROT = registerItemFeed(
            FeedItem.builder(Ingredient.of(Items.CARROT), FeedItem.Category.TREATS)
                    .points(5).max(5).onEaten((horse, full) -> { if (!full) horse.progressionManager.getAffinityLeveling().addXP(2f); })
                    .build("carrot")
    );
    public static final FeedItem SUGAR_CUBE = registerItemFeed(
            FeedItem.builder(Ingredient.of(ItemSetup.SUGAR_CUBE.get()), FeedItem.Category.TREATS)
                    .points(5).max(5).onEaten((horse, full) -> { if (!full) horse.progressionManager.getAffinityLeveling().addXP(2f); })
                    .build("sugar_cube")
    );
    public static final FeedItem MELON_SLICE = registerItemFeed(
            FeedItem.builder(Ingredient.of(Items.MELON_SLICE), FeedItem.Category.TREATS)
                    .points(5).max(5).onEaten((horse, full) -> { if (!full) horse.progressionManager.getAffinityLeveling().addXP(2f); })
                    .build("melon_slice")
    );

    public static final FeedItem SWEET_BERRIES = registerItemFeed(
            FeedItem.builder(Ingredient.of(Items.SWEET_BERRIES), FeedItem.Category.TREATS)
                    .points(7).max(3).onEaten((horse, full) -> { if (!full) horse.progressionManager.getAffinityLeveling().addXP(3f); })
                    .build("sweet_berries")
    );
    public static final FeedItem HONEY = registerItemFeed(
            FeedItem.builder(Ingredient.of(Items.HONEY_BOTTLE), FeedItem.Category.TREATS)
                    .points(7).max(3).onEaten((horse, full) -> { if (!full) horse.progressionManager.getAffinityLeveling().addXP(3f); })
                    .build("honey")
    );
    public static final FeedItem APPLE = registerItemFeed(
            FeedItem.builder(Ingredient.of(Items.APPLE), FeedItem.Category.TREATS)
                    .points(7).max(3).onEaten((horse, full) -> { if (!full) horse.progressionManager.getAffinityLeveling().addXP(3f); })
                    .build("apple")
    );
    public static final FeedItem TAGGED_TREATS = registerItemFeed(
            FeedItem.builder(Ingredient.of(TagSetup.Items.HORSE_TREATS), FeedItem.Category.TREATS)
                    .points(5).max(5).onEaten((horse, full) -> { if (!full) horse.progressionManager.getAffinityLeveling().addXP(2f); })
                    .build("tagged_treats")
    );
    public static final FeedItem HONEYCOMB = registerItemFeed(
            FeedItem.builder(Ingredient.of(Items.HONEYCOMB), FeedItem.Category.TREATS)
                    .points(11).max(2).onEaten((horse, full) -> { if (!full) horse.progressionManager.getAffinityLeveling().addXP(5f); })
                    .build("honeycomb")
    );
    /**
     * Registered both by id and by block, so the same feed matches a pumpkin item stack and a
     * placed pumpkin, which turns into air once eaten.
     */
    public static final FeedBlock PUMPKIN = registerBlockFeed(
            FeedItem.builder(Ingredient.of(Items.PUMPKIN), FeedItem.Category.TREATS)
                    .points(11).max(2).onEaten((horse, full) -> { if (!full) horse.progressionManager.getAffinityLeveling().addXP(5f); })
                    .buildBlock("pumpkin", state -> Blocks.AIR.defaultBlockState(), Blocks.PUMPKIN)
    );

    public static final FeedBlock MELON = registerBlockFeed(
            FeedItem.builder(Ingredient.of(Items.MELON), FeedItem.Category.TREATS)
                    .points(11).max(2).onEaten((horse, full) -> { if (!full) horse.progressionManager.getAffinityLeveling().addXP(5f); })
                    .buildBlock("melon", state -> Blocks.AIR.defaultBlockState(), Blocks.MELON)
    );

    // Grass Feeds
    public static final FeedItem WHEAT = registerItemFeed(
            FeedItem.builder(Ingredient.of(Items.WHEAT), FeedItem.Category.GRASS_FEED)
                    .points(0).max(1)
                    .build("wheat")
    );
    public static final FeedItem HAY_BALE = registerItemFeed(
            FeedItem.builder(Ingredient.of(Items.HAY_BLOCK), FeedItem.Category.GRASS_FEED)
                    .points(0).max(1)
                    .build("hay_bale")
    );
    public static final FeedItem RED_MUSHROOM = registerItemFeed(
            FeedItem.builder(Ingredient.of(Items.RED_MUSHROOM), FeedItem.Category.GRASS_FEED)
                    .points(10).max(20)
                    .build("red_mushroom")
    );
    /**
     * Grass blocks become dirt and the other listed plants become air once eaten. At 2 points
     * each, 112 of them add up to the GRASS_FEED limit of 224, while the per-day count is set to
     * the largest int.
     */
    public static final FeedBlock FOLIAGE = registerBlockFeed(
            FeedItem.builder(Ingredient.of(Blocks.GRASS_BLOCK, Blocks.SHORT_GRASS, Blocks.BROWN_MUSHROOM, Blocks.TALL_GRASS), FeedItem.Category.GRASS_FEED)
                    .points(2).max(Integer.MAX_VALUE)
                    .buildBlock("foliage",
                            state -> {
                                if (state.is(Blocks.GRASS_BLOCK)) {
                                    return Blocks.DIRT.defaultBlockState();
                                }
                                return Blocks.AIR.defaultBlockState();
                            }, Blocks.GRASS_BLOCK, Blocks.SHORT_GRASS, Blocks.BROWN_MUSHROOM, Blocks.TALL_GRASS)

    );

    public static final FeedItem OAT_BUSHEL = registerItemFeed(
            FeedItem.builder(Ingredient.of(ItemSetup.OAT_BUSHEL.get()), FeedItem.Category.GRASS_FEED)
                    .points(10).max(5) // 50 per day
                    .build("oat_bushel")
    );
    public static final FeedItem TIMOTHY_BUSHEL = registerItemFeed(
            FeedItem.builder(Ingredient.of(ItemSetup.TIMOTHY_BUSHEL.get()), FeedItem.Category.GRASS_FEED)
                    .points(14).max(5) // 70 per day
                    .build("timothy_bushel")
    );
    public static final FeedItem ALFALFA_BUSHEL = registerItemFeed(
            FeedItem.builder(Ingredient.of(ItemSetup.ALFALFA_BUSHEL.get()), FeedItem.Category.GRASS_FEED)
                    .points(14).max(5) // 70 per day
                    .build("alfalfa_bushel")
    );


    /**
     * A full bale is worth 56 as an item, two slabs' worth, but as a block bite it gives only 28
     * and is replaced by the slab's default state. That leftover can then be eaten through
     * TIMOTHY_BALE_SLAB for another 28.
     */
    public static final FeedBlock TIMOTHY_BALE = registerBlockFeed(
            FeedItem.builder(Ingredient.of(BlockSetup.TIMOTHY_BALE.get()), FeedItem.Category.GRASS_FEED)
                    .points(56).blockPoints(state -> 28).max(3)
                    .buildBlock("timothy_bale", state -> BlockSetup.TIMOTHY_BALE_SLAB.get().defaultBlockState(), BlockSetup.TIMOTHY_BALE.get())

    );
    /**
     * eatSlab turns a double slab into a bottom slab and anything else into air, so a double slab
     * yields two 28-point bites.
     */
    public static final FeedBlock TIMOTHY_BALE_SLAB = registerBlockFeed(
            FeedItem.builder(Ingredient.of(BlockSetup.TIMOTHY_BALE_SLAB.get()), FeedItem.Category.GRASS_FEED)
                    .points(28).max(4) // 112 per day
                    .buildBlock("timothy_bale_slab", Feeds::eatSlab, BlockSetup.TIMOTHY_BALE_SLAB.get())
    );

    /**
     * Same split as the timothy bale: 56 as an item, 28 per block bite, with an alfalfa slab left
     * behind.
     */
    public static final FeedBlock ALFALFA_BALE = registerBlockFeed(
            FeedItem.builder(Ingredient.of(BlockSetup.ALFALFA_BALE.get()), FeedItem.Category.GRASS_FEED)
                    .points(56).blockPoints(state -> 28).max(3)
                    .buildBlock("alfalfa_bale", state -> BlockSetup.ALFALFA_BALE_SLAB.get().defaultBlockState(), BlockSetup.ALFALFA_BALE.get())

    );
    public static final FeedBlock ALFALFA_BALE_SLAB = registerBlockFeed(
            FeedItem.builder(Ingredient.of(BlockSetup.ALFALFA_BALE_SLAB.get()), FeedItem.Category.GRASS_FEED)
                    .points(28).max(4) // 112 per day
                    .buildBlock("alfalfa_bale_slab", Feeds::eatSlab, BlockSetup.ALFALFA_BALE_SLAB.get())
    );

    /**
     * Quality bales use the same scheme at four times the size: 224 as an item, 112 per block
     * bite, then the slab at 112.
     */
    public static final FeedBlock QUALITY_BALE = registerBlockFeed(
            FeedItem.builder(Ingredient.of(BlockSetup.QUALITY_BALE.get()), FeedItem.Category.GRASS_FEED)
                    .points(224).blockPoints(state -> 112).max(2)
                    .buildBlock("quality_bale", state -> BlockSetup.QUALITY_BALE_SLAB.get().defaultBlockState(), BlockSetup.QUALITY_BALE.get())

    );
    public static final FeedBlock QUALITY_BALE_SLAB = registerBlockFeed(
            FeedItem.builder(Ingredient.of(BlockSetup.QUALITY_BALE_SLAB.get()), FeedItem.Category.GRASS_FEED)
                    .points(112).max(3)
                    .buildBlock("quality_bale_slab", Feeds::eatSlab, BlockSetup.QUALITY_BALE_SLAB.get())
    );

    // Grain Feeds
    public static final FeedItem SWEET_FEED = registerItemFeed(
            FeedItem.builder(Ingredient.of(ItemSetup.SWEET_FEED_OPENED.get(), ItemSetup.SCOOP_FEED_SWEET.get()), FeedItem.Category.GRAINS)
                    .points(112).max(3)
                    .yumYumForHorseys()
                    .build("feed_sweet")
    );
    /**
     * Same points and count as sweet feed but without the flag set by yumYumForHorseys, and each
     * accepts either of two item stacks.
     */
    public static final FeedItem ROSE_FEED = registerItemFeed(
            FeedItem.builder(Ingredient.of(ItemSetup.FEED_ROSE_OPENED.get(), ItemSetup.SCOOP_FEED_ROSE.get()), FeedItem.Category.GRAINS)
                    .points(112).max(3)
                    .build("feed_rose")
    );

    // Special Items
    public static final SpecialFeedItem GOLDEN_APPLE = registerSpecialFeed(
            "golden_apple",
            Ingredient.of(Items.GOLDEN_APPLE)
    ).setOnEaten((horse) -> healAndAffinity(horse, 2000));

    /**
     * Special feeds skip the builder; each one fully heals the horse and adds the given affinity
     * XP, from 1000 for golden carrots and glistering melon up to 5000 for the enchanted apple.
     */
    public static final SpecialFeedItem ENCHANTED_GOLDEN_APPLE = registerSpecialFeed(
            "enchanted_golden_apple",
            Ingredient.of(Items.ENCHANTED_GOLDEN_APPLE)
    ).setOnEaten((horse) -> healAndAffinity(horse, 5000));
    public static final SpecialFeedItem GOLDEN_CARROT = registerSpecialFeed(
            "golden_carrot",
            Ingredient.of(Items.GOLDEN_CARROT)
    ).setOnEaten((horse) -> healAndAffinity(horse, 1000));
    public static final SpecialFeedItem GLISTERING_MELON = registerSpecialFeed(
            "glistering_melon",
            Ingredient.of(Items.GLISTERING_MELON_SLICE)
    ).setOnEaten((horse) -> healAndAffinity(horse, 1000));


    /**
     * A later feed with the same id replaces the earlier entry, and the argument is returned so it
     * can be assigned straight to a constant.
     */
    public static FeedItem registerItemFeed(FeedItem feed) {
        ALL_FEEDS.put(feed.id(), feed);
        return feed;
    }

    public static FeedBlock registerBlockFeed(FeedBlock feed) {
        // Block feeds also go into ALL_FEEDS so that fromItem matches their item form, such as a
        // pumpkin stack.
        ALL_FEEDS.put(feed.id(), feed);
        // Each block in the feed's set maps back to this feed for fromBlock.
        for (Block block : feed.blocks()) {
            BLOCK_FEEDS.put(block, feed);
        }
        return feed;
    }

    public static SpecialFeedItem registerSpecialFeed(String name, Ingredient itemTester) {
        // Special feeds take their id from the name through ModRef.res and are kept apart from
        // ALL_FEEDS, so fromItem never returns them.
        ResourceLocation id = ModRef.res(name);
        SpecialFeedItem feed = new SpecialFeedItem(id, itemTester);
        SPECIAL_FEEDS.put(id, feed);

        return feed;
    }

    /**
     * Linear scan over every registered feed that returns the first whose ingredient matches, or
     * null if none does. HashMap order is unspecified, so if two ingredients match the same stack,
     * which one is returned is not fixed.
     */
    public static FeedItem fromItem(ItemStack stack) {
        for (FeedItem feed : ALL_FEEDS.values()) {
            if (feed.ingredient().test(stack)) {
                return feed;
            }
        }
        return null;
    }

    /**
     * Same scan over the special feeds only, returning null when nothing matches.
     */
    public static SpecialFeedItem getSpecialFeed(ItemStack stack) {
        for (SpecialFeedItem feed : SPECIAL_FEEDS.values()) {
            if (feed.test(stack)) {
                return feed;
            }
        }
        return null;
    }

    /**
     * Direct map lookup by block, returning null for blocks that no feed lists.
     */
    public static FeedBlock fromBlock(Block block) {
        return BLOCK_FEEDS.get(block);
    }

    /**
     * The SlabBlock check comes first because reading TYPE needs a state that has that property.
     * For a double slab only one half is removed, while single slabs and any non-slab state become
     * air.
     */
    private static BlockState eatSlab(BlockState state) {
        if (state.getBlock() instanceof SlabBlock && state.getValue(SlabBlock.TYPE) == SlabType.DOUBLE) {
            return state.setValue(SlabBlock.TYPE, SlabType.BOTTOM);
        } else {
            return Blocks.AIR.defaultBlockState();
        }
    }

    /**
     * Restores health to the maximum and adds the XP in one step, and is used only by the special
     * feeds above.
     */
    private static void healAndAffinity(AbstractSwemHorse horse, int affinityXp) {
        horse.setHealth(horse.getMaxHealth());
        horse.progressionManager.getAffinityLeveling().addXP(affinityXp);
    }
}
