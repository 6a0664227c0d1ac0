// Stand-in for Minecraft's LootTableProvider.
package net.minecraft.data.loot;

public class LootTableProvider {}
