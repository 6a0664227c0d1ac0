// Stand-in for Minecraft's FenceGateBlock: a gate fences connect to along its axis.
package net.minecraft.world.level.block;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Unlike Minecraft, states hold only FACING, with no OPEN, POWERED or IN_WALL.
 */
public class FenceGateBlock extends HorizontalDirectionalBlock {
    public FenceGateBlock(Properties properties) { super(properties); }

    @Override protected void m_7926_(net.minecraft.world.level.block.state.StateDefinition.Builder<Block, BlockState> b) { b.add(FACING); }
    public static boolean connectsToDirection(BlockState s, Direction d) { return s.getValue(FACING).getAxis() == d.getClockWise().getAxis(); }
    public static boolean m_53378_(BlockState s, Direction d) { return connectsToDirection(s, d); }
}
