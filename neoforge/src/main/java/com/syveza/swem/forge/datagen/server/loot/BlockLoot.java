/*
 * Builds the loot tables dropped by this mod's blocks for data generation. m_245660_ goes through
 * the blocks registered in BlockSetup and, for each one, either hands it to an inherited helper or
 * builds a table by hand. The overridden m_247577_ stores each table and records its block in
 * generated, and getKnownBlocks later returns that set. createPropConditionTable builds a table
 * where a block drops itself only in certain block-state values, and the paddock feeder uses it.
 */
package com.syveza.swem.forge.datagen.server.loot;

import com.syveza.swem.forge.blocks.PaddockFeederBlock;
import com.syveza.swem.forge.blocks.RibbonBlock;
import com.syveza.swem.forge.blocks.SWEMBlockStateProperties;
import com.syveza.swem.forge.registry.BlockSetup;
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
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SnowLayerBlock;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.LootPool;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.entries.AlternativesEntry;
import net.minecraft.world.level.storage.loot.entries.LootItem;
import net.minecraft.world.level.storage.loot.entries.LootPoolEntryContainer;
import net.minecraft.world.level.storage.loot.entries.LootPoolSingletonContainer;
import net.minecraft.world.level.storage.loot.functions.ApplyBonusCount;
import net.minecraft.world.level.storage.loot.functions.SetItemCountFunction;
import net.minecraft.world.level.storage.loot.predicates.LootItemBlockStatePropertyCondition;
import net.minecraft.world.level.storage.loot.predicates.LootItemEntityPropertyCondition;
import net.minecraft.world.level.storage.loot.predicates.MatchTool;
import net.minecraft.world.level.storage.loot.providers.number.ConstantValue;
import net.minecraftforge.registries.RegistryObject;

import oshi.util.tuples.Pair;

public class BlockLoot extends BlockLootSubProvider {

    /**
     * Only the m_247577_ override fills this set, and getKnownBlocks reads it. Because it is a
     * set, a block added twice appears once.
     */
    private final Set<Block> generated = new HashSet<>();
    public BlockLoot() {
        super(Collections.emptySet(), FeatureFlags.f_244280_.m_247355_());
    }

    @Override
    protected void m_245660_() {
        // Ribbons, rosettes, champion ribbons, plaques and trophies all get the same table: each
        // block goes through m_246481_ with a mapping that hands it to m_246180_.
        for (RegistryObject<RibbonBlock> rb : BlockSetup.TWO_TAILED_RIBBONS) {
            this.m_246481_(rb.get(), block -> this.m_246180_(block));
        }
        for (RegistryObject<RibbonBlock> rb : BlockSetup.THREE_TAILED_RIBBONS) {
            this.m_246481_(rb.get(), block -> this.m_246180_(block));
        }
        for (RegistryObject<RibbonBlock> rb : BlockSetup.ROSETTES) {
            this.m_246481_(rb.get(), block -> this.m_246180_(block));
        }

        this.m_246481_(BlockSetup.RIBBON_CHAMPION.get(), block -> this.m_246180_(block));
        this.m_246481_(BlockSetup.RIBBON_RCHAMPION.get(), block -> this.m_246180_(block));

        this.m_246481_(BlockSetup.PLAQUE_BRONZE.get(), block -> this.m_246180_(block));
        this.m_246481_(BlockSetup.PLAQUE_SILVER.get(), block -> this.m_246180_(block));
        this.m_246481_(BlockSetup.PLAQUE_GOLD.get(), block -> this.m_246180_(block));

        this.m_246481_(BlockSetup.TROPHY_BRONZE.get(), block -> this.m_246180_(block));
        this.m_246481_(BlockSetup.TROPHY_SILVER.get(), block -> this.m_246180_(block));
        this.m_246481_(BlockSetup.TROPHY_GOLD.get(), block -> this.m_246180_(block));

        // No table is built in this class for blocks passed to m_245724_; the inherited helper
        // decides what they drop.
        this.m_245724_(BlockSetup.HITCHING_RING.get());

        // Only the state whose HALF is LOWER and whose SIDE is LEFT drops the feeder. Breaking the
        // block in any other state drops nothing from this table.
        this.m_247577_(BlockSetup.PADDOCK_FEEDER.get(), this.createPropConditionTable(BlockSetup.PADDOCK_FEEDER.get(),
                new Pair(PaddockFeederBlock.HALF, DoubleBlockHalf.LOWER),
                new Pair(PaddockFeederBlock.SIDE, SWEMBlockStateProperties.DoubleBlockSide.LEFT)));

        this.m_245724_(BlockSetup.TOY_JOLLY_BALL_HAY.get());
        this.m_245724_(BlockSetup.TOY_BALL_SLOW_FEED_HAY.get());

        // When the tool matches item tag f_144323_, the first entry drops 4 shards, and
        // ApplyBonusCount for enchantment f_44987_ then adjusts that count. The entry chained
        // through m_7170_ drops 2 shards and is wrapped by m_246108_ together with the cluster.
        this.m_246481_(BlockSetup.SHINING_AMETHYST_CLUSTER.get(),
                sac -> this.m_247502_(sac, ((LootPoolSingletonContainer.Builder) LootItem.m_79579_(ItemSetup.SHINING_AMETHYST_SHARD.get())
                        .m_79078_(SetItemCountFunction.m_165412_(ConstantValue.m_165692_(4.0F)))
                        .m_79078_(ApplyBonusCount.m_79915_(Enchantments.f_44987_))
                        .m_79080_(MatchTool.m_81997_(ItemPredicate.Builder.m_45068_().m_204145_(ItemTags.f_144323_)))).m_7170_(
                (LootPoolEntryContainer.Builder) this.m_246108_(
                        sac, LootItem.m_79579_(ItemSetup.SHINING_AMETHYST_SHARD.get()).m_79078_(SetItemCountFunction.m_165412_(ConstantValue.m_165692_(2.0F)))))));

        // m_246125_ gets the banner block together with ALAHARRAN_BANNER, which is a separate item
        // from the block itself.
        this.m_246125_(BlockSetup.BANNER.get(), ItemSetup.ALAHARRAN_BANNER.get());

        // Every value in both grain-bin maps is covered, so adding a bin to either map needs no
        // change here.
        BlockSetup.GRAIN_BINS_WOOD.values().forEach(bin -> this.m_245724_(bin.get()));
        BlockSetup.GRAIN_BINS_COLOR.values().forEach(bin -> this.m_245724_(bin.get()));

        this.m_245724_(BlockSetup.LEAD_RACK.get());
        this.m_245724_(BlockSetup.PASTURE_BLANKET_SHORT_3_RACK.get());
        this.m_245724_(BlockSetup.PASTURE_BLANKET_LONG_5_RACK.get());
        this.m_245724_(BlockSetup.BLANKET_5_RACK.get());
        this.m_245724_(BlockSetup.HALTER_LEAD_RACK.get());

        this.m_245724_(BlockSetup.SHOP.get());


        // The single pool applies only when an entity-property condition on THIS passes. Its
        // alternatives entry tries two groups in order. m_230933_ builds each group with one entry
        // per value of SnowLayerBlock.f_56581_. Each entry in the first group requires the broken
        // block to have that value, and the group as a whole also needs f_244217_. That group
        // drops as many yellow snowballs as there are layers, so 3 layers give 3. If the group
        // fails, the second group drops 3 yellow snow items for 3 layers, each with the same state
        // check, and drops the yellow snow block item for 8 layers.
        this.m_246481_(BlockSetup.YELLOW_SNOW.get(), yellowSnow -> {
            return LootTable.m_79147_().m_79161_(
                    LootPool.m_79043_().m_79080_(LootItemEntityPropertyCondition.m_81862_(LootContext.EntityTarget.THIS)).m_79076_(
                            AlternativesEntry.m_79395_(new LootPoolEntryContainer.Builder[] {
                                    AlternativesEntry.m_230933_(
                                            SnowLayerBlock.f_56581_.m_6908_(),
                                            layer -> ((LootPoolSingletonContainer.Builder)LootItem.m_79579_(ItemSetup.YELLOW_SNOWBALL.get())
                                                    .m_79080_(
                                                            LootItemBlockStatePropertyCondition.m_81769_(yellowSnow)
                                                                    .m_81784_(StatePropertiesPredicate.Builder.m_67693_()
                                                                            .m_67694_(SnowLayerBlock.f_56581_, layer)
                                                                    )
                                                    )
                                            )
                                                    .m_79078_(
                                                            SetItemCountFunction.m_165412_(ConstantValue.m_165692_(layer))
                                                    )
                                    )
                                            .m_79080_(f_244217_),
                                    AlternativesEntry.m_230933_(
                                            SnowLayerBlock.f_56581_.m_6908_(),
                                            layer -> layer == 8
                                                    ? LootItem.m_79579_(BlockSetup.YELLOW_SNOW_BLOCK.get())
                                                    : LootItem.m_79579_(BlockSetup.YELLOW_SNOW.get())
                                            .m_79078_(SetItemCountFunction.m_165412_(ConstantValue.m_165692_(layer)))
                                            .m_79080_(
                                                    LootItemBlockStatePropertyCondition.m_81769_(yellowSnow)
                                                            .m_81784_(StatePropertiesPredicate.Builder.m_67693_()
                                                                    .m_67694_(SnowLayerBlock.f_56581_, layer)
                                                            )
                                            )
                                    )
                            })
                    )
            );
        });

        // Unlike the layered block, the full block's table comes from m_245142_, which gets
        // YELLOW_SNOWBALL and a constant count of 4 rather than a count per layer.
        this.m_246481_(BlockSetup.YELLOW_SNOW_BLOCK.get(), yellowSnow -> {
            return this.m_245142_(yellowSnow, ItemSetup.YELLOW_SNOWBALL.get(), ConstantValue.m_165692_(4.0F));
        });

        this.m_245724_(BlockSetup.WHITEWASH_PLANKS.get());

    }

    @Override
    protected void m_247577_(Block pBlock, LootTable.Builder pBuilder) {
        // Calling super first stores the table, and only then is the block recorded in generated.
        // A table that is added without passing through this method leaves its block out of what
        // getKnownBlocks returns.
        super.m_247577_(pBlock, pBuilder);
        this.generated.add(pBlock);
    }

    // Drops the block itself only when every given property has the given value.
    protected <T extends Comparable<T> & StringRepresentable> LootTable.Builder createPropConditionTable(Block pBlock, Pair<Property<T>, T>... pPairs) {

        // Every pair below adds its own condition to this one entry, and an entry with several
        // conditions drops only when all of them pass. With no pairs the drop has no condition at
        // all; the paddock feeder's two pairs give two conditions.
        LootPoolSingletonContainer.Builder<? extends LootPoolSingletonContainer.Builder<?>> item = LootItem.m_79579_(pBlock);

        for (Pair<Property<T>, T> pair : pPairs) {
            item.m_79080_(LootItemBlockStatePropertyCondition.m_81769_(pBlock).m_81784_(StatePropertiesPredicate.Builder.m_67693_().m_67697_(pair.getA(), pair.getB())));
        }

        // The pool is fixed at one roll and passed with the block to m_247733_ before it joins the
        // table, so the result holds a single pool.
        return LootTable.m_79147_().m_79161_(this.m_247733_(pBlock, LootPool.m_79043_().m_165133_(ConstantValue.m_165692_(1.0F)).m_79076_(item)));
    }

    // Only the blocks given a table here are checked for missing tables.
    @Override
    protected Iterable<Block> getKnownBlocks() {
        return this.generated;
    }
}
