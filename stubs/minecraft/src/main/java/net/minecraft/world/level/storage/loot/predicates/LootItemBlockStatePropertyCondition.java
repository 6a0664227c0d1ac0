// Stand-in for Minecraft's LootItemBlockStatePropertyCondition.
package net.minecraft.world.level.storage.loot.predicates;

public class LootItemBlockStatePropertyCondition {}
