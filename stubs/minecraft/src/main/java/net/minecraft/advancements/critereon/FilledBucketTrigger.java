// Stand-in for Minecraft's FilledBucketTrigger: fired when a player fills a bucket.
package net.minecraft.advancements.critereon;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

public class FilledBucketTrigger extends SimpleCriterionTrigger<FilledBucketTrigger.TriggerInstance> {
    public void trigger(ServerPlayer player, ItemStack stack) { trigger(player, i -> i.item == null || i.item.matches(stack)); }
    public void m_38772_(ServerPlayer player, ItemStack stack) { trigger(player, stack); }

    /**
     * Writes empty conditions here; Minecraft's writes its item predicate.
     */
    public record TriggerInstance(ItemPredicate item) implements net.minecraft.advancements.CriterionTriggerInstance {}
}
