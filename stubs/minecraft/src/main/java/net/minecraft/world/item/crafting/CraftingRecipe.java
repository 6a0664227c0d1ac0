// Stand-in for Minecraft's CraftingRecipe.
package net.minecraft.world.item.crafting;

public class CraftingRecipe {}
