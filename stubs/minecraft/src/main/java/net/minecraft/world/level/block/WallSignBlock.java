// Stand-in for Minecraft's WallSignBlock: a sign on a wall, facing out, with a sign block entity.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.SignBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.block.state.properties.WoodType;

public class WallSignBlock extends BaseEntityBlock {
    public static final DirectionProperty FACING = HorizontalDirectionalBlock.FACING;
    private final WoodType type;

    public WallSignBlock(WoodType type, Properties properties) { super(properties); this.type = type; }
    public WallSignBlock(Properties properties, WoodType type) { this(type, properties); }

    public WoodType type() { return type; }
    /**
     * Only FACING is registered, and rotate and mirror keep the state as is; Minecraft's wall sign
     * also has WATERLOGGED and turns and mirrors FACING.
     */
    @Override protected void m_7926_(StateDefinition.Builder<Block, BlockState> b) { b.add(FACING); }
    @Override public BlockEntity m_142194_(BlockPos p, BlockState s) { return new SignBlockEntity(p, s); }
    @Override public RenderShape m_7514_(BlockState s) { return RenderShape.MODEL; }
    // Hangs facing out of the first wall the placer looks at that holds it.
    @Override public BlockState m_5573_(BlockPlaceContext c) {
        for (Direction d : c.getNearestLookingDirections()) {
            if (!d.getAxis().isHorizontal()) continue;
            BlockState s = defaultBlockState().setValue(FACING, d.getOpposite());
            if (s.canSurvive(c.getLevel(), c.getClickedPos())) return s;
        }
        return null;
    }
    @Override public boolean m_7898_(BlockState s, LevelReader l, BlockPos p) { return l.getBlockState(p.relative(s.getValue(FACING).getOpposite())).isSolid(); }
}
