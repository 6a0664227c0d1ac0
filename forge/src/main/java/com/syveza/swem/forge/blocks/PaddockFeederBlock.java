/*
 * Defines a feeder that takes up a two-by-two group of positions: a LEFT and a RIGHT column, each
 * with a LOWER and an UPPER half, all sharing one FACING and one LEVEL value. Placement first
 * checks all four positions with canPlace. The placement callback then writes the other three
 * parts around the LOWER LEFT main part. Only the main part gets a PaddockFeederBE, so getMainPos
 * maps any part back to it for item insertion, drops and breaking. getAllParts lists the four
 * positions for the survival check, breaking and eat.
 */
package com.syveza.swem.forge.blocks;

import com.syveza.swem.forge.tileentity.PaddockFeederBE;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.material.PushReaction;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.common.capabilities.ForgeCapabilities;

@SuppressWarnings("deprecation")
public class PaddockFeederBlock extends BaseEntityBlock {

    public static final DirectionProperty FACING = BlockStateProperties.f_61372_;
    public static final EnumProperty<DoubleBlockHalf> HALF = BlockStateProperties.f_61401_;
    /**
     * Fill value stored on every one of the four parts; eat lowers it on each part together and
     * clamps it at 0.
     */
    public static final IntegerProperty LEVEL = SWEMBlockStateProperties.LEVEL_0_3;
    /**
     * Which column a part belongs to: LEFT holds the main part, and RIGHT is one step along
     * FACING's m_122428_ turn from it.
     */
    public static final EnumProperty<SWEMBlockStateProperties.DoubleBlockSide> SIDE = SWEMBlockStateProperties.D_SIDE;

    public PaddockFeederBlock(BlockBehaviour.Properties builder) {
        super(builder);

        // The default state is a LOWER LEFT part facing NORTH. m_5573_ starts from it and sets
        // only FACING and SIDE, so a freshly placed state is the LOWER LEFT main part.
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(FACING, Direction.NORTH).m_61124_(SIDE, SWEMBlockStateProperties.DoubleBlockSide.LEFT).m_61124_(HALF, DoubleBlockHalf.LOWER));
    }

    /**
     * Picks a box from FACING and SIDE only, so the upper and lower halves of a column share one
     * shape. For NORTH the LEFT box spans x 0 to 14 and the RIGHT box x 2 to 16, both with z 1 to
     * 15. SOUTH uses the same two boxes with the sides swapped, and EAST and WEST do the same
     * along z.
     */
    public VoxelShape m_5940_(BlockState state, BlockGetter worldIn, BlockPos pos, CollisionContext context) {
        Direction direction = state.m_61143_(FACING);
        DoubleBlockHalf half = state.m_61143_(HALF);
        SWEMBlockStateProperties.DoubleBlockSide side = state.m_61143_(SIDE);

        switch (direction) {
            case NORTH -> {
                if (side == SWEMBlockStateProperties.DoubleBlockSide.LEFT)
                    return Block.m_49796_(0, 0, 1, 14, 16, 15);
                else
                    return Block.m_49796_(2, 0, 1, 16, 16, 15);
            }
            case EAST -> {
                if (side == SWEMBlockStateProperties.DoubleBlockSide.LEFT)
                    return Block.m_49796_(1, 0, 0, 15, 16, 14);
                else
                    return Block.m_49796_(1, 0, 2, 15, 16, 16);
            }

            case SOUTH -> {
                if (side == SWEMBlockStateProperties.DoubleBlockSide.LEFT)
                    return Block.m_49796_(2, 0, 1, 16, 16, 15);
                else
                    return Block.m_49796_(0, 0, 1, 14, 16, 15);
            }

            case WEST -> {
                if (side == SWEMBlockStateProperties.DoubleBlockSide.LEFT)
                    return Block.m_49796_(1, 0, 2, 15, 16, 16);
                else
                    return Block.m_49796_(1, 0, 0, 15, 16, 14);
            }
            // Reached for any FACING other than NORTH, EAST, SOUTH or WEST.
            default -> {
                return Shapes.m_83144_();
            }
        }
    }

    @Nullable
    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        // The feeder faces the opposite of context.m_8125_(). This facing also decides where
        // canPlace looks for the RIGHT column, so all four positions are checked before any state
        // is returned.
        Direction blockFacing = context.m_8125_().m_122424_();
        if (!canPlace(context.m_43725_(), context.m_8083_(), blockFacing, context)) return null;
        return this.m_49966_().m_61124_(FACING, blockFacing).m_61124_(SIDE, SWEMBlockStateProperties.DoubleBlockSide.LEFT);
    }


    /**
     * True only for the LOWER LEFT part, the one that owns the block entity and whose position
     * getMainPos returns.
     */
    public static boolean isMain(BlockState state) {
        return state.m_61143_(HALF) == DoubleBlockHalf.LOWER && state.m_61143_(SIDE) == SWEMBlockStateProperties.DoubleBlockSide.LEFT;
    }


    /**
     * Maps any part to the main position in at most two steps. The LOWER LEFT part returns pos as
     * it is. An UPPER part first takes m_7495_, undoing the m_7494_ used for upper parts. A RIGHT
     * part then steps along FACING's m_122427_ turn, which has to undo the m_122428_ offset used
     * when the parts are written. Otherwise the RIGHT column would resolve to a position without
     * the block entity.
     */
    public static BlockPos getMainPos(BlockState state, BlockPos pos) {
        DoubleBlockHalf half = state.m_61143_(HALF);
        SWEMBlockStateProperties.DoubleBlockSide side = state.m_61143_(SIDE);

        if (half == DoubleBlockHalf.LOWER && side == SWEMBlockStateProperties.DoubleBlockSide.LEFT) {
            return pos;
        }

        if (half == DoubleBlockHalf.UPPER) pos = pos.m_7495_();
        if (side == SWEMBlockStateProperties.DoubleBlockSide.LEFT) return pos;

        Direction facing = state.m_61143_(FACING);
        return pos.m_121945_(facing.m_122427_());
    }

    @Override
    public List<ItemStack> m_49635_(BlockState pState, LootParams.Builder pBuilder) {
        List<ItemStack> drops = super.m_49635_(pState, pBuilder);

        // Adds the contents of slot 0 from the block entity passed in the loot parameters, so
        // stored items drop with the block. If no PaddockFeederBE is supplied, only the normal
        // drops are returned.
        BlockEntity be = pBuilder.m_287159_(LootContextParams.f_81462_);
        if (be instanceof PaddockFeederBE feeder) {
            drops.add(feeder.peekStack(0));
        }

        return drops;
    }

    @Override
    public void m_5707_(Level level, BlockPos pos, BlockState state, Player player) {
        // Runs only when level.f_46443_ is false. Drops are worked out against the main part's
        // block entity whichever part is broken, and are skipped when player.m_7500_() is true.
        if (!level.f_46443_) {
            if (!player.m_7500_()) {
                BlockPos mainPos = getMainPos(state, pos);
                m_49892_(state, level, pos, level.m_7702_(mainPos));
            }

            // Clears all four positions, including the one being broken, by writing
            // Blocks.f_50016_'s default state with flag 35.
            getAllParts(state, pos).forEach(blockPos -> {
                level.m_7731_(blockPos, Blocks.f_50016_.m_49966_(), 35);
            });
        }
        super.m_5707_(level, pos, state, player);
    }

    @Override
    public void m_6402_(Level worldIn, BlockPos pos, BlockState state, LivingEntity placer, ItemStack stack) {
        // Runs after the main part is placed and writes the other three parts from its state. The
        // RIGHT lower part goes one step along FACING's m_122428_ turn, the LEFT upper part at
        // m_7494_, and the RIGHT upper part at both offsets, each with flag 3. These are the
        // positions canPlace checked beforehand.
        Direction offsetFacing = state.m_61143_(FACING).m_122428_();
        worldIn.m_7731_(pos.m_121945_(offsetFacing), state.m_61124_(SIDE, SWEMBlockStateProperties.DoubleBlockSide.RIGHT), 3);
        worldIn.m_7731_(pos.m_7494_(), state.m_61124_(HALF, DoubleBlockHalf.UPPER), 3);
        worldIn.m_7731_(pos.m_121945_(offsetFacing).m_7494_(), state.m_61124_(HALF, DoubleBlockHalf.UPPER).m_61124_(SIDE, SWEMBlockStateProperties.DoubleBlockSide.RIGHT), 3);
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level worldIn, BlockPos pos, Player player, InteractionHand handIn, BlockHitResult hit) {
        ItemStack itemstack = player.m_21120_(handIn);

        // An empty hand passes, so other handling can run.
        if (itemstack.m_41619_()) return InteractionResult.PASS;

        int currentLevel = state.m_61143_(LEVEL);
        Item usedItem = itemstack.m_41720_();

        // Any part forwards to the main part, because only it has a block entity. Without one the
        // click passes and the held stack is untouched.
        BlockPos mainPos = PaddockFeederBlock.getMainPos(state, pos);
        PaddockFeederBE te = (PaddockFeederBE) worldIn.m_7702_(mainPos);
        if (te == null) return InteractionResult.PASS;

        // The copy is taken before shrinking, cut to one item and inserted for real into slot 0.
        // Example: a player for whom m_7500_() is false and who holds 5 is left with 4, and if
        // slot 0 cannot take the item it comes back through m_150079_. When m_7500_() is true, the
        // held stack is neither shrunk nor refunded.
        ItemStack copy = itemstack.m_41777_();
        if (!player.m_7500_()) {
            itemstack.m_41774_(1);
        }
        copy.m_41764_(1);
        // Carries the remainder out of the lambda; it stays null if the capability is absent.
        final AtomicReference<ItemStack> returnedStack = new AtomicReference<>();
        te.getCapability(ForgeCapabilities.ITEM_HANDLER).ifPresent(handler -> {
            returnedStack.set(handler.insertItem(0, copy, false));
        });

        // Whatever the feeder could not take goes back to the player
        if (returnedStack.get() != null && !player.m_7500_()) {
            player.m_150109_().m_150079_(returnedStack.get());
        }

        // CONSUME is returned whether or not the feeder accepted the item.
        return InteractionResult.CONSUME;
    }

    @Override
    public RenderShape m_7514_(BlockState pState) {
        return RenderShape.MODEL;
    }


    /**
     * Returns the positions in a fixed order: main, main.m_7494_(), that position offset along
     * m_122428_, then main offset along m_122428_. Because it starts from getMainPos, every part
     * yields the same list, and getPosIndexForState numbers parts in this order.
     */
    public static ArrayList<BlockPos> getAllParts(BlockState state, BlockPos pos) {
        BlockPos mainPos = PaddockFeederBlock.getMainPos(state, pos);
        Direction offsetFacing = state.m_61143_(FACING).m_122428_();
        ArrayList<BlockPos> positions = new ArrayList<>();

        positions.add(mainPos);
        positions.add(mainPos.m_7494_());
        positions.add(mainPos.m_7494_().m_121945_(offsetFacing));
        positions.add(mainPos.m_121945_(offsetFacing));

        return positions;
    }


    @Override
    public void m_6861_(BlockState state, Level worldIn, BlockPos pos, Block blockIn, BlockPos fromPos, boolean isMoving) {
        //DONOTHING. NOT LISTENER!!
    }

    /**
     * Survives only if every one of the four positions passes m_247087_.
     */
    @Override
    public boolean m_7898_(BlockState state, LevelReader worldIn, BlockPos pos) {
        return getAllParts(state, pos).stream()
                .allMatch(p -> {
                    BlockState state1 = worldIn.m_8055_(p);
                    return state1.m_247087_();
                });
    }

    /**
     * Returns the state unchanged, so neighbour updates never alter or remove a part; within this
     * class, parts are cleared only in m_5707_.
     */
    @Override
    public BlockState m_7417_(BlockState state, Direction direction, BlockState neighborState, LevelAccessor level, BlockPos currPos, BlockPos neighborPos) {
        return state;
    }

    /**
     * Gives a part's place in getAllParts order: LOWER LEFT 0, UPPER LEFT 1, UPPER RIGHT 2, LOWER
     * RIGHT 3. A state of another block gets -1.
     */
    private int getPosIndexForState(BlockState state) {

        if (!state.m_60713_(this)) return -1;
        DoubleBlockHalf half = state.m_61143_(HALF);
        SWEMBlockStateProperties.DoubleBlockSide side = state.m_61143_(SIDE);

        if (side == SWEMBlockStateProperties.DoubleBlockSide.LEFT) {
            if (half == DoubleBlockHalf.LOWER) return 0;
            return 1;
        }
        if (half == DoubleBlockHalf.UPPER) return 2;
        return 3;
    }

    /**
     * Pistons cannot move any part, so the four parts are not separated by pushing.
     */
    public PushReaction getPistonPushReaction(BlockState pState) {
        return PushReaction.BLOCK;
    }

    /**
     * Rotates FACING only; HALF and SIDE keep their values.
     */
    public BlockState m_6843_(BlockState state, Rotation rot) {
        return state.m_61124_(FACING, rot.m_55954_(state.m_61143_(FACING)));
    }

    /**
     * Mirror.NONE returns the state as it is. Any other mirror is applied as the rotation m_54846_
     * derives from the current facing.
     */
    public BlockState m_6943_(BlockState state, Mirror mirrorIn) {
        return mirrorIn == Mirror.NONE ? state : state.m_60717_(mirrorIn.m_54846_(state.m_61143_(FACING)));
    }


    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        // All four properties must be registered here for the constructor's default state and
        // every m_61124_ call on them to work.
        builder.m_61104_(HALF, FACING, SIDE, LEVEL);
    }

    /**
     * Lowers LEVEL by one on each part at the positions derived from the given state and position,
     * clamping at 0. A LEVEL of 2 becomes 1 on all four parts, while 0 stays 0. Positions that no
     * longer hold a PaddockFeederBlock are skipped, and each write uses flag 3.
     */
    public void eat(Level level, BlockPos foundFood, BlockState blockState) {

        getAllParts(blockState, foundFood).stream().forEach(pos -> {
            BlockState feederState = level.m_8055_(pos);
            if (feederState.m_60734_() instanceof PaddockFeederBlock) {
                level.m_7731_(pos, feederState.m_61124_(LEVEL, Math.max(0, feederState.m_61143_(LEVEL) - 1)), 3);
            }
        });


    }

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        // The other three parts return null, which is why interaction, drops and breaking all go
        // through getMainPos.
        if (isMain(state)) {
            return new PaddockFeederBE(pos, state);
        }

        return null;
    }

    /**
     * Checks the four target positions with m_60629_, each against a context built by
     * BlockPlaceContext.m_43644_ from a neighbouring position and direction. It uses the same
     * m_122428_ offset that m_6402_ later writes to, and && stops at the first position that
     * fails.
     */
    private static boolean canPlace(Level level, BlockPos pos, Direction facing, BlockPlaceContext ctx) {
        Direction offsetFacing = facing.m_122428_();
        return level.m_8055_(pos).m_60629_(ctx)
                && level.m_8055_(pos.m_7494_()).m_60629_(BlockPlaceContext.m_43644_(ctx, pos, Direction.UP))
                && level.m_8055_(pos.m_121945_(offsetFacing)).m_60629_(BlockPlaceContext.m_43644_(ctx, pos, offsetFacing))
                && level.m_8055_(pos.m_7494_().m_121945_(offsetFacing)).m_60629_(BlockPlaceContext.m_43644_(ctx, pos.m_7494_(), offsetFacing));
    }

}
