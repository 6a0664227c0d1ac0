/*
 * Builds chest loot tables for datagen, one for each key in LootTableModifierSetup, and hands each
 * to the output consumer under that key. Every table is a stack of independent pools made by the
 * random helper. Each pool holds a single item or block behind its own random-chance condition, so
 * items are rolled separately and any mix of them, including none, can come out together. Some
 * pools also get a SetItemCountFunction that replaces the default count of one with a uniform
 * count range. generate is the only public entry point, and the shown code keeps no state between
 * calls.
 */
package com.syveza.swem.datagen.server.loot;

import com.syveza.swem.setup.BlockSetup;
import com.syveza.swem.setup.ItemSetup;
import com.syveza.swem.setup.LootTableModifierSetup;

import java.util.function.BiConsumer;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.loot.LootTableSubProvider;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.storage.loot.LootPool;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.entries.LootItem;
import net.minecraft.world.level.storage.loot.functions.SetItemCountFunction;
import net.minecraft.world.level.storage.loot.predicates.LootItemRandomChanceCondition;
import net.minecraft.world.level.storage.loot.providers.number.UniformGenerator;

/**
 * Record holding the registry lookup passed in at construction. As a LootTableSubProvider, its job
 * is to push finished table builders into the consumer given to generate. Every builder is created
 * inside generate, so nothing built on one call is reused by another.
 */
public record ChestLootModifier(HolderLookup.Provider registries) implements LootTableSubProvider {

    /**
     * Calls output.accept ten times, once per table key, each time with a new LootTable builder.
     * Within a table, pool order does not change any odds because every pool rolls on its own. An
     * item listed in two pools of one table is rolled twice and can drop from both.
     */
    @Override
    public void generate(BiConsumer<ResourceKey<LootTable>, LootTable.Builder> output) {
        // Bastion table: four single-item pools at 40%, three counted pools at 64% and three at
        // 89%. Worked example for the rivet pool: it passes on 64% of rolls and then sets a count
        // from 2 to 5, so over many chests it averages about 0.64 × 3.5 = 2.24 rivets per table
        // roll. Pools without apply give exactly one item when they pass.
        output.accept(LootTableModifierSetup.BASTION,
                LootTable.lootTable()
                        .withPool(ChestLootModifier.random(0.40f, ItemSetup.ADVENTURE_GIRTH_STRAP))
                        .withPool(ChestLootModifier.random(0.40f, ItemSetup.IRON_HORSE_ARMOR))
                        .withPool(ChestLootModifier.random(0.40f, ItemSetup.GOLD_SHIELD))
                        .withPool(ChestLootModifier.random(0.40f, ItemSetup.IRON_BOW))

                        .withPool(ChestLootModifier.random(0.64f, ItemSetup.NETHERITE_RIVET)
                                .apply(SetItemCountFunction.setCount(UniformGenerator.between(2, 5)))
                        )
                        .withPool(ChestLootModifier.random(0.64f, ItemSetup.ALL_XP_POTION)
                                .apply(SetItemCountFunction.setCount(UniformGenerator.between(1, 2)))
                        )

                        .withPool(ChestLootModifier.random(0.64f, ItemSetup.HEALTH_XP_POTION)
                                .apply(SetItemCountFunction.setCount(UniformGenerator.between(1, 2)))
                        )
                        .withPool(ChestLootModifier.random(0.89f, ItemSetup.TREATED_LEATHER)
                                .apply(SetItemCountFunction.setCount(UniformGenerator.between(1, 3)))
                        )

                        .withPool(ChestLootModifier.random(0.89f, ItemSetup.GLISTENING_MELON)
                                .apply(SetItemCountFunction.setCount(UniformGenerator.between(1, 3)))
                        )

                        .withPool(ChestLootModifier.random(0.89f, ItemSetup.REFINED_LEATHER)
                                .apply(SetItemCountFunction.setCount(UniformGenerator.between(1, 3)))
                        )
        );

        // Pillager outpost table with twelve pools. BlockSetup.BLOCK_O_WATER goes through the same
        // helper as the items because random accepts any ItemLike; at 10% it is the rarest drop
        // here. The three 80% materials all fail together only 0.2 × 0.2 × 0.2 = 0.008 of the
        // time, under one roll in a hundred.
        output.accept(LootTableModifierSetup.PILLAGER_OUTPOST,
                LootTable.lootTable()
                        .withPool(ChestLootModifier.random(0.15f, ItemSetup.COOLER_EGG))
                        .withPool(ChestLootModifier.random(0.30f, ItemSetup.ADVENTURE_GIRTH_STRAP))
                        .withPool(ChestLootModifier.random(0.30f, ItemSetup.ADVENTURE_SADDLE))
                        .withPool(ChestLootModifier.random(0.30f, ItemSetup.ADVENTURE_BRIDLE))

                        .withPool(ChestLootModifier.random(0.30f, ItemSetup.SPEED_XP_POTION))
                        .withPool(ChestLootModifier.random(0.30f, ItemSetup.IRON_HORSE_ARMOR))
                        .withPool(ChestLootModifier.random(0.35f, ItemSetup.IRON_PLATE)
                                .apply(SetItemCountFunction.setCount(UniformGenerator.between(1, 3)))
                        )

                        .withPool(ChestLootModifier.random(0.10f, BlockSetup.BLOCK_O_WATER))
                        .withPool(ChestLootModifier.random(0.20f, ItemSetup.CLOTH_HORSE_ARMOR)
                                .apply(SetItemCountFunction.setCount(UniformGenerator.between(1, 2)))
                        )

                        .withPool(ChestLootModifier.random(0.80f, ItemSetup.REFINED_LEATHER)
                                .apply(SetItemCountFunction.setCount(UniformGenerator.between(1, 3)))
                        )
                        .withPool(ChestLootModifier.random(0.80f, ItemSetup.TREATED_LEATHER)
                                .apply(SetItemCountFunction.setCount(UniformGenerator.between(1, 3)))
                        )
                        .withPool(ChestLootModifier.random(0.80f, ItemSetup.GLISTENING_MELON)
                                .apply(SetItemCountFunction.setCount(UniformGenerator.between(1, 3)))
                        )
        );

        // Bastion treasure table with ten pools. Rivets keep the 64% gate of the plain bastion
        // table but use a wider 3 to 7 count, which raises their average to 0.64 × 5 = 3.2 per
        // roll. The health potion pool here sets 1 to 3, where the bastion and nether bridge
        // tables use 1 to 2.
        output.accept(LootTableModifierSetup.BASTION_TREASURE,
                LootTable.lootTable()
                        .withPool(ChestLootModifier.random(0.40f, ItemSetup.GOLD_HORSE_ARMOR))
                        .withPool(ChestLootModifier.random(0.40f, ItemSetup.DIAMOND_RIDING_BOOTS))
                        .withPool(ChestLootModifier.random(0.40f, ItemSetup.FEATHER_FLIGHT))

                        .withPool(ChestLootModifier.random(0.64f, ItemSetup.NETHERITE_RIVET)
                                .apply(SetItemCountFunction.setCount(UniformGenerator.between(3, 7)))
                        )
                        .withPool(ChestLootModifier.random(0.67f, ItemSetup.GOLD_AXE))
                        .withPool(ChestLootModifier.random(0.67f, ItemSetup.IRON_BOW))
                        .withPool(ChestLootModifier.random(0.67f, ItemSetup.GOLD_SWORD))
                        .withPool(ChestLootModifier.random(0.67f, ItemSetup.IRON_HORSE_ARMOR))
                        .withPool(ChestLootModifier.random(0.89f, ItemSetup.TREATED_LEATHER)
                                .apply(SetItemCountFunction.setCount(UniformGenerator.between(1, 3)))
                        )
                        .withPool(ChestLootModifier.random(0.89f, ItemSetup.HEALTH_XP_POTION)
                                .apply(SetItemCountFunction.setCount(UniformGenerator.between(1, 3)))
                        )
        );

        // Dungeon table with eleven pools. DEHYDRATED_RAINBOW at 0.01 passes on about one table
        // roll in a hundred. Each of the four 20% pools with a 1 to 2 count averages 0.2 × 1.5 =
        // 0.3 items per roll. Together the four average 1.2.
        output.accept(LootTableModifierSetup.DUNGEON,
                LootTable.lootTable()
                        .withPool(ChestLootModifier.random(0.20f, ItemSetup.JUMP_XP_POTION))
                        .withPool(ChestLootModifier.random(0.20f, ItemSetup.COPPER_SHOVEL))
                        .withPool(ChestLootModifier.random(0.01f, ItemSetup.DEHYDRATED_RAINBOW))
                        .withPool(ChestLootModifier.random(0.35f, ItemSetup.IRON_PLATE)
                                .apply(SetItemCountFunction.setCount(UniformGenerator.between(1, 3)))
                        )

                        .withPool(ChestLootModifier.random(0.20f, ItemSetup.CLOTH_HORSE_ARMOR)
                                .apply(SetItemCountFunction.setCount(UniformGenerator.between(1, 2)))
                        )
                        .withPool(ChestLootModifier.random(0.20f, ItemSetup.COPPER_HORSE_ARMOR)
                                .apply(SetItemCountFunction.setCount(UniformGenerator.between(1, 2)))
                        )
                        .withPool(ChestLootModifier.random(0.20f, ItemSetup.ADVENTURE_BLANKET)
                                .apply(SetItemCountFunction.setCount(UniformGenerator.between(1, 2)))
                        )
                        .withPool(ChestLootModifier.random(0.20f, ItemSetup.ADVENTURE_LEG_WRAPS)
                                .apply(SetItemCountFunction.setCount(UniformGenerator.between(1, 2)))
                        )

                        .withPool(ChestLootModifier.random(0.35f, ItemSetup.REFINED_LEATHER)
                                .apply(SetItemCountFunction.setCount(UniformGenerator.between(1, 3)))
                        )
                        .withPool(ChestLootModifier.random(0.35f, ItemSetup.STAR_WORM)
                                .apply(SetItemCountFunction.setCount(UniformGenerator.between(1, 3)))
                        )
                        .withPool(ChestLootModifier.random(0.35f, ItemSetup.STAR_WORM_GOOP)
                                .apply(SetItemCountFunction.setCount(UniformGenerator.between(1, 3)))
                        )
        );

        // End city treasure table with thirteen pools and the highest odds of any table. Both
        // leathers sit at 0.99, so they are missed together only 0.01 × 0.01 = 0.0001 of the time.
        // The three 70% pools with a 3 to 7 count each average 0.7 × 5 = 3.5 items per roll.
        output.accept(LootTableModifierSetup.END_CITY_TREASURE,
                LootTable.lootTable()
                        .withPool(ChestLootModifier.random(0.66f, ItemSetup.COOLER_EGG))
                        .withPool(ChestLootModifier.random(0.66f, ItemSetup.DIAMOND_BOW))
                        .withPool(ChestLootModifier.random(0.66f, ItemSetup.FEATHER_FLIGHT))

                        .withPool(ChestLootModifier.random(0.70f, ItemSetup.DIAMOND_PLATE)
                                .apply(SetItemCountFunction.setCount(UniformGenerator.between(3, 7)))
                        )
                        .withPool(ChestLootModifier.random(0.70f, ItemSetup.DIAMOND_RIVET)
                                .apply(SetItemCountFunction.setCount(UniformGenerator.between(3, 7)))
                        )
                        .withPool(ChestLootModifier.random(0.70f, ItemSetup.NETHERITE_RIVET)
                                .apply(SetItemCountFunction.setCount(UniformGenerator.between(3, 7)))
                        )

                        .withPool(ChestLootModifier.random(0.79f, ItemSetup.HEALTH_XP_POTION))
                        .withPool(ChestLootModifier.random(0.79f, ItemSetup.GOLD_SWORD))
                        .withPool(ChestLootModifier.random(0.79f, ItemSetup.DIAMOND_PICKAXE))
                        .withPool(ChestLootModifier.random(0.79f, ItemSetup.IRON_HORSE_ARMOR))
                        .withPool(ChestLootModifier.random(0.05f, ItemSetup.DEHYDRATED_RAINBOW))

                        .withPool(ChestLootModifier.random(0.99f, ItemSetup.REFINED_LEATHER)
                                .apply(SetItemCountFunction.setCount(UniformGenerator.between(1, 3)))
                        )
                        .withPool(ChestLootModifier.random(0.99f, ItemSetup.TREATED_LEATHER)
                                .apply(SetItemCountFunction.setCount(UniformGenerator.between(1, 3)))
                        )
        );

        // Nether bridge table with nine pools. Gear such as the gold sword, pickaxe and horse
        // armor gets a 1 to 2 count here. When the 47% gate passes, the count function sets one or
        // two on the resulting stack, for an average of 0.47 × 1.5 ≈ 0.7 per pool per roll.
        output.accept(LootTableModifierSetup.NETHER_BRIDGE,
                LootTable.lootTable()
                        .withPool(ChestLootModifier.random(0.25f, ItemSetup.WARMER_EGG))

                        .withPool(ChestLootModifier.random(0.64f, ItemSetup.NETHERITE_RIVET)
                                .apply(SetItemCountFunction.setCount(UniformGenerator.between(2, 5)))
                        )
                        .withPool(ChestLootModifier.random(0.47f, ItemSetup.HEALTH_XP_POTION)
                                .apply(SetItemCountFunction.setCount(UniformGenerator.between(1, 2)))
                        )
                        .withPool(ChestLootModifier.random(0.47f, ItemSetup.GOLD_SWORD)
                                .apply(SetItemCountFunction.setCount(UniformGenerator.between(1, 2)))
                        )
                        .withPool(ChestLootModifier.random(0.47f, ItemSetup.GOLD_PICKAXE)
                                .apply(SetItemCountFunction.setCount(UniformGenerator.between(1, 2)))
                        )
                        .withPool(ChestLootModifier.random(0.47f, ItemSetup.GOLD_HORSE_ARMOR)
                                .apply(SetItemCountFunction.setCount(UniformGenerator.between(1, 2)))
                        )

                        .withPool(ChestLootModifier.random(0.89f, ItemSetup.GLISTENING_MELON)
                                .apply(SetItemCountFunction.setCount(UniformGenerator.between(1, 3)))
                        )
                        .withPool(ChestLootModifier.random(0.89f, ItemSetup.REFINED_LEATHER)
                                .apply(SetItemCountFunction.setCount(UniformGenerator.between(1, 3)))
                        )
                        .withPool(ChestLootModifier.random(0.89f, ItemSetup.TREATED_LEATHER)
                                .apply(SetItemCountFunction.setCount(UniformGenerator.between(1, 3)))
                        )
        );

        // Ruined portal table with nine pools. The expected number of pools that pass per roll is
        // 0.15 + 4 × 0.30 + 0.01 + 3 × 0.80 = 3.76. Only the three 80% materials carry a count
        // function, each giving 1 to 3.
        output.accept(LootTableModifierSetup.RUINED_PORTAL,
                LootTable.lootTable()
                        .withPool(ChestLootModifier.random(0.15f, ItemSetup.WARMER_EGG))
                        .withPool(ChestLootModifier.random(0.30f, ItemSetup.JUMP_XP_POTION))
                        .withPool(ChestLootModifier.random(0.30f, ItemSetup.ADVENTURE_BRIDLE))
                        .withPool(ChestLootModifier.random(0.30f, ItemSetup.COPPER_HORSE_ARMOR))
                        .withPool(ChestLootModifier.random(0.30f, ItemSetup.IRON_SHOVEL))
                        .withPool(ChestLootModifier.random(0.01f, ItemSetup.DEHYDRATED_RAINBOW))

                        .withPool(ChestLootModifier.random(0.80f, ItemSetup.GLISTENING_MELON)
                                .apply(SetItemCountFunction.setCount(UniformGenerator.between(1, 3)))
                        )

                        .withPool(ChestLootModifier.random(0.80f, ItemSetup.REFINED_LEATHER)
                                .apply(SetItemCountFunction.setCount(UniformGenerator.between(1, 3)))
                        )
                        .withPool(ChestLootModifier.random(0.80f, ItemSetup.TREATED_LEATHER)
                                .apply(SetItemCountFunction.setCount(UniformGenerator.between(1, 3)))
                        )
        );

        // Stronghold table with twelve pools. DIAMOND_PLATE has no count function here, so it
        // always drops as a single item. The end city table gives it 3 to 7 and the treasure table
        // gives it 2 to 3. RAINBOW_CHIC at 0.02 passes about one roll in fifty.
        output.accept(LootTableModifierSetup.STRONGHOLD,
                LootTable.lootTable()
                        .withPool(ChestLootModifier.random(0.20f, ItemSetup.WARMER_EGG))
                        .withPool(ChestLootModifier.random(0.20f, ItemSetup.DIAMOND_PLATE))
                        .withPool(ChestLootModifier.random(0.20f, ItemSetup.FEATHER_FLIGHT))
                        .withPool(ChestLootModifier.random(0.20f, ItemSetup.NETHERITE_BOW))
                        .withPool(ChestLootModifier.random(0.35f, ItemSetup.IRON_PLATE)
                                .apply(SetItemCountFunction.setCount(UniformGenerator.between(1, 3)))
                        )

                        .withPool(ChestLootModifier.random(0.30f, ItemSetup.HEALTH_XP_POTION))
                        .withPool(ChestLootModifier.random(0.30f, ItemSetup.IRON_SWORD))
                        .withPool(ChestLootModifier.random(0.30f, ItemSetup.GOLD_PICKAXE))
                        .withPool(ChestLootModifier.random(0.30f, ItemSetup.IRON_HORSE_ARMOR))
                        .withPool(ChestLootModifier.random(0.02f, ItemSetup.RAINBOW_CHIC))

                        .withPool(ChestLootModifier.random(0.90f, ItemSetup.REFINED_LEATHER)
                                .apply(SetItemCountFunction.setCount(UniformGenerator.between(1, 3)))
                        )
                        .withPool(ChestLootModifier.random(0.90f, ItemSetup.TREATED_LEATHER)
                                .apply(SetItemCountFunction.setCount(UniformGenerator.between(1, 3)))
                        )
        );

        // Treasure table, the largest here at fifteen pools. The three rainbow pools each pass at
        // 2%, so at least one of them appears with probability 1 − 0.98³ ≈ 0.059. BLOCK_O_WATER
        // sits at 30% here, three times its odds in the pillager outpost table.
        output.accept(LootTableModifierSetup.TREASURE,
                LootTable.lootTable()
                        .withPool(ChestLootModifier.random(0.02f, ItemSetup.RAINBOW_CHIC))
                        .withPool(ChestLootModifier.random(0.02f, ItemSetup.RAINBOW_EGG))
                        .withPool(ChestLootModifier.random(0.02f, ItemSetup.DEHYDRATED_RAINBOW))

                        .withPool(ChestLootModifier.random(0.45f, ItemSetup.DIAMOND_PLATE)
                                .apply(SetItemCountFunction.setCount(UniformGenerator.between(2, 3)))
                        )
                        .withPool(ChestLootModifier.random(0.45f, ItemSetup.DIAMOND_RIVET)
                                .apply(SetItemCountFunction.setCount(UniformGenerator.between(2, 3)))
                        )

                        .withPool(ChestLootModifier.random(0.40f, ItemSetup.IRON_HORSE_ARMOR))
                        .withPool(ChestLootModifier.random(0.40f, ItemSetup.GOLD_SHIELD))
                        .withPool(ChestLootModifier.random(0.40f, ItemSetup.GOLD_BOW))
                        .withPool(ChestLootModifier.random(0.40f, ItemSetup.ADVENTURE_GIRTH_STRAP))
                        .withPool(ChestLootModifier.random(0.30f, BlockSetup.BLOCK_O_WATER))

                        .withPool(ChestLootModifier.random(0.60f, ItemSetup.ALL_XP_POTION)
                                .apply(SetItemCountFunction.setCount(UniformGenerator.between(1, 2)))
                        )
                        .withPool(ChestLootModifier.random(0.60f, ItemSetup.HEALTH_XP_POTION)
                                .apply(SetItemCountFunction.setCount(UniformGenerator.between(1, 2)))
                        )
                        .withPool(ChestLootModifier.random(0.90f, ItemSetup.GLISTENING_MELON)
                                .apply(SetItemCountFunction.setCount(UniformGenerator.between(1, 3)))
                        )
                        .withPool(ChestLootModifier.random(0.90f, ItemSetup.REFINED_LEATHER)
                                .apply(SetItemCountFunction.setCount(UniformGenerator.between(1, 3)))
                        )
                        .withPool(ChestLootModifier.random(0.90f, ItemSetup.TREATED_LEATHER)
                                .apply(SetItemCountFunction.setCount(UniformGenerator.between(1, 3)))
                        )
        );

        // Woodland mansion table with twelve pools. HEALTH_XP_POTION has two pools: one at 55% for
        // a single potion and one at 60% for 1 to 2. Because they roll independently, no potion
        // drops only 0.45 × 0.40 = 0.18 of the time. Up to three potions can come out of one roll.
        output.accept(LootTableModifierSetup.WOODLAND_MANSION,
                LootTable.lootTable()
                        .withPool(ChestLootModifier.random(0.35f, ItemSetup.NETHERITE_BOW))
                        .withPool(ChestLootModifier.random(0.35f, ItemSetup.DIAMOND_PLATE))
                        .withPool(ChestLootModifier.random(0.35f, ItemSetup.FEATHER_FLIGHT))
                        .withPool(ChestLootModifier.random(0.35f, ItemSetup.IRON_PLATE)
                                .apply(SetItemCountFunction.setCount(UniformGenerator.between(1, 3)))
                        )

                        .withPool(ChestLootModifier.random(0.55f, ItemSetup.IRON_HORSE_ARMOR))
                        .withPool(ChestLootModifier.random(0.55f, ItemSetup.GOLD_PICKAXE))
                        .withPool(ChestLootModifier.random(0.55f, ItemSetup.IRON_SWORD))
                        .withPool(ChestLootModifier.random(0.55f, ItemSetup.HEALTH_XP_POTION))

                        .withPool(ChestLootModifier.random(0.01f, ItemSetup.RAINBOW_CHIC))

                        .withPool(ChestLootModifier.random(0.60f, ItemSetup.HEALTH_XP_POTION)
                                .apply(SetItemCountFunction.setCount(UniformGenerator.between(1, 2)))
                        )

                        .withPool(ChestLootModifier.random(0.90f, ItemSetup.REFINED_LEATHER)
                                .apply(SetItemCountFunction.setCount(UniformGenerator.between(1, 3)))
                        )
                        .withPool(ChestLootModifier.random(0.90f, ItemSetup.TREATED_LEATHER)
                                .apply(SetItemCountFunction.setCount(UniformGenerator.between(1, 3)))
                        )
        );
    }


    /**
     * Makes a pool with one entry for the given item, produced only when the random-chance
     * condition passes for chance. With the pool builder's default of one roll, the item comes out
     * at most once per pool roll, with a count of one. Callers chain apply on the returned builder
     * to add a count function to the whole pool, which here means that single entry. chance is
     * meant to lie between 0 and 1. At 0 the condition never passes, and at 1 it always does,
     * since it compares a random float below 1 against chance.
     */
    private static LootPool.Builder random(float chance, ItemLike item) {
        // A new pool builder, entry and condition are created on every call. Applying a count
        // function to one returned builder therefore cannot affect any other pool or table.
        return LootPool.lootPool()
                .add(LootItem.lootTableItem(item)
                        .when(LootItemRandomChanceCondition.randomChance(chance))
                );
    }
}
