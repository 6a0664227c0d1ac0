// Stand-in for Minecraft's Stats.
package net.minecraft.stats;

public class Stats {}
