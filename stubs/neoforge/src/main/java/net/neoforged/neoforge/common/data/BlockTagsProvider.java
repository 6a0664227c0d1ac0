// Stand-in for NeoForge's BlockTagsProvider.
package net.neoforged.neoforge.common.data;

public class BlockTagsProvider {}
