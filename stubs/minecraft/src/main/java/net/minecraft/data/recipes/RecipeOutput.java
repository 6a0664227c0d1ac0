// Stand-in for Minecraft's RecipeOutput.
package net.minecraft.data.recipes;

public class RecipeOutput {}
