// Stand-in for Minecraft's PotionUtils.
package net.minecraft.world.item.alchemy;

public class PotionUtils {}
