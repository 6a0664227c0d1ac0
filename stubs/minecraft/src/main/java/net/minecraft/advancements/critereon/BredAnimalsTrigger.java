// Stand-in for Minecraft's BredAnimalsTrigger: fired when a player breeds two animals.
package net.minecraft.advancements.critereon;

import com.google.gson.JsonObject;
import com.mojang.serialization.JsonOps;
import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.CriteriaTriggers;
import net.minecraft.advancements.Criterion;
import net.minecraft.advancements.CriterionTrigger;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.animal.Animal;

import javax.annotation.Nullable;

public class BredAnimalsTrigger extends SimpleCriterionTrigger<BredAnimalsTrigger.TriggerInstance> {
    public void trigger(ServerPlayer player, Animal parent, Animal partner, @Nullable AgeableMob child) {
        // Only the child is checked, and parent and partner are ignored; Minecraft's instance also
        // holds player, parent and partner predicates, and all must match.
        trigger(player, i -> i.child == null || child != null && i.child.matches(child));
    }
    public void m_147278_(ServerPlayer player, Animal parent, Animal partner, @Nullable AgeableMob child) { trigger(player, parent, partner, child); }

    public record TriggerInstance(@Nullable EntityPredicate child) implements Advancement.TriggerBound {
        public static Criterion<TriggerInstance> bredAnimals(EntityPredicate.Builder child) {
            return CriteriaTriggers.BRED_ANIMALS.createCriterion(new TriggerInstance(child.build()));
        }
        public static TriggerInstance m_18667_(EntityPredicate.Builder child) { return new TriggerInstance(child.build()); }

        @Override public CriterionTrigger<?> trigger() { return CriteriaTriggers.BRED_ANIMALS; }

        @Override public JsonObject serializeToJson() {
            JsonObject json = new JsonObject();
            if (child != null) json.add("child", EntityPredicate.CODEC.encodeStart(JsonOps.INSTANCE, child).getOrThrow());
            return json;
        }
    }
}
