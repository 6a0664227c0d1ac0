/*
 * Acts as a one-block door whose state holds FACING, OPEN and HINGE and whose shape is a 3-pixel
 * slab. Placement takes the facing from the placer and picks the hinge side from the neighbours
 * and the click position in getHingeSide. A click toggles OPEN on the server and plays the
 * matching game event and sound, while openDoor sets OPEN directly for outside callers. OPEN
 * decides both the shape and whether land or air paths may pass through.
 */
package com.syveza.swem.forge.blocks;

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
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.level.material.PushReaction;
import net.minecraft.world.level.pathfinder.PathComputationType;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public class HalfDoorBlock extends Block {

    /**
     * Reuses the horizontal facing property, so only the four horizontal directions occur.
     */
    public static final DirectionProperty FACING = HorizontalDirectionalBlock.f_54117_;
    public static final BooleanProperty OPEN = BlockStateProperties.f_61446_;
    public static final EnumProperty<DoorHingeSide> HINGE = BlockStateProperties.f_61394_;

    /**
     * In sixteenths of a block: SOUTH_AABB and NORTH_AABB lie against the low and high z faces,
     * EAST_AABB and WEST_AABB against the low and high x faces, each 3 thick.
     */
    protected static final VoxelShape SOUTH_AABB = Block.m_49796_(0.0, 0.0, 0.0, 16.0, 16.0, 3.0);
    protected static final VoxelShape NORTH_AABB = Block.m_49796_(0.0, 0.0, 13.0, 16.0, 16.0, 16.0);
    protected static final VoxelShape WEST_AABB = Block.m_49796_(13.0, 0.0, 0.0, 16.0, 16.0, 16.0);
    protected static final VoxelShape EAST_AABB = Block.m_49796_(0.0, 0.0, 0.0, 3.0, 16.0, 16.0);

    /**
     * Provides the two sounds that playSound chooses between.
     */
    private final BlockSetType type;

    public HalfDoorBlock(BlockBehaviour.Properties builder, BlockSetType type) {
        super(builder);
        this.m_49959_(this.f_49792_.m_61090_()
                .m_61124_(FACING, Direction.NORTH)
                .m_61124_(OPEN, false)
                .m_61124_(HINGE, DoorHingeSide.LEFT));
        this.type = type;
    }

    public VoxelShape m_5940_(BlockState state, BlockGetter worldIn, BlockPos pos, CollisionContext context) {
        Direction direction = state.m_61143_(FACING);
        // flag is true while closed, and flag1 when the hinge is on the right.
        boolean flag = !state.m_61143_(OPEN);
        boolean flag1 = state.m_61143_(HINGE) == DoorHingeSide.RIGHT;
        return switch (direction) {
            // Example: a closed door facing east uses EAST_AABB; opened, it takes NORTH_AABB with
            // a right hinge or SOUTH_AABB with a left one. The other facings follow the same
            // pattern, with NORTH handled by the default arm.
            case EAST -> flag ? EAST_AABB : flag1 ? NORTH_AABB : SOUTH_AABB;
            case SOUTH -> flag ? SOUTH_AABB : flag1 ? EAST_AABB : WEST_AABB;
            case WEST -> flag ? WEST_AABB : flag1 ? SOUTH_AABB : NORTH_AABB;
            default -> flag ? NORTH_AABB : flag1 ? WEST_AABB : EAST_AABB;
        };
    }

    public boolean m_7357_(BlockState state, BlockGetter worldIn, BlockPos pos, PathComputationType type) {
        // Land and air paths may pass only while OPEN; water paths never may.
        return switch(type) {
            case LAND -> state.m_61143_(OPEN);
            case WATER -> false;
            case AIR -> state.m_61143_(OPEN);
            default -> false;
        };
    }

    @Nullable
    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        // OPEN keeps its default of false, so a door is always placed closed.
        return this.m_49966_()
                .m_61124_(FACING, context.m_8125_())
                .m_61124_(HINGE, getHingeSide(context));
    }

    private DoorHingeSide getHingeSide(BlockPlaceContext context) {
        BlockGetter reader = context.m_43725_();
        BlockPos pos = context.m_8083_();
        Direction place_direction = context.m_8125_();
        Direction leftSide = place_direction.m_122428_();
        BlockPos leftPos = pos.m_121945_(leftSide);
        BlockState leftState = reader.m_8055_(leftPos);
        Direction rightSide = place_direction.m_122427_();
        BlockPos rightPos = pos.m_121945_(rightSide);
        BlockState rightState = reader.m_8055_(rightPos);
        // i is -1 when only the left neighbour passes m_60838_, +1 when only the right one does,
        // and 0 when both or neither do.
        int i = (leftState.m_60838_(reader, leftPos) ? -1 : 0) + (rightState.m_60838_(reader, rightPos) ? 1 : 0);
        // True when that neighbour is this same block, that is, another of these doors.
        boolean hingeSideLeft = leftState.m_60713_(this);
        boolean hingeSideRight = rightState.m_60713_(this);
        // RIGHT is chosen when only the left neighbour is such a door or i is positive; otherwise
        // LEFT is chosen when only the right one is or i is negative.
        if ((!hingeSideLeft || hingeSideRight) && i <= 0) {
            if ((!hingeSideRight || hingeSideLeft) && i >= 0) {
                int x_Dir = place_direction.m_122429_();
                int z_Dir = place_direction.m_122431_();
                Vec3 at = context.m_43720_();
                // Offsets of the hit point inside the cell, each from 0 to 1.
                double hitX = at.f_82479_ - (double)pos.m_123341_();
                double hitZ = at.f_82481_ - (double)pos.m_123343_();
                // Tie case decided by which half was clicked: facing north (z step -1), a hit with
                // hitX above 0.5 gives RIGHT; facing south (z step +1), hitX below 0.5 does. Any
                // other hit gives LEFT.
                return (x_Dir >= 0 || !(hitZ < 0.5D)) && (x_Dir <= 0 || !(hitZ > 0.5D)) && (z_Dir >= 0 || !(hitX > 0.5D)) && (z_Dir <= 0 || !(hitX < 0.5D)) ? DoorHingeSide.LEFT : DoorHingeSide.RIGHT;
            } else {
                return DoorHingeSide.LEFT;
            }
        } else {
            return DoorHingeSide.RIGHT;
        }
    }

    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand handIn, BlockHitResult hit) {
        if (!level.f_46443_) {
            // The toggle runs only on the server; flag 10 includes 2, which sends the change to
            // clients, but not 1, so neighbours are not notified.
            state = state.m_61122_(OPEN);
            level.m_7731_(pos, state, 10);
            this.playSound(player, level, pos, state);
        }
        // Both sides return the sided success result.
        return InteractionResult.m_19078_(level.f_46443_);
    }

    public boolean isOpen(BlockState state) {
        return state.m_61143_(OPEN);
    }

    /**
     * Called externally to open/close the door.
     * @param open true to open door, false to close door.
     */
    public void openDoor(Level worldIn, BlockState state, BlockPos pos, boolean open) {
        // Ignored if the state belongs to another block; unlike m_6227_, this plays no sound and
        // emits no game event.
        if (state.m_60713_(this)) {
            worldIn.m_7731_(pos, state.m_61124_(OPEN, open), 10);
        }
    }

    /**
     * Neighbour updates are ignored.
     */
    public void m_6861_(BlockState state, Level worldIn, BlockPos pos, Block blockIn, BlockPos fromPos, boolean isMoving) {}

    private void playSound(Player player, Level level, BlockPos pos, BlockState isOpening) {
        // isOpening holds the state after the toggle, so a door that has just opened emits
        // f_157796_ and plays f_271141_; the pitch runs from 0.9 up to 1.0.
        level.m_142346_(player, this.isOpen(isOpening) ? GameEvent.f_157796_ : GameEvent.f_157793_, pos);
        level.m_5594_(null, pos, this.isOpen(isOpening) ? type.f_271141_() : type.f_271502_(), SoundSource.BLOCKS, 1.0F, level.m_213780_().m_188501_() * 0.1F + 0.9F);
    }

    public PushReaction getPistonPushReaction(BlockState state) {
        // PushReaction.BLOCK keeps pistons from moving the door.
        return PushReaction.BLOCK;
    }

    /**
     * Called when a rotation is applied to the block.
     */
    @Override
    public BlockState m_6843_(BlockState state, Rotation rot) {
        // Example: a 90-degree clockwise turn maps NORTH to EAST; OPEN and HINGE are kept.
        return state.m_61124_(FACING, rot.m_55954_(state.m_61143_(FACING)));
    }

    /**
     * Called when a Mirror is applied to the block.
     */
    @Override
    public BlockState m_6943_(BlockState state, Mirror mirrorIn) {
        // A mirror turns the state by the rotation m_54846_ gives for FACING and swaps HINGE,
        // since m_61122_ on a two-value property flips it; Mirror.NONE returns the state
        // unchanged.
        return mirrorIn == Mirror.NONE ? state : state.m_60717_(mirrorIn.m_54846_(state.m_61143_(FACING))).m_61122_(HINGE);
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        // Registers the three properties that the constructor's default state sets.
        builder.m_61104_(FACING, OPEN, HINGE);
    }
}
