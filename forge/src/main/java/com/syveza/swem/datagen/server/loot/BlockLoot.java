/*
 * Builds the mod's block loot tables for data generation. m_245660_ registers one table per block,
 * and each registration passes through the m_247577_ override, which records the block in
 * generated. getKnownBlocks then hands that set back to the parent provider, so the known blocks
 * are whatever received a table during the run rather than a fixed list. createPropConditionTable
 * is a helper for tables whose single drop depends on block-state values.
 */
package com.syveza.swem.datagen.server.loot;

import com.syveza.swem.registry.BlockSetup;
import com.syveza.swem.registry.ItemSetup;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import net.minecraft.advancements.critereon.ItemPredicate;
import net.minecraft.advancements.critereon.StatePropertiesPredicate;
import net.minecraft.data.loot.BlockLootSubProvider;
import net.minecraft.tags.ItemTags;
import net.minecraft.util.StringRepresentable;
import net.minecraft.world.flag.FeatureFlags;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.storage.loot.LootPool;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.entries.LootItem;
import net.minecraft.world.level.storage.loot.entries.LootPoolEntryContainer;
import net.minecraft.world.level.storage.loot.entries.LootPoolSingletonContainer;
import net.minecraft.world.level.storage.loot.functions.ApplyBonusCount;
import net.minecraft.world.level.storage.loot.functions.SetItemCountFunction;
import net.minecraft.world.level.storage.loot.predicates.LootItemBlockStatePropertyCondition;
import net.minecraft.world.level.storage.loot.predicates.MatchTool;
import net.minecraft.world.level.storage.loot.providers.number.ConstantValue;

import oshi.util.tuples.Pair;

public class BlockLoot extends BlockLootSubProvider {

    /**
     * Filled only by the m_247577_ override; as a HashSet it holds a block registered twice just
     * once.
     */
    private final Set<Block> generated = new HashSet<>();

    public BlockLoot() {
        super(Collections.emptySet(), FeatureFlags.f_244280_.m_247355_());
    }

    @Override
    protected void m_245660_() {

        this.m_245724_(BlockSetup.HITCHING_RING.get());
        this.m_246481_(BlockSetup.SHINING_AMETHYST_CLUSTER.get(), (block) -> {
            // The first entry gives four shining amethyst shards, scaled by ApplyBonusCount with
            // an enchantment and guarded by a MatchTool check against an item tag. When that guard
            // fails, the alternative chained by m_7170_ gives a constant two shards, wrapped by
            // m_246108_ with the block.
            return this.m_247502_(block, ((LootPoolSingletonContainer.Builder)LootItem.m_79579_(ItemSetup.SHINING_AMETHYST_SHARD.get()).m_79078_(SetItemCountFunction.m_165412_(ConstantValue.m_165692_(4.0F)))).m_79078_(ApplyBonusCount.m_79915_(Enchantments.f_44987_)).m_79080_(MatchTool.m_81997_(ItemPredicate.Builder.m_45068_().m_204145_(ItemTags.f_144323_))).m_7170_((LootPoolEntryContainer.Builder)this.m_246108_(block, LootItem.m_79579_(ItemSetup.SHINING_AMETHYST_SHARD.get()).m_79078_(SetItemCountFunction.m_165412_(ConstantValue.m_165692_(2.0F))))));
        });
        // The banner block's table is built around the ALAHARRAN_BANNER item rather than the
        // block's own item.
        this.m_246125_(BlockSetup.BANNER.get(), ItemSetup.ALAHARRAN_BANNER.get());

    }

    @Override
    protected void m_247577_(Block pBlock, LootTable.Builder pLootTableBuilder) {
        // The parent call must still run so the table is stored; the block is recorded only after
        // it returns.
        super.m_247577_(pBlock, pLootTableBuilder);
        this.generated.add(pBlock);
    }

    protected <T extends Comparable<T> & StringRepresentable> LootTable.Builder createPropConditionTable(Block block, Pair<Property<T>,T>... props) {
        // The entry drops the block itself as an item.
        LootPoolSingletonContainer.Builder<? extends LootPoolSingletonContainer.Builder<?>> entry = LootItem.m_79579_(block);

        // Each pair adds its own block-state condition to the same entry, so the drop needs every
        // listed property to hold its value. Pairs for two properties give two conditions, both
        // required; with no pairs the entry is unconditional.
        for(Pair<Property<T>, T> prop : props) {
            entry.m_79080_(LootItemBlockStatePropertyCondition.m_81769_(block).m_81784_(StatePropertiesPredicate.Builder.m_67693_().m_67697_(prop.getA(), prop.getB())));
        }

        // One pool with a constant single roll holds the entry, and m_247733_ wraps that pool with
        // the block before it goes into the table.
        return LootTable.m_79147_().m_79161_(this.m_247733_(block, LootPool.m_79043_().m_165133_(ConstantValue.m_165692_(1)).m_79076_(entry)));
    }

    @Override
    protected Iterable<Block> getKnownBlocks() {
        // Returning the recorded set ties the known blocks to what m_245660_ actually produced, so
        // a block left out of it is not reported.
        return this.generated;
    }
}
