// Part of the loot-function stand-ins: a conditional-function builder made from a constructor taking the conditions.
package net.minecraft.world.level.storage.loot.functions;

import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;

import java.util.List;
import java.util.function.Function;

class SimpleBuilder extends LootItemConditionalFunction.Builder<SimpleBuilder> {
    private final Function<List<LootItemCondition>, LootItemFunction> constructor;

    SimpleBuilder(Function<List<LootItemCondition>, LootItemFunction> constructor) { this.constructor = constructor; }

    @Override protected SimpleBuilder getThis() { return this; }
    @Override public LootItemFunction build() { return constructor.apply(List.copyOf(getConditions())); }
}
