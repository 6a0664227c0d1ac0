// Stand-in for Minecraft's ShapelessRecipeBuilder.
package net.minecraft.data.recipes;

public class ShapelessRecipeBuilder {}
