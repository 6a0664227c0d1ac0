// Stand-in for Minecraft's LootItemCondition: a test a loot roll must pass, and its builder.
package net.minecraft.world.level.storage.loot.predicates;

import com.mojang.serialization.Codec;
import net.minecraft.world.level.storage.loot.LootContext;

import java.util.function.Predicate;

public interface LootItemCondition extends Predicate<LootContext> {
    Codec<LootItemCondition> DIRECT_CODEC = LootItemConditions.CODEC;

    @FunctionalInterface
    interface Builder {
        LootItemCondition build();

        default Builder invert() { return InvertedLootItemCondition.invert(this); }
        default AnyOfCondition.Builder or(Builder other) { return AnyOfCondition.anyOf(this, other); }
    }
}
