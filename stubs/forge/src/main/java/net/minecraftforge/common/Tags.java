// Stand-in for Forge's Tags: the shared "forge:" item tags. Forge ships their contents as data; DEFAULT_CONTENTS
// holds the vanilla items of each (for whoever binds tags).
package net.minecraftforge.common;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;

public class Tags {
    public static class Items {
        /**
         * Forge's Tags has no such map and only declares the keys, whose contents come from its
         * tag data files.
         */
        public static final Map<TagKey<Item>, List<String>> DEFAULT_CONTENTS = new LinkedHashMap<>();
        public static final TagKey<Item> COBBLESTONE = tag("cobblestone", "cobblestone", "infested_cobblestone", "mossy_cobblestone", "cobbled_deepslate");
        public static final TagKey<Item> DYES_BLUE = tag("dyes/blue", "blue_dye");
        public static final TagKey<Item> DYES_GRAY = tag("dyes/gray", "gray_dye");
        public static final TagKey<Item> DYES_ORANGE = tag("dyes/orange", "orange_dye");
        public static final TagKey<Item> DYES_PINK = tag("dyes/pink", "pink_dye");
        public static final TagKey<Item> DYES_PURPLE = tag("dyes/purple", "purple_dye");
        public static final TagKey<Item> GEMS_DIAMOND = tag("gems/diamond", "diamond");
        public static final TagKey<Item> GEMS_EMERALD = tag("gems/emerald", "emerald");
        public static final TagKey<Item> INGOTS = tag("ingots", "iron_ingot", "gold_ingot", "copper_ingot", "netherite_ingot", "brick", "nether_brick");
        public static final TagKey<Item> INGOTS_COPPER = tag("ingots/copper", "copper_ingot");
        public static final TagKey<Item> INGOTS_GOLD = tag("ingots/gold", "gold_ingot");
        public static final TagKey<Item> INGOTS_IRON = tag("ingots/iron", "iron_ingot");
        public static final TagKey<Item> INGOTS_NETHERITE = tag("ingots/netherite", "netherite_ingot");
        public static final TagKey<Item> LEATHER = tag("leather", "leather");
        public static final TagKey<Item> NUGGETS_IRON = tag("nuggets/iron", "iron_nugget");
        public static final TagKey<Item> STRING = tag("string", "string");

        static { // each colour's dye tag (DyeColor.getTag), holding that colour's dye
            for (net.minecraft.world.item.DyeColor c : net.minecraft.world.item.DyeColor.values()) tag("dyes/" + c.getName(), c.getName() + "_dye");
        }

        private static TagKey<Item> tag(String name, String... vanillaItems) {
            TagKey<Item> key = TagKey.create(Registries.ITEM, new ResourceLocation("forge", name));
            DEFAULT_CONTENTS.put(key, List.of(vanillaItems));
            return key;
        }
    }
}
