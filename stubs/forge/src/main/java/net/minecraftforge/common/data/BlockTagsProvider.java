// Stand-in for Forge's BlockTagsProvider.
package net.minecraftforge.common.data;

public class BlockTagsProvider {}
