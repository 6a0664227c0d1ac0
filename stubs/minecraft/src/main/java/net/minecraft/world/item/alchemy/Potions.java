// Stand-in for Minecraft's Potions.
package net.minecraft.world.item.alchemy;

public class Potions {}
