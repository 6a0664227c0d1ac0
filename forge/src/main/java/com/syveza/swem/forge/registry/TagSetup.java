/*
 * Declares the mod's item tag keys and one banner pattern tag key as shared constants, so other
 * code can test membership against a fixed key instead of rebuilding it. Each item key comes from
 * ItemTags.create, applied to the id that ModRef.res returns for its path. The banner key is built
 * by TagKey.m_203882_ against Registries.f_256969_. The keys only name tags; the items or patterns
 * in each one are not listed here.
 */
package com.syveza.swem.forge.registry;

import com.syveza.swem.forge.ModRef;

import net.minecraft.core.registries.Registries;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.entity.BannerPattern;

/**
 * Holds no state of its own and only groups the two nested holders, which are reached as
 * TagSetup.Items and TagSetup.BannerPatterns.
 */
public class TagSetup {

    /**
     * Its constants are created the first time TagSetup.Items is referenced, because a static
     * nested class runs its own initializer apart from the outer class.
     */
    public static class Items {
        public static final TagKey<Item> HALF_BARRELS = ItemTags.create(ModRef.res("half_barrels"));
        public static final TagKey<Item> ENGLISH_BLANKETS = ItemTags.create(ModRef.res("english_blankets"));
        public static final TagKey<Item> ENGLISH_LEG_WRAPS = ItemTags.create(ModRef.res("english_leg_wraps"));
        /**
         * A path with a slash, such as western/blankets, is a different id from the plain blankets
         * path further down, so WESTERN_BLANKETS and BLANKETS name two separate tags.
         */
        public static final TagKey<Item> WESTERN_BLANKETS = ItemTags.create(ModRef.res("western/blankets"));
        public static final TagKey<Item> WESTERN_BREAST_COLLARS = ItemTags.create(ModRef.res("western/breast_collars"));
        public static final TagKey<Item> WESTERN_BRIDLES = ItemTags.create(ModRef.res("western/bridles"));
        public static final TagKey<Item> WESTERN_GIRTH_STRAPS = ItemTags.create(ModRef.res("western/girth_straps"));
        public static final TagKey<Item> WESTERN_LEG_WRAPS = ItemTags.create(ModRef.res("western/leg_wraps"));
        public static final TagKey<Item> WESTERN_SADDLES = ItemTags.create(ModRef.res("western/saddles"));
        public static final TagKey<Item> SADDLE_BAGS = ItemTags.create(ModRef.res("saddle_bags"));

        /**
         * From here to the end of this class every path is flat, with no folder prefix.
         */
        public static final TagKey<Item> HORSE_XP_BOTTLES = ItemTags.create(ModRef.res("horse_xp_bottles"));
        public static final TagKey<Item> MEDICAL_ITEMS = ItemTags.create(ModRef.res("medical_items"));
        public static final TagKey<Item> KNIVES = ItemTags.create(ModRef.res("knives"));
        public static final TagKey<Item> FUEL_BLOCKS = ItemTags.create(ModRef.res("fuel_blocks"));
        public static final TagKey<Item> REFINED_LEATHER = ItemTags.create(ModRef.res("refined_leather"));

        public static final TagKey<Item> ADVENTURE_SADDLES = ItemTags.create(ModRef.res("adventure_saddles"));
        public static final TagKey<Item> AMETHYST_HORSE_ARMORS = ItemTags.create(ModRef.res("amethyst_horse_armors"));
        public static final TagKey<Item> STAR_WORMS = ItemTags.create(ModRef.res("star_worms"));
        public static final TagKey<Item> STAR_WORM_GOOPS = ItemTags.create(ModRef.res("star_worm_goops"));
        public static final TagKey<Item> BARS = ItemTags.create(ModRef.res("bars"));
        public static final TagKey<Item> HALTERS = ItemTags.create(ModRef.res("halters"));

        public static final TagKey<Item> PASTURE_BLANKETS = ItemTags.create(ModRef.res("pasture_blankets"));
        public static final TagKey<Item> PASTURE_BLANKETS_ARMORED = ItemTags.create(ModRef.res("pasture_blankets_armored"));
        public static final TagKey<Item> LONG_WEAPONS = ItemTags.create(ModRef.res("long_weapons"));
        public static final TagKey<Item> BRIDLES = ItemTags.create(ModRef.res("bridles"));
        public static final TagKey<Item> BLANKETS = ItemTags.create(ModRef.res("blankets"));
        public static final TagKey<Item> BREAST_COLLARS = ItemTags.create(ModRef.res("breast_collars"));
        public static final TagKey<Item> GIRTH_STRAPS = ItemTags.create(ModRef.res("girth_straps"));
        public static final TagKey<Item> LEG_WRAPS = ItemTags.create(ModRef.res("leg_wraps"));
        /**
         * SADDLES is a separate key from WESTERN_SADDLES and ADVENTURE_SADDLES, so a check against
         * it only covers items in those tags if the tag data for saddles includes them.
         */
        public static final TagKey<Item> SADDLES = ItemTags.create(ModRef.res("saddles"));
        public static final TagKey<Item> DESENSITIZING_ITEMS = ItemTags.create(ModRef.res("desensitizing_items"));
        public static final TagKey<Item> TOYS = ItemTags.create(ModRef.res("toys"));
        public static final TagKey<Item> HORSE_ARMORS = ItemTags.create(ModRef.res("horse_armors"));
        public static final TagKey<Item> GRAIN_BINS = ItemTags.create(ModRef.res("grain_bins"));
        public static final TagKey<Item> GRAIN_FEEDERS = ItemTags.create(ModRef.res("grain_feeders"));
        public static final TagKey<Item> WHEELBARROWS = ItemTags.create(ModRef.res("wheelbarrows"));

        public static final TagKey<Item> AMETHYST_ARMORS = ItemTags.create(ModRef.res("amethyst_armors"));
        public static final TagKey<Item> AMETHYST_TOOLS = ItemTags.create(ModRef.res("amethyst_tools"));
        public static final TagKey<Item> AMETHYST_WEAPONS = ItemTags.create(ModRef.res("amethyst_weapons"));
        public static final TagKey<Item> SLOW_FEEDERS = ItemTags.create(ModRef.res("slow_feeders"));

        public static final TagKey<Item> DOORS =
                ItemTags.create(ModRef.res("doors"));

        public static final TagKey<Item> BALES =
                ItemTags.create(ModRef.res("bales"));

    }

    /**
     * Holds tag keys for banner patterns rather than items, so the registry is named directly
     * instead of going through ItemTags.
     */
    public static class BannerPatterns {
        /**
         * Pairs the registry key Registries.f_256969_ with the id from ModRef.res, so the key can
         * only ever match entries of that registry.
         */
        public static final TagKey<BannerPattern> ALAHARRAN =
                TagKey.m_203882_(Registries.f_256969_, ModRef.res("alaharran"));

    }
}
