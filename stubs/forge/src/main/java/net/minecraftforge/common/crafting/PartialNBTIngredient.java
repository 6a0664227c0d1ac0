// Stand-in for Forge's PartialNBTIngredient.
package net.minecraftforge.common.crafting;

public class PartialNBTIngredient {}
