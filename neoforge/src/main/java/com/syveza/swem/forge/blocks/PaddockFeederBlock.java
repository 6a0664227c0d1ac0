/*
 * Builds a feeder that fills a 2 x 2 block area, two wide and two tall, as four block positions.
 * The four parts share one FACING and differ only in HALF and SIDE. Placement writes the lower
 * LEFT state, and m_6402_ then fills the other three positions. getMainPos maps any part back to
 * the lower LEFT position, the only one given a PaddockFeederBE. getAllParts builds all four
 * positions from it, and removal, the m_7898_ check and eat all use it. getMainPos steps back
 * along m_122427_ while parts are laid out along m_122428_, so those two must point opposite ways
 * for the lookups to agree.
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
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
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

public class PaddockFeederBlock extends BaseEntityBlock {

    public static final DirectionProperty FACING = BlockStateProperties.f_61372_;

    public static final EnumProperty<DoubleBlockHalf> HALF = BlockStateProperties.f_61401_;
    /**
     * Held on every part; eat lowers it on all four parts at once and never below 0.
     */
    public static final IntegerProperty LEVEL = SWEMBlockStateProperties.LEVEL_0_3;
    public static final EnumProperty<SWEMBlockStateProperties.DoubleBlockSide> SIDE = SWEMBlockStateProperties.D_SIDE;

    public PaddockFeederBlock(BlockBehaviour.Properties builder) {
        super(builder);

        // The default is NORTH, LEFT and LOWER, so m_5573_ only needs to set FACING and SIDE to
        // get the main part; LEVEL keeps its own default.
        this.m_49959_((BlockState)((BlockState)((BlockState)((BlockState)this.f_49792_.m_61090_()).m_61124_(FACING, Direction.NORTH)).m_61124_(SIDE, SWEMBlockStateProperties.DoubleBlockSide.LEFT)).m_61124_(HALF, DoubleBlockHalf.LOWER));
    }

    /**
     * Each part gets a full-height box 14 wide, inset by 1 front and back. The LEFT and RIGHT
     * boxes mirror each other along the long axis: NORTH LEFT spans x 0 to 14 and NORTH RIGHT
     * spans x 2 to 16. HALF does not change the box, and any other facing falls back to
     * Shapes.m_83144_().
     */
    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter worldIn, BlockPos pos, CollisionContext context) {
        var direction = state.m_61143_(FACING);
        final var half = state.m_61143_(HALF);
        final var side = state.m_61143_(SIDE);

        switch (direction) {
            case SOUTH:
                if (side == SWEMBlockStateProperties.DoubleBlockSide.LEFT) {
                    return Block.m_49796_(2.0, 0.0, 1.0, 16.0, 16.0, 15.0);
                } else {
                    return Block.m_49796_(0.0, 0.0, 1.0, 14.0, 16.0, 15.0);
                }
            case WEST:
                if (side == SWEMBlockStateProperties.DoubleBlockSide.LEFT) {
                    return Block.m_49796_(1.0, 0.0, 2.0, 15.0, 16.0, 16.0);
                } else {
                    return Block.m_49796_(1.0, 0.0, 0.0, 15.0, 16.0, 14.0);
                }
            case NORTH:
                if (side == SWEMBlockStateProperties.DoubleBlockSide.LEFT) {
                    return Block.m_49796_(0.0, 0.0, 1.0, 14.0, 16.0, 15.0);
                } else {
                    return Block.m_49796_(2.0, 0.0, 1.0, 16.0, 16.0, 15.0);
                }
            case EAST:
                if (side == SWEMBlockStateProperties.DoubleBlockSide.LEFT) {
                    return Block.m_49796_(1.0, 0.0, 0.0, 15.0, 16.0, 14.0);
                } else {
                    return Block.m_49796_(1.0, 0.0, 2.0, 15.0, 16.0, 16.0);
                }
            default:
                return Shapes.m_83144_();
        }
    }

    @Nullable
    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        // FACING is the reverse of the context's m_8125_ direction.
        var blockFacing = context.m_8125_().m_122424_();

        // Returning null refuses the placement when any of the four spots fails canPlace.
        if (!canPlace(context.m_43725_(), context.m_8083_(), blockFacing, context)) {
            return null;
        }

        // HALF stays LOWER from the default state, so the state placed here is always the main
        // part.
        return this.m_49966_().m_61124_(FACING, blockFacing).m_61124_(SIDE, SWEMBlockStateProperties.DoubleBlockSide.LEFT);
    }

    /**
     * m_142194_ uses this so that only the lower LEFT part gets a block entity.
     */
    public static boolean isMain(BlockState state) {
        return state.m_61143_(HALF) == DoubleBlockHalf.LOWER && state.m_61143_(SIDE) == SWEMBlockStateProperties.DoubleBlockSide.LEFT;
    }

    /**
     * Example: an UPPER RIGHT part first moves down one block to the lower RIGHT spot, then one
     * step along FACING's m_122427_ to reach the lower LEFT spot.
     */
    public static BlockPos getMainPos(BlockState state, BlockPos pos) {
        var half = state.m_61143_(HALF);
        var side = state.m_61143_(SIDE);

        // If BlockPos is main part
        if (half == DoubleBlockHalf.LOWER && side == SWEMBlockStateProperties.DoubleBlockSide.LEFT) {
            return pos;
        }

        // Top is same block
        if (half == DoubleBlockHalf.UPPER) {
            pos = pos.m_7495_();
        }

        // If pos, is main part
        if (side == SWEMBlockStateProperties.DoubleBlockSide.LEFT) {
            return pos;
        }

        // Pos is the right part
        var facing = state.m_61143_(FACING);
        // This step must undo the m_122428_ offset that m_6402_ and getAllParts use to lay out the
        // RIGHT column.
        return pos.m_121945_(facing.m_122427_());
    }

    /**
     * Adds the stack peekStack(0) gives from the block entity in the loot parameters to the normal
     * drops. Non-main parts have no block entity, so the instanceof test fails for them and
     * nothing is added.
     */
    @Override
    public List<ItemStack> m_49635_(BlockState pState, LootParams.Builder pBuilder) {
        var drops = super.m_49635_(pState, pBuilder);

        var be = pBuilder.m_287159_(LootContextParams.f_81462_);
        if (be instanceof PaddockFeederBE feeder) {
            drops.add(feeder.peekStack(0));
        }

        return drops;
    }

    @Override
    public void m_5707_(Level level, BlockPos pos, BlockState state, Player player) {
        // When f_46443_ is false, each of the four parts, including the one being broken, goes
        // through m_46953_ with its flag true before the inherited handling runs.
        if (!level.f_46443_) {
            PaddockFeederBlock.getAllParts(state, pos).forEach(blockPos -> {
                level.m_46953_(blockPos, true, player);
            });
        }

        super.m_5707_(level, pos, state, player);
    }

    /**
     * Runs after the main state is in place. It copies that state into the three spots that
     * canPlace already checked, changing only SIDE and/or HALF, and writes each with flag 3.
     */
    @Override
    public void m_6402_(Level worldIn, BlockPos pos, BlockState state, @Nullable LivingEntity placer, ItemStack stack) {
        var offsetFacing = state.m_61143_(FACING).m_122428_();

        // Set the parts correctly.
        // Right BlockPart block
        worldIn.m_7731_(pos.m_121945_(offsetFacing), state.m_61124_(SIDE, SWEMBlockStateProperties.DoubleBlockSide.RIGHT), 3);

        worldIn.m_7731_(pos.m_7494_(), state.m_61124_(HALF, DoubleBlockHalf.UPPER), 3);
        worldIn.m_7731_(pos.m_121945_(offsetFacing).m_7494_(), state.m_61124_(HALF, DoubleBlockHalf.UPPER).m_61124_(SIDE, SWEMBlockStateProperties.DoubleBlockSide.RIGHT), 3);
    }

    /**
     * Clicking any of the four parts works, because the block entity is looked up at getMainPos.
     * An empty hand passes; any other held item is offered to slot 0 one at a time.
     */
    @Override
    public InteractionResult m_6227_(BlockState state, Level worldIn, BlockPos pos, Player player, InteractionHand handIn, BlockHitResult hit) {
        var itemstack = player.m_21120_(handIn);

        if (itemstack.m_41619_()) {
            return InteractionResult.PASS;
        }

        int level = state.m_61143_(LEVEL);
        var item = itemstack.m_41720_();

        var mainPos = getMainPos(state, pos);
        var te = (PaddockFeederBE) worldIn.m_7702_(mainPos);

        // The copy is taken before the shrink below so it still holds the item; its count is then
        // forced to 1.
        var copy = itemstack.m_41777_();

        // consume item
        if (!player.m_7500_()) {
            itemstack.m_41774_(1);
        }

        copy.m_41764_(1);

        // The capability callback is a lambda, so the leftover is passed out through an
        // AtomicReference; it stays null if the handler is absent.
        AtomicReference<ItemStack> returnedStack = new AtomicReference<>();
        te.getCapability(ForgeCapabilities.ITEM_HANDLER).ifPresent(handler -> {
            returnedStack.set(handler.insertItem(0, copy, false));
        });

        // Whatever slot 0 rejects goes back to the inventory, but only when m_7500_ is false,
        // which matches the earlier consumption.
        if (returnedStack.get() != null && !player.m_7500_()) {
            player.m_150109_().m_150079_(returnedStack.get());
        }

        // Returns CONSUME even when the insert was rejected.
        return InteractionResult.CONSUME;
    }

    @Override
    public RenderShape m_7514_(BlockState pState) {
        return RenderShape.MODEL;
    }

    /**
     * The order is main, above main, above the side part, then the side part, which is LEFT LOWER,
     * LEFT UPPER, RIGHT UPPER, RIGHT LOWER. getPosIndexForState numbers states 0 to 3 in this same
     * order.
     */
    public static ArrayList<BlockPos> getAllParts(BlockState state, BlockPos pos) {
        var mainPos = getMainPos(state, pos);
        var offsetFacing = state.m_61143_(FACING).m_122428_();

        ArrayList<BlockPos> positions = new ArrayList<>();

        positions.add(mainPos);
        positions.add(mainPos.m_7494_());
        positions.add(mainPos.m_7494_().m_121945_(offsetFacing));
        positions.add(mainPos.m_121945_(offsetFacing));

        return positions;
    }

    /**
     * Empty body: when this callback fires it does nothing, replacing the inherited behaviour.
     */
    @Override
    public void m_6861_(BlockState state, Level worldIn, BlockPos pos, Block blockIn, BlockPos fromPos, boolean isMoving) {
    }

    /**
     * True only when all four part positions hold exactly the default state of Blocks.f_50016_,
     * compared with ==. Any other state of that block, or any other block, fails the check.
     */
    @Override
    public boolean m_7898_(BlockState state, LevelReader worldIn, BlockPos pos) {
        var allParts = getAllParts(state, pos);

        return allParts.stream().allMatch(p -> {
            var state1 = worldIn.m_8055_(p);
            return state1 == Blocks.f_50016_.m_49966_();
        });
    }

    /**
     * Returns -1 for a state of another block; otherwise returns the part's index in the
     * getAllParts list.
     */
    private int getPosIndexForState(BlockState state) {
        if (!state.m_60713_(this)) {
            return -1;
        }

        var half  = state.m_61143_(HALF);
        var side = state.m_61143_(SIDE);

        if (side == SWEMBlockStateProperties.DoubleBlockSide.LEFT) {
            if (half == DoubleBlockHalf.LOWER) {
                return 0;
            }
            return 1;
        } else {
            if (half == DoubleBlockHalf.UPPER) {
                return 2;
            }
            return 3;
        }
    }

    /**
     * BLOCK stops pistons from moving one part away from the other three.
     */
    @Override
    public PushReaction getPistonPushReaction(BlockState pState) {
        return PushReaction.BLOCK;
    }

    /**
     * Only FACING turns; HALF, SIDE and LEVEL are kept.
     */
    @Override
    public BlockState m_6843_(BlockState state, Rotation rot) {
        return state.m_61124_(FACING, rot.m_55954_(state.m_61143_(FACING)));
    }

    @Override
    public BlockState m_6943_(BlockState state, Mirror mirrorIn) {
        // Mirror.NONE returns the state unchanged. Any other mirror rotates the state by the
        // Rotation that m_54846_ gives for the current FACING.
        return mirrorIn == Mirror.NONE ? state : state.m_60717_(mirrorIn.m_54846_(state.m_61143_(FACING)));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        // All four properties must be registered here for the m_61143_ and m_61124_ calls above to
        // work on this block's states.
        builder.m_61104_(HALF, FACING, SIDE, LEVEL);
    }

    /**
     * foundFood may be any part, since getAllParts resolves the main one. Each position that still
     * holds a PaddockFeederBlock has LEVEL lowered by one, clamped at 0, and is written with flag
     * 3. Example: LEVEL 1 becomes 0 and then stays 0.
     */
    public void eat(Level level, BlockPos foundFood, BlockState blockState) {
        getAllParts(blockState, foundFood).stream().forEach(pos -> {
            var feederState = level.m_8055_(pos);

            if (feederState.m_60734_() instanceof PaddockFeederBlock) {
                var value = feederState.m_61143_(LEVEL);
                level.m_7731_(pos, feederState.m_61124_(LEVEL, Math.max(0, value - 1)), 3);
            }
        });
    }

    private static boolean canPlace(Level level, BlockPos pos, Direction facing, BlockPlaceContext ctx) {
        final var offsetFacing = facing.m_122428_();
        // The main spot is checked against the original context. Each of the other three is
        // checked with a context from m_43644_, built from the spot beside it and the direction
        // toward it.
        return level.m_8055_(pos).m_60629_(ctx) && level.m_8055_(pos.m_7494_()).m_60629_(BlockPlaceContext.m_43644_(ctx, pos, Direction.UP)) &&
                level.m_8055_(pos.m_121945_(offsetFacing)).m_60629_(BlockPlaceContext.m_43644_(ctx, pos, offsetFacing)) &&
                level.m_8055_(pos.m_7494_().m_121945_(offsetFacing)).m_60629_(BlockPlaceContext.m_43644_(ctx, pos.m_7494_(), offsetFacing));
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        // Non-main parts return null, which is why m_6227_ finds the block entity through
        // getMainPos.
        if (PaddockFeederBlock.isMain(state)) {
            return new PaddockFeederBE(pos, state);
        }

        return null;
    }
}
