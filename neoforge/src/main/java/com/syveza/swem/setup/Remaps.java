/*
 * Adds aliases to the mod's block and item deferred registers, so that a lookup of each listed
 * swem name resolves to another entry. init lists the names. The private overloads accept a
 * vanilla object, a deferred holder or a raw key, and each reduces its target to a
 * ResourceLocation before calling addAlias.
 */
package com.syveza.swem.setup;

import com.syveza.swem.ModRef;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredItem;

public class Remaps {

    public static void init() {
        // The target is vanilla stone, so its key comes from the built-in block registry and lies
        // outside the swem namespace.
        remapBlock("amethyst_ore", Blocks.STONE);
        // Blocks and items keep separate aliases, so banner can point here to BlockSetup.BANNER
        // and below to ItemSetup.ALAHARRAN_BANNER.
        remapBlock("banner", BlockSetup.BANNER);
        remapBlock("whitewash_planks", BlockSetup.WHITEWASH_PLANKS);

        // This call uses the ResourceLocation overload with the block's id, so the item name
        // resolves to whatever item is registered under that same id.
        remapItem("whitewash_plank", BlockSetup.WHITEWASH_PLANKS.getId());
        remapItem("amethyst", ItemSetup.SHINING_AMETHYST_SHARD);
        remapItem("amethyst_pants", ItemSetup.AMETHYST_LEGGINGS);
        // Remap Long swords
        remapItem("diamond_longsword", ItemSetup.DIAMOND_SWORD);
        remapItem("gold_longsword", ItemSetup.GOLD_SWORD);
        remapItem("iron_longsword", ItemSetup.IRON_SWORD);

        // Remap banner patterns, and banner.
        remapItem("banner", ItemSetup.ALAHARRAN_BANNER);

        remapItem("banner_pattern", ItemSetup.ALAHARRAN_BANNER_PATTERN);

        // Remap amethyst horse armors.
        remapItem("horse_armor_amethyst_netherite", ItemSetup.AMETHYST_HORSE_ARMOR_WITHERED);
        remapItem("horse_armor_amethyst_emerald", ItemSetup.AMETHYST_HORSE_ARMOR_ELVEN);
        remapItem("horse_armor_amethyst_copper", ItemSetup.AMETHYST_HORSE_ARMOR_SULTAN);

        remapItem("adventure_saddle_amethyst_netherite", ItemSetup.ADVENTURE_SADDLE_WITHERED);
        remapItem("adventure_saddle_amethyst_emerald", ItemSetup.ADVENTURE_SADDLE_ELVEN);
        remapItem("adventure_saddle_amethyst_copper", ItemSetup.ADVENTURE_SADDLE_SULTAN);

        // DyeColor's toString gives the lowercase name. For WHITE this adds web_guard_white_care,
        // web_guard_white_horse and web_guard_white_rider, and all three point at the one id of
        // the white web guard. The loop repeats this for each dye color.
        for (DyeColor color : DyeColor.values()) {
            remapItem("web_guard_" + color + "_care", BlockSetup.WEB_GUARDS.get(color).getId());
            remapItem("web_guard_" + color + "_horse", BlockSetup.WEB_GUARDS.get(color).getId());
            remapItem("web_guard_" + color + "_rider", BlockSetup.WEB_GUARDS.get(color).getId());
        }
    }

    private static void remapBlock(String id, Block block) {
        BlockSetup.REGISTRY.addAlias(ModRef.res(id), blockKey(block));
    }

    private static <T extends Block> void remapBlock(String id, DeferredBlock<T> block) {
        // getId gives the holder's key without resolving the block, so the alias can be added
        // before registration has run.
        BlockSetup.REGISTRY.addAlias(ModRef.res(id), block.getId());
    }

    private static void remapItem(String id, Item item) {
        ItemSetup.REGISTRY.addAlias(ModRef.res(id), itemKey(item));
    }

    private static <T extends Item> void remapItem(String id, DeferredItem<T> item) {
        ItemSetup.REGISTRY.addAlias(ModRef.res(id), item.getId());
    }

    private static <T extends Item> void remapItem(String id, ResourceLocation key) {
        ItemSetup.REGISTRY.addAlias(ModRef.res(id), key);
    }


    private static ResourceLocation blockKey(Block block) {
        return BuiltInRegistries.BLOCK.getKey(block);
    }

    private static ResourceLocation itemKey(Item item) {
        return BuiltInRegistries.ITEM.getKey(item);
    }
}
