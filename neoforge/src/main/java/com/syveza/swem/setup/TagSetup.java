/*
 * Declares constant tag keys for items, blocks, armor materials and banner patterns. Each key is
 * built from a short path by ModRef.res and bound to one registry. The keys only name tags: which
 * entries belong to a tag comes from the tag data the game loads, and checks such as stack.is(key)
 * read that data. Each nested class holds the keys of one registry and has its own private create
 * helper, so every key in a class shares that class's registry. All fields are static finals,
 * created the first time their nested class is touched.
 */
package com.syveza.swem.setup;

import com.syveza.swem.ModRef;

import net.minecraft.core.registries.Registries;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BannerPattern;

public class TagSetup {

	/**
	 * Item tag keys, matched against items through the item registry's tags.
	 */
	public static class Items {
		public static final TagKey<Item> HALF_BARRELS = create("half_barrels");

		public static final TagKey<Item> ENGLISH_BLANKETS = create("english_blankets");
		public static final TagKey<Item> ENGLISH_LEG_WRAPS = create("english_leg_wraps");

		/**
		 * A slash in the path places the tag in a subfolder of the item tag data, e.g.
		 * western/blankets is read from tags/item/western/blankets.json under the namespace's data
		 * folder.
		 */
		public static final TagKey<Item> WESTERN_BLANKETS = create("western/blankets");
		public static final TagKey<Item> WESTERN_BREAST_COLLARS = create("western/breast_collars");
		public static final TagKey<Item> WESTERN_BRIDLES = create("western/bridles");
		public static final TagKey<Item> WESTERN_GIRTH_STRAPS = create("western/girth_straps");
		public static final TagKey<Item> WESTERN_LEG_WRAPS = create("western/leg_wraps");
		public static final TagKey<Item> WESTERN_SADDLES = create("western/saddles");

		public static final TagKey<Item> SADDLE_BAGS = create("saddle_bags");
		public static final TagKey<Item> HORSE_XP_BOTTLES = create("horse_xp_bottles");
		public static final TagKey<Item> MEDICAL_ITEMS = create("medical_items");
		public static final TagKey<Item> KNIVES = create("knives");
		public static final TagKey<Item> FUEL_BLOCKS = create("fuel_blocks");
		public static final TagKey<Item> REFINED_LEATHER = create("refined_leather");
		public static final TagKey<Item> ADVENTURE_SADDLES = create("adventure_saddles");
		public static final TagKey<Item> AMETHYST_HORSE_ARMORS = create("amethyst_horse_armors");

		public static final TagKey<Item> STAR_WORMS = create("star_worms");
		public static final TagKey<Item> STAR_WORM_GOOPS = create("star_worm_goops");

		public static final TagKey<Item> BARS = create("bars");
		public static final TagKey<Item> LONG_WEAPONS = create("long_weapons");

		public static final TagKey<Item> HALTERS = create("halters");
		public static final TagKey<Item> PASTURE_BLANKETS = create("pasture_blankets");
		public static final TagKey<Item> PASTURE_BLANKETS_ARMORED = create("pasture_blankets_armored");
		public static final TagKey<Item> BRIDLES = create("bridles");
		public static final TagKey<Item> BLANKETS = create("blankets");
		public static final TagKey<Item> BREAST_COLLARS = create("breast_collars");
		public static final TagKey<Item> GIRTH_STRAPS = create("girth_straps");
		public static final TagKey<Item> LEG_WRAPS = create("leg_wraps");
		public static final TagKey<Item> SADDLES = create("saddles");
		public static final TagKey<Item> HORSE_TREATS = create("horse_treats");
		public static final TagKey<Item> DESENSITIZING_ITEMS = create("desensitizing_items");
		public static final TagKey<Item> TOYS = create("toys");
		public static final TagKey<Item> HORSE_ARMORS = create("horse_armors");

		public static final TagKey<Item> GRAIN_BINS = create("grain_bins");
		public static final TagKey<Item> GRAIN_FEEDERS = create("grain_feeders");
		public static final TagKey<Item> WHEELBARROWS = create("wheelbarrows");

		public static final TagKey<Item> AMETHYST_ARMORS = create("amethyst_armors");
		public static final TagKey<Item> AMETHYST_TOOLS = create("amethyst_tools");
		public static final TagKey<Item> AMETHYST_WEAPONS = create("amethyst_weapons");

		public static final TagKey<Item> RIDING_BOOTS = create("riding_boots");

		public static final TagKey<Item> SLOW_FEEDERS = create("slow_feeders");
		public static final TagKey<Item> DOORS = create("doors");

		public static final TagKey<Item> BALES = create("bales");
		public static final TagKey<Item> PESTLE_MORTAR = create("pestle_mortar");

		public static final TagKey<Item> CANTAZARITE_REPAIRABLES = create("cantazarite_repairables");

		public static final TagKey<Item> DUAL_DYEABLE = create("dual_dyeable");

		/**
		 * Wraps the location from ModRef.res as an item tag key; ItemTags.create ties it to the
		 * item registry.
		 */
		private static TagKey<Item> create(String tag) {
			return ItemTags.create(ModRef.res(tag));
		}
	}

	/**
	 * Block tag keys, matched against blocks and block states through the block registry's tags.
	 */
	public static class Blocks {
		public static final TagKey<Block> INCORRECT_FOR_AMETHYST_TOOL = create("incorrect_for_amethyst_tool");
		public static final TagKey<Block> HOLDS_LEASH_KNOT = create("holds_leash_knot");
		public static final TagKey<Block> BLOCKS_EGG_JUMPS = create("blocks_egg_jumps");
		public static final TagKey<Block> REPLACEABLE_BY_FROST = create("replaceable_by_frost");

		/**
		 * Same as the item helper but keyed to the block registry, so equal paths in Items and
		 * Blocks still give distinct keys.
		 */
		private static TagKey<Block> create(String tag) {
			return BlockTags.create(ModRef.res(tag));
		}
	}

	/**
	 * Armor material tag keys. The tag path is only the material name, so GOLD_RIDING_ABILITY is
	 * the tag named gold in the armor material registry, not one named gold_riding_ability.
	 */
	public static class ArmorMaterials {
		public static final TagKey<ArmorMaterial> LEATHER_RIDING_ABILITY = create("leather");
		public static final TagKey<ArmorMaterial> GLOW_RIDING_ABILITY = create("glow");
		public static final TagKey<ArmorMaterial> COPPER_RIDING_ABILITY = create("copper");
		public static final TagKey<ArmorMaterial> IRON_RIDING_ABILITY = create("iron");
		public static final TagKey<ArmorMaterial> GOLD_RIDING_ABILITY = create("gold");
		public static final TagKey<ArmorMaterial> DIAMOND_RIDING_ABILITY = create("diamond");
		public static final TagKey<ArmorMaterial> NETHERITE_RIDING_ABILITY = create("netherite");
		public static final TagKey<ArmorMaterial> AMETHYST_RIDING_ABILITY = create("amethyst");

		/**
		 * There is no ItemTags-style helper for armor materials, so the key is built directly from
		 * the armor material registry key.
		 */
		private static TagKey<ArmorMaterial> create(String tag) {
			return TagKey.create(Registries.ARMOR_MATERIAL, ModRef.res(tag));
		}
	}

	/**
	 * A single banner pattern key, built inline against the banner pattern registry rather than
	 * through a helper.
	 */
	public static class BannerPatterns {
		public static final TagKey<BannerPattern> ALAHARRAN = TagKey.create(Registries.BANNER_PATTERN, ModRef.res("alaharran"));
	}

}
