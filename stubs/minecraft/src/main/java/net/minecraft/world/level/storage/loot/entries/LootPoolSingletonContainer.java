// Stand-in for Minecraft's LootPoolSingletonContainer: an entry that makes items itself, with weight, quality and functions.
package net.minecraft.world.level.storage.loot.entries;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.functions.FunctionUserBuilder;
import net.minecraft.world.level.storage.loot.functions.LootItemFunction;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public abstract class LootPoolSingletonContainer extends LootPoolEntryContainer {
    protected final int weight;
    protected final int quality;
    protected final List<LootItemFunction> functions;

    protected LootPoolSingletonContainer(int weight, int quality, List<LootItemCondition> conditions, List<LootItemFunction> functions) {
        super(conditions);
        this.weight = weight;
        this.quality = quality;
        this.functions = functions;
    }

    /**
     * Offers the container itself as the pickable entry, whereas Minecraft offers a separate inner
     * entry object that reads this container's weight and makes its stacks.
     */
    @Override
    public boolean expand(LootContext context, Consumer<LootPoolSingletonContainer> output) {
        if (!canRun(context)) return false;
        output.accept(this);
        return true;
    }

    @Override
    protected JsonObject toJson(String type) {
        JsonObject json = super.toJson(type);
        if (weight != 1) json.addProperty("weight", weight);
        if (quality != 0) json.addProperty("quality", quality);
        if (!functions.isEmpty()) {
            JsonArray array = new JsonArray();
            for (LootItemFunction f : functions) array.add(f.toJson());
            json.add("functions", array);
        }
        return json;
    }

    public int getWeight(float luck) { return Math.max(0, (int) Math.floor(weight + quality * luck)); }

    /** Makes the entry's stacks with its functions applied. */
    public void createItemStack(Consumer<ItemStack> output, LootContext context) {
        createItemStackRaw(stack -> {
            for (LootItemFunction f : functions) stack = f.apply(stack, context);
            output.accept(stack);
        }, context);
    }

    protected abstract void createItemStackRaw(Consumer<ItemStack> output, LootContext context);

    public abstract static class Builder<T extends Builder<T>> extends LootPoolEntryContainer.Builder<T> implements FunctionUserBuilder<T> {
        protected int weight = 1;
        protected int quality;
        private final List<LootItemFunction> functions = new ArrayList<>();

        @Override public T apply(LootItemFunction.Builder function) { functions.add(function.build()); return getThis(); }
        @Override public T m_79078_(LootItemFunction.Builder function) { return apply(function); }

        protected List<LootItemFunction> getFunctions() { return List.copyOf(functions); }
        public T setWeight(int weight) { this.weight = weight; return getThis(); }
        public T setQuality(int quality) { this.quality = quality; return getThis(); }

    }
}
