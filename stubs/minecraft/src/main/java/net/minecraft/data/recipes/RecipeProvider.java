// Stand-in for Minecraft's RecipeProvider.
package net.minecraft.data.recipes;

public class RecipeProvider {}
