/*
 * Provides the base for dyed thin panel blocks that link with neighbours of the same block placed
 * side by side, storing their place in a row in PART (SINGLE, LEFT, RIGHT or MIDDLE).
 * getStateForPlacement picks PART from the clockwise and counter-clockwise neighbours. updateShape
 * then revises PART as those neighbours appear or turn to air, and a SINGLE panel can also turn to
 * line up with a NonParallelBlock directly in front of or behind it. The collision shape is a thin
 * slab across the middle of the cell, and pistons cannot move the block.
 */
package com.syveza.swem.block;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.function.BiFunction;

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

public abstract class NonParallelBlock extends HorizontalDirectionalBlock {
    /**
     * LEFT means the only linked neighbour is on the clockwise side of FACING, RIGHT means it is
     * on the counter-clockwise side, and MIDDLE means both sides are linked.
     */
    public static final EnumProperty<SwemBlockStateProperties.TwoWay> PART = SwemBlockStateProperties.TWO_WAY;
    /**
     * Fixed per block instance and written by baseCodec under the "color" key.
     */
    private final DyeColor color;

    /**
     * Builds a codec for subclasses from the block properties plus a color field; each subclass
     * passes a constructor taking both values.
     */
    public static <B extends NonParallelBlock> MapCodec<B> baseCodec(BiFunction<BlockBehaviour.Properties, DyeColor, B> pFactory) {
        return RecordCodecBuilder.mapCodec(
                instance -> instance.group(propertiesCodec(), DyeColor.CODEC.fieldOf("color").forGetter(NonParallelBlock::getColor))
                        .apply(instance, pFactory)
        );
    }

    public NonParallelBlock(BlockBehaviour.Properties props, DyeColor color) {
        super(props);
        this.registerDefaultState(this.stateDefinition.any()
                .setValue(FACING, Direction.NORTH)
                .setValue(PART, SwemBlockStateProperties.TwoWay.SINGLE));
        this.color = color;
    }

    public DyeColor getColor() {
        return color;
    }

    @Nullable
    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        BlockGetter world = context.getLevel();
        BlockPos pos = context.getClickedPos();
        BlockState current = world.getBlockState(pos);
        // Sideways neighbours relative to the placer's look direction: looking north, clock is the
        // east cell and cClock is the west cell.
        BlockPos clock = context.getClickedPos().relative(context.getHorizontalDirection().getClockWise());
        BlockPos cClock = context.getClickedPos().relative(context.getHorizontalDirection().getCounterClockWise());
        BlockPos forward = context.getClickedPos().relative(context.getHorizontalDirection());
        BlockPos back = context.getClickedPos().relative(context.getHorizontalDirection().getOpposite());
        BlockState wanted = world.getBlockState(clock);
        BlockState wanted2 = world.getBlockState(cClock);
        BlockState wantedForwards = world.getBlockState(forward);
        BlockState wantedBackwards = world.getBlockState(back);

        BlockState defaultState = this.defaultBlockState().setValue(FACING, context.getHorizontalDirection());

        // Linking needs the exact same block instance whose FACING shares the placement axis; an
        // opposite facing counts because only the axis is compared. If both sides hold this block
        // but either is misaligned, the result is SINGLE, even though one aligned side alone would
        // link. Example: looking north, an aligned panel only to the east gives LEFT.
        if (wanted.getBlock() == this && wanted2.getBlock() == this) {
            if (!(wanted.getValue(FACING).getAxis() == context.getHorizontalDirection().getAxis() && wanted2.getValue(FACING).getAxis() == context.getHorizontalDirection().getAxis()))  {
                return defaultState;
            } else {
                return defaultState.setValue(PART, SwemBlockStateProperties.TwoWay.MIDDLE);
            }
        } else if (wanted.getBlock() == this) {
            if (!(wanted.getValue(FACING).getAxis() == context.getHorizontalDirection().getAxis())) {
                return defaultState;
            } else {
                return defaultState.setValue(PART, SwemBlockStateProperties.TwoWay.LEFT);
            }
        } else if (wanted2.getBlock() == this) {
            if (!(wanted2.getValue(FACING).getAxis() == context.getHorizontalDirection().getAxis())) {
                return defaultState;
            } else {
                return defaultState.setValue(PART, SwemBlockStateProperties.TwoWay.RIGHT);
            }
        }

        return defaultState;
    }

    /**
     * Called with facing set to the direction of the neighbour that changed; each case returns
     * early only for the changes it handles.
     */
    @Override
    public BlockState updateShape(BlockState stateIn, Direction facing, BlockState facingState, LevelAccessor worldIn, BlockPos currentPos, BlockPos facingPos) {
        switch (stateIn.getValue(PART)) {
            // A LEFT panel becomes SINGLE when its clockwise partner turns to air; a non-air
            // replacement leaves it LEFT. An aligned copy of this block appearing on the
            // counter-clockwise side turns it into MIDDLE.
            case LEFT:
                if (facing == stateIn.getValue(FACING).getClockWise()) {
                    if (facingState.isAir()) {
                        BlockState newState = stateIn.setValue(PART, SwemBlockStateProperties.TwoWay.SINGLE);
                        // A water trough dropping to SINGLE steps LEVEL down by the nested
                        // comparisons: 13 to 15 become 12, 9 to 12 become 8, 5 to 8 become 4, and
                        // 4 or less become 0. So 12 goes to 8, not 12.
                        if (newState.getBlock() instanceof WaterTroughBlock) {
                            newState = newState.setValue(WaterTroughBlock.LEVEL, newState.getValue(WaterTroughBlock.LEVEL) > 12 ? 12 : newState.getValue(WaterTroughBlock.LEVEL) > 8 ? 8 : newState.getValue(WaterTroughBlock.LEVEL) > 4 ? 4 : 0);
                        }
                        return newState;
                    }
                } else if (facing == stateIn.getValue(FACING).getCounterClockWise()) {
                    if (facingState.getBlock() == this && stateIn.getValue(FACING).getAxis() == facingState.getValue(FACING).getAxis()) {
                        return stateIn.setValue(PART, SwemBlockStateProperties.TwoWay.MIDDLE);
                    }
                }
                break;
            // Mirrors the LEFT case: the partner sits counter-clockwise, and a new aligned copy on
            // the clockwise side makes MIDDLE.
            case RIGHT:
                if (facing == stateIn.getValue(FACING).getCounterClockWise()) {
                    if (facingState.isAir()) {
                        BlockState newState = stateIn.setValue(PART, SwemBlockStateProperties.TwoWay.SINGLE);
                        if (newState.getBlock() instanceof WaterTroughBlock) {
                            newState = newState.setValue(WaterTroughBlock.LEVEL, newState.getValue(WaterTroughBlock.LEVEL) > 12 ? 12 : newState.getValue(WaterTroughBlock.LEVEL) > 8 ? 8 : newState.getValue(WaterTroughBlock.LEVEL) > 4 ? 4 : 0);
                        }
                        return newState;
                    }
                } else if (facing == stateIn.getValue(FACING).getClockWise()) {
                    if (facingState.getBlock() == this && stateIn.getValue(FACING).getAxis() == facingState.getValue(FACING).getAxis()) {
                        return stateIn.setValue(PART, SwemBlockStateProperties.TwoWay.MIDDLE);
                    }
                }
                break;
            // A middle panel losing one side to air becomes the end facing the remaining partner.
            // Losing the counter-clockwise side leaves LEFT, and losing the clockwise side leaves
            // RIGHT; the trough level is not changed here.
            case MIDDLE:
                if (facing == stateIn.getValue(FACING).getCounterClockWise()) {
                    if (facingState.isAir()) {
                        return stateIn.setValue(PART, SwemBlockStateProperties.TwoWay.LEFT);
                    }
                } else if (facing == stateIn.getValue(FACING).getClockWise()) {
                    if (facingState.isAir()) {
                        return stateIn.setValue(PART, SwemBlockStateProperties.TwoWay.RIGHT);
                    }
                }
                break;
            // For a front or back neighbour, any NonParallelBlock counts, of any color or
            // subclass. This panel then takes that neighbour's FACING if a NonParallelBlock sits
            // beside this cell along the neighbour's row: counter-clockwise is checked first and
            // gives RIGHT, clockwise gives LEFT. A non-NonParallelBlock in front or behind returns
            // the state unchanged at once, without reaching the side checks or the super call.
            case SINGLE:
                if (facing == stateIn.getValue(FACING)) {
                    if (facingState.getBlock() instanceof NonParallelBlock) {
                        if (worldIn.getBlockState(currentPos.relative(facingState.getValue(FACING).getCounterClockWise())).getBlock() instanceof NonParallelBlock) {
                            return stateIn.setValue(FACING, facingState.getValue(FACING)).setValue(PART, SwemBlockStateProperties.TwoWay.RIGHT);
                        }
                        if (worldIn.getBlockState(currentPos.relative(facingState.getValue(FACING).getClockWise())).getBlock() instanceof NonParallelBlock) {
                            return stateIn.setValue(FACING, facingState.getValue(FACING)).setValue(PART, SwemBlockStateProperties.TwoWay.LEFT);
                        }
                    } else {
                        return stateIn;
                    }
                } else if (facing == stateIn.getValue(FACING).getOpposite()) {
                    if (facingState.getBlock() instanceof NonParallelBlock) {
                        if (worldIn.getBlockState(currentPos.relative(facingState.getValue(FACING).getCounterClockWise())).getBlock() instanceof NonParallelBlock) {
                            return stateIn.setValue(FACING, facingState.getValue(FACING)).setValue(PART, SwemBlockStateProperties.TwoWay.RIGHT);
                        }
                        if (worldIn.getBlockState(currentPos.relative(facingState.getValue(FACING).getClockWise())).getBlock() instanceof NonParallelBlock) {
                            return stateIn.setValue(FACING, facingState.getValue(FACING)).setValue(PART, SwemBlockStateProperties.TwoWay.LEFT);
                        }
                    } else {
                        return stateIn;
                    }
                }

                // Reached for sideways changes, or for a front or back NonParallelBlock with no
                // row beside it. An aligned copy of this block on the clockwise side makes LEFT,
                // and one on the counter-clockwise side makes RIGHT.
                if (facing == stateIn.getValue(FACING).getClockWise()) {
                    if (facingState.getBlock() == this && stateIn.getValue(FACING).getAxis() == facingState.getValue(FACING).getAxis()) {
                        return stateIn.setValue(PART, SwemBlockStateProperties.TwoWay.LEFT);
                    }
                } else if (facing == stateIn.getValue(FACING).getCounterClockWise()) {
                    if (facingState.getBlock() == this && stateIn.getValue(FACING).getAxis() == facingState.getValue(FACING).getAxis()) {
                        return stateIn.setValue(PART, SwemBlockStateProperties.TwoWay.RIGHT);
                    }
                }
                break;
        }

        return super.updateShape(stateIn, facing, facingState, worldIn, currentPos, facingPos);
    }

    @Override
    public PushReaction getPistonPushReaction(BlockState state) {
        // BLOCK makes pistons neither push nor pull the panel.
        return PushReaction.BLOCK;
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(FACING, PART);
    }

    /**
     * Both shapes are 2/16 thick, centred at 0.5 and inset 0.01 elsewhere. The Z shape spans the x
     * direction, so it lies across a panel facing north or south.
     */
    private static final VoxelShape SHAPE_AXIS_Z = Shapes.box(
            .01, .01, .4375,
            .99, .99, .5625);

    private static final VoxelShape SHAPE_AXIS_OTHER = Shapes.box(
            .4375, .01, .01,
            .5625, .99, .99);
    @Override
    public VoxelShape getShape(BlockState state, BlockGetter worldIn, BlockPos pos, CollisionContext context) {
        // East and west facings fall to SHAPE_AXIS_OTHER, which spans the z direction.
        return state.getValue(FACING).getAxis() == Direction.Axis.Z ? SHAPE_AXIS_Z : SHAPE_AXIS_OTHER;
    }
}
