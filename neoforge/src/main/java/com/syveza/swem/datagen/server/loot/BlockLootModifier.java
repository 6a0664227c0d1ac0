/*
 * Produces loot tables keyed by ResourceKey instead of by block, for the modifier keys in
 * LootTableModifierSetup. The public generate(BiConsumer) replaces the parent's block-driven flow.
 * It runs generate, which fills the inherited map through the key-based add, then hands every
 * entry to the output. Block-based add throws and getKnownBlocks is empty, so block helpers such
 * as dropSelf cannot be used here.
 */
package com.syveza.swem.datagen.server.loot;

import com.syveza.swem.setup.ItemSetup;
import com.syveza.swem.setup.LootTableModifierSetup;

import java.util.Collections;
import java.util.function.BiConsumer;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.loot.BlockLootSubProvider;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.flag.FeatureFlags;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.storage.loot.LootPool;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.entries.LootItem;
import net.minecraft.world.level.storage.loot.functions.ApplyBonusCount;
import net.minecraft.world.level.storage.loot.predicates.LootItemRandomChanceCondition;
import net.minecraft.world.level.storage.loot.providers.number.ConstantValue;

public class BlockLootModifier extends BlockLootSubProvider {

    public BlockLootModifier(HolderLookup.Provider registries) {
        super(Collections.emptySet(), FeatureFlags.REGISTRY.allFlags(), registries);
    }

    @Override
    protected void generate() {
        add(
                LootTableModifierSetup.GRASS_DROPS,
                createSeedDrop(
                        Blocks.GRASS_BLOCK,
                        ItemSetup.ALFALFA_SEEDS.get(),
                        ItemSetup.OAT_SEEDS.get(),
                        ItemSetup.TIMOTHY_SEEDS.get()
                )
        );

    }

    /**
     * One roll picks among the seed entries whose 12.5% chance passed, so with three seeds some
     * seed drops about 33% of the time (1 - 0.875^3). Fortune adds 0 to 2 times its level to the
     * picked seed's count, so Fortune III gives 1 to 7 seeds. Explosion decay can remove them when
     * an explosion broke the block.
     */
    protected LootTable.Builder createSeedDrop(Block block, Item... seeds) {
        HolderLookup.RegistryLookup<Enchantment> enchants = this.registries.lookupOrThrow(Registries.ENCHANTMENT);
        LootPool.Builder lootPoolBuilder = LootPool.lootPool().setRolls(ConstantValue.exactly(1.0F));
        for (Item seed : seeds) {
            lootPoolBuilder.add(applyExplosionDecay(
                    block, LootItem.lootTableItem(seed)
                            .when(LootItemRandomChanceCondition.randomChance(0.125F))
                            .apply(ApplyBonusCount.addUniformBonusCount(
                                    enchants.getOrThrow(Enchantments.FORTUNE),
                                    2)
                            )
            ));
        }

        return LootTable.lootTable().withPool(lootPoolBuilder);
    }

    // add LootTableModifiers

    protected void add(ResourceKey<LootTable> key, LootTable.Builder builder) {
        // A second add with the same key replaces the earlier table.
        map.put(key, builder);
    }

    public void generate(BiConsumer<ResourceKey<LootTable>, LootTable.Builder> output) {
        // The map must be filled before it is forwarded, so generate runs first.
        generate();

        map.forEach(output);
    }

    @Override
    protected void add(Block block, LootTable.Builder builder) {
        // Blocks cannot be registered here, so any block-based helper that reaches this add fails.
        throw new IllegalStateException("Cannot add blocks for LootModifiers. Use #add(String, LootTable.Builder) instead.");
    }


    @Override
    protected Iterable<Block> getKnownBlocks() {
        // With no known blocks, no per-block table is expected from this provider.
        return Collections.emptySet();
    }
}
