// Stand-in for Minecraft's WallSignBlock: a sign on a wall, facing out, with a sign block entity.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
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
    @Override protected void m_7926_(StateDefinition.Builder<Block, BlockState> b) { b.add(FACING); }
    @Override public BlockEntity m_142194_(BlockPos p, BlockState s) { return new SignBlockEntity(p, s); }
    @Override public RenderShape m_7514_(BlockState s) { return RenderShape.MODEL; }
}
