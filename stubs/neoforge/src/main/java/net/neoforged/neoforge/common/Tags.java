// Stand-in for NeoForge's Tags: the common ("c" namespace) tags used here. NeoForge ships their contents as data;
// DEFAULT_CONTENTS holds the vanilla items of each (the launcher binds them).
package net.neoforged.neoforge.common;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;

public class Tags {
    public static class Items {
        public static final Map<TagKey<Item>, List<String>> DEFAULT_CONTENTS = new LinkedHashMap<>();
        public static final TagKey<Item> DYES_BLUE = tag("dyes/blue", "blue_dye");
        public static final TagKey<Item> DYES_GRAY = tag("dyes/gray", "gray_dye");
        public static final TagKey<Item> DYES_ORANGE = tag("dyes/orange", "orange_dye");
        public static final TagKey<Item> DYES_PINK = tag("dyes/pink", "pink_dye");
        public static final TagKey<Item> DYES_PURPLE = tag("dyes/purple", "purple_dye");
        public static final TagKey<Item> INGOTS = tag("ingots", "iron_ingot", "gold_ingot", "copper_ingot", "netherite_ingot");
        public static final TagKey<Item> LEATHERS = tag("leathers", "leather");
        public static final TagKey<Item> TOOLS_BOW = tag("tools/bow", "bow");
        public static final TagKey<Item> TOOLS_SHIELD = tag("tools/shield", "shield");

        private static TagKey<Item> tag(String name, String... vanillaItems) {
            TagKey<Item> key = TagKey.create(Registries.ITEM, ResourceLocation.fromNamespaceAndPath("c", name));
            DEFAULT_CONTENTS.put(key, List.of(vanillaItems));
            return key;
        }
    }
}
