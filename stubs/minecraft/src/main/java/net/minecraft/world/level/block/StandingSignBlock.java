// Stand-in for Minecraft's StandingSignBlock: a free-standing sign with 16 rotations and a sign block entity.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.util.Mth;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.SignBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.block.state.properties.WoodType;

public class StandingSignBlock extends BaseEntityBlock {
    public static final IntegerProperty ROTATION = BlockStateProperties.ROTATION_16;
    private final WoodType type;

    public StandingSignBlock(WoodType type, Properties properties) { super(properties); this.type = type; }
    public StandingSignBlock(Properties properties, WoodType type) { this(type, properties); }

    public WoodType type() { return type; }
    /**
     * Only ROTATION is registered, and rotate and mirror keep the state as is; Minecraft's
     * standing sign also has WATERLOGGED and turns ROTATION with rotation.rotate(v, 16).
     */
    @Override protected void m_7926_(StateDefinition.Builder<Block, BlockState> b) { b.add(ROTATION); }
    @Override public BlockEntity m_142194_(BlockPos p, BlockState s) { return new SignBlockEntity(p, s); }
    @Override public RenderShape m_7514_(BlockState s) { return RenderShape.MODEL; }
    // Turned to face the placer, in sixteenths of a turn; it stands on a solid block.
    @Override public BlockState m_5573_(BlockPlaceContext c) { return defaultBlockState().setValue(ROTATION, Mth.floor((180.0F + c.getRotation()) * 16.0F / 360.0F + 0.5F) & 15); }
    @Override public boolean m_7898_(BlockState s, LevelReader l, BlockPos p) { return l.getBlockState(p.below()).isSolid(); }
}
