// Stand-in for Minecraft's TameAnimalTrigger: fired when a player tames an animal.
package net.minecraft.advancements.critereon;

import com.google.gson.JsonObject;
import com.mojang.serialization.JsonOps;
import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.CriteriaTriggers;
import net.minecraft.advancements.Criterion;
import net.minecraft.advancements.CriterionTrigger;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.animal.Animal;

import javax.annotation.Nullable;

public class TameAnimalTrigger extends SimpleCriterionTrigger<TameAnimalTrigger.TriggerInstance> {
    /**
     * The inherited trigger has an empty body here, so no criterion is tested or awarded, unlike
     * Minecraft, where a matching criterion is granted to the player.
     */
    public void trigger(ServerPlayer player, Animal animal) { trigger(player, i -> i.entity == null || i.entity.matches(animal)); }

    public record TriggerInstance(@Nullable EntityPredicate entity) implements Advancement.TriggerBound {
        public static Criterion<TriggerInstance> tamedAnimal(EntityPredicate.Builder entity) {
            return CriteriaTriggers.TAME_ANIMAL.createCriterion(new TriggerInstance(entity.build()));
        }
        public static TriggerInstance m_68848_(EntityPredicate entity) { return new TriggerInstance(entity); }

        @Override public CriterionTrigger<?> trigger() { return CriteriaTriggers.TAME_ANIMAL; }

        @Override public JsonObject serializeToJson() {
            JsonObject json = new JsonObject();
            if (entity != null) json.add("entity", EntityPredicate.CODEC.encodeStart(JsonOps.INSTANCE, entity).getOrThrow());
            return json;
        }
    }
}
