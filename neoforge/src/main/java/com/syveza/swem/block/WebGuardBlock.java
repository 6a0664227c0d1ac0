/*
 * A horizontal guard block that, when used, stretches a line of thin wall cells from itself toward
 * the first solid obstacle in front and pulls them back on the next use. The anchor cell becomes
 * EXTENDED_MAIN and the cells in front of it become EXTENDED, all with its FACING. Use, retraction
 * and breaking find the members of one line by walking along FACING and matching FACING and
 * WEB_STATE on each neighbour. Breaking any member of a line takes down the whole line: the anchor
 * is broken with drops and the other cells without. Shapes are precomputed once per state and
 * looked up by state.
 */
package com.syveza.swem.block;

import com.google.common.collect.ImmutableMap;
import com.mojang.serialization.MapCodec;

import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.StringRepresentable;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.Nullable;

public class WebGuardBlock extends HorizontalDirectionalBlock {

    public static final MapCodec<WebGuardBlock> CODEC = simpleCodec(WebGuardBlock::new);
    public static final DirectionProperty FACING = HorizontalDirectionalBlock.FACING;
    /**
     * RETRACTED is a short stub, EXTENDED_MAIN is the anchor of an extended line, and EXTENDED is
     * a cell of the line in front of that anchor.
     */
    public static final EnumProperty<WebState> WEB_STATE = EnumProperty.create("web_guard", WebState.class);
    /**
     * Extended cells are walls two pixels thick and half a block high, running the full length of
     * the block along the FACING axis, so one shape per axis serves both directions on it.
     */
    private static final Map<Direction.Axis, VoxelShape> EXTENDED_SHAPES = new ImmutableMap.Builder<Direction.Axis, VoxelShape>()
                        .put(Direction.Axis.X, Block.box(0.0, 0.0, 7.0, 16.0, 8.0, 9.0))
                        .put(Direction.Axis.Z, Block.box(7.0, 0.0, 0.0, 9.0, 8.0, 16.0)).build();
    /**
     * The retracted stub is three pixels long and sits on the side opposite FACING. For example,
     * NORTH uses z 13..16, the south edge, which is the face of the block it was placed against
     * because FACING is the clicked face.
     */
    private static final Map<Direction, VoxelShape> RETRACTED_SHAPES = new ImmutableMap.Builder<Direction, VoxelShape>()
                        .put(Direction.NORTH, Block.box(7.0, 0.0, 13.0, 9.0, 8.0, 16.0))
                        .put(Direction.SOUTH, Block.box(7.0, 0.0, 0.0, 9.0, 8.0, 3.0))
                        .put(Direction.WEST, Block.box(13.0, 0.0, 7.0, 16.0, 8.0, 9.0))
                        .put(Direction.EAST, Block.box(0.0, 0.0, 7.0, 3.0, 8.0, 9.0)).build();
    /**
     * extendGuard scans up to 9 cells ahead with this bound, while the walks in destroy reach at
     * most 8 cells because they stop below it.
     */
    public static final int EXTENSION_DISTANCE = 9;
    /**
     * Built once per block instance from calculateShape, so getShape is only a map lookup for
     * every state.
     */
    private Map<BlockState, VoxelShape> shapesCache = this.getShapeForEachState(WebGuardBlock::calculateShape);

    public WebGuardBlock(BlockBehaviour.Properties properties) {
        super(properties);
        this.registerDefaultState(this.stateDefinition.any().setValue(WEB_STATE, WebState.RETRACTED));
    }

    private static VoxelShape calculateShape(BlockState state) {
        return state.getValue(WEB_STATE) == WebState.RETRACTED ?
                RETRACTED_SHAPES.get(state.getValue(FACING)) :
                EXTENDED_SHAPES.get(state.getValue(FACING).getAxis());
    }

    @Override
    protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return this.shapesCache.get(state);
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hitResult) {
        if (level.isClientSide()) {
            return InteractionResult.SUCCESS;
        }

        Direction facing = state.getValue(FACING);
        // First we check if it can be extended.
        if (state.getValue(WEB_STATE) == WebState.RETRACTED) {
            // If nothing solid lies within range, extendGuard leaves the block unchanged, yet the
            // sound below still plays.
            extendGuard(state, level, pos);
        }
        else {
            // We attempt to retract all directions.
            retractGuard(state, level, pos);
            // The clicked cell was handled just above, and this call then clears every EXTENDED
            // cell ahead along FACING. `state` still holds the value from before the click, so the
            // check below sees the original WEB_STATE.
            retractAdjacentGuards(state, level, pos, facing);
            if (state.getValue(WEB_STATE) == WebState.EXTENDED) {
                // A clicked EXTENDED cell also walks backward through the cells behind it to the
                // anchor, which retractAdjacentGuards resets to RETRACTED. A clicked anchor has no
                // part of its line behind it, so it skips this.
                retractAdjacentGuards(state, level, pos, facing.getOpposite());
            }
        }
        level.playSound(null, pos, SoundEvents.LEASH_KNOT_PLACE, SoundSource.BLOCKS, 1.0F, 1.0F);
        return InteractionResult.CONSUME;
    }

    @Override
    public void destroy(LevelAccessor level, BlockPos pos, BlockState state) {
        super.destroy(level, pos, state);

        Direction facing = state.getValue(FACING);
        BlockPos mainGuardPos = pos;
        // A broken anchor needs no search and serves as the starting point for the walk below.
        boolean mainGuardFound = state.getValue(WEB_STATE) == WebState.EXTENDED_MAIN;

        // The broken cell is an EXTENDED cell, so look back up to 8 cells for an EXTENDED_MAIN with
        // the same FACING. Gaps are skipped rather than ending the search.
        if (state.getValue(WEB_STATE) == WebState.EXTENDED) {
            for (int i = 1; i < EXTENSION_DISTANCE; i++) {
                mainGuardPos = pos.relative(facing.getOpposite(), i);
                BlockState mainGuardState = level.getBlockState(mainGuardPos);

                if (mainGuardState.getBlock() instanceof WebGuardBlock && mainGuardState.getValue(FACING) == facing && mainGuardState.getValue(WEB_STATE) == WebState.EXTENDED_MAIN) {
                    mainGuardFound = true;
                    break;
                }
            }
        }

        // Without a main guard there is nothing else belonging to this web.
        if (!mainGuardFound) {
            // A RETRACTED cell, or an EXTENDED cell with no anchor in reach, returns here and
            // breaks only itself.
            return;
        }

        // We destroy the main guard block affecting blocks around this one.
        if (state.getValue(WEB_STATE) != WebState.EXTENDED_MAIN) {
            // The anchor is broken with drops, while the line cells in the loop below are broken
            // without them.
            level.destroyBlock(mainGuardPos, true);
        }

        // Worked example: an anchor at x faces east with a wall at x+4, so cells x+1..x+3 are
        // EXTENDED. Breaking x+2 finds the anchor at i=2 in the search above, then this loop
        // removes x+1, skips x+2, removes x+3 and stops at the wall.
        for (int i = 1; i < EXTENSION_DISTANCE; i++) {
            BlockPos guardPos = mainGuardPos.relative(facing, i);
            // Skipping the broken cell keeps the walk going past it instead of stopping there.
            if (guardPos.equals(pos)) continue;

            BlockState guardState = level.getBlockState(guardPos);
            // The walk stops at the first cell that is not an EXTENDED guard with the same FACING,
            // so the anchor of another line ahead is left standing.
            if (!(guardState.getBlock() instanceof WebGuardBlock) || (guardState.getValue(FACING) != facing || guardState.getValue(WEB_STATE) != WebState.EXTENDED)) {
                break;
            }

            if (!guardPos.equals(pos)) {
                level.destroyBlock(guardPos, false);
            }
        }
    }

    /**
     * Scans up to 9 cells ahead for the first block that cannot be replaced, then fills the cells
     * before it. A wall 4 cells away gives the anchor plus 3 EXTENDED cells, and a wall directly
     * in front gives an anchor with none. If no obstacle lies within 9 cells, nothing changes.
     */
    protected static void extendGuard(BlockState state, LevelAccessor level, BlockPos pos) {
        Direction facing = state.getValue(FACING);
        boolean canExtend = false;
        int extensionDistance = EXTENSION_DISTANCE;
        for (int i = 1; i <= EXTENSION_DISTANCE; i++) {
            BlockPos checkPos = pos.relative(facing, i);
            if (!level.getBlockState(checkPos).canBeReplaced()) {
                extensionDistance = i;
                canExtend = true;
                break;
            }
        }
        if (canExtend) {
            // The anchor is written first. The cells in front overwrite whatever replaceable block
            // was there, and each takes the anchor's FACING from `state`.
            level.setBlock(pos, state.setValue(WEB_STATE, WebState.EXTENDED_MAIN), Block.UPDATE_ALL);
            for (int i = 1; i < extensionDistance; i++) {
                BlockPos currentPos = pos.relative(facing, i);
                level.setBlock(currentPos, state.setValue(WEB_STATE, WebState.EXTENDED), Block.UPDATE_ALL);
            }
        }
    }

    /**
     * Recursively walks in one direction from pos, acting on a neighbour only if it is a guard
     * with the same FACING that is extended. Recursion continues only through EXTENDED cells, so
     * the walk ends at an anchor, a retracted guard or any other block, and its depth is bounded
     * by the length of the line.
     */
    protected static void retractAdjacentGuards(BlockState state, LevelAccessor level, BlockPos pos, Direction direction) {
        BlockPos adjacentPos = pos.relative(direction);
        BlockState adjacentState = level.getBlockState(adjacentPos);
        if (adjacentState.getBlock() instanceof WebGuardBlock &&
                state.getValue(FACING) == adjacentState.getValue(FACING) &&
                adjacentState.getValue(WEB_STATE).isExtended()) {

            // An anchor reached while walking forward (direction equals its FACING) starts another
            // line and is left alone. An anchor reached while walking backward belongs to this
            // line and is retracted.
            if (adjacentState.getValue(WEB_STATE) != WebState.EXTENDED_MAIN || direction != adjacentState.getValue(FACING)) {
                retractGuard(adjacentState, level, adjacentPos);
            }
            // This check uses adjacentState as read before retractGuard ran, so a cell that was
            // just removed still counts as EXTENDED here.
            if (adjacentState.getValue(WEB_STATE) == WebState.EXTENDED) {
                retractAdjacentGuards(adjacentState, level, adjacentPos, direction);
            }
        }
    }

    /**
     * Removes an EXTENDED cell outright, resets an anchor to RETRACTED and leaves a RETRACTED
     * state alone. It reads the passed state rather than the world, so callers must pass the
     * current state at pos.
     */
    protected static void retractGuard(BlockState state, LevelAccessor level, BlockPos pos) {
        if (state.getValue(WEB_STATE) == WebState.EXTENDED) {
            level.removeBlock(pos, false);
        }
        if (state.getValue(WEB_STATE) == WebState.EXTENDED_MAIN) {
            level.setBlock(pos, state.setValue(WEB_STATE, WebState.RETRACTED), Block.UPDATE_ALL);
        }
    }

    @Nullable
    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        // Only allowed on the side of blocks. Not up or down.
        if (context.getClickedFace().getAxis().isVertical()) {
            // Returning null refuses placement on top and bottom faces.
            return null;
        }
        // FACING is set to the clicked face, so the guard points away from the block it was placed
        // on and extends in that direction.
        return this.defaultBlockState().setValue(FACING, context.getClickedFace());
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(FACING, WEB_STATE);
    }

    @Override
    protected MapCodec<? extends HorizontalDirectionalBlock> codec() {
        return CODEC;
    }

    /**
     * These serialized names are the values stored for the web_guard property.
     */
    public enum WebState implements  StringRepresentable {
        RETRACTED("retracted"),
        EXTENDED_MAIN("extended_main"),
        EXTENDED("extended");

        private final String name;

        WebState(String name) {
            this.name = name;
        }

        /**
         * True for both the anchor and the line cells; retractAdjacentGuards uses it to decide
         * whether a neighbour belongs to an extended line.
         */
        public boolean isExtended() {
            return this == EXTENDED || this == EXTENDED_MAIN;
        }

        @Override
        public String getSerializedName() {
            return this.name;
        }
    }
}
