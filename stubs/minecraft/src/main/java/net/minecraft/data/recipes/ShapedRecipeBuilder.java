// Stand-in for Minecraft's ShapedRecipeBuilder.
package net.minecraft.data.recipes;

public class ShapedRecipeBuilder {}
