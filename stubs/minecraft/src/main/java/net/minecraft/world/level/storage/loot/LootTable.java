// Stand-in for Minecraft's LootTable: pools (and table-wide functions) rolled into item stacks.
package net.minecraft.world.level.storage.loot;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.functions.FunctionUserBuilder;
import net.minecraft.world.level.storage.loot.functions.LootItemFunction;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSet;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;

import javax.annotation.Nullable;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public class LootTable {
    public static final LootTable EMPTY = new LootTable(LootContextParamSets.EMPTY, List.of(), List.of(), null);

    private final LootContextParamSet paramSet;
    private final List<LootPool> pools;
    private final List<LootItemFunction> functions;
    @Nullable private final ResourceLocation randomSequence;
    @Nullable private ResourceLocation lootTableId;

    private LootTable(LootContextParamSet paramSet, List<LootPool> pools, List<LootItemFunction> functions, @Nullable ResourceLocation randomSequence) {
        this.paramSet = paramSet;
        this.pools = pools;
        this.functions = functions;
        this.randomSequence = randomSequence;
    }

    public static Builder lootTable() { return new Builder(); }
    public static Builder m_79147_() { return lootTable(); }

    public LootContextParamSet getParamSet() { return paramSet; }
    public List<LootPool> getPools() { return pools; }

    /** The id this table was registered under (used as the loot context's queried table id). */
    public void setLootTableId(ResourceLocation id) { this.lootTableId = id; }
    @Nullable public ResourceLocation getLootTableId() { return lootTableId; }

    public ObjectArrayList<ItemStack> getRandomItems(LootParams params) {
        LootContext context = new LootContext(params, params.getLevel() != null ? params.getLevel().getRandom() : RandomSource.create(), lootTableId);
        ObjectArrayList<ItemStack> result = new ObjectArrayList<>();
        getRandomItemsRaw(context, stack -> { if (!stack.isEmpty()) result.add(stack); });
        return result;
    }

    /** Rolls every pool in context, applying the table's functions, handing each stack to output. */
    public void getRandomItemsRaw(LootContext context, Consumer<ItemStack> output) {
        for (LootPool pool : pools) {
            pool.addRandomItems(stack -> {
                for (LootItemFunction f : functions) stack = f.apply(stack, context);
                output.accept(stack);
            }, context);
        }
    }

    public ObjectArrayList<ItemStack> m_287195_(LootParams params) { return getRandomItems(params); }

    public static class Builder implements FunctionUserBuilder<Builder> {
        private final List<LootPool> pools = new ArrayList<>();
        private final List<LootItemFunction> functions = new ArrayList<>();
        private LootContextParamSet paramSet = LootContextParamSets.EMPTY;
        @Nullable private ResourceLocation randomSequence;

        public Builder withPool(LootPool.Builder pool) { pools.add(pool.build()); return this; }
        public Builder m_79161_(LootPool.Builder pool) { return withPool(pool); }
        public Builder setParamSet(LootContextParamSet paramSet) { this.paramSet = paramSet; return this; }
        public Builder setRandomSequence(ResourceLocation id) { this.randomSequence = id; return this; }

        @Override public Builder apply(LootItemFunction.Builder function) { functions.add(function.build()); return this; }
        @Override public Builder unwrap() { return this; }

        public LootTable build() { return new LootTable(paramSet, List.copyOf(pools), List.copyOf(functions), randomSequence); }
    }
}
