/*
 * Defines a thin, dyed, horizontally facing block that joins with neighbouring blocks into rows
 * and records its place in a row in PART. Placement looks at the left and right neighbours once to
 * choose the starting PART. The neighbour-update method then keeps PART current as blocks appear
 * or vanish beside, in front of or behind it. Joining at placement and on the sides needs the same
 * block with a facing on the same axis. WaterTroughBlock states lose LEVEL in steps when they fall
 * back to SINGLE, pistons cannot push the block, and its outline is a slab one eighth of a block
 * thick.
 */
package com.syveza.swem.forge.blocks;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.material.PushReaction;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class NonParallelBlock extends HorizontalDirectionalBlock {

    /**
     * Place within a row: LEFT means a joined neighbour on the left, RIGHT one on the right,
     * MIDDLE both, SINGLE none.
     */
    public static final EnumProperty<SWEMBlockStateProperties.TwoWay> PART = SWEMBlockStateProperties.TWO_WAY;
    /**
     * Set once at construction and only read back through getColour.
     */
    private final DyeColor colour;

    public NonParallelBlock(BlockBehaviour.Properties properties, DyeColor colour) {
        super(properties);
        // New blocks default to facing NORTH as a SINGLE piece.
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(f_54117_, Direction.NORTH).m_61124_(PART, SWEMBlockStateProperties.TwoWay.SINGLE));
        this.colour = colour;
    }

    public DyeColor getColour() {
        return colour;
    }

    @Nullable
    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        BlockGetter level = context.m_43725_();
        BlockPos pos = context.m_8083_();
        level.m_8055_(pos);
        // Left and right are the placement direction turned by m_122427_ and m_122428_; only those
        // two neighbour states decide the result.
        BlockPos leftPos = context.m_8083_().m_121945_(context.m_8125_().m_122427_());
        BlockPos rightPos = context.m_8083_().m_121945_(context.m_8125_().m_122428_());
        BlockPos frontPos = context.m_8083_().m_121945_(context.m_8125_());
        BlockPos backPos = context.m_8083_().m_121945_(context.m_8125_().m_122424_());
        BlockState leftState = level.m_8055_(leftPos);
        BlockState rightState = level.m_8055_(rightPos);
        level.m_8055_(frontPos);
        level.m_8055_(backPos);
        BlockState defaultState = this.m_49966_().m_61124_(f_54117_, context.m_8125_());
        // Both sides being this block gives MIDDLE only if both share the new block's axis; if
        // either lies on the other axis the result is plain SINGLE, not LEFT or RIGHT. For
        // example, placing facing NORTH between a NORTH and a SOUTH neighbour gives MIDDLE, since
        // both lie on the Z axis.
        if (leftState.m_60734_() == this && rightState.m_60734_() == this) {
            return leftState.m_61143_(f_54117_).m_122434_() == context.m_8125_().m_122434_() && rightState.m_61143_(f_54117_).m_122434_() == context.m_8125_().m_122434_() ? defaultState.m_61124_(PART, SWEMBlockStateProperties.TwoWay.MIDDLE) : defaultState;
        } else if (leftState.m_60734_() == this) {
            // One matching neighbour on the left gives LEFT, and one on the right gives RIGHT,
            // again only when its axis matches.
            return leftState.m_61143_(f_54117_).m_122434_() == context.m_8125_().m_122434_() ? defaultState.m_61124_(PART, SWEMBlockStateProperties.TwoWay.LEFT) : defaultState;
        } else if (rightState.m_60734_() == this) {
            return rightState.m_61143_(f_54117_).m_122434_() == context.m_8125_().m_122434_() ? defaultState.m_61124_(PART, SWEMBlockStateProperties.TwoWay.RIGHT) : defaultState;
        } else {
            return defaultState;
        }
    }

    /**
     * Returns the state this block should take after a neighbour change. Cases that find nothing
     * to change fall through to the parent, except the SINGLE front and back checks, which can
     * return stateIn directly.
     */
    public BlockState m_7417_(BlockState stateIn, Direction facing, BlockState facingState, LevelAccessor worldIn, BlockPos currentPos, BlockPos facingPos) {
        switch (stateIn.m_61143_(PART)) {
            case LEFT:
                if (facing == stateIn.m_61143_(f_54117_).m_122427_()) {
                    // We are left, on left air
                    if (facingState.m_60795_()) {
                        BlockState copy = stateIn.m_61124_(PART, SWEMBlockStateProperties.TwoWay.SINGLE);
                        if (copy.m_60734_() instanceof WaterTroughBlock) {
                            // When a trough end becomes SINGLE, its LEVEL drops to a step: above
                            // 12 becomes 12, 9 to 12 becomes 8, 5 to 8 becomes 4, and 4 or below
                            // becomes 0. So a level of 12 ends as 8, and 13 ends as 12.
                            copy = copy.m_61124_(WaterTroughBlock.LEVEL, copy.m_61143_(WaterTroughBlock.LEVEL) > 12 ? 12 : copy.m_61143_(WaterTroughBlock.LEVEL) > 8 ? 8 : copy.m_61143_(WaterTroughBlock.LEVEL) > 4 ? 4 : 0);
                        }
                        return copy;
                    }
                } else if (facing == stateIn.m_61143_(f_54117_).m_122428_() && facingState.m_60734_() == this) {
                    // We are left and right is same block, same facing axis, we are now middle
                    if (stateIn.m_61143_(f_54117_).m_122434_() == facingState.m_61143_(f_54117_).m_122434_()) {
                        return stateIn.m_61124_(PART, SWEMBlockStateProperties.TwoWay.MIDDLE);
                    }
                }
                break;
            case RIGHT:
                if (facing == stateIn.m_61143_(f_54117_).m_122428_()) {
                    // We are right, on right air
                    if (facingState.m_60795_()) {
                        BlockState copy = stateIn.m_61124_(PART, SWEMBlockStateProperties.TwoWay.SINGLE);
                        if (copy.m_60734_() instanceof WaterTroughBlock) {
                            // The LEVEL here steps down exactly as in the LEFT case.
                            copy = copy.m_61124_(WaterTroughBlock.LEVEL, copy.m_61143_(WaterTroughBlock.LEVEL) > 12 ? 12 : copy.m_61143_(WaterTroughBlock.LEVEL) > 8 ? 8 : copy.m_61143_(WaterTroughBlock.LEVEL) > 4 ? 4 : 0);
                        }
                        return copy;
                    }
                } else if (facing == stateIn.m_61143_(f_54117_).m_122427_() && facingState.m_60734_() == this) {
                    // We are right and left is same block, same facing axis, we are now middle
                    if (stateIn.m_61143_(f_54117_).m_122434_() == facingState.m_61143_(f_54117_).m_122434_()) {
                        return stateIn.m_61124_(PART, SWEMBlockStateProperties.TwoWay.MIDDLE);
                    }
                }
                break;
            case MIDDLE:
                // A middle piece reacts only to air appearing on a side, without rechecking the
                // remaining neighbour. It becomes the end piece that points at that neighbour.
                if (facing == stateIn.m_61143_(f_54117_).m_122427_()) {
                    // We are middle, on left air
                    if (facingState.m_60795_()) {
                        return stateIn.m_61124_(PART, SWEMBlockStateProperties.TwoWay.RIGHT);
                    }
                } else if ((facing == stateIn.m_61143_(f_54117_).m_122428_()) && (facingState.m_60795_())) {
                    // We are middle, on right air
                    return stateIn.m_61124_(PART, SWEMBlockStateProperties.TwoWay.LEFT);
                }
                break;
            case SINGLE:
                // Front and back changes accept any NonParallelBlock, including other subclasses,
                // not just this exact block. The code finds which side holds another such block by
                // looking around currentPos along the neighbour's facing, not this one's. It then
                // takes that neighbour's facing, with RIGHT tested before LEFT.
                if (facing == stateIn.m_61143_(f_54117_)) {
                    // We are now aware of our potential neighbour that spawned in facing pos
                    if (facingState.m_60734_() instanceof NonParallelBlock) {
                        // Assert which side it is on
                        if (worldIn.m_8055_(currentPos.m_121945_((facingState.m_61143_(f_54117_).m_122428_()))).m_60734_() instanceof NonParallelBlock) {
                            return stateIn.m_61124_(f_54117_, facingState.m_61143_(f_54117_)).m_61124_(PART, SWEMBlockStateProperties.TwoWay.RIGHT);
                        } else if (worldIn.m_8055_(currentPos.m_121945_((facingState.m_61143_(f_54117_).m_122427_()))).m_60734_() instanceof NonParallelBlock) {
                            return stateIn.m_61124_(f_54117_, facingState.m_61143_(f_54117_)).m_61124_(PART, SWEMBlockStateProperties.TwoWay.LEFT);
                        }
                    } else {
                        // A non-matching front neighbour returns the state unchanged and skips the
                        // parent call; the back check below does the same.
                        return stateIn;
                    }
                } else if (facing == stateIn.m_61143_(f_54117_).m_122424_()) {
                    // We are now aware of our potential neighbour that spawned behind us
                    if (facingState.m_60734_() instanceof NonParallelBlock) {
                        if (worldIn.m_8055_(currentPos.m_121945_((facingState.m_61143_(f_54117_).m_122428_()))).m_60734_() instanceof NonParallelBlock) {
                            return stateIn.m_61124_(f_54117_, facingState.m_61143_(f_54117_)).m_61124_(PART, SWEMBlockStateProperties.TwoWay.RIGHT);
                        } else if (worldIn.m_8055_(currentPos.m_121945_((facingState.m_61143_(f_54117_).m_122427_()))).m_60734_() instanceof NonParallelBlock) {
                            return stateIn.m_61124_(f_54117_, facingState.m_61143_(f_54117_)).m_61124_(PART, SWEMBlockStateProperties.TwoWay.LEFT);
                        }
                    } else {
                        return stateIn;
                    }
                }
                // Reached for left and right changes, where only this exact block on the same axis
                // turns SINGLE into LEFT or RIGHT. Front or back matches with no matching side
                // also land here, and with no match they fall to the parent.
                if (facing == stateIn.m_61143_(f_54117_).m_122427_()) {
                    // Left is same block, same facing axis, we are now left
                    if (facingState.m_60734_() == this) {
                        if (stateIn.m_61143_(f_54117_).m_122434_() == facingState.m_61143_(f_54117_).m_122434_()) {
                            return stateIn.m_61124_(PART, SWEMBlockStateProperties.TwoWay.LEFT);
                        }
                    }
                } else if (facing == stateIn.m_61143_(f_54117_).m_122428_()) {
                    // Right is same block, same facing axis, we are now right
                    if (facingState.m_60734_() == this) {
                        if (stateIn.m_61143_(f_54117_).m_122434_() == facingState.m_61143_(f_54117_).m_122434_()) {
                            return stateIn.m_61124_(PART, SWEMBlockStateProperties.TwoWay.RIGHT);
                        }
                    }
                }
                break;
        }
        return super.m_7417_(stateIn, facing, facingState, worldIn, currentPos, facingPos);
    }

    @Override
    public PushReaction getPistonPushReaction(BlockState pState) {
        // BLOCK stops pistons from pushing it.
        return PushReaction.BLOCK;
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        // Both properties must be registered here so the default state and the placement and
        // update paths can set them.
        builder.m_61104_(f_54117_, PART);
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter worldIn, BlockPos pos, CollisionContext context) {
        // The outline is a slab 0.125 thick centred on 0.5, from 0.4375 to 0.5625, that spans 0.01
        // to 0.99 in the other two directions. It is thin along x by default and thin along z when
        // the facing axis is Z, so it is always thin along the facing axis.
        double offset = 0.5d;
        VoxelShape sides = Shapes.m_83048_(offset - 0.0625d, 0.01, 0.01, offset + 0.0625d, 0.99, 0.99);
        if (state.m_61143_(f_54117_).m_122434_() == Direction.Axis.Z) {
            sides = Shapes.m_83048_(0.01, 0.01, offset - 0.0625d, 0.99, 0.99, offset + 0.0625d);
        }
        return sides;
    }
}
