/*
 * The wall-mounted form of SpigotBlock. Its facing picks one of four boxes and decides which
 * neighbour holds it up. It is supported when the block behind it, one step opposite its facing,
 * passes m_60783_ on the facing side. It becomes the f_50016_ default state when an update comes
 * from that side and the check fails. Rotation and mirroring only remap the facing. SpigotBlock's
 * interaction looks for a cauldron straight below this type.
 */
package com.syveza.swem.blocks;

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
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public class WallSpigotBlock extends SpigotBlock {

    /**
     * Each box is ten by four by five and sits against the side opposite the facing; for example,
     * NORTH spans z from 11 to 16. Only the four horizontal facings have entries.
     */
    private static final Map<Direction, VoxelShape> AABBS = Maps.newEnumMap(ImmutableMap.of(Direction.NORTH, m_49796_(3, 3, 11, 13, 7, 16), Direction.EAST, m_49796_(0, 3, 3, 5, 7, 13), Direction.SOUTH, m_49796_(3, 3, 0, 13, 7, 5), Direction.WEST, m_49796_(11, 3, 3, 16, 7, 13)));


    public WallSpigotBlock(BlockBehaviour.Properties properties) {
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
        Direction direction = pState.m_61143_(f_54117_);
        // For example, facing NORTH at (0,64,0), the supporting block is at (0,64,1).
        BlockPos blockpos = pPos.m_121945_(direction.m_122424_());
        BlockState blockState = pLevel.m_8055_(blockpos);
        return blockState.m_60783_(pLevel, blockpos, direction);
    }

    @Override
    public BlockState m_7417_(BlockState pState, Direction pDirection, BlockState pNeighborState, LevelAccessor pLevel, BlockPos pCurrentPos, BlockPos pNeighborPos) {
        // Only updates from the supporting side are checked, because pDirection's opposite must
        // equal the facing.
        return pDirection.m_122424_() == pState.m_61143_(f_54117_) && !pState.m_60710_(pLevel, pCurrentPos) ? Blocks.f_50016_.m_49966_() : pState;
    }

    public BlockState m_6843_(BlockState pState, Rotation pRot) {
        // Rotates only the facing; no other property changes.
        return pState.m_61124_(f_54117_, pRot.m_55954_(pState.m_61143_(f_54117_)));
    }

    public BlockState m_6943_(BlockState pState, Mirror pMirror) {
        // Mirroring is expressed as the rotation that m_54846_ gives for the current facing.
        return pState.m_60717_(pMirror.m_54846_(pState.m_61143_(f_54117_)));
    }
}
