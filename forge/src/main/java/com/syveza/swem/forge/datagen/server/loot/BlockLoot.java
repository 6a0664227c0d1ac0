/*
 * Builds the block loot tables during data generation. m_245660_ passes each mod block to one of
 * the inherited table builders. The overridden m_247577_ records every block that reaches it, and
 * getKnownBlocks returns that record. Only blocks given a table from m_245660_ are therefore
 * reported as known, so there is no separate list of blocks to keep in step.
 */
package com.syveza.swem.forge.datagen.server.loot;

import com.syveza.swem.forge.registry.BlockSetup;
import com.syveza.swem.forge.registry.ItemSetup;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import net.minecraft.advancements.critereon.ItemPredicate;
import net.minecraft.data.loot.BlockLootSubProvider;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.flag.FeatureFlags;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.entries.LootItem;
import net.minecraft.world.level.storage.loot.entries.LootPoolEntryContainer;
import net.minecraft.world.level.storage.loot.entries.LootPoolSingletonContainer;
import net.minecraft.world.level.storage.loot.functions.ApplyBonusCount;
import net.minecraft.world.level.storage.loot.functions.SetItemCountFunction;
import net.minecraft.world.level.storage.loot.predicates.MatchTool;
import net.minecraft.world.level.storage.loot.providers.number.ConstantValue;

public class BlockLoot extends BlockLootSubProvider {

    /**
     * Filled by m_247577_ as tables are added. It is a HashSet, so a block passed in twice is
     * listed once.
     */
    private final Set<Block> generated = new HashSet<>();

    public BlockLoot() {
        // An empty set goes to the superclass as its first argument, together with the feature set
        // taken from FeatureFlags.f_244280_.
        super(Collections.emptySet(), FeatureFlags.f_244280_.m_247355_());
    }

    @Override
    @SuppressWarnings("deprecation")
    protected void m_245660_() {

        // Each BlockSetup list is walked in full, so a ribbon or rosette added to one of these
        // lists gets a table without any change here.
        for (var rb : BlockSetup.TWO_TAILED_RIBBONS) {
            this.m_245724_(rb.get());
        }

        for (var rb : BlockSetup.THREE_TAILED_RIBBONS) {
            this.m_245724_(rb.get());
        }

        for (var rb : BlockSetup.ROSETTES) {
            this.m_245724_(rb.get());
        }

        this.m_245724_(BlockSetup.RIBBON_CHAMPION.get());
        this.m_245724_(BlockSetup.RIBBON_RCHAMPION.get());

        this.m_245724_(BlockSetup.PLAQUE_BRONZE.get());
        this.m_245724_(BlockSetup.PLAQUE_SILVER.get());
        this.m_245724_(BlockSetup.PLAQUE_GOLD.get());

        this.m_245724_(BlockSetup.TROPHY_BRONZE.get());
        this.m_245724_(BlockSetup.TROPHY_SILVER.get());
        this.m_245724_(BlockSetup.TROPHY_GOLD.get());

        this.m_245724_(BlockSetup.HITCHING_RING.get());

        this.m_245724_(BlockSetup.TOY_JOLLY_BALL_HAY.get());

        this.m_245724_(BlockSetup.TOY_BALL_SLOW_FEED_HAY.get());

        // Two shard entries are built. The first has a count of 4, adjusted by ApplyBonusCount for
        // Enchantments.f_44987_, and is taken only when the tool matches ItemTags.f_144323_. The
        // second has a count of 2 and goes through m_246108_. m_7170_ joins the second entry to
        // the first.
        this.m_246481_(BlockSetup.SHINING_AMETHYST_CLUSTER.get(), (block) -> {
            return this.m_247502_(block, ((LootPoolSingletonContainer.Builder<?>)LootItem.m_79579_(ItemSetup.SHINING_AMETHYST_SHARD.get()).m_79078_(SetItemCountFunction.m_165412_(ConstantValue.m_165692_(4.0F))).m_79078_(ApplyBonusCount.m_79915_(Enchantments.f_44987_)).m_79080_(MatchTool.m_81997_(ItemPredicate.Builder.m_45068_().m_204145_(ItemTags.f_144323_)))).m_7170_((LootPoolEntryContainer.Builder)this.m_246108_(block, LootItem.m_79579_(ItemSetup.SHINING_AMETHYST_SHARD.get()).m_79078_(SetItemCountFunction.m_165412_(ConstantValue.m_165692_(2.0F))))));
        });

        this.m_246125_(BlockSetup.BANNER.get(), ItemSetup.ALAHARRAN_BANNER.get());

        this.m_245724_(BlockSetup.PADDOCK_FEEDER.get());

        // Only the map values are used, so every variant registered in either map gets a table.
        BlockSetup.GRAIN_BINS_WOOD.values().forEach((bin) -> this.m_245724_(bin.get()));
        BlockSetup.GRAIN_BINS_COLOR.values().forEach((bin) -> this.m_245724_(bin.get()));
    }

    @Override
    protected void m_247577_(Block pBlock, LootTable.Builder pBuilder) {
        // super runs first so that the table is stored before the block is counted as known.
        super.m_247577_(pBlock, pBuilder);
        this.generated.add(pBlock);
    }

    @Override
    protected Iterable<Block> getKnownBlocks() {
        return this.generated;
    }
}
