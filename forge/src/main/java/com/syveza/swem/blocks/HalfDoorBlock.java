/*
 * Single-block door with FACING, OPEN and HINGE state. m_5573_ takes the facing from the
 * BlockPlaceContext and the hinge from getHingeSide, which weighs neighbouring blocks before the
 * click position. m_5940_ maps the three properties to one of four 3-unit-thick slabs. m_6227_
 * toggles OPEN only when f_46443_ is false and plays the open or close sound from the
 * BlockSetType. openDoor sets OPEN directly without sound, and m_6861_ is empty, so neighbour
 * changes leave the state alone.
 */
package com.syveza.swem.blocks;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockSetType;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.block.state.properties.DoorHingeSide;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.level.material.PushReaction;
import net.minecraft.world.level.pathfinder.PathComputationType;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public class HalfDoorBlock extends Block {
    public static final DirectionProperty FACING = HorizontalDirectionalBlock.f_54117_;
    public static final BooleanProperty OPEN = BlockStateProperties.f_61446_;
    public static final EnumProperty<DoorHingeSide> HINGE = BlockStateProperties.f_61394_;
    /**
     * Slabs along one edge each: SOUTH_AABB covers z 0–3, NORTH_AABB z 13–16, WEST_AABB x 13–16
     * and EAST_AABB x 0–3, all full height.
     */
    protected static final VoxelShape SOUTH_AABB = Block.m_49796_(0.0D, 0.0D, 0.0D, 16.0D, 16.0D, 3.0D);
    protected static final VoxelShape NORTH_AABB = Block.m_49796_(0.0D, 0.0D, 13.0D, 16.0D, 16.0D, 16.0D);
    protected static final VoxelShape WEST_AABB = Block.m_49796_(13.0D, 0.0D, 0.0D, 16.0D, 16.0D, 16.0D);
    protected static final VoxelShape EAST_AABB = Block.m_49796_(0.0D, 0.0D, 0.0D, 3.0D, 16.0D, 16.0D);

    /**
     * Source of the open and close sounds used by playSound.
     */
    private final BlockSetType type;

    public HalfDoorBlock(BlockBehaviour.Properties builder, BlockSetType type) {
        super(builder);
        // Default state is facing NORTH, closed, with a LEFT hinge.
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(FACING, Direction.NORTH).m_61124_(OPEN, Boolean.valueOf(false)).m_61124_(HINGE, DoorHingeSide.LEFT));
        this.type = type;
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter worldIn, BlockPos pos, CollisionContext context) {
        Direction direction = state.m_61143_(FACING);
        boolean flag = !state.m_61143_(OPEN);
        boolean flag1 = state.m_61143_(HINGE) == DoorHingeSide.RIGHT;
        // When closed, the slab named after the facing is used. When open, the slab is one
        // perpendicular to it, picked by hinge. For example, SOUTH, open, hinge RIGHT gives
        // EAST_AABB (x 0–3), and hinge LEFT gives WEST_AABB.
        switch(direction) {
            case SOUTH:
                return flag ? SOUTH_AABB : (flag1 ? EAST_AABB : WEST_AABB);
            case WEST:
                return flag ? WEST_AABB : (flag1 ? SOUTH_AABB : NORTH_AABB);
            case NORTH:
                return flag ? NORTH_AABB : (flag1 ? WEST_AABB : EAST_AABB);
            // Covers EAST and any facing not listed above.
            default:
                return flag ? EAST_AABB : (flag1 ? NORTH_AABB : SOUTH_AABB);
        }
    }

    @Override
    public boolean m_7357_(BlockState state, BlockGetter worldIn, BlockPos pos, PathComputationType type) {
        // LAND and AIR pass only while OPEN; WATER and any other type never pass.
        switch(type) {
            case LAND:
                return state.m_61143_(OPEN);
            case WATER:
                return false;
            case AIR:
                return state.m_61143_(OPEN);
            default:
                return false;
        }
    }

    @Nullable
    public BlockState m_5573_(BlockPlaceContext context) {
        // Built from m_49966_, so a newly placed door is always closed.
        return this.m_49966_().m_61124_(FACING, context.m_8125_()).m_61124_(HINGE, this.getHingeSide(context));
    }

    // Picks the hinge side from neighbouring blocks, falling back to where the player clicked.
    private DoorHingeSide getHingeSide(BlockPlaceContext context) {
        BlockGetter iblockreader = context.m_43725_();
        BlockPos blockpos = context.m_8083_();
        Direction direction = context.m_8125_();
        Direction direction1 = direction.m_122428_();
        BlockPos blockpos2 = blockpos.m_121945_(direction1);
        BlockState blockstate = iblockreader.m_8055_(blockpos2);
        Direction direction2 = direction.m_122427_();
        BlockPos blockpos4 = blockpos.m_121945_(direction2);
        BlockState blockstate2 = iblockreader.m_8055_(blockpos4);
        // Score in the range -1 to 1: -1 if the block on the direction1 side passes m_60838_, +1
        // if the block on the direction2 side does. Both passing gives 0, the same as neither.
        int i = (blockstate.m_60838_(iblockreader, blockpos2) ? -1 : 0) + (blockstate2.m_60838_(iblockreader, blockpos4) ? 1 : 0);
        boolean flag = blockstate.m_60713_(this);
        boolean flag1 = blockstate2.m_60713_(this);
        // RIGHT when only the direction1 neighbour is this block, or when the score is positive.
        if ((!flag || flag1) && i <= 0) {
            // LEFT when only the direction2 neighbour is this block, or when the score is
            // negative. Ties in both tests fall through to the click position.
            if ((!flag1 || flag) && i >= 0) {
                int j = direction.m_122429_(); int k = direction.m_122431_();
                Vec3 vector3d = context.m_43720_();
                // Offsets of the click within the block along x and z, measured from the block's
                // corner.
                double d0 = vector3d.f_82479_ - (double)blockpos.m_123341_();
                double d1 = vector3d.f_82481_ - (double)blockpos.m_123343_();
                // RIGHT when the click lies on the half selected by the facing's sign. For
                // example, with j = -1 and k = 0, d1 = 0.3 gives RIGHT and d1 = 0.7 gives LEFT.
                return (j >= 0 || !(d1 < 0.5D)) && (j <= 0 || !(d1 > 0.5D)) && (k >= 0 || !(d0 > 0.5D)) && (k <= 0 || !(d0 < 0.5D)) ? DoorHingeSide.LEFT : DoorHingeSide.RIGHT;
            } else {
                return DoorHingeSide.LEFT;
            }
        } else {
            return DoorHingeSide.RIGHT;
        }
    }

    @Override
    public InteractionResult m_6227_(BlockState pState, Level pLevel, BlockPos pPos, Player pPlayer, InteractionHand handIn, BlockHitResult hit) {
        // The state is toggled and stored only when f_46443_ is false, but both sides return the
        // m_19078_ result for f_46443_.
        if (!pLevel.f_46443_) {
            pState = pState.m_61122_(OPEN);
            pLevel.m_7731_(pPos, pState, 10);
            this.playSound(pPlayer, pLevel, pPos, pState);
        }
        return InteractionResult.m_19078_(pLevel.f_46443_);
    }

    public boolean isOpen(BlockState state) {
        return state.m_61143_(OPEN);
    }

    /**
     * Ignores states of other blocks and writes even when OPEN already has that value. No sound or
     * game event is produced here.
     */
    public void openDoor(Level worldIn, BlockState state, BlockPos pos, boolean open) {
        if (state.m_60713_(this)) {
            worldIn.m_7731_(pos, state.m_61124_(OPEN, Boolean.valueOf(open)), 10);
        }
    }

    @Override
    public void m_6861_(BlockState state, Level worldIn, BlockPos pos, Block blockIn, BlockPos fromPos, boolean isMoving) {}

    private void playSound(Player pPlayer, Level pLevel, BlockPos pPos, BlockState pState) {
        // Event and sound follow the new OPEN value. Pitch is 0.9 plus a tenth of the m_188501_
        // value.
        pLevel.m_142346_(pPlayer, this.isOpen(pState) ? GameEvent.f_157796_ : GameEvent.f_157793_, pPos);
        pLevel.m_5594_(null, pPos, this.isOpen(pState) ? type.f_271141_() : type.f_271502_(), SoundSource.BLOCKS, 1.0F, pLevel.m_213780_().m_188501_() * 0.1F + 0.9F);
    }

    public PushReaction getPistonPushReaction(BlockState pState) {
        return PushReaction.BLOCK;
    }

    @Override
    public BlockState m_6843_(BlockState state, Rotation rot) {
        // Rotation turns FACING only. HINGE is relative to the facing, so it stays the same.
        return state.m_61124_(FACING, rot.m_55954_(state.m_61143_(FACING)));
    }

    @Override
    public BlockState m_6943_(BlockState state, Mirror mirrorIn) {
        // Mirroring swaps left and right, so the hinge is flipped along with the mirrored facing.
        // NONE returns the state unchanged.
        return mirrorIn == Mirror.NONE ? state : state.m_60717_(mirrorIn.m_54846_(state.m_61143_(FACING))).m_61122_(HINGE);
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        // The same three properties the constructor gives defaults.
        builder.m_61104_(FACING, OPEN, HINGE);
    }
}
