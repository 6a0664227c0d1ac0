// Stand-in for NeoForge's DataComponentIngredient.
package net.neoforged.neoforge.common.crafting;

public class DataComponentIngredient {}
