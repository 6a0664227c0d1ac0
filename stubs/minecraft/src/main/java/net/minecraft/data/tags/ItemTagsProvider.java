// Stand-in for Minecraft's ItemTagsProvider.
package net.minecraft.data.tags;

public class ItemTagsProvider {}
