// Stand-in for Minecraft's CustomRecipe.
package net.minecraft.world.item.crafting;

public class CustomRecipe {}
