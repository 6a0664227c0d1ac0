// Stand-in for Minecraft's InventoryChangeTrigger: fired when a player's inventory changes.
package net.minecraft.advancements.critereon;

import com.google.gson.JsonObject;
import com.mojang.serialization.JsonOps;
import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.CriteriaTriggers;
import net.minecraft.advancements.Criterion;
import net.minecraft.advancements.CriterionTrigger;
import net.minecraft.world.level.ItemLike;

import java.util.ArrayList;
import java.util.List;

/**
 * Cannot be fired here; Minecraft's has trigger(player, inventory, stack).
 */
public class InventoryChangeTrigger extends SimpleCriterionTrigger<InventoryChangeTrigger.TriggerInstance> {
    public record TriggerInstance(List<ItemPredicate> items) implements Advancement.TriggerBound {
        public static Criterion<TriggerInstance> hasItems(ItemLike... items) {
            return CriteriaTriggers.INVENTORY_CHANGED.createCriterion(m_43199_(items));
        }
        public static TriggerInstance m_43199_(ItemLike... items) {
            List<ItemPredicate> predicates = new ArrayList<>();
            for (ItemLike item : items) predicates.add(ItemPredicate.Builder.item().of(item).build());
            return new TriggerInstance(List.copyOf(predicates));
        }

        @Override public CriterionTrigger<?> trigger() { return CriteriaTriggers.INVENTORY_CHANGED; }

        @Override public JsonObject serializeToJson() {
            JsonObject json = new JsonObject();
            // Writes only items; the player and slot conditions Minecraft's instance also has
            // cannot be set here.
            json.add("items", ItemPredicate.CODEC.listOf().encodeStart(JsonOps.INSTANCE, items).getOrThrow());
            return json;
        }
    }
}
