/*
 * Defines a single-block post with FACING and a CUSTOM_LEAD flag. m_5573_ faces it opposite
 * context.m_8125_() without any room check. When worldIn.m_5776_() is false, use ties every nearby
 * SWEMHorseEntityBase whose m_21524_() is the player to one shared knot at the post's own pos and
 * sets CUSTOM_LEAD there. After super, placement calls m_60701_.
 */
package com.syveza.swem.blocks;

import com.syveza.swem.entities.horse.SWEMHorseEntityBase;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.decoration.LeashFenceKnotEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public class HitchingPostBaseMini extends Block {

    public static final DirectionProperty FACING = HorizontalDirectionalBlock.f_54117_;
    public static final BooleanProperty CUSTOM_LEAD = BlockStateProperties.f_61431_;
    /**
     * All four facings map to the same 6..10, 0..13 column, so turning the post leaves its shape
     * unchanged.
     */
    private static final Map<Direction, VoxelShape> SHAPES = new HashMap<Direction, VoxelShape>() {{
        put(Direction.NORTH, Block.m_49796_(6, 0, 6, 10, 13, 10));
        put(Direction.EAST, Block.m_49796_(6, 0, 6, 10, 13, 10));
        put(Direction.SOUTH, Block.m_49796_(6, 0, 6, 10, 13, 10));
        put(Direction.WEST, Block.m_49796_(6, 0, 6, 10, 13, 10));
    }};

    public HitchingPostBaseMini(BlockBehaviour.Properties properties) {
        super(properties);
        // New posts start NORTH with CUSTOM_LEAD false; m_5573_ then overrides FACING only.
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(FACING, Direction.NORTH).m_61124_(CUSTOM_LEAD, false));
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter worldIn, BlockPos pos, CollisionContext context) {
        return SHAPES.get(state.m_61143_(FACING));
    }

    @Nullable
    public BlockState m_5573_(BlockPlaceContext context) {
        return this.m_49966_().m_61124_(FACING, context.m_8125_().m_122424_());
    }

    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        // Only FACING and CUSTOM_LEAD are registered; there is no HALF, unlike the two-block post.
        builder.m_61104_(FACING, CUSTOM_LEAD);
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level worldIn, BlockPos pos, Player player, InteractionHand handIn, BlockHitResult hit) {
        // On this branch Items.f_42655_ returns SUCCESS and anything else PASS, with no tying.
        if (worldIn.m_5776_()) {
            return player.m_21120_(handIn).m_41720_() == Items.f_42655_ ? InteractionResult.SUCCESS : InteractionResult.PASS;
        } else {
            LeashFenceKnotEntity leashknotentity = null;
            boolean flag = false;
            double d0 = 7.0D;
            int i = pos.m_123341_();
            int j = pos.m_123342_();
            int k = pos.m_123343_();

            // The cube spans 7 each way from pos's corner. Unlike the two-block post, the knot
            // sits at pos itself, so no half is resolved first.
            for (SWEMHorseEntityBase mobentity : worldIn.m_45976_(SWEMHorseEntityBase.class, new AABB((double) i - d0, (double) j - d0, (double) k - d0, (double) i + d0, (double) j + d0, (double) k + d0))) {
                if (mobentity.m_21524_() == player) {
                    // The first match creates the knot, and later matches reuse it.
                    if (leashknotentity == null) {
                        leashknotentity = LeashFenceKnotEntity.m_31844_(worldIn, pos);
                    }

                    mobentity.m_21463_(leashknotentity, true);
                    flag = true;
                }
            }

            // A knot exists only if a horse was tied. It is lowered 0.3125, and CUSTOM_LEAD is set
            // on the state re-read at pos.
            if (leashknotentity != null) {
                leashknotentity.m_6842_(true);
                leashknotentity.m_6034_(leashknotentity.m_20185_(), leashknotentity.m_20186_() - 0.3125, leashknotentity.m_20189_());
                BlockState toChange = worldIn.m_8055_(pos);
                worldIn.m_7731_(pos, toChange.m_61124_(CUSTOM_LEAD, true), 3);
            }

            // PASS when no horse in range had the player as m_21524_().
            return flag ? InteractionResult.SUCCESS : InteractionResult.PASS;
        }
    }

    @Override
    public void m_6402_(Level worldIn, BlockPos pos, BlockState state, @Nullable LivingEntity placer, ItemStack stack) {
        // super handles placement first; m_60701_ with flag 3 runs only when f_46443_ is false.
        super.m_6402_(worldIn, pos, state, placer, stack);
        if (!worldIn.f_46443_) {
            state.m_60701_(worldIn, pos, 3);
        }
    }
}
