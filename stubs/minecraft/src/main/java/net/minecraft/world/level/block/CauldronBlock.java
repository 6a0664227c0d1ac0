// Stand-in for Minecraft's CauldronBlock: the empty cauldron.
package net.minecraft.world.level.block;

public class CauldronBlock extends Block {
    public CauldronBlock(Properties properties) { super(properties); }
}
