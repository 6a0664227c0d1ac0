/*
 * Implements a door three blocks wide, built from three blocks of this class that share FACING,
 * HINGE and OPEN and differ only in SIDE. Placement picks a hinge from the neighbours or the click
 * position, checks the clicked cell and the two beside it, and gives the clicked cell the part
 * whose SIDE matches the hinge; setPlacedBy then writes the other two parts. On use, the server
 * works out the two cells the non-hinge parts would swing into, requires them to be replaceable,
 * flips OPEN on the hinge part and moves the other two parts there, clearing their old cells.
 * Breaking any part clears all three cells. getAllDoorParts, getInvertedOpenPos and openDoor share
 * one geometry and have to change together.
 */
package com.syveza.swem.blocks;

import java.util.ArrayList;

import javax.annotation.Nullable;

import com.syveza.swem.forge.blocks.SWEMBlockStateProperties;
import com.syveza.swem.forge.blocks.SWEMBlockStateProperties.TripleBlockSide;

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
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.level.material.PushReaction;
import net.minecraft.world.level.pathfinder.PathComputationType;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

public class CareDoorHalfBlock extends Block {
    /**
     * The horizontal direction the placing player faced. The closed door runs across it; the open
     * door extends from the hinge along it.
     */
    public static final DirectionProperty FACING = HorizontalDirectionalBlock.f_54117_;
    public static final BooleanProperty OPEN = BlockStateProperties.f_61446_;
    /**
     * All three parts copy the hinge of the clicked part, and on that part HINGE matches SIDE by
     * name. Mirroring swaps it.
     */
    public static final EnumProperty<DoorHingeSide> HINGE = BlockStateProperties.f_61394_;

    /**
     * The position of the part within the door, LEFT, MIDDLE or RIGHT. As placed, this is the only
     * property that differs between the three parts.
     */
    public static final EnumProperty<SWEMBlockStateProperties.TripleBlockSide> SIDE = SWEMBlockStateProperties.T_SIDE;

    /**
     * Each box is a 3-pixel slab against one face of the cell, in 1/16 units. SOUTH_AABB fills z 0
     * to 3 (the north face), which is the face a closed part facing SOUTH uses.
     */
    protected static final VoxelShape SOUTH_AABB = Block.m_49796_(0.0D, 0.0D, 0.0D, 16.0D, 16.0D, 3.0D);
    protected static final VoxelShape NORTH_AABB = Block.m_49796_(0.0D, 0.0D, 13.0D, 16.0D, 16.0D, 16.0D);
    protected static final VoxelShape WEST_AABB = Block.m_49796_(13.0D, 0.0D, 0.0D, 16.0D, 16.0D, 16.0D);
    protected static final VoxelShape EAST_AABB = Block.m_49796_(0.0D, 0.0D, 0.0D, 3.0D, 16.0D, 16.0D);

    /**
     * Nothing in this class reads it except getColour.
     */
    private final DyeColor colour;
    /**
     * Supplies the open and close sounds that playSound picks from.
     */
    private final BlockSetType type;

    /**
     * The default state leaves SIDE unset. Every placement path sets SIDE explicitly, and
     * setPlacedBy copies it onto the other parts.
     */
    public CareDoorHalfBlock(BlockBehaviour.Properties builder, BlockSetType type, DyeColor colour) {
        super(builder);
        this.m_49959_(
                this.f_49792_.m_61090_()
                        .m_61124_(FACING, Direction.NORTH)
                        .m_61124_(OPEN, false)
                        .m_61124_(HINGE, DoorHingeSide.LEFT));
        this.colour = colour;
        this.type = type;
    }

    public DyeColor getColour() {
        return colour;
    }

    /**
     * A closed part uses the slab on the face opposite FACING. When open, the slab turns a quarter
     * to a side face chosen by HINGE. Example: FACING NORTH, closed, gives NORTH_AABB (z 13 to
     * 16); open with a RIGHT hinge, it gives WEST_AABB (x 13 to 16). The default branch covers
     * EAST.
     */
    public VoxelShape m_5940_(BlockState state, BlockGetter worldIn, BlockPos pos, CollisionContext context) {
        Direction direction = state.m_61143_(FACING);
        boolean closed = !state.m_61143_(OPEN);
        boolean rightHinge = state.m_61143_(HINGE) == DoorHingeSide.RIGHT;
        switch (direction) {
            case SOUTH -> {
                return closed ? SOUTH_AABB : rightHinge ? EAST_AABB : WEST_AABB;
            }
            case WEST -> {
                return closed ? WEST_AABB : rightHinge ? SOUTH_AABB : NORTH_AABB;
            }
            case NORTH -> {
                return closed ? NORTH_AABB : rightHinge ? WEST_AABB : EAST_AABB;
            }
            default -> {
                return closed ? EAST_AABB : rightHinge ? NORTH_AABB : SOUTH_AABB;
            }
        }
    }

    /**
     * Shape updates go straight to the base block, so no part's state is rewritten from its
     * neighbours here.
     */
    @Override
    public BlockState m_7417_(BlockState stateIn, Direction facing, BlockState facingState, LevelAccessor worldIn, BlockPos currentPos, BlockPos facingPos) {
        return super.m_7417_(stateIn, facing, facingState, worldIn, currentPos, facingPos);
    }

    /**
     * Land and air pathing treat a part as passable only while OPEN is true; water pathing and any
     * other type treat it as blocked.
     */
    public boolean m_7357_(BlockState state, BlockGetter worldIn, BlockPos pos, PathComputationType type) {
        switch (type) {
            case LAND -> {
                return state.m_61143_(OPEN);
            }
            case WATER -> {
                return false;
            }
            case AIR -> {
                return state.m_61143_(OPEN);
            }
            default -> {
                return false;
            }
        }
    }

    /**
     * Tries first the side the hinge implies: a LEFT hinge checks the cells to the placer's right,
     * any other hinge checks the cells to the left. Returns null, which refuses the placement,
     * when neither side has room.
     */
    @Nullable
    public BlockState m_5573_(BlockPlaceContext context) {
        BlockPos placePos = context.m_8083_();
        // The placer's horizontal facing; both checks below store it as FACING.
        Direction direction = context.m_8125_();
        DoorHingeSide hinge = this.getHingeSide(context);

        if (hinge == DoorHingeSide.LEFT) {
            return checkAndGetRightSide(placePos, direction, context, hinge, false);
        } else {
            return checkAndGetLeftSide(placePos, direction, context, hinge, false);
        }
    }

    // Returns the LEFT-side state if the clicked block and the two beside it are free, otherwise retries once on the other side.
    public BlockState checkAndGetRightSide(BlockPos pos, Direction direction, BlockPlaceContext context, DoorHingeSide hinge, boolean secondTime) {
        ArrayList<Boolean> blockChecks = new ArrayList<>();
        // The span is the box from pos to two cells along the horizontal axis of the
        // counter-clockwise direction, which reaches toward the placer's right. Facing NORTH, that
        // axis is X and the offset is +2, so x, x+1 and x+2 are tested; facing SOUTH the offset is
        // -2, toward the west. Every cell must accept replacement by this placement.
        BlockPos.m_121940_(pos, pos.m_5487_(direction.m_122428_().m_122434_(), (direction == Direction.EAST) ? 2 : (direction == Direction.NORTH) ? 2 : -2))
                .forEach(blockPos -> blockChecks.add(context.m_43725_().m_8055_(blockPos).m_60629_(context)));

        // Clicks at the world's top cell are refused. OPEN starts false, matching the closed
        // layout the parts are placed in.
        if (pos.m_123342_() < context.m_43725_().m_151558_() - 1 && blockChecks.stream().allMatch(bool -> bool)) {
            return this.m_49966_().m_61124_(FACING, context.m_8125_()).m_61124_(HINGE, hinge).m_61124_(OPEN, false)
                    .m_61124_(SIDE, TripleBlockSide.LEFT);
        }
        // The ternary yields RIGHT for either input hinge, so the fallback returns a RIGHT part
        // with a RIGHT hinge and SIDE still matches HINGE. secondTime true stops any third
        // attempt.
        if (!secondTime) {
            return checkAndGetLeftSide(pos, direction, context, hinge == DoorHingeSide.LEFT ? DoorHingeSide.RIGHT : hinge, true);
        } else {
            return null;
        }
    }

    // Returns the RIGHT-side state if the clicked block and the two beside it are free, otherwise retries once on the other side.
    public BlockState checkAndGetLeftSide(BlockPos pos, Direction direction, BlockPlaceContext context, DoorHingeSide hinge, boolean secondTime) {
        ArrayList<Boolean> blockChecks = new ArrayList<>();
        // The same box as in checkAndGetRightSide with the sign reversed, so it covers the
        // placer's left. Facing NORTH, that is x-2 to x.
        BlockPos.m_121940_(pos, pos.m_5487_(direction.m_122428_().m_122434_(), (direction == Direction.EAST) ? -2 : (direction == Direction.NORTH) ? -2 : 2))
                .forEach(blockPos -> blockChecks.add(context.m_43725_().m_8055_(blockPos).m_60629_(context)));

        if (pos.m_123342_() < context.m_43725_().m_151558_() - 1 && blockChecks.stream().allMatch(bool -> bool)) {
            return this.m_49966_().m_61124_(FACING, context.m_8125_()).m_61124_(HINGE, hinge).m_61124_(OPEN, false)
                    .m_61124_(SIDE, TripleBlockSide.RIGHT);
        }
        if (!secondTime) {
            // The ternary yields LEFT for either input hinge, so the fallback returns a LEFT part
            // with a LEFT hinge. secondTime true ends the search there.
            return checkAndGetRightSide(pos, direction, context, hinge == DoorHingeSide.RIGHT ? DoorHingeSide.LEFT : hinge, true);
        } else {
            return null;
        }
    }

    /**
     * Of the three parts, only the LEFT one may drop from an explosion, so a door blown apart
     * yields one explosion drop rather than three.
     */
    @Override
    public boolean canDropFromExplosion(BlockState state, BlockGetter world, BlockPos pos, Explosion explosion) {
        return state.m_61143_(SIDE) == TripleBlockSide.LEFT;
    }

    @Override
    public void m_5707_(Level worldIn, BlockPos pos, BlockState state, Player player) {
        // Passing the inverse of OPEN makes getAllDoorParts list the cells the parts hold right
        // now. Example: a closed door gives true, which is the closed line.
        boolean open = !state.m_61143_(OPEN);
        if (!worldIn.f_46443_) {
            // Flag 35 includes the bit that suppresses drops from the replaced blocks, so clearing
            // the parts, this cell included, spawns no items by itself.
            getAllDoorParts(state, pos, worldIn, open).stream()
                    .forEach(blockPos -> worldIn.m_7731_(blockPos, Blocks.f_50016_.m_49966_(), 35));
        }
        if (!player.m_7500_()) {
            // Outside creative, this part's drops are spawned once here. The other two parts
            // contribute none, because they were cleared with drops suppressed.
            m_49950_(state, worldIn, pos);
        }
        super.m_5707_(worldIn, pos, state, player);
    }

    /**
     * Writes the two other parts next to the placed one. From a LEFT part it steps toward the
     * placer's right, and from any other part toward the left. Example: a LEFT part at x=0 placed
     * while facing NORTH puts MIDDLE at x=1 and RIGHT at x=2. Flag 3 updates neighbours and
     * clients. The direction comes from the placer's current facing, not from FACING.
     */
    @Override
    public void m_6402_(Level worldIn, BlockPos pos, BlockState state, LivingEntity placer, ItemStack stack) {
        if (state.m_61143_(SIDE) == TripleBlockSide.LEFT) {
            if (placer.m_6350_().m_122434_() == Direction.Axis.Z) {
                switch (placer.m_6350_()) {
                    case SOUTH -> {
                        worldIn.m_7731_(pos.m_122024_(), state.m_61124_(SIDE, TripleBlockSide.MIDDLE), 3);
                        worldIn.m_7731_(pos.m_122024_().m_122024_(), state.m_61124_(SIDE, TripleBlockSide.RIGHT), 3);
                    }
                    case NORTH -> {
                        worldIn.m_7731_(pos.m_122029_(), state.m_61124_(SIDE, TripleBlockSide.MIDDLE), 3);
                        worldIn.m_7731_(pos.m_122029_().m_122029_(), state.m_61124_(SIDE, TripleBlockSide.RIGHT), 3);
                    }
                }
            } else if (placer.m_6350_().m_122434_() == Direction.Axis.X) {
                switch (placer.m_6350_()) {
                    case EAST -> {
                        worldIn.m_7731_(pos.m_122019_(), state.m_61124_(SIDE, TripleBlockSide.MIDDLE), 3);
                        worldIn.m_7731_(pos.m_122019_().m_122019_(), state.m_61124_(SIDE, TripleBlockSide.RIGHT), 3);
                    }
                    case WEST -> {
                        worldIn.m_7731_(pos.m_122012_(), state.m_61124_(SIDE, TripleBlockSide.MIDDLE), 3);
                        worldIn.m_7731_(pos.m_122012_().m_122012_(), state.m_61124_(SIDE, TripleBlockSide.RIGHT), 3);
                    }
                }
            }
        } else {
            if (placer.m_6350_().m_122434_() == Direction.Axis.Z) {
                switch (placer.m_6350_()) {
                    case SOUTH -> {
                        worldIn.m_7731_(pos.m_122029_(), state.m_61124_(SIDE, TripleBlockSide.MIDDLE), 3);
                        worldIn.m_7731_(pos.m_122029_().m_122029_(), state.m_61124_(SIDE, TripleBlockSide.LEFT), 3);
                    }
                    case NORTH -> {
                        worldIn.m_7731_(pos.m_122024_(), state.m_61124_(SIDE, TripleBlockSide.MIDDLE), 3);
                        worldIn.m_7731_(pos.m_122024_().m_122024_(), state.m_61124_(SIDE, TripleBlockSide.LEFT), 3);
                    }
                }
            } else if (placer.m_6350_().m_122434_() == Direction.Axis.X) {
                switch (placer.m_6350_()) {
                    case EAST -> {
                        worldIn.m_7731_(pos.m_122012_(), state.m_61124_(SIDE, TripleBlockSide.MIDDLE), 3);
                        worldIn.m_7731_(pos.m_122012_().m_122012_(), state.m_61124_(SIDE, TripleBlockSide.LEFT), 3);
                    }
                    case WEST -> {
                        worldIn.m_7731_(pos.m_122019_(), state.m_61124_(SIDE, TripleBlockSide.MIDDLE), 3);
                        worldIn.m_7731_(pos.m_122019_().m_122019_(), state.m_61124_(SIDE, TripleBlockSide.LEFT), 3);
                    }
                }
            }
        }
    }

    /**
     * Neighbours decide first. A door of this block on the counter-clockwise side, or a net
     * full-collision block on the clockwise side, gives RIGHT; the mirrored cases give LEFT. Only
     * when neither applies does the hinge come from where the click landed inside the cell.
     */
    private DoorHingeSide getHingeSide(BlockPlaceContext context) {
        BlockGetter reader = context.m_43725_();
        BlockPos pos = context.m_8083_();
        Direction facing = context.m_8125_();
        Direction counterClockwise = facing.m_122428_();
        BlockPos counterClockwisePos = pos.m_121945_(counterClockwise);
        BlockState counterClockwiseState = reader.m_8055_(counterClockwisePos);
        Direction clockwise = facing.m_122427_();
        BlockPos clockwisePos = pos.m_121945_(clockwise);
        BlockState clockwiseState = reader.m_8055_(clockwisePos);
        // Scores -1 for a full-collision block counter-clockwise and +1 for one clockwise, so 0
        // means both or neither.
        int solidScore = (counterClockwiseState.m_60838_(reader, counterClockwisePos) ? -1 : 0) + (clockwiseState.m_60838_(reader, clockwisePos) ? 1 : 0);
        boolean counterClockwiseIsDoor = counterClockwiseState.m_60713_(this);
        boolean clockwiseIsDoor = clockwiseState.m_60713_(this);
        if (counterClockwiseIsDoor && !clockwiseIsDoor || solidScore > 0) {
            return DoorHingeSide.RIGHT;
        } else if (clockwiseIsDoor && !counterClockwiseIsDoor || solidScore < 0) {
            return DoorHingeSide.LEFT;
        } else {
            int dx = facing.m_122429_();
            int dz = facing.m_122431_();
            Vec3 hitPos = context.m_43720_();
            double relX = hitPos.f_82479_ - (double) pos.m_123341_();
            double relZ = hitPos.f_82481_ - (double) pos.m_123343_();
            // Each clause only bites for the facing whose step is nonzero. Example: facing NORTH
            // (dx 0, dz -1), only the relX test matters, so a click at relX 0.3 or exactly 0.5
            // gives LEFT and a click at 0.7 gives RIGHT.
            return (dx >= 0 || !(relZ < 0.5D)) && (dx <= 0 || !(relZ > 0.5D)) && (dz >= 0 || !(relX > 0.5D)) && (dz <= 0 || !(relX < 0.5D)) ? DoorHingeSide.LEFT : DoorHingeSide.RIGHT;
        }
    }

    /**
     * Only the server changes the world. A toggle succeeds only if the two cells the moving parts
     * would swing into are replaceable. The hinge part never moves; it only flips OPEN.
     */
    public InteractionResult m_6227_(BlockState state, Level pLevel, BlockPos pPos, Player pPlayer, InteractionHand handIn, BlockHitResult hit) {
        if (!pLevel.f_46443_) {
            // This is where the clicked part will stand after the toggle. Calling getAllDoorParts
            // from there with the current OPEN lists the layout the door is about to take.
            // Example: FACING NORTH, LEFT hinge, closed MIDDLE at (1,0,0) gives (0,0,-1), and the
            // list is (0,0,-1), (0,0,-2), (0,0,0).
            BlockPos invertedPos = getInvertedOpenPos(state, pPos);
            ArrayList<BlockPos> openPositions = getAllDoorParts(state, invertedPos, pLevel, state.m_61143_(OPEN));
            // ArrayList.remove(int) shifts later entries down, so each index refers to the list as
            // it stands at that call. Which entries are removed depends on the order
            // getAllDoorParts builds its list; changing that order changes what is tested here.
            switch (state.m_61143_(SIDE)) {
                // With FACING NORTH, each branch drops the hinge cell, which the hinge part keeps
                // occupying, and leaves the two target cells. A RIGHT part on a LEFT hinge lists
                // itself, the middle, then the hinge at index 2; on a RIGHT hinge it is the hinge
                // itself, at index 0.
                case RIGHT -> {
                    if (state.m_61143_(HINGE) == DoorHingeSide.LEFT) {
                        openPositions.remove(2);
                    } else {
                        openPositions.remove(0);
                    }
                }
                // For the example above, the hinge cell (0,0,0) is index 2 in both directions,
                // because the second neighbour listed for a LEFT-hinged MIDDLE is the hinge side.
                case MIDDLE -> {
                    if (state.m_61143_(HINGE) == DoorHingeSide.LEFT) {
                        openPositions.remove(2);
                    } else {
                        // With a RIGHT hinge, the MIDDLE list puts the clockwise neighbour second
                        // when the door is open and closing, and that neighbour is the hinge.
                        // Facing NORTH, MIDDLE at (-1,0,0) lists (0,0,0) at index 1. When opening,
                        // the hinge comes last.
                        if (state.m_61143_(OPEN)) {
                            openPositions.remove(1);
                        } else {
                            openPositions.remove(2);
                        }
                    }
                }
                default -> {
                    if (state.m_61143_(HINGE) == DoorHingeSide.LEFT) {
                        openPositions.remove(0);
                    } else {
                        openPositions.remove(2);
                    }
                }
            }
            // One blocked target cell gives FAIL and nothing moves.
            boolean shouldOpen = openPositions.stream()
                    .allMatch(pos -> pLevel.m_8055_(pos).m_247087_());
            if (shouldOpen) {
                // state now holds the new OPEN, while SIDE, HINGE and FACING are unchanged.
                // Calling getAllDoorParts with the new OPEN value therefore lists the cells the
                // parts occupy before the move.
                state = state.m_61122_(OPEN);
                boolean open = state.m_61143_(OPEN);

                ArrayList<BlockState> states = new ArrayList<>();
                ArrayList<BlockPos> positions = getAllDoorParts(state, pPos, pLevel, open);
                // All three states are read before any write, so moving one part cannot change
                // what the later iterations receive.
                positions.forEach(pos -> states.add(pLevel.m_8055_(pos)));

                // open door
                for (int i = 0; i < 3; i++) {
                    // The fixed count of three matches getAllDoorParts, which adds three positions
                    // for LEFT, MIDDLE and RIGHT parts with either hinge. openDoor skips any cell
                    // that no longer holds this block.
                    openDoor(pLevel, states.get(i), positions.get(i), open);
                }
                // Plays at the clicked cell with the toggled state, so an opening door plays the
                // open sound.
                this.playSound(pPlayer, pLevel, pPos, state);
                return InteractionResult.CONSUME;
            } else {
                return InteractionResult.FAIL;
            }
        } else {
            // With true this gives SUCCESS on the client; every change to the world is made in the
            // server branch.
            return InteractionResult.m_19078_(pLevel.f_46443_);
        }
    }

    private void closeDoor(Level level, BlockPos pos, BlockState state) {
        Direction facing = state.m_61143_(FACING);
        Direction closingDirection = state.m_61143_(HINGE) == DoorHingeSide.LEFT ? facing.m_122428_() : facing.m_122427_();

        BlockPos hingePos = pos;
        while (!level.m_8055_(hingePos).m_61143_(SIDE).m_7912_().toString().equals(state.m_61143_(HINGE).m_7912_())) {
            hingePos = pos.m_121945_(closingDirection);
        }

    }

    public boolean isOpen(BlockState state) {
        return state.m_61143_(OPEN);
    }

    /**
     * Returns where this part moves when OPEN flips; a part whose SIDE and HINGE print the same
     * text is the hinge and stays put. The offsets are diagonal because a part n cells along the
     * door line swings to n cells along the other axis: MIDDLE moves 1 on each axis, an end part
     * moves 2. The tables must match openDoor's exactly.
     */
    public BlockPos getInvertedOpenPos(BlockState state, BlockPos pos) {
        if (state.m_61143_(SIDE).toString().equals(state.m_61143_(HINGE).toString())) {
            return pos;
        }
        // open is the value OPEN is about to take. In every FACING and HINGE case, the closing
        // offset below is the negation of the opening offset above, so opening and then closing
        // returns a part to its cell.
        boolean open = !state.m_61143_(OPEN);
        if (open) {
            switch (state.m_61143_(FACING)) {
                case EAST -> {
                    if (state.m_61143_(HINGE) == DoorHingeSide.LEFT) {
                        if (state.m_61143_(SIDE) == TripleBlockSide.MIDDLE) {
                            return pos.m_7918_(1, 0, -1);
                        } else {
                            return pos.m_7918_(2, 0, -2);
                        }
                    } else {
                        if (state.m_61143_(SIDE) == TripleBlockSide.MIDDLE) {
                            return pos.m_7918_(1, 0, 1);
                        } else {
                            return pos.m_7918_(2, 0, 2);
                        }
                    }
                }
                case SOUTH -> {
                    if (state.m_61143_(HINGE) == DoorHingeSide.LEFT) {
                        if (state.m_61143_(SIDE) == TripleBlockSide.MIDDLE) {
                            return pos.m_7918_(1, 0, 1);
                        } else {
                            return pos.m_7918_(2, 0, 2);
                        }
                    } else {
                        if (state.m_61143_(SIDE) == TripleBlockSide.MIDDLE) {
                            return pos.m_7918_(-1, 0, 1);
                        } else {
                            return pos.m_7918_(-2, 0, 2);
                        }
                    }
                }
                case WEST -> {
                    if (state.m_61143_(HINGE) == DoorHingeSide.LEFT) {
                        if (state.m_61143_(SIDE) == TripleBlockSide.MIDDLE) {
                            return pos.m_7918_(-1, 0, 1);
                        } else {
                            return pos.m_7918_(-2, 0, 2);
                        }
                    } else {
                        if (state.m_61143_(SIDE) == TripleBlockSide.MIDDLE) {
                            return pos.m_7918_(-1, 0, -1);
                        } else {
                            return pos.m_7918_(-2, 0, -2);
                        }
                    }
                }
                case NORTH -> {
                    if (state.m_61143_(HINGE) == DoorHingeSide.LEFT) {
                        if (state.m_61143_(SIDE) == TripleBlockSide.MIDDLE) {
                            return pos.m_7918_(-1, 0, -1);
                        } else {
                            return pos.m_7918_(-2, 0, -2);
                        }
                    } else {
                        if (state.m_61143_(SIDE) == TripleBlockSide.MIDDLE) {
                            return pos.m_7918_(1, 0, -1);
                        } else {
                            return pos.m_7918_(2, 0, -2);
                        }
                    }
                }
            }
        } else {
            switch (state.m_61143_(FACING)) {
                case EAST -> {
                    if (state.m_61143_(HINGE) == DoorHingeSide.LEFT) {
                        if (state.m_61143_(SIDE) == TripleBlockSide.MIDDLE) {
                            return pos.m_7918_(-1, 0, 1);
                        } else {
                            return pos.m_7918_(-2, 0, 2);
                        }
                    } else {
                        if (state.m_61143_(SIDE) == TripleBlockSide.MIDDLE) {
                            return pos.m_7918_(-1, 0, -1);
                        } else {
                            return pos.m_7918_(-2, 0, -2);
                        }
                    }
                }
                case SOUTH -> {
                    if (state.m_61143_(HINGE) == DoorHingeSide.LEFT) {
                        if (state.m_61143_(SIDE) == TripleBlockSide.MIDDLE) {
                            return pos.m_7918_(-1, 0, -1);
                        } else {
                            return pos.m_7918_(-2, 0, -2);
                        }
                    } else {
                        if (state.m_61143_(SIDE) == TripleBlockSide.MIDDLE) {
                            return pos.m_7918_(1, 0, -1);
                        } else {
                            return pos.m_7918_(2, 0, -2);
                        }
                    }
                }
                case WEST -> {
                    if (state.m_61143_(HINGE) == DoorHingeSide.LEFT) {
                        if (state.m_61143_(SIDE) == TripleBlockSide.MIDDLE) {
                            return pos.m_7918_(1, 0, -1);
                        } else {
                            return pos.m_7918_(2, 0, -2);
                        }
                    } else {
                        if (state.m_61143_(SIDE) == TripleBlockSide.MIDDLE) {
                            return pos.m_7918_(1, 0, 1);
                        } else {
                            return pos.m_7918_(2, 0, 2);
                        }
                    }
                }
                case NORTH -> {
                    if (state.m_61143_(HINGE) == DoorHingeSide.LEFT) {
                        if (state.m_61143_(SIDE) == TripleBlockSide.MIDDLE) {
                            return pos.m_7918_(1, 0, 1);
                        } else {
                            return pos.m_7918_(2, 0, 2);
                        }
                    } else {
                        if (state.m_61143_(SIDE) == TripleBlockSide.MIDDLE) {
                            return pos.m_7918_(-1, 0, 1);
                        } else {
                            return pos.m_7918_(-2, 0, 2);
                        }
                    }
                }
            }
        }
        return pos;
    }

    /**
     * Brings one part to the new OPEN value. The hinge part is rewritten in place with flag 10.
     * Any other part is written at the offset getInvertedOpenPos gives, and its old cell is
     * cleared only after that write. A cell that no longer holds this block is left alone.
     */
    public void openDoor(Level worldIn, BlockState state, BlockPos pos, boolean open) {
        if (state.m_60713_(this)) {
            if (state.m_61143_(HINGE).toString().equals(state.m_61143_(SIDE).toString())) {
                worldIn.m_7731_(pos, state.m_61124_(OPEN, open), 10);
            } else if (open) {
                // Example: FACING EAST, LEFT hinge. The closed line runs south from the hinge, so
                // the RIGHT part two cells south moves by (2,0,-2) to two cells east of the hinge,
                // along FACING.
                switch (state.m_61143_(FACING)) {
                    case EAST -> {
                        if (state.m_61143_(HINGE) == DoorHingeSide.LEFT) {
                            if (state.m_61143_(SIDE) == TripleBlockSide.MIDDLE) {
                                worldIn.m_7731_(pos.m_7918_(1, 0, -1), state.m_61124_(OPEN, open), 3);
                            } else {
                                worldIn.m_7731_(pos.m_7918_(2, 0, -2), state.m_61124_(OPEN, open), 3);
                            }
                        } else {
                            if (state.m_61143_(SIDE) == TripleBlockSide.MIDDLE) {
                                worldIn.m_7731_(pos.m_7918_(1, 0, 1), state.m_61124_(OPEN, open), 3);
                            } else {
                                worldIn.m_7731_(pos.m_7918_(2, 0, 2), state.m_61124_(OPEN, open), 3);
                            }
                        }
                    }
                    case SOUTH -> {
                        if (state.m_61143_(HINGE) == DoorHingeSide.LEFT) {
                            if (state.m_61143_(SIDE) == TripleBlockSide.MIDDLE) {
                                worldIn.m_7731_(pos.m_7918_(1, 0, 1), state.m_61124_(OPEN, open), 3);
                            } else {
                                worldIn.m_7731_(pos.m_7918_(2, 0, 2), state.m_61124_(OPEN, open), 3);
                            }
                        } else {
                            if (state.m_61143_(SIDE) == TripleBlockSide.MIDDLE) {
                                worldIn.m_7731_(pos.m_7918_(-1, 0, 1), state.m_61124_(OPEN, open), 3);
                            } else {
                                worldIn.m_7731_(pos.m_7918_(-2, 0, 2), state.m_61124_(OPEN, open), 3);
                            }
                        }
                    }
                    case WEST -> {
                        if (state.m_61143_(HINGE) == DoorHingeSide.LEFT) {
                            if (state.m_61143_(SIDE) == TripleBlockSide.MIDDLE) {
                                worldIn.m_7731_(pos.m_7918_(-1, 0, 1), state.m_61124_(OPEN, open), 3);
                            } else {
                                worldIn.m_7731_(pos.m_7918_(-2, 0, 2), state.m_61124_(OPEN, open), 3);
                            }
                        } else {
                            if (state.m_61143_(SIDE) == TripleBlockSide.MIDDLE) {
                                worldIn.m_7731_(pos.m_7918_(-1, 0, -1), state.m_61124_(OPEN, open), 3);
                            } else {
                                worldIn.m_7731_(pos.m_7918_(-2, 0, -2), state.m_61124_(OPEN, open), 3);
                            }
                        }
                    }
                    case NORTH -> {
                        if (state.m_61143_(HINGE) == DoorHingeSide.LEFT) {
                            if (state.m_61143_(SIDE) == TripleBlockSide.MIDDLE) {
                                worldIn.m_7731_(pos.m_7918_(-1, 0, -1), state.m_61124_(OPEN, open), 3);

                            } else {
                                worldIn.m_7731_(pos.m_7918_(-2, 0, -2), state.m_61124_(OPEN, open), 3);

                            }
                        } else {
                            if (state.m_61143_(SIDE) == TripleBlockSide.MIDDLE) {
                                worldIn.m_7731_(pos.m_7918_(1, 0, -1), state.m_61124_(OPEN, open), 3);
                            } else {
                                worldIn.m_7731_(pos.m_7918_(2, 0, -2), state.m_61124_(OPEN, open), 3);
                            }
                        }
                    }
                }

                // Clearing after the write is safe, because every offset is nonzero and the new
                // cell is never this one.
                worldIn.m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
            } else {
                // Closing uses the negated offsets, which bring each part back onto the door line
                // beside the hinge.
                switch (state.m_61143_(FACING)) {
                    case EAST -> {
                        if (state.m_61143_(HINGE) == DoorHingeSide.LEFT) {
                            if (state.m_61143_(SIDE) == TripleBlockSide.MIDDLE) {
                                worldIn.m_7731_(pos.m_7918_(-1, 0, 1), state.m_61124_(OPEN, open), 3);

                            } else {
                                worldIn.m_7731_(pos.m_7918_(-2, 0, 2), state.m_61124_(OPEN, open), 3);

                            }
                        } else {
                            if (state.m_61143_(SIDE) == TripleBlockSide.MIDDLE) {
                                worldIn.m_7731_(pos.m_7918_(-1, 0, -1), state.m_61124_(OPEN, open), 3);

                            } else {
                                worldIn.m_7731_(pos.m_7918_(-2, 0, -2), state.m_61124_(OPEN, open), 3);

                            }
                        }
                    }
                    case SOUTH -> {
                        if (state.m_61143_(HINGE) == DoorHingeSide.LEFT) {
                            if (state.m_61143_(SIDE) == TripleBlockSide.MIDDLE) {
                                worldIn.m_7731_(pos.m_7918_(-1, 0, -1), state.m_61124_(OPEN, open), 3);

                            } else {
                                worldIn.m_7731_(pos.m_7918_(-2, 0, -2), state.m_61124_(OPEN, open), 3);

                            }
                        } else {
                            if (state.m_61143_(SIDE) == TripleBlockSide.MIDDLE) {
                                worldIn.m_7731_(pos.m_7918_(1, 0, -1), state.m_61124_(OPEN, open), 3);

                            } else {
                                worldIn.m_7731_(pos.m_7918_(2, 0, -2), state.m_61124_(OPEN, open), 3);

                            }
                        }
                    }
                    case WEST -> {
                        if (state.m_61143_(HINGE) == DoorHingeSide.LEFT) {
                            if (state.m_61143_(SIDE) == TripleBlockSide.MIDDLE) {
                                worldIn.m_7731_(pos.m_7918_(1, 0, -1), state.m_61124_(OPEN, open), 3);

                            } else {
                                worldIn.m_7731_(pos.m_7918_(2, 0, -2), state.m_61124_(OPEN, open), 3);

                            }
                        } else {
                            if (state.m_61143_(SIDE) == TripleBlockSide.MIDDLE) {
                                worldIn.m_7731_(pos.m_7918_(1, 0, 1), state.m_61124_(OPEN, open), 3);

                            } else {
                                worldIn.m_7731_(pos.m_7918_(2, 0, 2), state.m_61124_(OPEN, open), 3);
                            }
                        }
                    }
                    case NORTH -> {
                        if (state.m_61143_(HINGE) == DoorHingeSide.LEFT) {
                            if (state.m_61143_(SIDE) == TripleBlockSide.MIDDLE) {
                                worldIn.m_7731_(pos.m_7918_(1, 0, 1), state.m_61124_(OPEN, open), 3);

                            } else {
                                worldIn.m_7731_(pos.m_7918_(2, 0, 2), state.m_61124_(OPEN, open), 3);

                            }
                        } else {
                            if (state.m_61143_(SIDE) == TripleBlockSide.MIDDLE) {
                                worldIn.m_7731_(pos.m_7918_(-1, 0, 1), state.m_61124_(OPEN, open), 3);
                            } else {
                                worldIn.m_7731_(pos.m_7918_(-2, 0, 2), state.m_61124_(OPEN, open), 3);
                            }
                        }
                    }
                }
                worldIn.m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
            }
        }
    }

    /**
     * Lists three cells starting with pos. opened is the OPEN value the door is moving to, so the
     * cells returned are where the parts stand while OPEN has the opposite value: true gives the
     * closed line, false gives the open line. Example: FACING NORTH, LEFT hinge, LEFT part at
     * (0,0,0); true gives (0,0,0), (1,0,0), (2,0,0), and false gives (0,0,0), (0,0,-1), (0,0,-2).
     */
    public ArrayList<BlockPos> getAllDoorParts(BlockState state, BlockPos pos, Level worldIn, boolean opened) {
        Direction direction = state.m_61143_(FACING);
        ArrayList<BlockPos> positions = new ArrayList<>();

        if (state.m_61143_(SIDE) == TripleBlockSide.MIDDLE) {
            // A MIDDLE part has a neighbour on each side, so HINGE is not consulted. The clockwise
            // or FACING neighbour comes second and the opposite one third.
            positions.add(pos);
            positions.add(pos.m_121945_(opened ? direction.m_122427_() : direction));
            positions.add(pos.m_121945_(opened ? direction.m_122428_() : direction.m_122424_()));
            return positions;
        }

        // An end part steps two cells one way, so index 1 is always the MIDDLE and index 2 is the
        // other end. use depends on this order when it removes the hinge cell.
        if (state.m_61143_(HINGE) == DoorHingeSide.LEFT && state.m_61143_(SIDE) == TripleBlockSide.LEFT) {
            positions.add(pos);
            positions.add(pos.m_121945_(opened ? direction.m_122427_() : direction));
            positions.add(pos.m_5484_(opened ? direction.m_122427_() : direction, 2));
        } else if (state.m_61143_(HINGE) == DoorHingeSide.LEFT && state.m_61143_(SIDE) == TripleBlockSide.RIGHT) {
            positions.add(pos);
            positions.add(pos.m_121945_(opened ? direction.m_122428_() : direction.m_122424_()));
            positions.add(pos.m_5484_(opened ? direction.m_122428_() : direction.m_122424_(), 2));
        } else if (state.m_61143_(HINGE) == DoorHingeSide.RIGHT && state.m_61143_(SIDE) == TripleBlockSide.LEFT) {
            positions.add(pos);
            positions.add(pos.m_121945_(opened ? direction.m_122427_() : direction.m_122424_()));
            positions.add(pos.m_5484_(opened ? direction.m_122427_() : direction.m_122424_(), 2));
        } else if (state.m_61143_(HINGE) == DoorHingeSide.RIGHT && state.m_61143_(SIDE) == TripleBlockSide.RIGHT) {
            positions.add(pos);
            positions.add(pos.m_121945_(opened ? direction.m_122428_() : direction));
            positions.add(pos.m_5484_(opened ? direction.m_122428_() : direction, 2));
        }
        return positions;
    }

    @Override
    public void m_6861_(BlockState state, Level worldIn, BlockPos pos, Block blockIn, BlockPos fromPos, boolean isMoving) {
        // Neighbour updates go straight to the base block; nothing here re-reads the other parts.
        super.m_6861_(state, worldIn, pos, blockIn, fromPos, isMoving);
    }

    /**
     * Every part cell from the open layout, this one included, must hold a replaceable state.
     * worldIn must be a Level, or the cast throws.
     */
    public boolean m_7898_(BlockState state, LevelReader worldIn, BlockPos pos) {
        // With true, the cells checked are the closed line from pos. Facing NORTH with a LEFT
        // hinge, a LEFT part at x=0 checks x=0, 1 and 2, the same cells setPlacedBy fills.
        return this.getAllDoorParts(state, pos, (Level) worldIn, true).stream().allMatch(pos1 -> {
            BlockState placingTarget = worldIn.m_8055_(pos1);
            return placingTarget.m_247087_();
        });
    }

    private void playSound(Player pPlayer, Level pLevel, BlockPos pPos, BlockState pState) {
        // The open or close game event comes first, then the matching sound from type, with pitch
        // in the range 0.9 to 1.0.
        pLevel.m_142346_(pPlayer, this.isOpen(pState) ? GameEvent.f_157796_ : GameEvent.f_157793_, pPos);
        pLevel.m_5594_(null, pPos, this.isOpen(pState) ? type.f_271141_() : type.f_271502_(), SoundSource.BLOCKS, 1.0F, pLevel.m_213780_().m_188501_() * 0.1F + 0.9F);
    }

    public PushReaction getPistonPushReaction(BlockState state) {
        // Pistons cannot move any part, so no single part can be pushed away from the other two.
        return PushReaction.BLOCK;
    }

    public BlockState m_6843_(BlockState state, Rotation rot) {
        // Only FACING turns; HINGE and SIDE keep their values.
        return state.m_61124_(FACING, rot.m_55954_(state.m_61143_(FACING)));
    }

    @SuppressWarnings("deprecation")
    public BlockState m_6943_(BlockState state, Mirror mirrorIn) {
        // Mirroring reverses handedness. Cycling HINGE swaps LEFT and RIGHT, and SIDE LEFT and
        // RIGHT swap with it, so the hinge part's SIDE still matches its HINGE. MIDDLE is
        // unchanged.
        return mirrorIn == Mirror.NONE ? state : state.m_60717_(mirrorIn.m_54846_(state.m_61143_(FACING))).m_61122_(HINGE)
                .m_61124_(SIDE, state.m_61143_(SIDE) == TripleBlockSide.LEFT ? TripleBlockSide.RIGHT
                        : state.m_61143_(SIDE) == TripleBlockSide.RIGHT ? TripleBlockSide.LEFT : TripleBlockSide.MIDDLE);
    }

    @OnlyIn(Dist.CLIENT)
    public long m_7799_(BlockState state, BlockPos pos) {
        // Each part's seed comes from its own x, y and z; this runs on the client only.
        return Mth.m_14130_(pos.m_123341_(), pos.m_123342_(), pos.m_123343_());
    }

    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        // All four properties must be registered here before any state can carry them. The
        // constructor's default state sets three of them, and SIDE is set at placement.
        builder.m_61104_(FACING, OPEN, HINGE, SIDE);
    }
}
