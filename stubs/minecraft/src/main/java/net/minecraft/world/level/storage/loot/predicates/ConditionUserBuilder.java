// Stand-in for Minecraft's ConditionUserBuilder.
package net.minecraft.world.level.storage.loot.predicates;

public class ConditionUserBuilder<T> {}
