// Stand-in for Minecraft's LootItemConditionalFunction: an item function that runs only when its conditions pass.
package net.minecraft.world.level.storage.loot.functions;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.mojang.serialization.JsonOps;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.predicates.LootItemConditions;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.predicates.ConditionUserBuilder;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;

import java.util.ArrayList;
import java.util.List;

public abstract class LootItemConditionalFunction implements LootItemFunction {
    protected final List<LootItemCondition> predicates;

    protected LootItemConditionalFunction(List<LootItemCondition> predicates) { this.predicates = predicates; }

    @Override
    public final ItemStack apply(ItemStack stack, LootContext context) {
        for (LootItemCondition c : predicates) if (!c.test(context)) return stack;
        return run(stack, context);
    }

    protected abstract ItemStack run(ItemStack stack, LootContext context);

    /** {"function": "minecraft:<type>", ...fields, "conditions": [...]}. */
    protected JsonObject toJson(String type) {
        JsonObject json = new JsonObject();
        json.addProperty("function", "minecraft:" + type);
        if (!predicates.isEmpty()) json.add("conditions", conditionsJson(predicates));
        return json;
    }

    public static JsonArray conditionsJson(List<LootItemCondition> conditions) {
        JsonArray array = new JsonArray();
        for (LootItemCondition c : conditions) array.add(LootItemConditions.CODEC.encodeStart(JsonOps.INSTANCE, c).getOrThrow());
        return array;
    }

    public abstract static class Builder<T extends Builder<T>> implements LootItemFunction.Builder, ConditionUserBuilder<T> {
        private final List<LootItemCondition> conditions = new ArrayList<>();

        @Override public T when(LootItemCondition.Builder condition) { conditions.add(condition.build()); return getThis(); }
        @Override public T unwrap() { return getThis(); }
        protected abstract T getThis();
        protected List<LootItemCondition> getConditions() { return conditions; }
    }
}
