// Stand-in for Minecraft's AnyOfCondition: passes when any of its conditions passes.
package net.minecraft.world.level.storage.loot.predicates;

import net.minecraft.world.level.storage.loot.LootContext;

import java.util.ArrayList;
import java.util.List;

public record AnyOfCondition(List<LootItemCondition> terms) implements LootItemCondition {
    public static Builder anyOf(LootItemCondition.Builder... terms) { return new Builder(terms); }

    @Override public boolean test(LootContext context) {
        for (LootItemCondition t : terms) if (t.test(context)) return true;
        return false;
    }

    public static class Builder implements LootItemCondition.Builder {
        private final List<LootItemCondition.Builder> terms = new ArrayList<>();

        public Builder(LootItemCondition.Builder... terms) { this.terms.addAll(List.of(terms)); }

        @Override public Builder or(LootItemCondition.Builder term) { terms.add(term); return this; }

        @Override public LootItemCondition build() {
            List<LootItemCondition> built = new ArrayList<>();
            for (LootItemCondition.Builder b : terms) built.add(b.build());
            return new AnyOfCondition(built);
        }
    }
}
