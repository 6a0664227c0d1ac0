/*
 * A trophy block that takes a horizontal FACING when placed and always uses the same centred
 * selection box. m_5573_ sets the facing, and m_5940_ returns SHAPE whatever the state.
 */
package com.syveza.swem.forge.blocks;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.Nullable;

public class TrophyBlock extends HorizontalDirectionalBlock {

  /**
   * In block units this spans 5/16–11/16 on x, 5.5/16–10.5/16 on z, and 0 to 16.5/16 in height, a
   * little taller than one block; it does not rotate with FACING.
   */
  private static final VoxelShape SHAPE =
    Shapes.m_83048_(5.0D / 16D, 0 / 16D, 5.5D / 16D,
      11.0D / 16D, 16.5D / 16D, 10.5D / 16D);

  public static final DirectionProperty FACING = BlockStateProperties.f_61374_;

  public TrophyBlock(Properties pProperties) {
    super(pProperties);
  }

  @Override
  protected void m_7926_(StateDefinition.Builder<Block, BlockState> pBuilder) {
    pBuilder.m_61104_(FACING);
  }

  @Nullable
  @Override
  public BlockState m_5573_(BlockPlaceContext pContext) {
    // The trophy faces the opposite of pContext.m_8125_().
    return this.m_49966_().m_61124_(FACING, pContext.m_8125_().m_122424_());
  }

  @Override
  public VoxelShape m_5940_(BlockState pState, BlockGetter pLevel, BlockPos pPos, CollisionContext pContext) {
    return SHAPE;
  }
}
