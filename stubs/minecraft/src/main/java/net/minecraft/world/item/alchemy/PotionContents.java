// Stand-in for Minecraft's PotionContents.
package net.minecraft.world.item.alchemy;

public class PotionContents {}
