// Stand-in for Minecraft's FenceBlock: a post whose arms reach the fences, gates and solid faces beside it.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;

/**
 * Unlike Minecraft, any two fences join, wooden or not, and sturdy faces of leaves, pumpkins or
 * shulker boxes are joined as well. Placing in water doesn't set WATERLOGGED, and leads can't be
 * tied.
 */
public class FenceBlock extends CrossCollisionBlock {
    public FenceBlock(Properties properties) {
        super(2.0F, 2.0F, 16.0F, 16.0F, 24.0F, properties);
        registerDefaultState(defaultBlockState().setValue(NORTH, false).setValue(EAST, false).setValue(SOUTH, false).setValue(WEST, false).setValue(WATERLOGGED, false));
    }

    public boolean connectsTo(BlockState s, boolean sturdy, Direction d) {
        return s.getBlock() instanceof FenceBlock || s.getBlock() instanceof FenceGateBlock && FenceGateBlock.connectsToDirection(s, d) || sturdy;
    }
    private BlockState connect(BlockState s, BlockGetter l, BlockPos p) {
        for (Direction d : Direction.Plane.HORIZONTAL) {
            BlockPos n = p.relative(d);
            BlockState ns = l.getBlockState(n);
            s = s.setValue(PROPERTY_BY_DIRECTION.get(d), connectsTo(ns, ns.isFaceSturdy(l, n, d.getOpposite()), d.getOpposite()));
        }
        return s;
    }

    @Override protected void m_7926_(StateDefinition.Builder<Block, BlockState> b) { b.add(NORTH, EAST, WEST, SOUTH, WATERLOGGED); }
    @Override public BlockState m_5573_(BlockPlaceContext c) { return connect(defaultBlockState(), c.getLevel(), c.getClickedPos()); }
    @Override public BlockState m_7417_(BlockState s, Direction d, BlockState n, LevelAccessor l, BlockPos p, BlockPos np) {
        return d.getAxis().isHorizontal() ? s.setValue(PROPERTY_BY_DIRECTION.get(d), connectsTo(n, n.isFaceSturdy(l, np, d.getOpposite()), d.getOpposite())) : s;
    }
}
