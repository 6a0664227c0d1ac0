// Stand-in for NeoForge's Tags: the common ("c" namespace) tags used here.
package net.neoforged.neoforge.common;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;

public class Tags {
    public static class Items {
        public static final TagKey<Item> DYES_BLUE = tag("dyes/blue");
        public static final TagKey<Item> DYES_GRAY = tag("dyes/gray");
        public static final TagKey<Item> DYES_ORANGE = tag("dyes/orange");
        public static final TagKey<Item> DYES_PINK = tag("dyes/pink");
        public static final TagKey<Item> DYES_PURPLE = tag("dyes/purple");
        public static final TagKey<Item> INGOTS = tag("ingots");
        public static final TagKey<Item> LEATHERS = tag("leathers");
        public static final TagKey<Item> TOOLS_BOW = tag("tools/bow");
        public static final TagKey<Item> TOOLS_SHIELD = tag("tools/shield");

        private static TagKey<Item> tag(String name) { return TagKey.create(Registries.ITEM, ResourceLocation.fromNamespaceAndPath("c", name)); }
    }
}
