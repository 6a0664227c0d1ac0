/*
 * Generates the mod's global loot modifier data, which adds extra loot to specific vanilla loot
 * tables when they are rolled. start() registers each modifier under a name, and the data provider
 * writes it out. Every modifier is an AddTableLootModifier that pairs a loot table id condition
 * with a table from LootTableModifierSetup. The two private helpers turn a block or a table id
 * into a condition builder. The third helper builds those builders into the condition array that
 * the modifier constructor expects.
 */
package com.syveza.swem.datagen.server;

import com.syveza.swem.setup.LootTableModifierSetup;

import java.util.Arrays;
import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.storage.loot.BuiltInLootTables;
import net.minecraft.world.level.storage.loot.predicates.AnyOfCondition;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.neoforged.neoforge.common.conditions.ICondition;
import net.neoforged.neoforge.common.data.GlobalLootModifierProvider;
import net.neoforged.neoforge.common.loot.AddTableLootModifier;
import net.neoforged.neoforge.common.loot.LootTableIdCondition;

/**
 * Each this.add call passes an empty ICondition array, so no modifier here carries a load
 * condition and each one is always active.
 */
public class GlobalLootGen extends GlobalLootModifierProvider {
    public GlobalLootGen(PackOutput output, CompletableFuture<HolderLookup.Provider> registries) {
        // The "swem" string is the mod namespace, so every name given to this.add below is written
        // as a modifier under that namespace.
        super(output, registries, "swem");
    }

    @Override
    protected void start() {
        // Short grass is matched by the id of the block's own loot table, not by checking the
        // block state, so the grass table is appended whenever that block table is rolled.
        this.add("grass_drops", new AddTableLootModifier(
                conditions(
                        isBlock(Blocks.SHORT_GRASS)
                ),
                LootTableModifierSetup.GRASS_DROPS), new ICondition[0]);

        // anyOf lets one modifier cover three bastion tables, so the BASTION table is appended
        // when any one of them is rolled rather than needing all three.
        this.add("bastion", new AddTableLootModifier(
                conditions(
                        AnyOfCondition.anyOf(
                                isLootTableId(BuiltInLootTables.BASTION_BRIDGE.location()),
                                isLootTableId(BuiltInLootTables.BASTION_OTHER.location()),
                                isLootTableId(BuiltInLootTables.BASTION_HOGLIN_STABLE.location())
                        )
                ),
                LootTableModifierSetup.BASTION), new ICondition[0]);

        // The treasure bastion gets its own table here, so that chest does not also receive the
        // BASTION loot from the group above.
        this.add("bastion_treasure", new AddTableLootModifier(
                conditions(
                        isLootTableId(BuiltInLootTables.BASTION_TREASURE.location())
                ),
                LootTableModifierSetup.BASTION_TREASURE), new ICondition[0]);

        this.add("dungeon", new AddTableLootModifier(
                conditions(
                        isLootTableId(BuiltInLootTables.SIMPLE_DUNGEON.location())
                ),
                LootTableModifierSetup.DUNGEON), new ICondition[0]);

        this.add("end_city_treasure", new AddTableLootModifier(
                conditions(
                        isLootTableId(BuiltInLootTables.END_CITY_TREASURE.location())
                ),
                LootTableModifierSetup.END_CITY_TREASURE), new ICondition[0]);

        this.add("nether_bridge", new AddTableLootModifier(
                conditions(
                        isLootTableId(BuiltInLootTables.NETHER_BRIDGE.location())
                ),
                LootTableModifierSetup.NETHER_BRIDGE), new ICondition[0]);

        this.add("pillager_outpost", new AddTableLootModifier(
                conditions(
                        isLootTableId(BuiltInLootTables.PILLAGER_OUTPOST.location())
                ),
                LootTableModifierSetup.PILLAGER_OUTPOST), new ICondition[0]);

        this.add("ruined_portal", new AddTableLootModifier(
                conditions(
                        isLootTableId(BuiltInLootTables.RUINED_PORTAL.location())
                ),
                LootTableModifierSetup.RUINED_PORTAL), new ICondition[0]);

        // Both the corridor and crossing stronghold chests share the STRONGHOLD table through one
        // anyOf condition.
        this.add("stronghold", new AddTableLootModifier(
                conditions(
                        AnyOfCondition.anyOf(
                                isLootTableId(BuiltInLootTables.STRONGHOLD_CORRIDOR.location()),
                                isLootTableId(BuiltInLootTables.STRONGHOLD_CROSSING.location())
                        )
                ),
                LootTableModifierSetup.STRONGHOLD), new ICondition[0]);

        // Five unrelated structure chests all draw from the same TREASURE table, and any one match
        // is enough.
        this.add("treasure", new AddTableLootModifier(
                conditions(
                        AnyOfCondition.anyOf(
                                isLootTableId(BuiltInLootTables.BURIED_TREASURE.location()),
                                isLootTableId(BuiltInLootTables.IGLOO_CHEST.location()),
                                isLootTableId(BuiltInLootTables.DESERT_PYRAMID.location()),
                                isLootTableId(BuiltInLootTables.SHIPWRECK_SUPPLY.location()),
                                isLootTableId(BuiltInLootTables.JUNGLE_TEMPLE.location())
                        )
                ),
                LootTableModifierSetup.TREASURE), new ICondition[0]);

        this.add("woodland_mansion", new AddTableLootModifier(
                        conditions(
                                isLootTableId(BuiltInLootTables.WOODLAND_MANSION.location())
                        ),
                        LootTableModifierSetup.WOODLAND_MANSION), new ICondition[0]);
    }

    /**
     * The block's loot table key is resolved to its id. This lets block drops be matched with the
     * same LootTableIdCondition used for chest tables.
     */
    private static LootItemCondition.Builder isBlock(Block block) {
        return isLootTableId(block.getLootTable().location());
    }

    /**
     * Only a builder is returned, and conditions() calls build on it later.
     */
    private static LootItemCondition.Builder isLootTableId(ResourceLocation id) {
        return new LootTableIdCondition.Builder(id);
    }

    /**
     * Each builder is built in the given order, and the results go into a LootItemCondition array.
     * With a single builder the array has one element, so combining several tables needs an
     * explicit anyOf inside that one builder.
     */
    private static LootItemCondition[] conditions(LootItemCondition.Builder... builders) {
        return Arrays.stream(builders).map(LootItemCondition.Builder::build).toArray(LootItemCondition[]::new);
    }
}
