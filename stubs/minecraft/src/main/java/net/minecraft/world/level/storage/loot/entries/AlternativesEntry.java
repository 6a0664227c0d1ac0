// Stand-in for Minecraft's AlternativesEntry: yields from the first child entry that yields anything.
package net.minecraft.world.level.storage.loot.entries;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Function;

/**
 * Unlike Minecraft, whose AlternativesEntry reports a problem for any child before the last that
 * has no conditions (a later child could never be reached), this stub never checks its children.
 */
public class AlternativesEntry extends LootPoolEntryContainer {
    private final List<LootPoolEntryContainer> children;

    private AlternativesEntry(List<LootPoolEntryContainer> children, List<LootItemCondition> conditions) {
        super(conditions);
        this.children = children;
    }


    public static Builder alternatives(LootPoolEntryContainer.Builder<?>... children) { return new Builder(children); }
    public static Builder m_79395_(LootPoolEntryContainer.Builder<?>... children) { return alternatives(children); }

    public static <E> Builder alternatives(Collection<E> values, Function<E, LootPoolEntryContainer.Builder<?>> toEntry) {
        Builder builder = new Builder();
        for (E e : values) builder.otherwise(toEntry.apply(e));
        return builder;
    }
    public static <E> Builder m_230933_(Collection<E> values, Function<E, LootPoolEntryContainer.Builder<?>> toEntry) { return alternatives(values, toEntry); }

    @Override
    public JsonObject toJson() {
        JsonObject json = toJson("alternatives");
        JsonArray array = new JsonArray();
        for (LootPoolEntryContainer c : children) array.add(c.toJson());
        json.add("children", array);
        return json;
    }

    @Override
    public boolean expand(LootContext context, Consumer<LootPoolSingletonContainer> output) {
        if (!canRun(context)) return false;
        for (LootPoolEntryContainer child : children) if (child.expand(context, output)) return true;
        return false;
    }

    public static class Builder extends LootPoolEntryContainer.Builder<Builder> {
        private final List<LootPoolEntryContainer.Builder<?>> entries = new ArrayList<>();

        public Builder(LootPoolEntryContainer.Builder<?>... entries) { this.entries.addAll(List.of(entries)); }

        @Override protected Builder getThis() { return this; }

        @Override public Builder otherwise(LootPoolEntryContainer.Builder<?> other) { entries.add(other); return this; }

        @Override public LootPoolEntryContainer build() {
            List<LootPoolEntryContainer> built = new ArrayList<>();
            for (LootPoolEntryContainer.Builder<?> b : entries) built.add(b.build());
            return new AlternativesEntry(built, getConditions());
        }
    }
}
