// Stand-in for Minecraft's SlabBlock: a half block (bottom, top or double), waterloggable.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.block.state.properties.SlabType;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class SlabBlock extends Block {
    public static final EnumProperty<SlabType> TYPE = BlockStateProperties.SLAB_TYPE;
    public static final EnumProperty<SlabType> f_56353_ = TYPE;
    /**
     * A true WATERLOGGED value yields no fluid here, since getFluidState is not overridden;
     * Minecraft's slab then holds still water.
     */
    public static final BooleanProperty WATERLOGGED = BlockStateProperties.WATERLOGGED;

    public SlabBlock(Properties properties) {
        super(properties);
        registerDefaultState(defaultBlockState().setValue(TYPE, SlabType.BOTTOM).setValue(WATERLOGGED, false));
    }

    @Override protected void m_7926_(StateDefinition.Builder<Block, BlockState> b) { b.add(TYPE, WATERLOGGED); }
    @Override public VoxelShape m_5940_(BlockState s, BlockGetter l, BlockPos p, CollisionContext c) {
        return switch (s.getValue(TYPE)) { case DOUBLE -> Shapes.block(); case TOP -> Block.box(0, 8, 0, 16, 16, 16); default -> Block.box(0, 0, 0, 16, 8, 16); };
    }
}
