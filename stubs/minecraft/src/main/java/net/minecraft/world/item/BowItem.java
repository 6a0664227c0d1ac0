// Stand-in for Minecraft's BowItem.
package net.minecraft.world.item;

public class BowItem {}
