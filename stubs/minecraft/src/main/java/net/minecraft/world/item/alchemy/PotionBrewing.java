// Stand-in for Minecraft's PotionBrewing.
package net.minecraft.world.item.alchemy;

public class PotionBrewing {}
