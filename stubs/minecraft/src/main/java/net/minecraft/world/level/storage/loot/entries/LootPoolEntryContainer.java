// Stand-in for Minecraft's LootPoolEntryContainer: a loot pool entry with conditions, expanded into pickable singletons.
package net.minecraft.world.level.storage.loot.entries;

import com.google.gson.JsonObject;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.functions.LootItemConditionalFunction;
import net.minecraft.world.level.storage.loot.predicates.ConditionUserBuilder;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/**
 * Entries here have no validate method, so unlike Minecraft their conditions are never checked
 * against a ValidationContext.
 */
public abstract class LootPoolEntryContainer {
    protected final List<LootItemCondition> conditions;

    protected LootPoolEntryContainer(List<LootItemCondition> conditions) { this.conditions = conditions; }

    protected final boolean canRun(LootContext context) {
        for (LootItemCondition c : conditions) if (!c.test(context)) return false;
        return true;
    }

    /** The entry as loot table JSON. */
    public abstract JsonObject toJson();

    /** {"type": "minecraft:<type>", ..., "conditions": [...]} */
    protected JsonObject toJson(String type) {
        JsonObject json = new JsonObject();
        json.addProperty("type", "minecraft:" + type);
        if (!conditions.isEmpty()) json.add("conditions", LootItemConditionalFunction.conditionsJson(conditions));
        return json;
    }

    /** Offers the singleton entries this entry yields in context; false if it yielded none. */
    public abstract boolean expand(LootContext context, Consumer<LootPoolSingletonContainer> output);

    public abstract static class Builder<T extends Builder<T>> implements ConditionUserBuilder<T> {
        private final List<LootItemCondition> conditions = new ArrayList<>();

        protected abstract T getThis();

        @Override public T when(LootItemCondition.Builder condition) { conditions.add(condition.build()); return getThis(); }
        @Override public T unwrap() { return getThis(); }

        protected List<LootItemCondition> getConditions() { return List.copyOf(conditions); }

        public AlternativesEntry.Builder otherwise(Builder<?> other) { return new AlternativesEntry.Builder(this, other); }
        public AlternativesEntry.Builder m_7170_(Builder<?> other) { return otherwise(other); }

        public abstract LootPoolEntryContainer build();
    }
}
