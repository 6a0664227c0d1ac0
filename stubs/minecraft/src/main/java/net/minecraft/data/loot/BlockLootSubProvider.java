// Stand-in for Minecraft's BlockLootSubProvider: block loot tables, with the common table shapes as helpers.
package net.minecraft.data.loot;

import net.minecraft.advancements.critereon.ItemPredicate;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.flag.FeatureFlagSet;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.storage.loot.BuiltInLootTables;
import net.minecraft.world.level.storage.loot.LootPool;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.entries.LootItem;
import net.minecraft.world.level.storage.loot.entries.LootPoolEntryContainer;
import net.minecraft.world.level.storage.loot.functions.ApplyExplosionDecay;
import net.minecraft.world.level.storage.loot.functions.CopyComponentsFunction;
import net.minecraft.world.level.storage.loot.functions.FunctionUserBuilder;
import net.minecraft.world.level.storage.loot.predicates.ConditionUserBuilder;
import net.minecraft.world.level.storage.loot.predicates.ExplosionCondition;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.minecraft.world.level.storage.loot.predicates.MatchTool;
import net.minecraft.world.level.storage.loot.providers.number.ConstantValue;
import net.minecraft.world.level.storage.loot.providers.number.NumberProvider;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.function.BiConsumer;
import java.util.function.Function;

public abstract class BlockLootSubProvider implements LootTableSubProvider {
    protected final Set<Item> explosionResistant;
    protected final FeatureFlagSet enabledFeatures;
    protected final HolderLookup.Provider registries;
    protected final Map<ResourceKey<LootTable>, LootTable.Builder> map = new HashMap<>();

    protected BlockLootSubProvider(Set<Item> explosionResistant, FeatureFlagSet enabledFeatures) { this(explosionResistant, enabledFeatures, null); }

    protected BlockLootSubProvider(Set<Item> explosionResistant, FeatureFlagSet enabledFeatures, HolderLookup.Provider registries) {
        this.explosionResistant = explosionResistant;
        this.enabledFeatures = enabledFeatures;
        this.registries = registries;
    }

    /**
     * Vanilla declares generate() abstract; here it defaults to doing nothing through m_245660_,
     * so a subclass that overrides neither adds no tables.
     */
    protected void generate() { m_245660_(); }
    protected void m_245660_() {}

    /** Runs generate(), then hands out the table of every known block (each must have one) and fails on tables for unknown blocks. */
    @Override
    public void generate(BiConsumer<ResourceKey<LootTable>, LootTable.Builder> output) {
        generate();
        Set<ResourceKey<LootTable>> seen = new HashSet<>();
        // Every known block is checked here; vanilla skips blocks not enabled by enabledFeatures,
        // which this stub never consults.
        for (Block block : getKnownBlocks()) {
            ResourceKey<LootTable> key = block.getLootTable();
            if (key != BuiltInLootTables.EMPTY && seen.add(key)) {
                LootTable.Builder builder = map.remove(key);
                if (builder == null) throw new IllegalStateException("Missing loottable '" + key.location() + "' for '" + BuiltInRegistries.BLOCK.getKey(block) + "'");
                output.accept(key, builder);
            }
        }
        if (!map.isEmpty()) throw new IllegalStateException("Created block loot tables for non-blocks: " + map.keySet());
    }

    protected Iterable<Block> getKnownBlocks() { return BuiltInRegistries.BLOCK; }

    protected void add(Block block, LootTable.Builder builder) { m_247577_(block, builder); }
    protected void m_247577_(Block block, LootTable.Builder builder) { map.put(block.getLootTable(), builder); }

    protected void add(Block block, Function<Block, LootTable.Builder> factory) { m_246481_(block, factory); }
    protected void m_246481_(Block block, Function<Block, LootTable.Builder> factory) { add(block, factory.apply(block)); }

    public void dropSelf(Block block) { dropOther(block, block); }
    public void m_245724_(Block block) { dropSelf(block); }
    public void dropOther(Block block, ItemLike drop) { add(block, createSingleItemTable(drop)); }
    public void m_246125_(Block block, ItemLike drop) { dropOther(block, drop); }

    public <T extends ConditionUserBuilder<T>> T applyExplosionCondition(ItemLike item, ConditionUserBuilder<T> builder) {
        return explosionResistant.contains(item.asItem()) ? builder.unwrap() : builder.when(ExplosionCondition.survivesExplosion());
    }
    public <T extends ConditionUserBuilder<T>> T m_247733_(ItemLike item, ConditionUserBuilder<T> builder) { return applyExplosionCondition(item, builder); }

    public <T extends FunctionUserBuilder<T>> T applyExplosionDecay(ItemLike item, FunctionUserBuilder<T> builder) {
        return explosionResistant.contains(item.asItem()) ? builder.unwrap() : builder.apply(ApplyExplosionDecay.explosionDecay());
    }
    public <T extends FunctionUserBuilder<T>> T m_246108_(ItemLike item, FunctionUserBuilder<T> builder) { return applyExplosionDecay(item, builder); }

    public LootTable.Builder createSingleItemTable(ItemLike item) {
        return LootTable.lootTable().withPool(applyExplosionCondition(item, LootPool.lootPool().setRolls(ConstantValue.exactly(1.0F)).add(LootItem.lootTableItem(item))));
    }

    /** Passes when the tool used has Silk Touch. */
    protected LootItemCondition.Builder hasSilkTouch() {
        return MatchTool.toolMatches(ItemPredicate.Builder.item().hasEnchantment(Enchantments.f_44985_));
    }
    protected LootItemCondition.Builder doesNotHaveSilkTouch() { return hasSilkTouch().invert(); }
    protected static final LootItemCondition.Builder HAS_NO_SILK_TOUCH = MatchTool.toolMatches(ItemPredicate.Builder.item().hasEnchantment(Enchantments.f_44985_)).invert();
    protected static final LootItemCondition.Builder f_244217_ = HAS_NO_SILK_TOUCH;

    /** With Silk Touch the block drops itself, otherwise the given entry. */
    public LootTable.Builder createSilkTouchDispatchTable(Block block, LootPoolEntryContainer.Builder<?> otherwise) {
        return LootTable.lootTable().withPool(LootPool.lootPool().setRolls(ConstantValue.exactly(1.0F))
                .add(LootItem.lootTableItem(block).when(hasSilkTouch()).otherwise(otherwise)));
    }
    public LootTable.Builder m_247502_(Block block, LootPoolEntryContainer.Builder<?> otherwise) { return createSilkTouchDispatchTable(block, otherwise); }

    public LootTable.Builder createSingleItemTableWithSilkTouch(Block block, ItemLike item, NumberProvider count) {
        return createSilkTouchDispatchTable(block, applyExplosionDecay(block, LootItem.lootTableItem(item)
                .apply(net.minecraft.world.level.storage.loot.functions.SetItemCountFunction.setCount(count))));
    }
    public LootTable.Builder m_245142_(Block block, ItemLike item, NumberProvider count) { return createSingleItemTableWithSilkTouch(block, item, count); }

    /** Drops the block, carrying over the block entity's data (its custom name) onto the item. */
    public LootTable.Builder createNameableBlockEntityTable(Block block) {
        // Vanilla adds include(DataComponents.CUSTOM_NAME) so only the name is copied; this stub
        // sets no such filter.
        return LootTable.lootTable().withPool(applyExplosionCondition(block, LootPool.lootPool().setRolls(ConstantValue.exactly(1.0F))
                .add(LootItem.lootTableItem(block).apply(CopyComponentsFunction.copyComponents(CopyComponentsFunction.Source.BLOCK_ENTITY)))));
    }
    public LootTable.Builder m_246180_(Block block) { return createNameableBlockEntityTable(block); }
}
