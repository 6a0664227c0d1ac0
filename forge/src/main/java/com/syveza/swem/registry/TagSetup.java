/*
 * Declares tag keys for items, blocks and banner patterns, each id built by ModRef.res and grouped
 * into one nested class per kind. A key only names a tag; which entries belong to it comes from
 * data loaded at run time, so code testing items or blocks against these keys sees whatever that
 * data lists.
 */
package com.syveza.swem.registry;

import com.syveza.swem.ModRef;

import net.minecraft.core.registries.Registries;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BannerPattern;

public class TagSetup {

    /**
     * Each nested holder is a separate class, so its keys are created the first time that class is
     * used, not when TagSetup itself loads.
     */
    public static class Items {
        public static final TagKey<Item> HORSE_XP_BOTTLES = ItemTags.create(ModRef.res("horse_xp_bottles"));
        public static final TagKey<Item> MEDICAL_ITEMS = ItemTags.create(ModRef.res("medical_items"));
        public static final TagKey<Item> KNIVES = ItemTags.create(ModRef.res("knives"));
        public static final TagKey<Item> FUEL_BLOCKS = ItemTags.create(ModRef.res("fuel_blocks"));
        public static final TagKey<Item> REFINED_LEATHER = ItemTags.create(ModRef.res("refined_leather"));

        public static final TagKey<Item> STAR_WORMS = ItemTags.create(ModRef.res("star_worms"));
        public static final TagKey<Item> STAR_WORM_GOOPS = ItemTags.create(ModRef.res("star_worm_goops"));

        public static final TagKey<Item> BARS = ItemTags.create(ModRef.res("bars"));

        public static final TagKey<Item> LONG_WEAPONS = ItemTags.create(ModRef.res("long_weapons"));

        // Tack Tags
        public static final TagKey<Item> ADVENTURE_SADDLES = ItemTags.create(ModRef.res("adventure_saddles"));
        public static final TagKey<Item> BRIDLES = ItemTags.create(ModRef.res("bridles"));
        public static final TagKey<Item> SADDLES = ItemTags.create(ModRef.res("saddles"));
        /**
         * The slash places this tag and WESTERN_SADDLES in a nested path, apart from the general
         * bridles and saddles tags.
         */
        public static final TagKey<Item> WESTERN_BRIDLES = ItemTags.create(ModRef.res("western/bridles"));
        public static final TagKey<Item> WESTERN_SADDLES = ItemTags.create(ModRef.res("western/saddles"));
        public static final TagKey<Item> SADDLE_BAGS = ItemTags.create(ModRef.res("saddle_bags"));
        public static final TagKey<Item> PASTURE_BLANKETS_ARMORED = ItemTags.create(ModRef.res("pasture_blankets_armored"));
        public static final TagKey<Item> AMETHYST_HORSE_ARMORS = ItemTags.create(ModRef.res("amethyst_horse_armors"));
        public static final TagKey<Item> HORSE_ARMORS = ItemTags.create(ModRef.res("horse_armors"));

        public static final TagKey<Item> RIDING_BOOTS = ItemTags.create(ModRef.res("riding_boots"));

    }

    public static class Blocks {
        public static final TagKey<Block> BLOCKS_EGG_JUMPS = BlockTags.create(ModRef.res("blocks_egg_jumps"));
    }

    public static class BannerPatterns {
        /**
         * Built with TagKey's generic factory and a registry key rather than a create helper,
         * which binds it to the BannerPattern registry through the declared type.
         */
        public static final TagKey<BannerPattern> ALAHARRAN = TagKey.m_203882_(Registries.f_256969_, ModRef.res("alaharran"));
    }
}
