// Stand-in for Minecraft's CriterionTrigger: a kind of game event advancement criteria listen for.
package net.minecraft.advancements;

public interface CriterionTrigger<T extends CriterionTriggerInstance> {
    default Criterion<T> createCriterion(T instance) { return new Criterion<>(this, instance); }
}
