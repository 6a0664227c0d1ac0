/*
 * Defines a double door of four cells: two columns told apart by SIDE, each with a LOWER and an
 * UPPER cell, all sharing FACING, HINGE and OPEN. Placement first picks a hinge from the
 * neighbouring cells and the hit point. It then checks the space on one side and, failing that,
 * the other, and returns either null or a LOWER cell whose SIDE matches HINGE; m_6402_ then writes
 * that cell's upper half and a partner column whose SIDE is flipped. getAllDoorParts maps any one
 * cell to the four positions and is shared by breaking, the DOWN update, the survival test and the
 * interaction method. That method cycles OPEN with m_61122_ and reads all four states first.
 * openDoor then updates a matching cell in place, or moves a non-matching cell to an offset
 * position and clears its old one.
 */
package com.syveza.swem.blocks;

import com.syveza.swem.forge.blocks.SWEMBlockStateProperties;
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
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.level.material.PushReaction;
import net.minecraft.world.level.pathfinder.PathComputationType;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

public class HorseDoorBlock extends Block {

    /**
     * HALF and SIDE tell the four cells of one door apart. FACING, HINGE and OPEN are copied to
     * every cell by m_6402_, and the interaction method rewrites OPEN on all four cells together.
     */
    public static final DirectionProperty FACING = HorizontalDirectionalBlock.f_54117_;
    public static final BooleanProperty OPEN = BlockStateProperties.f_61446_;
    public static final EnumProperty<DoorHingeSide> HINGE = BlockStateProperties.f_61394_;
    public static final EnumProperty<DoubleBlockHalf> HALF = BlockStateProperties.f_61401_;
    public static final EnumProperty<SWEMBlockStateProperties.DoubleBlockSide> SIDE = SWEMBlockStateProperties.D_SIDE;
    /**
     * Each box is a slab 3 of 16 units thick against one edge of the cell; m_5940_ picks one from
     * FACING, OPEN and HINGE.
     */
    protected static final VoxelShape SOUTH_AABB = Block.m_49796_(0, 0, 0, 16, 16, 3);
    protected static final VoxelShape NORTH_AABB = Block.m_49796_(0, 0,  13, 16, 16, 16);
    protected static final VoxelShape WEST_AABB = Block.m_49796_(13, 0, 0, 16, 16, 16);
    protected static final VoxelShape EAST_AABB = Block.m_49796_(0, 0, 0, 3, 16, 16);

    /**
     * colour is only read back through getColour; type supplies the two sounds chosen in
     * playSound.
     */
    private final DyeColor colour;
    private final BlockSetType type;

    /**
     * The default state set here chooses no SIDE value, so SIDE keeps its property's own default
     * until the placement checks and m_6402_ set it explicitly.
     */
    public HorseDoorBlock(BlockBehaviour.Properties builder , BlockSetType setType, DyeColor colour) {
        super(builder);
        this.m_49959_(this.f_49792_.m_61090_()
                .m_61124_(FACING, Direction.NORTH).m_61124_(OPEN, Boolean.FALSE)
                .m_61124_(HINGE, DoorHingeSide.LEFT)
                .m_61124_(HALF, DoubleBlockHalf.LOWER));

        this.colour = colour;
        this.type = setType;
    }

    public DyeColor getColour() {
        return this.colour;
    }

    /**
     * Closed, the slab named after FACING is used; open, the slab moves to a side edge chosen by
     * HINGE. Example: FACING NORTH, OPEN true and HINGE LEFT give EAST_AABB, while HINGE RIGHT
     * gives WEST_AABB. The default branch covers EAST.
     */
    public VoxelShape m_5940_(BlockState state, BlockGetter worldIn, BlockPos pos, CollisionContext context) {
        Direction direction = state.m_61143_(FACING);
        boolean closed = !state.m_61143_(OPEN);
        boolean hingeRight = state.m_61143_(HINGE) == DoorHingeSide.RIGHT;
        switch(direction) {
            case SOUTH:
                return closed ? SOUTH_AABB : (hingeRight ? EAST_AABB : WEST_AABB);
            case WEST:
                return closed ? WEST_AABB : (hingeRight ? SOUTH_AABB : NORTH_AABB);
            case NORTH:
                return closed ? NORTH_AABB : (hingeRight ? WEST_AABB : EAST_AABB);
            default:
                return closed ? EAST_AABB : (hingeRight ? NORTH_AABB : SOUTH_AABB);
        }
    }

    /**
     * A LEFT hinge tries checkAndGetRightSide first and a RIGHT hinge tries checkAndGetLeftSide;
     * each falls back to the other once. Traced through both methods, a non-null result always
     * pairs SIDE LEFT with HINGE LEFT or SIDE RIGHT with HINGE RIGHT. Null comes back when neither
     * area fits.
     */
    @Nullable
    public BlockState m_5573_(BlockPlaceContext context) {
        BlockPos blockpos = context.m_8083_();
        Direction direction = context.m_8125_();
        DoorHingeSide hinge = this.getHingeSide(context);
        if(hinge == DoorHingeSide.LEFT) {
            return checkAndGetRightSide(blockpos, direction, context, hinge, false);
        } else {
            return checkAndGetLeftSide(blockpos, direction, context, hinge, false);
        }
    }

    /**
     * Only the LAND and AIR types treat the cell as passable, and only while OPEN is true; WATER
     * and any other type always return false.
     */
    @Override
    public boolean m_7357_(BlockState state, BlockGetter level, BlockPos pos, PathComputationType type) {
        return switch (type) {
            case LAND -> state.m_61143_(OPEN);
            case WATER -> false;
            case AIR -> state.m_61143_(OPEN);
            default -> false;
        };
    }

    /**
     * Despite the method name, a passing check returns a LOWER, closed state with SIDE LEFT.
     * secondTime allows just one fallback call, so the two methods together run at most twice per
     * placement.
     */
    public BlockState checkAndGetRightSide(BlockPos blockpos, Direction direction, BlockPlaceContext context, DoorHingeSide hinge, boolean secondTime) {
        ArrayList<Boolean> blockChecks = new ArrayList<>();
        // Every cell in the box from blockpos to blockpos.m_7494_(), moved one step on the axis of
        // direction.m_122428_(), must pass m_60629_ with the placement context. The step is +1 for
        // EAST or NORTH and -1 for any other facing.
        BlockPos.m_121940_(blockpos, blockpos.m_7494_()
                .m_5487_(direction.m_122428_().m_122434_(), direction == Direction.EAST ? 1 : (direction == Direction.NORTH ? 1 : -1)))
                .forEach(blockPos -> blockChecks.add(context.m_43725_().m_8055_(blockPos).m_60629_(context)));

        // Placement is refused at the top cell of the world even when every cell in the area passes.
        if(blockpos.m_123342_() < context.m_43725_().m_151558_() - 1 && blockChecks.stream().allMatch(bool -> bool)) {
            // OPEN starts false, matching the closed layout the leaves are placed in.
            return (this.m_49966_().m_61124_(FACING, context.m_8125_()).m_61124_(HINGE, hinge)).m_61124_(OPEN, false).m_61124_(HALF, DoubleBlockHalf.LOWER).m_61124_(SIDE, SWEMBlockStateProperties.DoubleBlockSide.LEFT);
        } else if(!secondTime){
            // The fallback always receives a RIGHT hinge: LEFT is swapped to RIGHT, and RIGHT
            // stays RIGHT. So its result pairs SIDE RIGHT with HINGE RIGHT, or is null.
            return checkAndGetLeftSide(blockpos, direction, context, hinge == DoorHingeSide.LEFT ? DoorHingeSide.RIGHT : hinge, true);
        }
        // Reached only when secondTime is true and the check failed, so null means that neither
        // side had room.
        return null;
    }

    /**
     * Works like checkAndGetRightSide with the step negated (-1 for EAST or NORTH, +1 otherwise),
     * so it tests the neighbour column on the other side. A passing result carries SIDE RIGHT.
     */
    public BlockState checkAndGetLeftSide(BlockPos blockpos, Direction direction, BlockPlaceContext context, DoorHingeSide hinge, boolean secondTime) {
        ArrayList<Boolean> blockChecks = new ArrayList<>();
        BlockPos.m_121940_(blockpos, blockpos.m_7494_()
                .m_5487_(direction.m_122428_().m_122434_(), direction == Direction.EAST ? -1 : (direction == Direction.NORTH ? -1 : 1)))
                .forEach(blockPos -> blockChecks.add(context.m_43725_().m_8055_(blockPos).m_60629_(context)));

        if(blockpos.m_123342_() < context.m_43725_().m_151558_() - 1 && blockChecks.stream().allMatch(bool -> bool)) {
            return (this.m_49966_().m_61124_(FACING, context.m_8125_()).m_61124_(HINGE, hinge)).m_61124_(OPEN, false).m_61124_(HALF, DoubleBlockHalf.LOWER).m_61124_(SIDE, SWEMBlockStateProperties.DoubleBlockSide.RIGHT);
        } else if(!secondTime) {
            // The fallback always gets a LEFT hinge, so it yields SIDE LEFT with HINGE LEFT, or
            // null.
            return this.checkAndGetRightSide(blockpos, direction, context, hinge == DoorHingeSide.RIGHT ? DoorHingeSide.LEFT : hinge, true);
        }
        return null;
    }

    /**
     * Only the LOWER cell with SIDE LEFT returns true, so at most one of the four cells of a door
     * can drop from an explosion.
     */
    @Override
    public boolean canDropFromExplosion(BlockState state, BlockGetter world, BlockPos pos, Explosion explosion) {
        return state.m_61143_(HALF) == DoubleBlockHalf.LOWER && state.m_61143_(SIDE) == SWEMBlockStateProperties.DoubleBlockSide.LEFT;
    }

    /**
     * When f_46443_ is false, all four cells are overwritten with flag 35 before m_49950_ and the
     * base call run. m_49950_ is skipped for a player passing m_7500_.
     */
    @Override
    public void m_5707_(Level worldIn, BlockPos pos, BlockState state, Player player) {
        if (!worldIn.f_46443_) {
            // getAllDoorParts lists the given cell first, so the cell at pos is overwritten along
            // with its three partners.
            this.getAllDoorParts(state, pos, worldIn, !state.m_61143_(OPEN)).stream().forEach(blockPos -> worldIn.m_7731_(blockPos, Blocks.f_50016_.m_49966_(), 35));
        }

        if (!player.m_7500_()) {
            m_49950_(state, worldIn, pos);
        }

        super.m_5707_(worldIn, pos, state, player);
    }


    /**
     * Only a LOWER cell reacts, and only to an update from the DOWN side whose state equals the
     * f_50016_ default state. It then overwrites the four cells, runs m_49950_, and returns that
     * same default state for itself. Every other update goes to the base method.
     */
    @Override
    public BlockState m_7417_(BlockState stateIn, Direction facing, BlockState facingState, LevelAccessor worldIn, BlockPos currentPos, BlockPos facingPos) {
        if (stateIn.m_61143_(HALF) == DoubleBlockHalf.LOWER) {
            if (facing == Direction.DOWN && facingState == Blocks.f_50016_.m_49966_()) {
                // worldIn must be a Level at runtime for this cast and the one below to succeed.
                this.getAllDoorParts(stateIn, currentPos, (Level)worldIn, !stateIn.m_61143_(OPEN)).stream().forEach(blockPos -> {
                    worldIn.m_7731_(blockPos, Blocks.f_50016_.m_49966_(), 3);
                });
                m_49950_(stateIn, (Level)worldIn, currentPos);
                return Blocks.f_50016_.m_49966_();
            }

        }

        return super.m_7417_(stateIn, facing, facingState, worldIn, currentPos, facingPos);
    }

    /**
     * The state written here comes from the placement checks, so its SIDE matches its HINGE. Its
     * upper half is written first, then the partner column with SIDE flipped and HINGE kept, so
     * the partner's HINGE and SIDE differ. The partner cell comes from placer.m_6350_(), not from
     * FACING. Only the upper half is written when that direction is on neither the X nor the Z
     * axis.
     */
    @Override
    public void m_6402_(Level worldIn, BlockPos pos, BlockState state, LivingEntity placer, ItemStack stack) {
        // The full state is copied, so the upper cell shares FACING, HINGE, OPEN and SIDE with the
        // lower one.
        worldIn.m_7731_(pos.m_7494_(), state.m_61124_(HALF, DoubleBlockHalf.UPPER), 3);

        // For SIDE LEFT the partner column uses m_122029_ for NORTH, m_122024_ for SOUTH,
        // m_122019_ for EAST and m_122012_ for WEST.
        if (state.m_61143_(SIDE) == SWEMBlockStateProperties.DoubleBlockSide.LEFT) {
            if(placer.m_6350_().m_122434_() == Direction.Axis.Z) {
                switch(placer.m_6350_()) {
                    case NORTH -> {
                        worldIn.m_7731_(pos.m_122029_(), state.m_61124_(SIDE, SWEMBlockStateProperties.DoubleBlockSide.RIGHT), 3);
                        worldIn.m_7731_(pos.m_122029_().m_7494_(), state.m_61124_(SIDE, SWEMBlockStateProperties.DoubleBlockSide.RIGHT).m_61124_(HALF, DoubleBlockHalf.UPPER), 3);
                    }

                    case SOUTH -> {
                        worldIn.m_7731_(pos.m_122024_(), state.m_61124_(SIDE, SWEMBlockStateProperties.DoubleBlockSide.RIGHT), 3);
                        worldIn.m_7731_(pos.m_122024_().m_7494_(), state.m_61124_(SIDE, SWEMBlockStateProperties.DoubleBlockSide.RIGHT).m_61124_(HALF, DoubleBlockHalf.UPPER), 3);
                    }
                }
            } else if (placer.m_6350_().m_122434_() == Direction.Axis.X) {
                switch(placer.m_6350_()) {
                    case EAST -> {
                        worldIn.m_7731_(pos.m_122019_(), state.m_61124_(SIDE, SWEMBlockStateProperties.DoubleBlockSide.RIGHT), 3);
                        worldIn.m_7731_(pos.m_122019_().m_7494_(), state.m_61124_(SIDE, SWEMBlockStateProperties.DoubleBlockSide.RIGHT).m_61124_(HALF, DoubleBlockHalf.UPPER), 3);
                    }

                    case WEST -> {
                        worldIn.m_7731_(pos.m_122012_(), state.m_61124_(SIDE, SWEMBlockStateProperties.DoubleBlockSide.RIGHT), 3);
                        worldIn.m_7731_(pos.m_122012_().m_7494_(), state.m_61124_(SIDE, SWEMBlockStateProperties.DoubleBlockSide.RIGHT).m_61124_(HALF, DoubleBlockHalf.UPPER), 3);
                    }
                }
            }
        } else {
            // SIDE RIGHT swaps the neighbour methods used above: NORTH now takes m_122024_, SOUTH
            // m_122029_, EAST m_122012_ and WEST m_122019_.
            if(placer.m_6350_().m_122434_() == Direction.Axis.Z) {
                switch(placer.m_6350_()) {
                    case NORTH -> {
                        worldIn.m_7731_(pos.m_122024_(), state.m_61124_(SIDE, SWEMBlockStateProperties.DoubleBlockSide.LEFT), 3);
                        worldIn.m_7731_(pos.m_122024_().m_7494_(), state.m_61124_(SIDE, SWEMBlockStateProperties.DoubleBlockSide.LEFT).m_61124_(HALF, DoubleBlockHalf.UPPER), 3);
                    }

                    case SOUTH -> {
                        worldIn.m_7731_(pos.m_122029_(), state.m_61124_(SIDE, SWEMBlockStateProperties.DoubleBlockSide.LEFT), 3);
                        worldIn.m_7731_(pos.m_122029_().m_7494_(), state.m_61124_(SIDE, SWEMBlockStateProperties.DoubleBlockSide.LEFT).m_61124_(HALF, DoubleBlockHalf.UPPER), 3);
                    }
                }
            } else if (placer.m_6350_().m_122434_() == Direction.Axis.X) {
                switch(placer.m_6350_()) {
                    case EAST -> {
                        worldIn.m_7731_(pos.m_122012_(), state.m_61124_(SIDE, SWEMBlockStateProperties.DoubleBlockSide.LEFT), 3);
                        worldIn.m_7731_(pos.m_122012_().m_7494_(), state.m_61124_(SIDE, SWEMBlockStateProperties.DoubleBlockSide.LEFT).m_61124_(HALF, DoubleBlockHalf.UPPER), 3);
                    }

                    case WEST -> {
                        worldIn.m_7731_(pos.m_122019_(), state.m_61124_(SIDE, SWEMBlockStateProperties.DoubleBlockSide.LEFT), 3);
                        worldIn.m_7731_(pos.m_122019_().m_7494_(), state.m_61124_(SIDE, SWEMBlockStateProperties.DoubleBlockSide.LEFT).m_61124_(HALF, DoubleBlockHalf.UPPER), 3);
                    }
                }
            }
        }
    }

    /**
     * The cells beside pos and above it on the m_122428_ side score -1 each, and those on the
     * m_122427_ side score +1 each, when they pass m_60838_. A LOWER cell of this block on just
     * one side, the score's sign and finally the click position decide the hinge, in the order the
     * branches below test them.
     */
    private DoorHingeSide getHingeSide(BlockPlaceContext context) {
        BlockGetter blockGetter = context.m_43725_();
        BlockPos blockpos = context.m_8083_();
        Direction direction = context.m_8125_();
        BlockPos blockpos1 = blockpos.m_7494_();
        Direction direction1 = direction.m_122428_();
        BlockPos blockpos2 = blockpos.m_121945_(direction1);
        BlockState blockstate = blockGetter.m_8055_(blockpos2);
        BlockPos blockpos3 = blockpos1.m_121945_(direction1);
        BlockState blockstate1 = blockGetter.m_8055_(blockpos3);
        Direction direction2 = direction.m_122427_();
        BlockPos blockpos4 = blockpos.m_121945_(direction2);
        BlockState blockstate2 = blockGetter.m_8055_(blockpos4);
        BlockPos blockpos5 = blockpos1.m_121945_(direction2);
        BlockState blockstate3 = blockGetter.m_8055_(blockpos5);
        // Example: cells passing m_60838_ beside pos and above it on the m_122428_ side, with
        // nothing on the other side, give i = -1 + -1 + 0 + 0 = -2. That later yields LEFT.
        int i = (blockstate.m_60838_(blockGetter, blockpos2) ? -1 : 0) + (blockstate1.m_60838_(blockGetter, blockpos3) ? -1 : 0) + (blockstate2.m_60838_(blockGetter, blockpos4) ? 1 : 0) + (blockstate3.m_60838_(blockGetter, blockpos5) ? 1 : 0);
        // HALF is read only after m_60713_(this) passes, because && short-circuits. flag checks
        // the m_122428_ side and flag1 the m_122427_ side.
        boolean flag = blockstate.m_60713_(this) && blockstate.m_61143_(HALF) == DoubleBlockHalf.LOWER;
        boolean flag1 = blockstate2.m_60713_(this) && blockstate2.m_61143_(HALF) == DoubleBlockHalf.LOWER;
        // RIGHT results when flag holds without flag1, or when i > 0 even if flag1 holds. LEFT
        // results when flag1 holds without flag, or when i < 0. Only i == 0 with both flags equal
        // reaches the hit test.
        if ((!flag || flag1) && i <= 0) {
            if ((!flag1 || flag) && i >= 0) {
                // j and k come from direction; d0 and d1 are the hit location's offsets from
                // blockpos on the two axes read below, compared against 0.5.
                int j = direction.m_122429_();
                int k = direction.m_122431_();
                Vec3 vec3 = context.m_43720_();
                double d0 = vec3.f_82479_ - (double)blockpos.m_123341_();
                double d1 = vec3.f_82481_ - (double)blockpos.m_123343_();
                // RIGHT results when any of four pairs holds: j < 0 with d1 < 0.5, j > 0 with d1 >
                // 0.5, k < 0 with d0 > 0.5, or k > 0 with d0 < 0.5. Otherwise LEFT. Example: j =
                // 0, k = -1 and d0 = 0.7 give RIGHT, while d0 = 0.3 gives LEFT.
                return (j >= 0 || !(d1 < 0.5D)) && (j <= 0 || !(d1 > 0.5D)) && (k >= 0 || !(d0 > 0.5D)) && (k <= 0 || !(d0 < 0.5D)) ? DoorHingeSide.LEFT : DoorHingeSide.RIGHT;
            } else {
                return DoorHingeSide.LEFT;
            }
        } else {
            return DoorHingeSide.RIGHT;
        }
    }

    /**
     * When f_46443_ is false, this first checks that two of the door's cells pass m_247087_, then
     * cycles OPEN and hands all four cells to openDoor. A failed check returns FAIL before
     * anything is written.
     */
    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        if (!level.f_46443_) {
            // The four cells come from getInvertedOpenPos and the current OPEN value, in
            // getAllDoorParts order.
            ArrayList<BlockPos> openPositions = this.getAllDoorParts(state, this.getInvertedOpenPos(state, pos), level, state.m_61143_(OPEN));
            // Each remove shifts later entries down, so remove(2) twice drops indices 2 and 3, and
            // remove(0) twice drops 0 and 1. When SIDE matches HINGE the column at indices 2 and 3
            // is kept; when they differ the column at the start position is kept. This relies on
            // the list holding four entries.
            if (state.m_61143_(SIDE) == SWEMBlockStateProperties.DoubleBlockSide.RIGHT) {
                if (state.m_61143_(HINGE) == DoorHingeSide.LEFT) {
                    openPositions.remove(2); openPositions.remove(2);
                } else {
                    openPositions.remove(0); openPositions.remove(0);
                }
            } else {
                if (state.m_61143_(HINGE) == DoorHingeSide.LEFT) {
                    openPositions.remove(0); openPositions.remove(0);
                } else {
                    openPositions.remove(2); openPositions.remove(2);
                }
            }
            // A single kept cell failing m_247087_ blocks the change.
            boolean shouldOpen = openPositions.stream().allMatch(pos1 -> level.m_8055_(pos1).m_247087_());

            if(!shouldOpen) {
                return InteractionResult.FAIL;
            }

            // From here state holds the new OPEN value, so the layout, the openDoor calls and the
            // sound all follow it.
            state = state.m_61122_(OPEN);
            boolean open = state.m_61143_(OPEN);
            // All four states are read before any openDoor call, because openDoor writes cells and
            // can clear the one it was given. Reading inside the loop would see those writes.
            ArrayList<BlockState> states = new ArrayList<>();
            ArrayList<BlockPos> positions = this.getAllDoorParts(state, pos, level, open);
            positions.forEach(pos1 -> states.add(level.m_8055_(pos1)));

            // Expects four positions; openDoor skips any state failing m_60713_(this).
            for(int i = 0; i < 4; i++) {
                openDoor(level, states.get(i), positions.get(i), open);
            }
            this.playSound(player, level, pos, state);
        }
        return InteractionResult.m_19078_(level.f_46443_);
    }

    public boolean isOpen(BlockState state) {
        return state.m_61143_(OPEN);
    }

    /**
     * Gives the start of the column used by the interaction method's room check. For OPEN false
     * the offsets equal those openDoor uses when opening; for OPEN true they equal those used when
     * closing. Each entry in one table is the negation of the same FACING and HINGE entry in the
     * other. For example, EAST with HINGE LEFT is (1, 0, -1) in one table and (-1, 0, 1) in the
     * other.
     */
    public BlockPos getInvertedOpenPos(BlockState state, BlockPos pos) {
        // Code for normally placed door.
        if (state.m_61143_(SIDE).toString().equals(state.m_61143_(HINGE).toString())) {
            return pos;
        }

        // Code for inverted door.
        boolean open = !state.m_61143_(OPEN);
        // open is true when OPEN is false, so this branch serves a closed door.
        if(open) {
            switch(state.m_61143_(FACING)) {
                case EAST -> {
                    if (state.m_61143_(HINGE) == DoorHingeSide.LEFT) {
                        return pos.m_7918_(1, 0, -1);
                    } else {
                        return pos.m_7918_(1, 0, 1);
                    }
                }

                case SOUTH -> {
                    if (state.m_61143_(HINGE) == DoorHingeSide.LEFT) {
                        return pos.m_7918_(1, 0, 1);
                    } else {
                        return pos.m_7918_(-1, 0, 1);
                    }
                }

                case WEST -> {
                    if (state.m_61143_(HINGE) == DoorHingeSide.LEFT) {
                        return pos.m_7918_(-1, 0, 1);
                    } else {
                        return pos.m_7918_(-1, 0, -1);
                    }
                }

                case NORTH -> {
                    if (state.m_61143_(HINGE) == DoorHingeSide.LEFT) {
                        return pos.m_7918_(-1, 0, -1);
                    } else {
                        return pos.m_7918_(1, 0, -1);
                    }
                }
                // Any FACING outside EAST, SOUTH, WEST and NORTH returns pos unchanged.
                default -> {
                    return pos;
                }
            }
        } else {
            switch(state.m_61143_(FACING)) {
                case EAST -> {
                    if (state.m_61143_(HINGE) == DoorHingeSide.LEFT) {
                        return pos.m_7918_(-1, 0, 1);
                    } else {
                        return pos.m_7918_(-1, 0, -1);
                    }
                }

                case SOUTH -> {
                    if (state.m_61143_(HINGE) == DoorHingeSide.LEFT) {
                        return pos.m_7918_(-1, 0, -1);
                    } else {
                        return pos.m_7918_(1, 0, -1);
                    }
                }

                case WEST -> {
                    if (state.m_61143_(HINGE) == DoorHingeSide.LEFT) {
                        return pos.m_7918_(1, 0, -1);
                    } else {
                        return pos.m_7918_(1, 0, 1);
                    }
                }

                case NORTH -> {
                    if (state.m_61143_(HINGE) == DoorHingeSide.LEFT) {
                        return pos.m_7918_(1, 0, 1);
                    } else {
                        return pos.m_7918_(-1, 0, 1);
                    }
                }

                default -> {
                    return pos;
                }
            }
        }
    }


    /**
     * Applies the new OPEN value to one cell. A cell whose HINGE and SIDE print the same text is
     * updated in place with flag 10. Any other cell is copied with the new OPEN value to an offset
     * chosen by FACING and HINGE, and its old cell is then set to the f_50016_ default state, so
     * that leaf moves rather than staying put.
     */
    public void openDoor(Level worldIn, BlockState state, BlockPos pos, boolean open) {
        if (state.m_60713_(this)) {

            // The test compares toString output of two different enum types, so it depends on both
            // values producing the same text.
            if (state.m_61143_(HINGE).toString().equals(state.m_61143_(SIDE).toString())) {
                worldIn.m_7731_(pos, state.m_61124_(OPEN, open), 10);
            } else {
                // Opening and closing use offsets that negate each other. For the same FACING and
                // HINGE, a closing move therefore returns a cell to the position an opening move
                // took it from.
                if (open) {
                    switch(state.m_61143_(FACING)) {
                        case EAST -> {
                            if (state.m_61143_(HINGE) == DoorHingeSide.LEFT) {
                                worldIn.m_7731_(pos.m_7918_(1, 0, -1), state.m_61124_(OPEN, open), 10);
                            } else {
                                worldIn.m_7731_(pos.m_7918_(1, 0, 1), state.m_61124_(OPEN, open), 10);
                            }
                        }

                        case SOUTH -> {
                            if (state.m_61143_(HINGE) == DoorHingeSide.LEFT) {
                                worldIn.m_7731_(pos.m_7918_(1, 0, 1), state.m_61124_(OPEN, open), 10);
                            } else {
                                worldIn.m_7731_(pos.m_7918_(-1, 0, 1), state.m_61124_(OPEN, open), 10);
                            }
                        }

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
                    }
                    // The old cell is cleared only after the copy has been written at the offset.
                    worldIn.m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
                } else {
                    switch(state.m_61143_(FACING)) {
                        case EAST -> {
                            if (state.m_61143_(HINGE) == DoorHingeSide.LEFT) {
                                worldIn.m_7731_(pos.m_7918_(-1, 0, 1), state.m_61124_(OPEN, open), 10);
                            } else {
                                worldIn.m_7731_(pos.m_7918_(-1, 0, -1), state.m_61124_(OPEN, open), 10);
                            }
                        }

                        case SOUTH -> {
                            if (state.m_61143_(HINGE) == DoorHingeSide.LEFT) {
                                worldIn.m_7731_(pos.m_7918_(-1, 0, -1), state.m_61124_(OPEN, open), 10);
                            } else {
                                worldIn.m_7731_(pos.m_7918_(1, 0, -1), state.m_61124_(OPEN, open), 10);
                            }
                        }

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
                    }
                    worldIn.m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
                }
            }
        }
    }

    /**
     * Returns four cells in a fixed order: pos, then pos.m_7494_() for a LOWER cell or
     * pos.m_7495_() for an UPPER one, then a side cell and the same vertical step from it. When
     * opened, the side direction depends only on SIDE: m_122427_ for SIDE LEFT and m_122428_ for
     * SIDE RIGHT. When closed, it depends only on whether HINGE matches SIDE: FACING itself if
     * they match, direction.m_122424_() if not. A HINGE and SIDE pair outside the four branches
     * leaves the list empty.
     */
    public ArrayList<BlockPos> getAllDoorParts(BlockState state, BlockPos pos, Level worldIn, boolean opened) {
        Direction direction = state.m_61143_(FACING);
        ArrayList<BlockPos> positions = new ArrayList<>();


        if (state.m_61143_(HINGE) == DoorHingeSide.LEFT && state.m_61143_(SIDE) == SWEMBlockStateProperties.DoubleBlockSide.LEFT) {
            if(state.m_61143_(HALF) == DoubleBlockHalf.LOWER) {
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
            if(state.m_61143_(HALF) == DoubleBlockHalf.LOWER) {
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
            if(state.m_61143_(HALF) == DoubleBlockHalf.LOWER) {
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
            if(state.m_61143_(HALF) == DoubleBlockHalf.LOWER) {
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

    /**
     * The empty body means calls here change nothing; the only reaction to a neighbouring state is
     * the DOWN check in m_7417_.
     */
    @Override
    public void m_6861_(BlockState state, Level worldIn, BlockPos pos, Block blockIn, BlockPos fromPos, boolean isMoving) {
    }

    /**
     * worldIn is cast to Level before the call, so a reader that is not a Level makes the cast
     * throw.
     */
    public boolean m_7898_(BlockState state, LevelReader worldIn, BlockPos pos) {
        // All four cells, computed as if open, must hold a replaceable state. Any other state
        // rejects the position.
        return this.getAllDoorParts(state, pos, (Level)worldIn, true).stream().allMatch(pos1 -> {
            BlockState state1 = worldIn.m_8055_(pos1);
            return state1.m_247087_();
        });
    }

    /**
     * Receives the state after OPEN was cycled. An open result sends f_157796_ and the type's
     * f_271141_ sound, and a closed one sends f_157793_ and f_271502_.
     */
    private void playSound(Player player, Level level, BlockPos pos, BlockState state) {
        level.m_142346_(player, isOpen(state) ? GameEvent.f_157796_ : GameEvent.f_157793_, pos);
        // Pitch is m_188501_() scaled by 0.1 and then raised by 0.9.
        level.m_5594_(null, pos, isOpen(state) ? type.f_271141_() : type.f_271502_(), SoundSource.BLOCKS, 1.0F, level.m_213780_().m_188501_() * 0.1F + 0.9F);
    }

    public PushReaction getPistonPushReaction(BlockState state) {
        return PushReaction.BLOCK;
    }

    /**
     * Only FACING changes; HINGE, SIDE, HALF and OPEN carry over unchanged.
     */
    public BlockState m_6843_(BlockState state, Rotation rot) {
        return state.m_61124_(FACING, rot.m_55954_(state.m_61143_(FACING)));
    }

    public BlockState m_6943_(BlockState state, Mirror mirrorIn) {
        // Mirroring also swaps HINGE and SIDE so the leaf still turns on the mirrored side and the
        // hinge leaf still matches. Mirror.NONE returns the state unchanged.
        return mirrorIn == Mirror.NONE ? state : state.m_60717_(mirrorIn.m_54846_(state.m_61143_(FACING))).m_61122_(HINGE).m_61122_(SIDE);
    }

    /**
     * LOWER passes m_6625_(0) and UPPER passes m_6625_(1) for the y value, while x and z come
     * straight from pos.
     */
    @OnlyIn(Dist.CLIENT)
    public long m_7799_(BlockState state, BlockPos pos) {
        return Mth.m_14130_(pos.m_123341_(), pos.m_6625_(state.m_61143_(HALF) == DoubleBlockHalf.LOWER ? 0 : 1).m_123342_(), pos.m_123343_());
    }

    /**
     * Each of the five properties that the other methods read or set must be listed here for the
     * block's states to carry it.
     */
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(HALF, FACING, OPEN, HINGE, SIDE);
    }

}
