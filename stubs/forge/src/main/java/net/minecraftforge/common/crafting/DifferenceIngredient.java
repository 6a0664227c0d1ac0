// Stand-in for Forge's DifferenceIngredient.
package net.minecraftforge.common.crafting;

public class DifferenceIngredient {}
