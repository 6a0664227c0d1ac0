// Stand-in for Minecraft's RecipeCategory.
package net.minecraft.data.recipes;

public class RecipeCategory {}
