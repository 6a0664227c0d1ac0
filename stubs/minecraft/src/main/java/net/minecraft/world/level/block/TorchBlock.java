// Stand-in for Minecraft's TorchBlock (only its type is checked).
package net.minecraft.world.level.block;

public class TorchBlock extends Block {
    public TorchBlock(Properties properties) { super(properties); }
}
