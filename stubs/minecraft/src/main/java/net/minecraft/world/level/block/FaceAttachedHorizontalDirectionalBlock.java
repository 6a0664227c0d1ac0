// Stand-in for Minecraft's FaceAttachedHorizontalDirectionalBlock: hangs on a floor, wall or ceiling face.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.AttachFace;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.EnumProperty;

public abstract class FaceAttachedHorizontalDirectionalBlock extends HorizontalDirectionalBlock {
    public static final EnumProperty<AttachFace> FACE = BlockStateProperties.ATTACH_FACE;
    public static final EnumProperty<AttachFace> f_53179_ = FACE;

    protected FaceAttachedHorizontalDirectionalBlock(Properties properties) { super(properties); }

    public static boolean canAttach(LevelReader l, BlockPos p, Direction d) { BlockPos s = p.relative(d); return l.getBlockState(s).isFaceSturdy(l, s, d.getOpposite()); }
    protected static Direction getConnectedDirection(BlockState s) {
        return switch (s.getValue(FACE)) { case CEILING -> Direction.DOWN; case FLOOR -> Direction.UP; default -> s.getValue(FACING); };
    }

    @Override public boolean m_7898_(BlockState s, LevelReader l, BlockPos p) { return canAttach(l, p, getConnectedDirection(s).getOpposite()); }
    @Override public BlockState m_5573_(BlockPlaceContext c) {
        for (Direction d : c.getNearestLookingDirections()) {
            BlockState s = d.getAxis() == Direction.Axis.Y
                    ? defaultBlockState().setValue(FACE, d == Direction.UP ? AttachFace.CEILING : AttachFace.FLOOR).setValue(FACING, c.getHorizontalDirection())
                    : defaultBlockState().setValue(FACE, AttachFace.WALL).setValue(FACING, d.getOpposite());
            if (s.canSurvive(c.getLevel(), c.getClickedPos())) return s;
        }
        return null;
    }
    @Override public BlockState m_7417_(BlockState s, Direction d, BlockState n, LevelAccessor l, BlockPos p, BlockPos np) {
        return getConnectedDirection(s).getOpposite() == d && !s.canSurvive(l, p) ? Blocks.AIR.defaultBlockState() : s;
    }
}
