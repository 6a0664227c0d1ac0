// Stand-in for Forge's BlockStateProvider.
package net.minecraftforge.client.model.generators;

public class BlockStateProvider {}
