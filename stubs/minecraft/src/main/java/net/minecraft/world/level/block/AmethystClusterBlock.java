// Stand-in for Minecraft's AmethystClusterBlock: an amethyst bud/cluster facing any direction, waterloggable.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;

public class AmethystClusterBlock extends Block {
    public static final BooleanProperty WATERLOGGED = BlockStateProperties.WATERLOGGED;
    public static final DirectionProperty FACING = BlockStateProperties.FACING;
    public static final BooleanProperty f_152005_ = WATERLOGGED;
    public static final DirectionProperty f_152006_ = FACING;

    /**
     * The height and offset are ignored here; in Minecraft they size each bud's outline box per
     * facing, so every cluster size here has the same shape.
     */
    public AmethystClusterBlock(float height, float offset, Properties properties) {
        super(properties);
        registerDefaultState(defaultBlockState().setValue(WATERLOGGED, false).setValue(FACING, net.minecraft.core.Direction.UP));
    }

    @Override protected void m_7926_(StateDefinition.Builder<Block, BlockState> b) { b.add(WATERLOGGED, FACING); }
    @Override public boolean m_7898_(BlockState s, LevelReader l, BlockPos p) { BlockPos on = p.relative(s.getValue(FACING).getOpposite()); return l.getBlockState(on).isFaceSturdy(l, on, s.getValue(FACING)); }
    @Override public FluidState m_5888_(BlockState s) { return s.getValue(WATERLOGGED) ? Fluids.WATER.getSource(false) : super.m_5888_(s); }
}
