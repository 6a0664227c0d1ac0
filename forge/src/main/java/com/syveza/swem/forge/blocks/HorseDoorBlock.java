/*
 * Implements a two-wide, two-high swinging door made of four block parts, told apart by HALF
 * (lower or upper) and SIDE (left or right column as seen by the placer). The column whose SIDE
 * equals its HINGE stays in its cells when the door toggles, and the other column is rewritten one
 * step diagonally in front of or behind it. Placement picks a hinge from the neighbouring blocks
 * or the click point, then fits the 2x2 area on one side of the clicked cell, falling back to the
 * other side with the hinge flipped; m_6402_ then writes the remaining three parts.
 * getAllDoorParts turns any one part's state and position into all four positions, and toggling,
 * breaking and loss of support all go through it.
 */
package com.syveza.swem.forge.blocks;

import java.util.ArrayList;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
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
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.level.material.PushReaction;
import net.minecraft.world.level.pathfinder.PathComputationType;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * Extends Block directly, so shape, placement, opening and removal of the door come from the
 * overrides below.
 */
public class HorseDoorBlock extends Block {
    /**
     * FACING, OPEN, HINGE and HALF are the shared door properties; SIDE records whether a part
     * belongs to the left or right column, and it is always set on placement.
     */
    public static final DirectionProperty FACING = HorizontalDirectionalBlock.f_54117_;
    public static final BooleanProperty OPEN = BlockStateProperties.f_61446_;
    public static final EnumProperty<DoorHingeSide> HINGE = BlockStateProperties.f_61394_;
    public static final EnumProperty<DoubleBlockHalf> HALF = BlockStateProperties.f_61401_;
    public static final EnumProperty<SWEMBlockStateProperties.DoubleBlockSide> SIDE = SWEMBlockStateProperties.D_SIDE;

    /**
     * Slabs three sixteenths thick: SOUTH_AABB lies along the north face (z 0 to 3), NORTH_AABB
     * along the south face, WEST_AABB along the east face and EAST_AABB along the west face.
     * m_5940_ chooses one per facing and open state.
     */
    protected static final VoxelShape SOUTH_AABB = Block.m_49796_(0, 0, 0, 16, 16, 3);
    protected static final VoxelShape NORTH_AABB = Block.m_49796_(0, 0, 13, 16, 16, 16);
    protected static final VoxelShape WEST_AABB = Block.m_49796_(13, 0, 0, 16, 16, 16);
    protected static final VoxelShape EAST_AABB = Block.m_49796_(0, 0, 0, 3, 16, 16);

    /**
     * Only read through getColour; no shape, sound or behaviour in this class depends on it.
     */
    private final DyeColor colour;
    /**
     * Supplies the open and close sounds used by playSound.
     */
    private final BlockSetType type;

    public HorseDoorBlock(BlockBehaviour.Properties builder, BlockSetType setType, DyeColor colour) {
        super(builder);
        // SIDE is not set in the default state; m_5573_ always sets it, so placed parts never rely
        // on this default.
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(FACING, Direction.NORTH).m_61124_(OPEN, false).m_61124_(HINGE, DoorHingeSide.LEFT).m_61124_(HALF, DoubleBlockHalf.LOWER));
        this.colour = colour;
        this.type = setType;
    }

    public DyeColor getColour() {
        return this.colour;
    }

    /**
     * Every part of a door uses the same rule: a closed part takes the slab for its facing, an
     * open part takes a slab turned a quarter, the side chosen by HINGE. Example: facing NORTH and
     * closed gives NORTH_AABB; opened with a left hinge gives EAST_AABB, with a right hinge
     * WEST_AABB. Any unmatched direction falls into the EAST case.
     */
    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter worldIn, BlockPos pos, CollisionContext context) {
        Direction direction = state.m_61143_(FACING);
        boolean closed = !state.m_61143_(OPEN);
        boolean rightHinge = state.m_61143_(HINGE) == DoorHingeSide.RIGHT;

        switch(direction) {
            case SOUTH:
                return closed ? SOUTH_AABB : (rightHinge ? EAST_AABB : WEST_AABB);
            case WEST:
                return closed ? WEST_AABB : (rightHinge ? SOUTH_AABB : NORTH_AABB);
            case NORTH:
                return closed ? NORTH_AABB : (rightHinge ? WEST_AABB : EAST_AABB);
            case EAST:
            default:
                return closed ? EAST_AABB : (rightHinge ? NORTH_AABB : SOUTH_AABB);
        }
    }

    /**
     * Returns the lower part for the clicked cell, or null when neither side has room, in which
     * case nothing is placed. A LEFT hinge first tries to put the partner column on the placer's
     * right, a RIGHT hinge on the placer's left.
     */
    @Nullable
    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        BlockPos pos = context.m_8083_();
        Direction direction = context.m_8125_();
        // The hinge is worked out before any room check because it decides which side is tried
        // first.
        DoorHingeSide hinge = this.getHingeSide(context);

        if (hinge == DoorHingeSide.LEFT) {
            return checkAndGetRightSide(pos, direction, context, hinge, false);
        } else {
            return checkAndGetLeftSide(pos, direction, context, hinge, false);
        }
    }

    /**
     * Land and air path planning may pass through a part only while it is open; water planning and
     * any other type treat it as blocked.
     */
    @Override
    public boolean m_7357_(BlockState state, BlockGetter level, BlockPos pos, PathComputationType pathType) {
        switch (pathType) {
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

    /**
     * Tests whether the clicked cell can become the LEFT column with a partner column on the
     * placer's right, and returns that lower-left state or, after one fallback, null.
     */
    public BlockState checkAndGetRightSide(BlockPos pos, Direction direction, BlockPlaceContext context, DoorHingeSide hinge, boolean secondTime) {
        ArrayList<Boolean> blockChecks = new ArrayList<>();
        // The closed box runs from the clicked cell to the cell above shifted one step along the
        // counter-clockwise axis of the facing, so it covers four cells. Facing NORTH shifts +1 on
        // X (east), SOUTH -1 on X (west), EAST +1 on Z (south), WEST -1 on Z (north); m_6402_
        // writes the RIGHT column into these same cells.
        BlockPos.m_121940_(pos, pos.m_7494_().m_5487_(direction.m_122428_().m_122434_(), (direction == Direction.EAST ? 1 : (direction == Direction.NORTH ? 1 : -1)))) .forEach((blockPos1) -> {
            blockChecks.add(context.m_43725_().m_8055_(blockPos1).m_60629_(context));
        });


        // The bound is read from the level, so the upper half always stays below the build limit.
        if (pos.m_123342_() < context.m_43725_().m_151558_() - 1 && blockChecks.stream().allMatch((bool) -> bool)) {
            // The parts are always laid out closed, so OPEN starts out false whatever power is
            // reported. Nothing else in this class reads power, since neighbour changes are ignored.
            return this.m_49966_().m_61124_(FACING, context.m_8125_()).m_61124_(HINGE, hinge).m_61124_(OPEN, false).m_61124_(HALF, DoubleBlockHalf.LOWER).m_61124_(SIDE, SWEMBlockStateProperties.DoubleBlockSide.LEFT);
        } else {
            // On the first failure the left side is tried with the hinge turned to RIGHT;
            // secondTime stops the two methods from calling each other again, so at most two
            // checks run.
            if (!secondTime) {
                return checkAndGetLeftSide(pos, direction, context, hinge == DoorHingeSide.LEFT ? DoorHingeSide.RIGHT : hinge, true);
            }
        }
        // Reached only when the second check also fails.
        return null;
    }
    /**
     * Mirror of checkAndGetRightSide: the box reaches one step to the placer's left (facing NORTH
     * checks the cells to the west) and success makes the clicked cell the RIGHT column.
     */
    public BlockState checkAndGetLeftSide(BlockPos pos, Direction direction, BlockPlaceContext context, DoorHingeSide hinge, boolean secondTime) {
        ArrayList<Boolean> blockChecks = new ArrayList<>();
        BlockPos.m_121940_(pos, pos.m_7494_().m_5487_(direction.m_122428_().m_122434_(), (direction == Direction.EAST ? -1 : (direction == Direction.NORTH ? -1 : 1)))) .forEach((blockPos1) -> {
            blockChecks.add(context.m_43725_().m_8055_(blockPos1).m_60629_(context));
        });


        // The y must be below the maximum build height minus one so the upper half fits, and every
        // cell of the box must pass the context's replaceability test.
        if (pos.m_123342_() < context.m_43725_().m_151558_() - 1 && blockChecks.stream().allMatch((bool) -> bool)) {
            return this.m_49966_().m_61124_(FACING, context.m_8125_()).m_61124_(HINGE, hinge).m_61124_(OPEN, false).m_61124_(HALF, DoubleBlockHalf.LOWER).m_61124_(SIDE, SWEMBlockStateProperties.DoubleBlockSide.RIGHT);
        } else {
            if (!secondTime) {
                // The fallback forces the hinge to LEFT and returns whatever the right-side check
                // gives on its second run.
                return checkAndGetRightSide(pos, direction, context, hinge == DoorHingeSide.RIGHT ? DoorHingeSide.LEFT : hinge, true);
            }
        }
        return null;
    }

    /**
     * HINGE is not consulted, so the lower part of the left column is the one chosen whether it is
     * the fixed or the moving column.
     */
    @Override
    public boolean canDropFromExplosion(BlockState state, BlockGetter world, BlockPos pos, Explosion explosion) {
        return state.m_61143_(HALF) == DoubleBlockHalf.LOWER && state.m_61143_(SIDE) == SWEMBlockStateProperties.DoubleBlockSide.LEFT; // This way we trigger it only once for the entire multiblock
    }

    /**
     * On the server every part of the door, the broken one included, is set to air at once.
     */
    @Override
    public void  m_5707_(Level worldIn, BlockPos pos, BlockState state, Player player) {
        if (!worldIn.f_46443_) {
            // Passing the inverse of OPEN selects the cells the parts occupy now (see
            // getAllDoorParts).
            this.getAllDoorParts(state, pos, worldIn, !state.m_61143_(OPEN)).stream().forEach(blockPos -> {
                worldIn.m_7731_(blockPos, Blocks.f_50016_.m_49966_(), 35);
            });
        }

        // Creative players get nothing; otherwise drops are produced from the broken part's state
        // only, not once per part.
        if (!player.m_7500_()) {
            m_49950_(state, worldIn, pos);
        }

        super.m_5707_(worldIn, pos, state, player);
    }

    /**
     * Only a lower part reacts, and only when the update comes from the cell below.
     */
    @Override
    public BlockState m_7417_(BlockState state, Direction facing, BlockState facingState, LevelAccessor worldIn, BlockPos currentPos, BlockPos facingPos) {
        if (state.m_61143_(HALF) == DoubleBlockHalf.LOWER && facing == Direction.DOWN) {
            // The comparison is against one exact state, so any other state below, even another
            // kind of empty block, leaves the door standing.
            if (facingState == Blocks.f_50016_.m_49966_()) {
                // Turn the entire door into air.
                this.getAllDoorParts(state, currentPos, (Level) worldIn, !state.m_61143_(OPEN)).stream().forEach(blockPos -> {
                    ((LevelAccessor) worldIn).m_7731_(blockPos, Blocks.f_50016_.m_49966_(), 3);
                });
                // Drops come from this part's state at currentPos, and air is returned for this
                // cell as well.
                m_49950_(state, (Level) worldIn, currentPos);
                return Blocks.f_50016_.m_49966_();
            }
        }

        return super.m_7417_(state, facing, facingState, worldIn, currentPos, facingPos);
    }

    /**
     * Runs after the clicked lower part is placed: writes its upper half, then the partner
     * column's lower and upper parts, each keeping FACING, HINGE and OPEN from the placed state
     * and taking the other SIDE.
     */
    @Override
    public void m_6402_(Level worldIn, BlockPos pos, BlockState state, LivingEntity placer, ItemStack stack) {
        // Shares every property with the part below except HALF.
        worldIn.m_7731_(pos.m_7494_(), state.m_61124_(HALF, DoubleBlockHalf.UPPER), 3);

        // Place everything on the right way
        if (state.m_61143_(SIDE) == SWEMBlockStateProperties.DoubleBlockSide.LEFT) {
            // A LEFT part gets its RIGHT partner on the placer's right: west when facing SOUTH,
            // east when facing NORTH, north when facing WEST, south when facing EAST, matching the
            // cells checkAndGetRightSide found free.
            if (placer.m_6350_().m_122434_() == Direction.Axis.Z) {
                switch (placer.m_6350_()) {
                    case SOUTH:
                        worldIn.m_7731_(pos.m_122024_(), state.m_61124_(SIDE, SWEMBlockStateProperties.DoubleBlockSide.RIGHT), 3);
                        worldIn.m_7731_(pos.m_122024_().m_7494_(), state.m_61124_(SIDE, SWEMBlockStateProperties.DoubleBlockSide.RIGHT).m_61124_(HALF, DoubleBlockHalf.UPPER), 3);
                        break;
                    case NORTH:
                        worldIn.m_7731_(pos.m_122029_(), state.m_61124_(SIDE, SWEMBlockStateProperties.DoubleBlockSide.RIGHT), 3);
                        worldIn.m_7731_(pos.m_122029_().m_7494_(), state.m_61124_(SIDE, SWEMBlockStateProperties.DoubleBlockSide.RIGHT).m_61124_(HALF, DoubleBlockHalf.UPPER), 3);
                        break;
                }
            } else if (placer.m_6350_().m_122434_() == Direction.Axis.X) {
                switch (placer.m_6350_()) {
                    case WEST:
                        worldIn.m_7731_(pos.m_122012_(), state.m_61124_(SIDE, SWEMBlockStateProperties.DoubleBlockSide.RIGHT), 3);
                        worldIn.m_7731_(pos.m_122012_().m_7494_(), state.m_61124_(SIDE, SWEMBlockStateProperties.DoubleBlockSide.RIGHT).m_61124_(HALF, DoubleBlockHalf.UPPER), 3);
                        break;
                    case EAST:
                        worldIn.m_7731_(pos.m_122019_(), state.m_61124_(SIDE, SWEMBlockStateProperties.DoubleBlockSide.RIGHT), 3);
                        worldIn.m_7731_(pos.m_122019_().m_7494_(), state.m_61124_(SIDE, SWEMBlockStateProperties.DoubleBlockSide.RIGHT).m_61124_(HALF, DoubleBlockHalf.UPPER), 3);
                        break;
                }

            }
        } else {
            // A RIGHT part gets its LEFT partner on the placer's left: east when facing SOUTH,
            // west when facing NORTH, south when facing WEST, north when facing EAST.
            if (placer.m_6350_().m_122434_() == Direction.Axis.Z) {
                switch (placer.m_6350_()) {
                    case SOUTH:
                        worldIn.m_7731_(pos.m_122029_(), state.m_61124_(SIDE, SWEMBlockStateProperties.DoubleBlockSide.LEFT), 3);
                        worldIn.m_7731_(pos.m_122029_().m_7494_(), state.m_61124_(SIDE, SWEMBlockStateProperties.DoubleBlockSide.LEFT).m_61124_(HALF, DoubleBlockHalf.UPPER), 3);
                        break;
                    case NORTH:
                        worldIn.m_7731_(pos.m_122024_(), state.m_61124_(SIDE, SWEMBlockStateProperties.DoubleBlockSide.LEFT), 3);
                        worldIn.m_7731_(pos.m_122024_().m_7494_(), state.m_61124_(SIDE, SWEMBlockStateProperties.DoubleBlockSide.LEFT).m_61124_(HALF, DoubleBlockHalf.UPPER), 3);
                        break;
                }
            } else if (placer.m_6350_().m_122434_() == Direction.Axis.X) {
                switch (placer.m_6350_()) {
                    case WEST:
                        worldIn.m_7731_(pos.m_122019_(), state.m_61124_(SIDE, SWEMBlockStateProperties.DoubleBlockSide.LEFT), 3);
                        worldIn.m_7731_(pos.m_122019_().m_7494_(), state.m_61124_(SIDE, SWEMBlockStateProperties.DoubleBlockSide.LEFT).m_61124_(HALF, DoubleBlockHalf.UPPER), 3);
                        break;
                    case EAST:
                        worldIn.m_7731_(pos.m_122012_(), state.m_61124_(SIDE, SWEMBlockStateProperties.DoubleBlockSide.LEFT), 3);
                        worldIn.m_7731_(pos.m_122012_().m_7494_(), state.m_61124_(SIDE, SWEMBlockStateProperties.DoubleBlockSide.LEFT).m_61124_(HALF, DoubleBlockHalf.UPPER), 3);
                        break;
                }
            }
        }
    }

    /**
     * Picks the hinge from the cells beside the lower and upper target cells, on the placer's left
     * (leftDirection) and right (rightDirection).
     */
    private DoorHingeSide getHingeSide(BlockPlaceContext context) {
        BlockGetter reader = context.m_43725_();
        BlockPos pos = context.m_8083_();
        Direction direction = context.m_8125_();
        BlockPos upperPos = pos.m_7494_();
        Direction leftDirection = direction.m_122428_();
        BlockPos leftPos = pos.m_121945_(leftDirection);
        BlockState leftState = reader.m_8055_(leftPos);
        BlockPos upperLeftPos = upperPos.m_121945_(leftDirection);
        BlockState upperLeftState = reader.m_8055_(upperLeftPos);
        Direction rightDirection = direction.m_122427_();
        BlockPos rightPos = pos.m_121945_(rightDirection);
        BlockState rightState = reader.m_8055_(rightPos);
        BlockPos upperRightPos = upperPos.m_121945_(rightDirection);
        BlockState upperRightState = reader.m_8055_(upperRightPos);
        // Each left neighbour passing the m_60838_ test subtracts 1 and each right one adds 1.
        // Example: such blocks at the lower-right and upper-left cells give +1 - 1 = 0, so they
        // cancel and the later checks decide.
        int count = (leftState.m_60838_(reader, leftPos) ? -1 : 0) + (upperLeftState.m_60838_(reader, upperLeftPos) ? -1 : 0) + (rightState.m_60838_(reader, rightPos) ? 1 : 0) + (upperRightState.m_60838_(reader, upperRightPos) ? 1 : 0);
        // A neighbour counts as a door only if it is this same block and its lower half.
        boolean leftDoor = leftState.m_60713_(this) && leftState.m_61143_(HALF) == DoubleBlockHalf.LOWER;
        boolean rightDoor = rightState.m_60713_(this) && rightState.m_61143_(HALF) == DoubleBlockHalf.LOWER;
        // A door only on the left, or a positive count, gives RIGHT; a door only on the right, or
        // a negative count, gives LEFT; doors on both sides or neither with a zero count fall
        // through to the click point.
        if ((!leftDoor || rightDoor) && count <= 0) {
            if ((!rightDoor || leftDoor) && count >= 0) {
                int dirX = direction.m_122429_();
                int dirZ = direction.m_122431_();
                Vec3 hitVec = context.m_43720_();
                // The offsets are the hit point measured from the target cell's corner; only the
                // axis running across the facing is tested.
                double offsetX = hitVec.f_82479_ - (double) pos.m_123341_();
                double offsetZ = hitVec.f_82481_ - (double) pos.m_123343_();
                // The hinge goes to the half of the face that was clicked. Example: facing NORTH
                // (dirZ < 0), a hit at 0.7 across x gives RIGHT and one at 0.3 gives LEFT.
                return dirX < 0 && offsetZ < 0.5D || dirX > 0 && offsetZ > 0.5D || dirZ < 0 && offsetX > 0.5D || dirZ > 0 && offsetX < 0.5D ? DoorHingeSide.RIGHT : DoorHingeSide.LEFT;
            } else {
                return DoorHingeSide.LEFT;
            }
        } else {
            return DoorHingeSide.RIGHT;
        }
    }

    /**
     * The client does no checks; the server works out where the moving column will land, fails if
     * any of those cells cannot be replaced, then flips OPEN, updates all four parts and plays the
     * sound.
     */
    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand handIn, BlockHitResult hit) {

        if (!level.f_46443_) {
            // getInvertedOpenPos gives the clicked part's cell after the toggle, and the current
            // OPEN selects the arrangement after the toggle. Example: a closed door facing NORTH
            // with a left hinge, clicked on the moving lower part at x=11, z=20: the list is (10,
            // z=19), the cell above it, then the fixed column at (10, z=20) and above.
            ArrayList<BlockPos> openPositions = getAllDoorParts(state, getInvertedOpenPos(state, pos), level, state.m_61143_(OPEN));
            if (state.m_61143_(SIDE) == SWEMBlockStateProperties.DoubleBlockSide.RIGHT) {
                if (state.m_61143_(HINGE) == DoorHingeSide.LEFT) {
                    // Removing index 2 twice drops entries 2 and 3, since the second call sees the
                    // old entry 3 shifted down; removing index 0 twice drops entries 0 and 1. In
                    // each SIDE/HINGE case the pair kept is the moving column's new cells and the
                    // pair dropped is the fixed column, which the door already fills.
                    openPositions.remove(2);
                    openPositions.remove(2);
                } else {
                    openPositions.remove(0);
                    openPositions.remove(0);
                }
            } else {
                if (state.m_61143_(HINGE) == DoorHingeSide.LEFT) {
                    openPositions.remove(0);
                    openPositions.remove(0);
                } else {
                    openPositions.remove(2);
                    openPositions.remove(2);
                }
            }

            // Every kept cell must hold a replaceable state, or the click fails and nothing
            // changes.
            boolean shouldOpen = openPositions.stream().allMatch((pos1) -> level.m_8055_(pos1).m_247087_());
            if (!shouldOpen) {
                return InteractionResult.FAIL;
            }

            // Only the local copy changes here; the world is written by openDoor below.
            state = state.m_61122_(OPEN);
            boolean open = state.m_61143_(OPEN);

            ArrayList<BlockState> states = new ArrayList<>();
            // With the new OPEN passed, the list holds the cells the parts occupy before the
            // toggle. All four states are read before any write, so clearing a moved part's old
            // cell does not change what later iterations use.
            ArrayList<BlockPos> positions = getAllDoorParts(state, pos, level, open);
            positions.forEach((pos1) -> states.add(level.m_8055_(pos1)));

            // The loop assumes four entries, which getAllDoorParts gives for every HINGE and SIDE
            // pair it handles.
            for (int i = 0; i < 4; i++) {
                openDoor(level, states.get(i), positions.get(i), open);
            }

            playSound(player, level, pos, state);
        }

        // The returned result differs only by whether the client or the server runs it.
        return InteractionResult.m_19078_(level.f_46443_);
    }

    public boolean isOpen(BlockState state) {
        return state.m_61143_(OPEN);
    }

    /**
     * Returns where this part will stand after the door toggles. A fixed-column part keeps its
     * cell; a moving one steps diagonally, the step chosen by FACING, HINGE and whether the door
     * is opening. Example: facing NORTH, hinge LEFT, opening uses (-1, 0, -1), so x=11, z=20 goes
     * to x=10, z=19; closing uses (1, 0, 1). These steps match the ones openDoor writes to.
     */
    public BlockPos getInvertedOpenPos(BlockState state, BlockPos pos) {
        // The two enums are compared by their printed names, so this relies on both printing the
        // same names for left and right.
        if (state.m_61143_(SIDE).toString().equals(state.m_61143_(HINGE).toString())) {
            return pos;
        } else {
            // True here means the door is about to open, that is, OPEN is currently false.
            boolean open = !state.m_61143_(OPEN);

            if (open) {
                switch (state.m_61143_(FACING)) {
                    case WEST:
                        if (state.m_61143_(HINGE) == DoorHingeSide.LEFT) {
                            return pos.m_7918_(-1, 0, 1);
                        } else {
                            return pos.m_7918_(-1, 0, -1);
                        }
                    case NORTH:
                        if (state.m_61143_(HINGE) == DoorHingeSide.LEFT) {
                            return pos.m_7918_(-1, 0, -1);
                        } else {
                            return pos.m_7918_(1, 0, -1);
                        }
                    case SOUTH:
                        if (state.m_61143_(HINGE) == DoorHingeSide.LEFT) {
                            return pos.m_7918_(1, 0, 1);
                        } else {
                            return pos.m_7918_(-1, 0, 1);
                        }
                    case EAST:
                        if (state.m_61143_(HINGE) == DoorHingeSide.LEFT) {
                            return pos.m_7918_(1, 0, -1);
                        } else {
                            return pos.m_7918_(1, 0, 1);
                        }
                }
            } else {
                switch (state.m_61143_(FACING)) {
                    case WEST:
                        if (state.m_61143_(HINGE) == DoorHingeSide.LEFT) {
                            return pos.m_7918_(1, 0, -1);
                        } else {
                            return pos.m_7918_(1, 0, 1);
                        }
                    case NORTH:
                        if (state.m_61143_(HINGE) == DoorHingeSide.LEFT) {
                            return pos.m_7918_(1, 0, 1);
                        } else {
                            return pos.m_7918_(-1, 0, 1);
                        }
                    case SOUTH:
                        if (state.m_61143_(HINGE) == DoorHingeSide.LEFT) {
                            return pos.m_7918_(-1, 0, -1);
                        } else {
                            return pos.m_7918_(1, 0, -1);
                        }
                    case EAST:
                        if (state.m_61143_(HINGE) == DoorHingeSide.LEFT) {
                            return pos.m_7918_(-1, 0, 1);
                        } else {
                            return pos.m_7918_(-1, 0, -1);
                        }
                }
            }
        }

        // Just in case
        return pos;
    }

    /**
     * Applies the toggle to one part from its state before the toggle; a state that is not this
     * block is skipped.
     */
    public void openDoor(Level worldIn, BlockState state, BlockPos pos, boolean open) {
        if (state.m_60713_(this)) {
            // Parts whose hinge matches their side stay in place; the others are moved to their open or closed position.
            if (state.m_61143_(HINGE).toString().equals(state.m_61143_(SIDE).toString())) {
                worldIn.m_7731_(pos, state.m_61124_(OPEN, open), 10);
            } else if (open) {
                // A moving part is written at its diagonal destination with the new OPEN, and its
                // old cell is set to air only afterwards.
                switch (state.m_61143_(FACING)) {
                    case WEST -> {
                        if (state.m_61143_(HINGE) == DoorHingeSide.LEFT) {
                            worldIn.m_7731_(pos.m_7918_(-1, 0, 1), state.m_61124_(OPEN, open), 10);
                        } else {
                            worldIn.m_7731_(pos.m_7918_(-1, 0, -1), state.m_61124_(OPEN, open), 10);
                        }
                    }
                    case NORTH -> {
                        if (state.m_61143_(HINGE) == DoorHingeSide.LEFT) {
                            worldIn.m_7731_(pos.m_7918_(-1, 0, -1), state.m_61124_(OPEN, open), 3);
                        } else {
                            worldIn.m_7731_(pos.m_7918_(1, 0, -1), state.m_61124_(OPEN, open), 3);
                        }
                    }
                    case SOUTH -> {
                        if (state.m_61143_(HINGE) == DoorHingeSide.LEFT) {
                            worldIn.m_7731_(pos.m_7918_(1, 0, 1), state.m_61124_(OPEN, open), 10);
                        } else {
                            worldIn.m_7731_(pos.m_7918_(-1, 0, 1), state.m_61124_(OPEN, open), 10);
                        }
                    }
                    case EAST -> {
                        if (state.m_61143_(HINGE) == DoorHingeSide.LEFT) {
                            worldIn.m_7731_(pos.m_7918_(1, 0, -1), state.m_61124_(OPEN, open), 10);
                        } else {
                            worldIn.m_7731_(pos.m_7918_(1, 0, 1), state.m_61124_(OPEN, open), 10);
                        }
                    }
                }

                // The diagonal step guarantees the cleared cell differs from the one just written.
                worldIn.m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
            } else {
                // Closing uses the reverse of each opening step: facing WEST with a left hinge
                // moves by (1, 0, -1) here against (-1, 0, 1) when opening.
                switch (state.m_61143_(FACING)) {
                    case WEST -> {
                        if (state.m_61143_(HINGE) == DoorHingeSide.LEFT) {
                            worldIn.m_7731_(pos.m_7918_(1, 0, -1), state.m_61124_(OPEN, open), 10);
                        } else {
                            worldIn.m_7731_(pos.m_7918_(1, 0, 1), state.m_61124_(OPEN, open), 10);
                        }
                    }
                    case NORTH -> {
                        if (state.m_61143_(HINGE) == DoorHingeSide.LEFT) {
                            worldIn.m_7731_(pos.m_7918_(1, 0, 1), state.m_61124_(OPEN, open), 3);
                        } else {
                            worldIn.m_7731_(pos.m_7918_(-1, 0, 1), state.m_61124_(OPEN, open), 3);
                        }
                    }
                    case SOUTH -> {
                        if (state.m_61143_(HINGE) == DoorHingeSide.LEFT) {
                            worldIn.m_7731_(pos.m_7918_(-1, 0, -1), state.m_61124_(OPEN, open), 10);
                        } else {
                            worldIn.m_7731_(pos.m_7918_(1, 0, -1), state.m_61124_(OPEN, open), 10);
                        }
                    }
                    case EAST -> {
                        if (state.m_61143_(HINGE) == DoorHingeSide.LEFT) {
                            worldIn.m_7731_(pos.m_7918_(-1, 0, 1), state.m_61124_(OPEN, open), 10);
                        } else {
                            worldIn.m_7731_(pos.m_7918_(-1, 0, -1), state.m_61124_(OPEN, open), 10);
                        }
                    }
                }

                worldIn.m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
            }
        }
    }

    // Returns the positions of all four parts of the door, starting with the given part and the one above or below it
    public ArrayList<BlockPos> getAllDoorParts(BlockState state, BlockPos pos, Level worldIn, boolean opened) {
        // The last argument does not follow OPEN directly: true gives the arrangement of a closed
        // door (partner column beside this one), false that of an open door (partner in front or
        // behind). Example: hinge LEFT, side LEFT, facing NORTH at x=10: true puts the partner at
        // x=11, false one step north. Callers pass the inverse of OPEN for the current
        // arrangement, or the current OPEN for the one after a toggle.
        Direction direction = state.m_61143_(FACING);
        ArrayList<BlockPos> positions = new ArrayList<>();
        // Each HINGE/SIDE pair picks its own partner direction; upper parts list the cell below
        // instead of above. A pair none of the branches handles leaves the list empty.
        if (state.m_61143_(HINGE) == DoorHingeSide.LEFT && state.m_61143_(SIDE) == SWEMBlockStateProperties.DoubleBlockSide.LEFT) {
            if (state.m_61143_(HALF) == DoubleBlockHalf.LOWER) {
                positions.add(pos);
                positions.add(pos.m_7494_());
                positions.add(pos.m_121945_(opened ? direction.m_122427_() : direction));
                positions.add(pos.m_121945_(opened ? direction.m_122427_() : direction).m_7494_());
            } else {
                positions.add(pos);
                positions.add(pos.m_7495_());
                positions.add(pos.m_121945_(opened ? direction.m_122427_() : direction));
                positions.add(pos.m_121945_(opened ? direction.m_122427_() : direction).m_7495_());
            }
        } else if (state.m_61143_(HINGE) == DoorHingeSide.LEFT && state.m_61143_(SIDE) == SWEMBlockStateProperties.DoubleBlockSide.RIGHT) {
            if (state.m_61143_(HALF) == DoubleBlockHalf.LOWER) {
                positions.add(pos);
                positions.add(pos.m_7494_());
                positions.add(pos.m_121945_(opened ? direction.m_122428_() : direction.m_122424_()));
                positions.add(pos.m_121945_(opened ? direction.m_122428_() : direction.m_122424_()).m_7494_());
            } else {
                positions.add(pos);
                positions.add(pos.m_7495_());
                positions.add(pos.m_121945_(opened ? direction.m_122428_() : direction.m_122424_()));
                positions.add(pos.m_121945_(opened ? direction.m_122428_() : direction.m_122424_()).m_7495_());
            }
        } else if (state.m_61143_(HINGE) == DoorHingeSide.RIGHT && state.m_61143_(SIDE) == SWEMBlockStateProperties.DoubleBlockSide.LEFT) {
            if (state.m_61143_(HALF) == DoubleBlockHalf.LOWER) {
                positions.add(pos);
                positions.add(pos.m_7494_());
                positions.add(pos.m_121945_(opened ? direction.m_122427_() : direction.m_122424_()));
                positions.add(pos.m_121945_(opened ? direction.m_122427_() : direction.m_122424_()).m_7494_());
            } else {
                positions.add(pos);
                positions.add(pos.m_7495_());
                positions.add(pos.m_121945_(opened ? direction.m_122427_() : direction.m_122424_()));
                positions.add(pos.m_121945_(opened ? direction.m_122427_() : direction.m_122424_()).m_7495_());
            }
        } else if (state.m_61143_(HINGE) == DoorHingeSide.RIGHT && state.m_61143_(SIDE) == SWEMBlockStateProperties.DoubleBlockSide.RIGHT) {
            if (state.m_61143_(HALF) == DoubleBlockHalf.LOWER) {
                positions.add(pos);
                positions.add(pos.m_7494_());
                positions.add(pos.m_121945_(opened ? direction.m_122428_() : direction));
                positions.add(pos.m_121945_(opened ? direction.m_122428_() : direction).m_7494_());
            } else {
                positions.add(pos);
                positions.add(pos.m_7495_());
                positions.add(pos.m_121945_(opened ? direction.m_122428_() : direction));
                positions.add(pos.m_121945_(opened ? direction.m_122428_() : direction).m_7495_());
            }
        }
        return positions;
    }


    @Override
    public void m_6861_(BlockState state, Level worldIn, BlockPos pos, Block blockIn, BlockPos fromPos, boolean isMoving) {
        // Neighbour changes are ignored.
    }

    /**
     * This always looks up the open layout, whatever the current OPEN value, and all four
     * positions must hold a replaceable state.
     */
    @Override
    public boolean m_7898_(BlockState state, LevelReader worldIn, BlockPos pos) {
        // True selects the closed arrangement (see getAllDoorParts), and this part's own cell is
        // among the four tested.
        return this.getAllDoorParts(state, pos, (Level) worldIn, true).stream().allMatch((pos1) -> {
            BlockState state1 = worldIn.m_8055_(pos1);
            return state1.m_247087_();
        });
    }

    /**
     * The event and sound follow OPEN in the given state, which m_6227_ passes after toggling.
     * Pitch is 0.9 plus a tenth of a random float, so a draw of 0.5 gives 0.95; with a null player
     * every nearby player hears it, the one who clicked included.
     */
    private void playSound(Player player, Level level, BlockPos pos, BlockState state) {
        level.m_142346_(player, isOpen(state) ? GameEvent.f_157796_ : GameEvent.f_157793_, pos);
        level.m_5594_(null, pos, isOpen(state) ? this.type.f_271141_() : this.type.f_271502_(), SoundSource.BLOCKS, 1.0F, level.m_213780_().m_188501_() * 0.1F + 0.9F);
    }

    /**
     * Pistons can neither push nor break any part, so the four parts are never moved apart by one.
     */
    @Override
    public PushReaction getPistonPushReaction(BlockState state) {
        return PushReaction.BLOCK;
    }

    /**
     * Blockstate rotation
     */
    @Override
    public BlockState m_6843_(BlockState state, Rotation rot) {
        // Only FACING turns; HINGE, SIDE, HALF and OPEN are kept.
        return state.m_61124_(FACING, rot.m_55954_(state.m_61143_(FACING)));
    }

    /**
     * Blockstate mirroring
     */
    @Override
    public BlockState m_6943_(BlockState state, Mirror mirror) {
        // For any mirror other than NONE, FACING is turned by the rotation the mirror gives for
        // that facing and HINGE is flipped; SIDE is left unchanged.
        return mirror == Mirror.NONE ? state : state.m_60717_(mirror.m_54846_(state.m_61143_(FACING))).m_61122_(HINGE);
    }

    @OnlyIn(Dist.CLIENT)
    public long m_7799_(BlockState state, BlockPos pos) {
        // Both halves compute the value from the lower part's coordinates: an upper part at y=65
        // uses y=64.
        return Mth.m_14130_(pos.m_123341_(), pos.m_6625_(state.m_61143_(HALF) == DoubleBlockHalf.LOWER ? 0 : 1).m_123342_(), pos.m_123343_());
    }

    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        // Registers all five properties; every value set in this class, SIDE included, needs its
        // property registered here.
        builder.m_61104_(new Property[]{HALF, FACING, OPEN, HINGE, SIDE});
    }
}
