// Stand-in for Minecraft's IntrinsicHolderTagsProvider.
package net.minecraft.data.tags;

public class IntrinsicHolderTagsProvider {}
