// Stand-in for Minecraft's EnchantmentTags.
package net.minecraft.tags;

public class EnchantmentTags {}
