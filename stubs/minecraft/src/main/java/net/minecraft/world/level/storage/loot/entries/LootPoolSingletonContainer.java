// Stand-in for Minecraft's LootPoolSingletonContainer.
package net.minecraft.world.level.storage.loot.entries;

public class LootPoolSingletonContainer {}
