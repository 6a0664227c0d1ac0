// Stand-in for Minecraft's MatchTool.
package net.minecraft.world.level.storage.loot.predicates;

public class MatchTool {}
