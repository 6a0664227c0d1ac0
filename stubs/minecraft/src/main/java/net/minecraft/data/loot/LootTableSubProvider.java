// Stand-in for Minecraft's LootTableSubProvider.
package net.minecraft.data.loot;

public interface LootTableSubProvider {}
