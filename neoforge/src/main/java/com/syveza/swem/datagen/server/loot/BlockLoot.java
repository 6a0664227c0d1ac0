/*
 * Produces block loot tables for the mod's data pack. generate registers one table per block
 * through add, dropSelf, dropOther and the table builders below, then lets each feature module add
 * its own tables through this same instance. Every route ends in the overridden add(Block,
 * LootTable.Builder), which records the block in generated. getKnownBlocks returns that set, so
 * the parent's check that each known block has a table covers exactly the blocks registered here.
 * generate must therefore run before getKnownBlocks is read, which the parent's own
 * generate(BiConsumer) ensures.
 */
package com.syveza.swem.datagen.server.loot;

import com.syveza.swem.block.PaddockFeederBlock;
import com.syveza.swem.block.SwemBlockStateProperties;
import com.syveza.swem.block.WebGuardBlock;
import com.syveza.swem.features.ModFeatures;
import com.syveza.swem.setup.BlockSetup;
import com.syveza.swem.setup.ItemSetup;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.function.Function;

import net.minecraft.advancements.critereon.ItemPredicate;
import net.minecraft.advancements.critereon.StatePropertiesPredicate;
import net.minecraft.core.HolderGetter;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.loot.BlockLootSubProvider;
import net.minecraft.tags.ItemTags;
import net.minecraft.util.StringRepresentable;
import net.minecraft.world.flag.FeatureFlags;
import net.minecraft.world.item.enchantment.Enchantment;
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
import net.minecraft.world.level.storage.loot.functions.ApplyBonusCount;
import net.minecraft.world.level.storage.loot.functions.SetItemCountFunction;
import net.minecraft.world.level.storage.loot.predicates.ConditionUserBuilder;
import net.minecraft.world.level.storage.loot.predicates.InvertedLootItemCondition;
import net.minecraft.world.level.storage.loot.predicates.LootItemBlockStatePropertyCondition;
import net.minecraft.world.level.storage.loot.predicates.LootItemEntityPropertyCondition;
import net.minecraft.world.level.storage.loot.predicates.MatchTool;
import net.minecraft.world.level.storage.loot.providers.number.ConstantValue;
import net.minecraft.world.level.storage.loot.providers.number.UniformGenerator;

import oshi.util.tuples.Pair;

public class BlockLoot extends BlockLootSubProvider {

    /**
     * Blocks that have received a table. It is filled only during generate and is the sole source
     * for getKnownBlocks.
     */
    private final Set<Block> generated = new HashSet<>();

    public BlockLoot(HolderLookup.Provider registries) {
        // The empty set means no item counts as explosion resistant, so every applyExplosionDecay
        // and applyExplosionCondition call adds its explosion check. All feature flags are enabled
        // so no block is skipped for a disabled feature.
        super(Collections.emptySet(), FeatureFlags.REGISTRY.allFlags(), registries);
    }

    @Override
    protected void generate() {

        // Fortune holder used by the shining amethyst table below.
        HolderGetter<Enchantment> enchants = registries.asGetterLookup().lookupOrThrow(Registries.ENCHANTMENT);
        // Ribbons, rosettes, plaques and trophies all use the nameable table, which drops the
        // block and carries a custom name from its block entity onto the item.
        for (var rb : BlockSetup.TWO_TAILED_RIBBONS) {
            add(rb.get(), (this::createNameableBlockEntityTable));
        }
        for (var rb : BlockSetup.THREE_TAILED_RIBBONS) {
            add(rb.get(), (this::createNameableBlockEntityTable));
        }
        for (var rb : BlockSetup.ROSETTES) {
            add(rb.get(), (this::createNameableBlockEntityTable));
        }
        add(BlockSetup.RIBBON_CHAMPION.get(), this::createNameableBlockEntityTable);
        add(BlockSetup.RIBBON_RCHAMPION.get(), this::createNameableBlockEntityTable);

        add(BlockSetup.PLAQUE_BRONZE.get(), this::createNameableBlockEntityTable);
        add(BlockSetup.PLAQUE_SILVER.get(), this::createNameableBlockEntityTable);
        add(BlockSetup.PLAQUE_GOLD.get(), this::createNameableBlockEntityTable);

        add(BlockSetup.TROPHY_BRONZE.get(), this::createNameableBlockEntityTable);
        add(BlockSetup.TROPHY_SILVER.get(), this::createNameableBlockEntityTable);
        add(BlockSetup.TROPHY_GOLD.get(), this::createNameableBlockEntityTable);

        dropSelf(BlockSetup.HITCHING_RING.get());

        // Only the part in the lower half on the left side drops the feeder, so breaking the
        // multi-part block yields one item rather than one per part.
        add(
                BlockSetup.PADDOCK_FEEDER.get(),
                createPropConditionTable(
                        BlockSetup.PADDOCK_FEEDER.get(),
                        new Pair(PaddockFeederBlock.HALF, DoubleBlockHalf.LOWER),
                        new Pair(PaddockFeederBlock.SIDE, SwemBlockStateProperties.DoubleBlockSide.LEFT)
                )
        );

        dropSelf(BlockSetup.TOY_JOLLY_BALL_HAY.get());
        dropSelf(BlockSetup.TOY_BALL_SLOW_FEED_HAY.get());

        // A tool in CLUSTER_MAX_HARVESTABLES gives 4 shards plus the Fortune ore bonus. Any other
        // tool gives 2 shards, reduced by explosion decay. Silk touch yields the cluster itself.
        add(
                BlockSetup.SHINING_AMETHYST_CLUSTER.get(),
                (block) -> createSilkTouchDispatchTable(
                        block,
                        LootItem.lootTableItem(ItemSetup.SHINING_AMETHYST_SHARD.get())
                                .apply(SetItemCountFunction.setCount(
                                        ConstantValue.exactly(4.0F)))
                                .apply(ApplyBonusCount.addOreBonusCount(enchants.getOrThrow(Enchantments.FORTUNE)))
                                .when(MatchTool.toolMatches(
                                        ItemPredicate.Builder.item().of(ItemTags.CLUSTER_MAX_HARVESTABLES)))
                                .otherwise(applyExplosionDecay(
                                        block,
                                        LootItem.lootTableItem(ItemSetup.SHINING_AMETHYST_SHARD.get())
                                                .apply(SetItemCountFunction.setCount(
                                                        ConstantValue.exactly(2.0F)))
                                ))
                )
        );

        // The banner blocks drop the banner item, not themselves.
        dropOther(BlockSetup.BANNER.get(), ItemSetup.ALAHARRAN_BANNER.get());
        dropOther(BlockSetup.WALL_BANNER.get(), ItemSetup.ALAHARRAN_BANNER.get());

        // Every grain bin in both the wood and colour maps drops itself, so a bin added to either
        // map gets a table with no change here.
        BlockSetup.GRAIN_BINS_WOOD.values().forEach(bin -> dropSelf(bin.get()));
        BlockSetup.GRAIN_BINS_COLOR.values().forEach(bin -> dropSelf(bin.get()));
        dropSelf(BlockSetup.LEAD_RACK.get());
        dropSelf(BlockSetup.PASTURE_BLANKET_SHORT_3_RACK.get());
        dropSelf(BlockSetup.PASTURE_BLANKET_LONG_5_RACK.get());
        dropSelf(BlockSetup.BLANKET_5_RACK.get());
        dropSelf(BlockSetup.HALTER_LEAD_RACK.get());
        dropSelf(BlockSetup.SHOP.get());

        // Yellow snow layers drop nothing unless an entity broke them, since the pool is gated on
        // an entity being present. The outer alternatives tries its first child only without silk
        // touch: one entry per LAYERS value, whose state condition matches the current layer count
        // and sets that many yellow snowballs, so 3 layers give 3. Otherwise the second child
        // applies: layers 1 to 7 give that many layer items. The value 8 entry has no state
        // condition and comes last, so it gives one full yellow snow block when the earlier
        // entries fail.
        add(
                BlockSetup.YELLOW_SNOW.get(),
                block -> LootTable.lootTable()
                        .withPool(LootPool.lootPool()
                                .when(LootItemEntityPropertyCondition.entityPresent(LootContext.EntityTarget.THIS))
                                .add(AlternativesEntry.alternatives(

                                        AlternativesEntry.alternatives(
                                                SnowLayerBlock.LAYERS.getPossibleValues(),
                                                layers -> LootItem.lootTableItem(ItemSetup.YELLOW_SNOWBALL.get())
                                                        .when(
                                                                LootItemBlockStatePropertyCondition.hasBlockStateProperties(block)
                                                                        .setProperties(StatePropertiesPredicate.Builder.properties()
                                                                                .hasProperty(
                                                                                        SnowLayerBlock.LAYERS,
                                                                                        layers)
                                                                        )
                                                        )
                                                        .apply(SetItemCountFunction.setCount(ConstantValue.exactly(layers)))
                                        ).when(doesNotHaveSilkTouch()),
                                        AlternativesEntry.alternatives(
                                                SnowLayerBlock.LAYERS.getPossibleValues(),
                                                layers -> layers == 8 ?
                                                        LootItem.lootTableItem(BlockSetup.YELLOW_SNOW_BLOCK.get()) :
                                                        LootItem.lootTableItem(BlockSetup.YELLOW_SNOW.get())
                                                                .apply(SetItemCountFunction.setCount(ConstantValue.exactly(layers)))
                                                                .when(LootItemBlockStatePropertyCondition.hasBlockStateProperties(block)
                                                                        .setProperties(StatePropertiesPredicate.Builder.properties()
                                                                                .hasProperty(SnowLayerBlock.LAYERS, layers))
                                                                )
                                        )
                                ))
                        )
        );

        // Silk touch drops the block itself; any other break gives exactly 4 yellow snowballs.
        add(
                BlockSetup.YELLOW_SNOW_BLOCK.get(),
                block -> createSingleItemTableWithSilkTouch(block, ItemSetup.YELLOW_SNOWBALL.get(), ConstantValue.exactly(4.0F))
        );
        dropSelf(BlockSetup.WHITEWASH_PLANKS.get());
        add(
                BlockSetup.CANTAZARITE_ORE.get(),
                this::createCantazariteOreDrops
        );

        // Each web guard variant in the map gets the table from createWebGuard.
        BlockSetup.WEB_GUARDS.values().forEach(webGuard -> add(
                webGuard.get(),
                this::createWebGuard));

        // Feature modules add their tables here, inside generate, so their blocks also pass
        // through the recording add and join getKnownBlocks.
        ModFeatures.streamDataGens().forEach(module -> module.genBlockLoot(this));
    }

    /**
     * Every table registration lands here, including dropSelf, dropOther and the factory overload
     * below. Recording the block keeps getKnownBlocks in step with the tables. The method is
     * public so callers holding this instance can register tables.
     */
    @Override
    public void add(Block pBlock, LootTable.Builder pBuilder) {
        super.add(pBlock, pBuilder);
        generated.add(pBlock);
    }

    /**
     * Passes through to the parent, which applies the factory to the block and then calls the
     * recording add above; the override only widens access to public.
     */
    @Override
    public void add(Block block, Function<Block, LootTable.Builder> factory) {

        super.add(block, factory);
    }

    /**
     * The block drops itself unless its WEB_STATE is EXTENDED, in which case it drops nothing. The
     * explosion condition means a guard destroyed by an explosion may also drop nothing.
     */
    public LootTable.Builder createWebGuard(Block block) {
        return LootTable.lootTable().withPool(
                applyExplosionCondition(block, LootPool.lootPool().add(
                        LootItem.lootTableItem(block)
                                .when(
                                        InvertedLootItemCondition.invert(
                                                LootItemBlockStatePropertyCondition.hasBlockStateProperties(block)
                                                        .setProperties(StatePropertiesPredicate.Builder.properties()
                                                                .hasProperty(
                                                                        WebGuardBlock.WEB_STATE,
                                                                        WebGuardBlock.WebState.EXTENDED
                                                                )
                                                        )
                                        )
                                )
                ))
        );
    }

    /**
     * Silk touch drops the ore block. Otherwise the count is drawn uniformly from 4 to 9, then
     * Fortune's ore bonus multiplies it by a random factor from 1 up to the level plus 1, so a
     * roll of 6 with Fortune II gives 6, 12 or 18. Explosion decay can remove items when an
     * explosion broke the block.
     */
    public LootTable.Builder createCantazariteOreDrops(Block block) {
        HolderLookup.RegistryLookup<Enchantment> registrylookup = this.registries.lookupOrThrow(Registries.ENCHANTMENT);
        return createSilkTouchDispatchTable(
                block,
                this.applyExplosionDecay(
                        block,
                        LootItem.lootTableItem(ItemSetup.CANTAZARITE)
                                .apply(SetItemCountFunction.setCount(UniformGenerator.between(4.0F, 9.0F)))
                                .apply(
                                        ApplyBonusCount.addOreBonusCount(registrylookup.getOrThrow(Enchantments.FORTUNE))
                                )
                )
        );
    }

    /**
     * Builds a one-roll table whose single entry drops the block only when every given property
     * has its given value, since each pair adds its own condition and all conditions on an entry
     * must hold. For the paddock feeder, HALF=LOWER and SIDE=LEFT must both match. With no pairs,
     * the block drops unconditionally apart from the explosion check.
     */
    public <T extends Comparable<T> & StringRepresentable> LootTable.Builder createPropConditionTable(Block pBlock, Pair<Property<T>, T>... pPairs) {
        var item = LootItem.lootTableItem(pBlock);

        for (var pair : pPairs) {
            item.when(LootItemBlockStatePropertyCondition.hasBlockStateProperties(pBlock)
                    .setProperties(StatePropertiesPredicate.Builder.properties()
                            .hasProperty(pair.getA(), pair.getB())));
        }
        return LootTable.lootTable()
                .withPool(
                        applyExplosionCondition(
                                pBlock,
                                LootPool.lootPool().setRolls(ConstantValue.exactly(1.0F))
                                        .add(item)
                        )
                );
    }

    /**
     * Unchanged delegation that only makes the parent's explosion helper public; with the empty
     * explosion-resistant set it always adds the survives-explosion condition.
     */
    @Override
    public <T extends ConditionUserBuilder<T>> T applyExplosionCondition(ItemLike item, ConditionUserBuilder<T> conditionBuilder) {
        return super.applyExplosionCondition(item, conditionBuilder);
    }

    @Override
    protected Iterable<Block> getKnownBlocks() {
        return generated;
    }
}
