// Stand-in for Minecraft's ItemCombinerMenu.
package net.minecraft.world.inventory;

public class ItemCombinerMenu {}
