// Stand-in for Minecraft's CraftingBookCategory.
package net.minecraft.world.item.crafting;

public class CraftingBookCategory {}
