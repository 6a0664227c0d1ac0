// Stand-in for Minecraft's BlockLootSubProvider.
package net.minecraft.data.loot;

public class BlockLootSubProvider {}
