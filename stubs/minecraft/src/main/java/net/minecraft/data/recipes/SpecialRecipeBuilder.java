// Stand-in for Minecraft's SpecialRecipeBuilder.
package net.minecraft.data.recipes;

public class SpecialRecipeBuilder {}
