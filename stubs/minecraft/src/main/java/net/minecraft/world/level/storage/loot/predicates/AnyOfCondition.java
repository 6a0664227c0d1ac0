// Stand-in for Minecraft's AnyOfCondition.
package net.minecraft.world.level.storage.loot.predicates;

public class AnyOfCondition {}
