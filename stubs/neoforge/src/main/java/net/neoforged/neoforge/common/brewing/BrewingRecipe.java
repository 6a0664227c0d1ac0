// Stand-in for NeoForge's BrewingRecipe.
package net.neoforged.neoforge.common.brewing;

public class BrewingRecipe {}
