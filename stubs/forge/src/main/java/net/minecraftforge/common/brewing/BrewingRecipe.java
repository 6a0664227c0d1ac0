// Stand-in for Forge's BrewingRecipe.
package net.minecraftforge.common.brewing;

public class BrewingRecipe {}
