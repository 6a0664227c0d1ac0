// Stand-in for Minecraft's LootTable: pools (and table-wide functions) rolled into item stacks.
package net.minecraft.world.level.storage.loot;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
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
import java.util.function.BiFunction;
import java.util.function.Consumer;

public class LootTable {
    /** Loader hook (Forge/NeoForge global loot modifiers): may change the drops of every roll; identity until a loader sets it. */
    public static BiFunction<ObjectArrayList<ItemStack>, LootContext, ObjectArrayList<ItemStack>> lootModifier = (loot, context) -> loot;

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

    /** The table as data-pack JSON: type (parameter set), pools, functions, random sequence. */
    public JsonObject toJson() {
        JsonObject json = new JsonObject();
        ResourceLocation type = LootContextParamSets.getKey(paramSet);
        if (type != null) json.addProperty("type", type.toString());
        JsonArray ps = new JsonArray();
        for (LootPool p : pools) ps.add(p.toJson());
        json.add("pools", ps);
        if (!functions.isEmpty()) {
            JsonArray fs = new JsonArray();
            for (LootItemFunction f : functions) fs.add(f.toJson());
            json.add("functions", fs);
        }
        if (randomSequence != null) json.addProperty("random_sequence", randomSequence.toString());
        return json;
    }

    /** The id this table was registered under (used as the loot context's queried table id). */
    public void setLootTableId(ResourceLocation id) { this.lootTableId = id; }
    @Nullable public ResourceLocation getLootTableId() { return lootTableId; }

    public ObjectArrayList<ItemStack> getRandomItems(LootParams params) {
        // Ignores randomSequence and uses the level's random, or a fresh one without a level; the
        // game draws from the level's named sequence when the table has one.
        LootContext context = new LootContext(params, params.getLevel() != null ? params.getLevel().getRandom() : RandomSource.create(), lootTableId);
        ObjectArrayList<ItemStack> result = new ObjectArrayList<>();
        // Drops empty stacks but does not split stacks above their max size, which the game breaks
        // into several stacks.
        getRandomItemsRaw(context, stack -> { if (!stack.isEmpty()) result.add(stack); });
        return lootModifier.apply(result, context);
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
        /**
         * No setter here, so every built table has no random sequence, unlike the game's Builder.
         */
        @Nullable private ResourceLocation randomSequence;

        public Builder withPool(LootPool.Builder pool) { pools.add(pool.build()); return this; }
        public Builder m_79161_(LootPool.Builder pool) { return withPool(pool); }
        public Builder setParamSet(LootContextParamSet paramSet) { this.paramSet = paramSet; return this; }

        @Override public Builder apply(LootItemFunction.Builder function) { functions.add(function.build()); return this; }
        @Override public Builder unwrap() { return this; }

        public LootTable build() { return new LootTable(paramSet, List.copyOf(pools), List.copyOf(functions), randomSequence); }
    }
}
