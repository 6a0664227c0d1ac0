// Stand-in for Forge's BrewingRecipeRegistry.
package net.minecraftforge.common.brewing;

public class BrewingRecipeRegistry {}
