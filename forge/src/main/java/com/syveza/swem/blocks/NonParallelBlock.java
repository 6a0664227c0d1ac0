/*
 * A thin coloured panel block that links with neighbours of the same block set on the same axis.
 * PART records whether the panel has a linked neighbour on its left (LEFT), its right (RIGHT),
 * both sides (MIDDLE) or neither (SINGLE). The placement method works out the first PART from the
 * two side neighbours. The neighbour-update method then keeps PART in step as neighbours change.
 * In the SINGLE case it can also turn the panel to a neighbouring panel's facing. Pistons cannot
 * move it, and its shape is a thin slab lying across its axis.
 */
package com.syveza.swem.blocks;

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
     * PART takes one of four values: SINGLE, LEFT, RIGHT or MIDDLE. Placement and neighbour
     * updates both write it.
     */
    public static final EnumProperty<SWEMBlockStateProperties.TwoWay> PART = SWEMBlockStateProperties.TWO_WAY;

    private final DyeColor colour;

    public NonParallelBlock(BlockBehaviour.Properties properties, DyeColor colour) {
        super(properties);
        // PART starts at SINGLE, and placement builds on this default state. A panel that links to
        // nothing is therefore placed as SINGLE.
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(f_54117_, Direction.NORTH).m_61124_(PART, SWEMBlockStateProperties.TwoWay.SINGLE));

        this.colour = colour;
    }

    public DyeColor getColour() {
        return this.colour;
    }

    @Nullable
    @Override
    public BlockState m_5573_(BlockPlaceContext pContext) {

        BlockGetter reader = pContext.m_43725_();
        BlockPos blockpos = pContext.m_8083_();
        reader.m_8055_(blockpos);
        // blockpos1 is one step to the m_122427_ side of the placer's horizontal direction and is
        // read as leftState. blockpos2 is one step to the m_122428_ side and is read as
        // rightState.
        BlockPos blockpos1 = pContext.m_8083_().m_121945_(pContext.m_8125_().m_122427_());
        BlockPos blockpos2 = pContext.m_8083_().m_121945_(pContext.m_8125_().m_122428_());
        BlockPos blockpos3 = pContext.m_8083_().m_121945_(pContext.m_8125_());
        BlockPos blockpos4 = pContext.m_8083_().m_121945_(pContext.m_8125_().m_122424_());
        BlockState leftState = reader.m_8055_(blockpos1);
        BlockState rightState = reader.m_8055_(blockpos2);
        reader.m_8055_(blockpos3);
        reader.m_8055_(blockpos4);

        // standard is the default state turned to the placer's horizontal direction, with PART
        // still SINGLE. Every branch below either returns it as is or adds a PART value to it.
        BlockState standard = this.m_49966_().m_61124_(f_54117_, pContext.m_8125_());
        // Comparing with == this matches only this exact block object. A separate NonParallelBlock
        // instance, such as one built with another colour, does not link here.
        if (leftState.m_60734_() == this && rightState.m_60734_() == this) {
            // Only the axis is compared, so NORTH and SOUTH both count as Z and opposite facings
            // still link. If both sides hold this block but either one is off-axis, the panel
            // stays SINGLE rather than taking LEFT or RIGHT.
            if (leftState.m_61143_(f_54117_).m_122434_() == pContext.m_8125_().m_122434_() && rightState.m_61143_(f_54117_).m_122434_() == pContext.m_8125_().m_122434_()) {
                return standard.m_61124_(PART, SWEMBlockStateProperties.TwoWay.MIDDLE);
            }
            return standard;
        }
        else if (leftState.m_60734_() == this) {
            // For example, a panel placed facing NORTH with an aligned panel only on its left side
            // becomes LEFT.
            if (leftState.m_61143_(f_54117_).m_122434_() == pContext.m_8125_().m_122434_()) {
                return standard.m_61124_(PART, SWEMBlockStateProperties.TwoWay.LEFT);
            }
            return standard;
        }
        else if (rightState.m_60734_() == this) {
            if (rightState.m_61143_(f_54117_).m_122434_() == pContext.m_8125_().m_122434_()) {
                return standard.m_61124_(PART, SWEMBlockStateProperties.TwoWay.RIGHT);
            }
            return standard;
        }
        return standard;
    }

    @Override
    public BlockState m_7417_(BlockState stateIn, Direction facing, BlockState facingState, LevelAccessor worldIn, BlockPos currentPos, BlockPos facingPos) {
        switch (stateIn.m_61143_(PART)) {
            case LEFT:
                // A LEFT panel drops back to SINGLE when the update comes from its left side and
                // that neighbour satisfies m_60795_. It becomes MIDDLE when an aligned panel of
                // this block appears on its right.
                if (facing == stateIn.m_61143_(f_54117_).m_122427_()) {
                    if (facingState.m_60795_()) {
                        return stateIn.m_61124_(PART, SWEMBlockStateProperties.TwoWay.SINGLE);
                    }
                }
                else if (facing == stateIn.m_61143_(f_54117_).m_122428_()) {
                    if (facingState.m_60734_() == this && stateIn.m_61143_(f_54117_).m_122434_() == facingState.m_61143_(f_54117_).m_122434_()) {
                        return stateIn.m_61124_(PART, SWEMBlockStateProperties.TwoWay.MIDDLE);
                    }
                }
                break;
            case RIGHT:
                // RIGHT mirrors the LEFT case, with the two sides swapped.
                if (facing == stateIn.m_61143_(f_54117_).m_122428_()) {
                    if (facingState.m_60795_()) {
                        return stateIn.m_61124_(PART, SWEMBlockStateProperties.TwoWay.SINGLE);
                    }
                }
                else if (facing == stateIn.m_61143_(f_54117_).m_122427_()) {
                    if (facingState.m_60734_() == this && stateIn.m_61143_(f_54117_).m_122434_() == facingState.m_61143_(f_54117_).m_122434_()) {
                        return stateIn.m_61124_(PART, SWEMBlockStateProperties.TwoWay.MIDDLE);
                    }
                }
                break;
            case SINGLE:
                // An update from behind (the direction opposite the facing) or from the front (the
                // facing itself) inspects that neighbour. If the neighbour is not any
                // NonParallelBlock, the state is returned unchanged, skipping the side checks and
                // the parent call. Updates from the sides or from above and below skip straight to
                // the side checks further down.
                if (facing != stateIn.m_61143_(f_54117_)) {
                    if (facing == stateIn.m_61143_(f_54117_).m_122424_()) {
                        if (facingState.m_60734_() instanceof NonParallelBlock) {
                            // Here instanceof accepts any NonParallelBlock, of any colour. The
                            // panel probes the world one step from its own position along the
                            // neighbour's m_122428_ side, then along its m_122427_ side. At the
                            // first hit it takes the neighbour's facing, with RIGHT or LEFT to
                            // match. If neither probe hits, the update continues to the side
                            // checks.
                            if (worldIn.m_8055_(currentPos.m_121945_(facingState.m_61143_(f_54117_).m_122428_())).m_60734_() instanceof NonParallelBlock) {
                                return stateIn.m_61124_(f_54117_, facingState.m_61143_(f_54117_)).m_61124_(PART, SWEMBlockStateProperties.TwoWay.RIGHT);
                            }
                            else if (worldIn.m_8055_(currentPos.m_121945_(facingState.m_61143_(f_54117_).m_122427_())).m_60734_() instanceof NonParallelBlock) {
                                return stateIn.m_61124_(f_54117_, facingState.m_61143_(f_54117_)).m_61124_(PART, SWEMBlockStateProperties.TwoWay.LEFT);
                            }
                        }
                        else {
                            return stateIn;
                        }
                    }
                }
                else {

                    // An update from the front runs the same probes as an update from behind. A
                    // neighbour that is not a NonParallelBlock again leaves the state unchanged.
                    if (facingState.m_60734_() instanceof NonParallelBlock) {
                        if (worldIn.m_8055_(currentPos.m_121945_(facingState.m_61143_(f_54117_).m_122428_())).m_60734_() instanceof NonParallelBlock) {
                            return stateIn.m_61124_(f_54117_, facingState.m_61143_(f_54117_)).m_61124_(PART, SWEMBlockStateProperties.TwoWay.RIGHT);
                        }
                        else if (worldIn.m_8055_(currentPos.m_121945_(facingState.m_61143_(f_54117_).m_122427_())).m_60734_() instanceof NonParallelBlock) {
                            return stateIn.m_61124_(f_54117_, facingState.m_61143_(f_54117_)).m_61124_(PART, SWEMBlockStateProperties.TwoWay.LEFT);
                        }
                    }
                    else {
                        return stateIn;
                    }
                }
                // A single panel links when an aligned panel of this block arrives on one side. It
                // becomes LEFT if the panel is on its m_122427_ side and RIGHT if it is on its
                // m_122428_ side.
                if (facing == stateIn.m_61143_(f_54117_).m_122427_()) {
                    if (facingState.m_60734_() == this && stateIn.m_61143_(f_54117_).m_122434_() == facingState.m_61143_(f_54117_).m_122434_()) {
                        return stateIn.m_61124_(PART, SWEMBlockStateProperties.TwoWay.LEFT);
                    }
                }
                else if (facing == stateIn.m_61143_(f_54117_).m_122428_()) {
                    if (facingState.m_60734_() == this && stateIn.m_61143_(f_54117_).m_122434_() == facingState.m_61143_(f_54117_).m_122434_()) {
                        return stateIn.m_61124_(PART, SWEMBlockStateProperties.TwoWay.RIGHT);
                    }
                }
                break;
            case MIDDLE:
                // When the neighbour on one side of a MIDDLE panel satisfies m_60795_, only the
                // other link remains. Losing the left link gives RIGHT, and losing the right link
                // gives LEFT.
                if (facing == stateIn.m_61143_(f_54117_).m_122427_()) {
                    if (facingState.m_60795_()) {
                        return stateIn.m_61124_(PART, SWEMBlockStateProperties.TwoWay.RIGHT);
                    }
                }
                else if (facing == stateIn.m_61143_(f_54117_).m_122428_()) {
                    if (facingState.m_60795_()) {
                        return stateIn.m_61124_(PART, SWEMBlockStateProperties.TwoWay.LEFT);
                    }
                }
                break;
        }

        // Any update that no case above handled goes to the parent class's neighbour update.
        return super.m_7417_(stateIn, facing, facingState, worldIn, currentPos, facingPos);
    }

    @Override
    public PushReaction getPistonPushReaction(BlockState state) {
        // Returning BLOCK makes pistons treat the panel as immovable, so it is never pushed out of
        // a linked row.
        return PushReaction.BLOCK;
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> pBuilder) {
        pBuilder.m_61104_(f_54117_, PART);
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter worldIn, BlockPos pos, CollisionContext context) {
        // The slab is 0.125 thick and centred. A Z-axis panel (facing NORTH or SOUTH) spans 0.01
        // to 0.99 in x and y, with z from 0.4375 to 0.5625. An X-axis panel swaps the roles of x
        // and z.
        if (state.m_61143_(f_54117_).m_122434_() == Direction.Axis.Z) {
            return Shapes.m_83048_(0.01, 0.01, 0.4375, 0.99, 0.99, 0.5625);
        }
        return Shapes.m_83048_(0.4375, 0.01, 0.01, 0.5625, 0.99, 0.99);
    }
}
