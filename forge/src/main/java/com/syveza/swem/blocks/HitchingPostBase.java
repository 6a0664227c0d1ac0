/*
 * Defines a post two blocks tall whose state holds FACING, a LOWER or UPPER HALF, and a
 * CUSTOM_LEAD flag. m_5573_ checks for room above, then m_6402_ writes the UPPER copy one block
 * up. m_7417_ drops either half to Blocks.f_50016_ once its partner is no longer this block with
 * the other HALF, which keeps the pair linked. Use with Items.f_42574_ clears both halves and
 * spawns two mini items. Otherwise, when level.m_5776_() is false, every nearby
 * SWEMHorseEntityBase whose m_21524_() is the player is tied to one shared knot at the upper half.
 */
package com.syveza.swem.blocks;

import com.syveza.swem.entities.horse.SWEMHorseEntityBase;
import com.syveza.swem.registry.BlockSetup;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.decoration.LeashFenceKnotEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.BooleanOp;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class HitchingPostBase extends Block {

    public static final DirectionProperty FACING = HorizontalDirectionalBlock.f_54117_;
    public static final EnumProperty<DoubleBlockHalf> HALF = BlockStateProperties.f_61401_;
    public static final BooleanProperty CUSTOM_LEAD = BlockStateProperties.f_61431_;

    public HitchingPostBase(BlockBehaviour.Properties properties) {
        super(properties);
        // Default state is NORTH, LOWER, CUSTOM_LEAD false; m_5573_ builds on it and only changes
        // FACING, so a freshly placed post is always the lower half.
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(FACING, Direction.NORTH).m_61124_(HALF, DoubleBlockHalf.LOWER).m_61124_(CUSTOM_LEAD, false));
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter worldIn, BlockPos pos, CollisionContext context) {
        // Two 6..10 columns, Y 0..16 and Y 16..30, are joined with BooleanOp.f_82695_ into one
        // post that reaches into the block above.
        VoxelShape lowerShape = Shapes.m_83113_(Block.m_49796_(6, 16, 6, 10, 30, 10), Block.m_49796_(6, 0, 6, 10, 16, 10), BooleanOp.f_82695_);
        // The upper half reuses the same shape offset by (0, -1, 0), so both halves describe the
        // one post measured from the lower block.
        if (state.m_61143_(HALF) == DoubleBlockHalf.UPPER) return lowerShape.m_83216_(0, -1, 0);
        return lowerShape;
    }

    @Nullable
    public BlockState m_5573_(BlockPlaceContext context) {
        BlockPos blockpos = context.m_8083_();
        // Placement is refused (null) at the world's top layer or above, and when the block at m_7494_ rejects
        // this context, since the upper half needs that space.
        return blockpos.m_123342_() < context.m_43725_().m_151558_() - 1 && context.m_43725_().m_8055_(blockpos.m_7494_()).m_60629_(context) ? this.m_49966_().m_61124_(FACING, context.m_8125_().m_122424_()) : null;
    }

    /**
     * Every property later set through m_61124_ must be registered here, or setting it on a state
     * fails.
     */
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(FACING);
        builder.m_61104_(HALF);
        builder.m_61104_(CUSTOM_LEAD);
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand handIn, BlockHitResult hit) {
        ItemStack itemstack = player.m_21120_(handIn);
        // This check comes before the m_5776_ branch, so removal and drops run whatever that flag
        // says.
        if (itemstack.m_41720_() == Items.f_42574_) {
            // Charges 1 to the held stack through m_41622_; the callback hands handIn to m_21190_.
            itemstack.m_41622_(1, player, (entity2) -> entity2.m_21190_(handIn));

            //Remove the block
            level.m_7731_(pos, Blocks.f_50016_.m_49966_(), 19);
            // The partner is cleared directly, one above a LOWER block or one below an UPPER one,
            // so both go whichever half was clicked.
            if (state.m_61143_(HALF) == DoubleBlockHalf.LOWER) {
                level.m_7731_(pos.m_7494_(), Blocks.f_50016_.m_49966_(), 19);
            } else if (state.m_61143_(HALF) == DoubleBlockHalf.UPPER) {
                level.m_7731_(pos.m_7495_(), Blocks.f_50016_.m_49966_(), 19);
            }

            level.m_5898_(player, 2001, pos, Block.m_49956_(state));

            //Drop 2 Mini blocks
            Item miniHitching = BlockSetup.WESTERN_HITCHING_POST_MINI.get().m_5456_();
            // Both items spawn at the integer corner of the clicked half's pos. Each stack holds
            // one item, so the two entities give two minis.
            ItemEntity entity = new ItemEntity(level, pos.m_123341_(), pos.m_123342_(), pos.m_123343_(), new ItemStack(miniHitching));
            ItemEntity entity1 = new ItemEntity(level, pos.m_123341_(), pos.m_123342_(), pos.m_123343_(), new ItemStack(miniHitching));
            level.m_7967_(entity);
            level.m_7967_(entity1);

            return InteractionResult.SUCCESS;
        }


        // On this branch only the held item matters: Items.f_42655_ gives SUCCESS, anything else
        // PASS, and nothing is tied.
        if (level.m_5776_()) {
            return itemstack.m_41720_() == Items.f_42655_ ? InteractionResult.SUCCESS : InteractionResult.PASS;
        } else {
            // Knots always go on the upper half. A LOWER click moves pPos up one with m_7494_, and
            // an UPPER click keeps pos.
            BlockPos pPos = state.m_61143_(HALF) == DoubleBlockHalf.LOWER ? pos.m_7494_() : pos;
            LeashFenceKnotEntity leashknotentity = null;
            boolean flag = false;
            double d0 = 7.0D;
            int i = pPos.m_123341_();
            int j = pPos.m_123342_();
            int k = pPos.m_123343_();

            // Scans a cube 7 blocks each way from pPos's corner. For example, pPos (10, 65, 10)
            // covers x 3..17, y 58..72, z 3..17.
            for (SWEMHorseEntityBase mobentity : level.m_45976_(SWEMHorseEntityBase.class, new AABB((double) i - d0, (double) j - d0, (double) k - d0, (double) i + d0, (double) j + d0, (double) k + d0))) {
                if (mobentity.m_21524_() == player) {
                    // The knot is made lazily on the first matching horse. No knot appears when
                    // none match, and all matches share it.
                    if (leashknotentity == null) {
                        leashknotentity = LeashFenceKnotEntity.m_31844_(level, pPos);
                    }

                    mobentity.m_21463_(leashknotentity, true);
                    flag = true;
                }
            }

            // With a knot, it gets m_6842_(true) and drops 0.3125 on Y. The state at pPos is
            // re-read from the level rather than taken from state, because pPos may be the other
            // half.
            if (leashknotentity != null) {
                leashknotentity.m_6842_(true);
                leashknotentity.m_6034_(leashknotentity.m_20185_(), leashknotentity.m_20186_() - 0.3125, leashknotentity.m_20189_());
                BlockState toChange = level.m_8055_(pPos);
                level.m_7731_(pPos, toChange.m_61124_(CUSTOM_LEAD, true), 3);
            }

        // SUCCESS only when at least one horse was tied; with none, the click passes.
        return flag ? InteractionResult.SUCCESS : InteractionResult.PASS;
        }
    }

    @Override
    public void m_6402_(Level worldIn, BlockPos pos, BlockState state, @Nullable LivingEntity placer, ItemStack stack) {
        // The UPPER copy is built from the placed state, so it keeps the FACING chosen in m_5573_.
        // m_6289_ and m_60701_ then run for the lower pos.
        if (!worldIn.m_5776_()) {
            BlockPos blockpos = pos.m_121945_(Direction.UP);
            worldIn.m_7731_(blockpos, state.m_61124_(HALF, DoubleBlockHalf.UPPER), 3);
            worldIn.m_6289_(pos, Blocks.f_50016_);
            state.m_60701_(worldIn, pos, 3);
        }
    }

    @Override
    public BlockState m_7417_(BlockState pState, Direction pFacing, BlockState pFacingState, LevelAccessor pLevel, BlockPos pCurrentPos, BlockPos pFacingPos) {
        // Only the partner's side matters, UP for LOWER and DOWN for UPPER. If that neighbour is
        // not this block with the opposite HALF, this half becomes Blocks.f_50016_'s default, so
        // losing one half removes the other.
        if (pFacing == getNeighbourDirection(pState.m_61143_(HALF))) {
            return pFacingState.m_60713_(this) && pFacingState.m_61143_(HALF) != pState.m_61143_(HALF) ? pState : Blocks.f_50016_.m_49966_();
        } else {
            return super.m_7417_(pState, pFacing, pFacingState, pLevel, pCurrentPos, pFacingPos);
        }
    }

    private Direction getNeighbourDirection(DoubleBlockHalf part) {
        return part == DoubleBlockHalf.LOWER ? Direction.UP : Direction.DOWN;
    }

    public void m_5707_(Level pLevel, BlockPos pPos, BlockState pState, Player pPlayer) {
        // With m_5776_ false, an m_7500_ player goes through preventCreativeDropFromOtherHalf.
        // Anyone else gets m_49881_ with a null block entity and the stack in the m_7655_ hand.
        if (!pLevel.m_5776_()) {
            if (pPlayer.m_7500_()) {
                preventCreativeDropFromOtherHalf(pLevel, pPos, pState, pPlayer);
            } else {
                m_49881_(pState, pLevel, pPos, null, pPlayer, pPlayer.m_21120_(pPlayer.m_7655_()));
            }
        }

        // super runs on both sides and after either branch.
        super.m_5707_(pLevel, pPos, pState, pPlayer);
    }

    public void m_6240_(Level pLevel, Player pPlayer, BlockPos pPos, BlockState pState, @org.jetbrains.annotations.Nullable BlockEntity pTe, ItemStack pStack) {
        // super receives Blocks.f_50016_'s default state in place of pState.
        super.m_6240_(pLevel, pPlayer, pPos, Blocks.f_50016_.m_49966_(), pTe, pStack);
    }

    /**
     * Only an UPPER break acts. If the block below is still this block's LOWER half, it is
     * replaced with Blocks.f_50016_ using flags 35 and event 2001 for that block. A LOWER break
     * does nothing here.
     */
    protected void preventCreativeDropFromOtherHalf(Level pLevel, BlockPos pPos, BlockState pState, Player pPlayer) {
        DoubleBlockHalf part = pState.m_61143_(HALF);
        if (part == DoubleBlockHalf.UPPER) {
            BlockPos blockpos = pPos.m_121945_(getNeighbourDirection(part));
            BlockState blockstate = pLevel.m_8055_(blockpos);
            if (blockstate.m_60734_() == this && blockstate.m_61143_(HALF) == DoubleBlockHalf.LOWER) {
                pLevel.m_7731_(blockpos, Blocks.f_50016_.m_49966_(), 35);
                pLevel.m_5898_(pPlayer, 2001, blockpos, Block.m_49956_(blockstate));
            }
        }
    }

}
