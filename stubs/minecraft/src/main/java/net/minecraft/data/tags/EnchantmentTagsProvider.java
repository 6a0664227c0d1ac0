// Stand-in for Minecraft's EnchantmentTagsProvider.
package net.minecraft.data.tags;

public class EnchantmentTagsProvider {}
