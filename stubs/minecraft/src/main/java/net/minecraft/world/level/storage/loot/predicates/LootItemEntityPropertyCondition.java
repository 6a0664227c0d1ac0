// Stand-in for Minecraft's LootItemEntityPropertyCondition: passes when the targeted entity is present (and matches).
package net.minecraft.world.level.storage.loot.predicates;

import net.minecraft.advancements.critereon.EntityPredicate;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.storage.loot.LootContext;

import javax.annotation.Nullable;

public record LootItemEntityPropertyCondition(@Nullable EntityPredicate predicate, LootContext.EntityTarget entityTarget) implements LootItemCondition {
    public static LootItemCondition.Builder entityPresent(LootContext.EntityTarget target) {
        return () -> new LootItemEntityPropertyCondition(null, target);
    }
    public static LootItemCondition.Builder m_81862_(LootContext.EntityTarget target) { return entityPresent(target); }

    @Override public boolean test(LootContext context) {
        // Unlike the game, this fails when the entity is absent even with no predicate set.
        Entity entity = context.getParamOrNull(entityTarget.getParam());
        return entity != null && (predicate == null || predicate.matches(entity));
    }
}
