// Stand-in for Minecraft's HorizontalDirectionalBlock: a block with a horizontal FACING property.
package net.minecraft.world.level.block;

import com.mojang.serialization.MapCodec;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DirectionProperty;

public abstract class HorizontalDirectionalBlock extends Block {
    public static final DirectionProperty FACING = BlockStateProperties.HORIZONTAL_FACING;
    public static final DirectionProperty f_54117_ = FACING;

    protected HorizontalDirectionalBlock(Properties properties) { super(properties); }

    /**
     * Gives null here; Minecraft's class leaves the codec abstract for each subclass to supply.
     */
    @Override protected MapCodec<? extends HorizontalDirectionalBlock> codec() { return null; }
    @Override public BlockState m_6843_(BlockState s, Rotation r) { return s.hasProperty(FACING) ? s.setValue(FACING, r.rotate(s.getValue(FACING))) : s; }
    @Override public BlockState m_6943_(BlockState s, Mirror m) { return s.hasProperty(FACING) ? s.rotate(m.getRotation(s.getValue(FACING))) : s; }
}
