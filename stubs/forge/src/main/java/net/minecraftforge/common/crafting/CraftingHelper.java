// Stand-in for Forge's CraftingHelper.
package net.minecraftforge.common.crafting;

public class CraftingHelper {}
