// Stand-in for Minecraft's AlternativesEntry.
package net.minecraft.world.level.storage.loot.entries;

public class AlternativesEntry {}
