/*
 * A wall-mounted SpigotBlock whose shape, support check, reaction to neighbours, rotation and
 * mirroring all follow its horizontal facing. The block is held up by the block behind it, on the
 * side opposite its facing. m_7898_ tests that block, and m_7417_ removes this block when an
 * update from that side finds the support gone.
 */
package com.syveza.swem.forge.blocks;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Maps;

import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public class WallSpigotBlock extends SpigotBlock {

  /**
   * The sizes are in sixteenths of a block: each box is 10 wide, 4 tall (3 to 7) and 5 deep, set
   * against the side opposite its facing. For example, NORTH spans z 11–16. Only the four
   * horizontal facings have entries.
   */
  private static final Map<Direction, VoxelShape> AABBS = Maps.newEnumMap(ImmutableMap.of(
    Direction.NORTH, m_49796_(3.0D, 3.0D, 11.0D, 13.0D, 7.0D, 16.0D),
    Direction.EAST, m_49796_(0.0D, 3.0D, 3.0D, 5.0D, 7.0D, 13.0D),
    Direction.SOUTH, m_49796_(3.0D, 3.0D, 0.0D, 13.0D, 7.0D, 5.0D),
    Direction.WEST, m_49796_(11.0D, 3.0D, 3.0D, 16.0D, 7.0D, 13.0D)
  ));

  public WallSpigotBlock(Properties properties) {
    super(properties);
    this.m_49959_(this.f_49792_.m_61090_().m_61124_(f_54117_, Direction.NORTH));
  }

  @Override
  public VoxelShape m_5940_(BlockState state, BlockGetter worldIn, BlockPos pos, CollisionContext context) {
    return getShape(state);
  }

  public static VoxelShape getShape(BlockState state) {
    return AABBS.get(state.m_61143_(f_54117_));
  }

  @Override
  public boolean m_7898_(BlockState pState, LevelReader pLevel, BlockPos pPos) {
    // The block holds only if the neighbour on the side opposite the facing passes m_60783_ for
    // the facing direction.
    Direction direction = pState.m_61143_(f_54117_);
    BlockPos blockPos = pPos.m_121945_(direction.m_122424_());
    BlockState blockState = pLevel.m_8055_(blockPos);
    return blockState.m_60783_(pLevel, blockPos, direction);
  }

  @Override
  public BlockState m_7417_(BlockState pState, Direction pDirection, BlockState pNeighborState, LevelAccessor pLevel, BlockPos pCurrentPos, BlockPos pNeighborPos) {
    // Only updates from the supporting side are checked; if m_60710_ fails there, the block
    // becomes the default state of Blocks.f_50016_, and every other update keeps the state
    // unchanged.
    return pDirection.m_122424_() == pState.m_61143_(f_54117_) && !pState.m_60710_(pLevel, pCurrentPos) ? Blocks.f_50016_.m_49966_() : pState;
  }

  public BlockState m_6843_(BlockState pState, Rotation pRot) {
    return pState.m_61124_(f_54117_, pRot.m_55954_(pState.m_61143_(f_54117_)));
  }

  public BlockState m_6943_(BlockState pState, Mirror pMirror) {
    // Mirroring turns the facing through the rotation that pMirror gives for it, applied with
    // m_60717_.
    return pState.m_60717_(pMirror.m_54846_(pState.m_61143_(f_54117_)));
  }
}
