// Stand-in for Minecraft's BuiltInLootTables.
package net.minecraft.world.level.storage.loot;

public class BuiltInLootTables {}
