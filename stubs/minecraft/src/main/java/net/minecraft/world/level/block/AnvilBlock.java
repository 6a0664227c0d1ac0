// Stand-in for Minecraft's AnvilBlock: a horizontally facing anvil.
package net.minecraft.world.level.block;

import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.DirectionProperty;

public class AnvilBlock extends Block {
    public static final DirectionProperty FACING = HorizontalDirectionalBlock.FACING;
    public static final DirectionProperty f_48764_ = FACING;

    public AnvilBlock(Properties properties) { super(properties); }

    @Override protected void m_7926_(StateDefinition.Builder<Block, BlockState> b) { b.add(FACING); }
    @Override public BlockState m_5573_(BlockPlaceContext c) { return defaultBlockState().setValue(FACING, c.getHorizontalDirection().getClockWise()); }
}
