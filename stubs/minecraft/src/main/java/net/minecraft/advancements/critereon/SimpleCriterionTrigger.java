// Stand-in for Minecraft's SimpleCriterionTrigger: a trigger fired for a player; advancement progress is not tracked here.
package net.minecraft.advancements.critereon;

import net.minecraft.advancements.CriterionTrigger;
import net.minecraft.advancements.CriterionTriggerInstance;
import net.minecraft.server.level.ServerPlayer;

import java.util.function.Predicate;

public abstract class SimpleCriterionTrigger<T extends CriterionTriggerInstance> implements CriterionTrigger<T> {
    /** Fires for player; with no advancement progress kept, nothing listens yet. */
    protected void trigger(ServerPlayer player, Predicate<T> test) {}
}
