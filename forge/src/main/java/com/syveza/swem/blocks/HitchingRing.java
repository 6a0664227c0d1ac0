/*
 * Defines a ring that attaches to the floor, ceiling or a wall through FACE and FACING, and
 * carries a CUSTOM_LEAD flag. m_5940_ picks a small box by FACE, and for walls by the facing read
 * through LeadAnchorBlock.f_54117_. Use follows the posts' path: when worldIn.m_5776_() is false,
 * every SWEMHorseEntityBase within 7 blocks whose m_21524_() is the player is tied to one shared
 * knot at the ring's pos, and CUSTOM_LEAD is set. Placement defers to super, then calls m_60701_.
 */
package com.syveza.swem.blocks;

import com.syveza.swem.entities.horse.SWEMHorseEntityBase;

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
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.FaceAttachedHorizontalDirectionalBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.AttachFace;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class HitchingRing extends FaceAttachedHorizontalDirectionalBlock {
    public static final DirectionProperty FACING = BlockStateProperties.f_61374_;
    public static final EnumProperty<AttachFace> FACE = BlockStateProperties.f_61376_;
    public static final BooleanProperty CUSTOM_LEAD = BlockStateProperties.f_61431_;

    public HitchingRing(BlockBehaviour.Properties pProperties) {
        super(pProperties);
        // Default is a NORTH wall ring without a lead. Placement logic comes from the
        // FaceAttachedHorizontalDirectionalBlock parent, which is not overridden here.
        this.m_49959_(this.m_49965_().m_61090_().m_61124_(FACING, Direction.NORTH).m_61124_(FACE, AttachFace.WALL).m_61124_(CUSTOM_LEAD, false));
    }

    protected void m_7926_(StateDefinition.Builder<Block, BlockState> pBuilder) {
        // FACE, FACING and CUSTOM_LEAD are registered together here; the parent's builder is not
        // called.
        pBuilder.m_61104_(FACING, FACE, CUSTOM_LEAD);
    }

    public VoxelShape m_5940_(BlockState pState, BlockGetter pLevel, BlockPos pPos, CollisionContext pContext) {
        // Floor box: x and z 0.375..0.625, rising from 0.001 rather than 0 up to 0.4.
        if (pState.m_61143_(FACE) == AttachFace.FLOOR) {
            return Shapes.m_83048_(0.375D, 0.001D, 0.375D, 0.625D, 0.4D, 0.625D);
        } else if (pState.m_61143_(FACE) == AttachFace.CEILING) {
            // Ceiling box: same footprint, hanging from 0.999 down to 0.6.
            return Shapes.m_83048_(0.375D, 0.6D, 0.375D, 0.625D, 0.999D, 0.625D);
        } else {
            // Wall boxes are 0.3125 deep and span y 0.25..0.625. SOUTH uses z 0.001..0.3125, NORTH
            // z 0.6875..0.999, EAST x 0.001..0.3125, and WEST x 0.6875..0.999.
            if (pState.m_61143_(LeadAnchorBlock.f_54117_) == Direction.SOUTH) {
               return Shapes.m_83048_(0.34375D, 0.25D, 0.001D, 0.65625D, 0.625D, 0.3125D);
            } else if (pState.m_61143_(LeadAnchorBlock.f_54117_) == Direction.NORTH) {
                return Shapes.m_83048_(0.34375D, 0.25D, 0.6875D, 0.65625D, 0.625D, 0.999D);
            } else if (pState.m_61143_(LeadAnchorBlock.f_54117_) == Direction.EAST) {
                return Shapes.m_83048_(0.001D, 0.25D, 0.34375D, 0.3125D, 0.625D, 0.65625D);
            } else if (pState.m_61143_(LeadAnchorBlock.f_54117_) == Direction.WEST) {
                return Shapes.m_83048_(0.6875D, 0.25D, 0.34375D, 0.999D, 0.625D, 0.65625D);
            } else {
                // Any other facing falls back to the ceiling box.
                return Shapes.m_83048_(0.375D, 0.6D, 0.375D, 0.625D, 0.999D, 0.625D);
            }
        }
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level worldIn, BlockPos pos, Player player, InteractionHand handIn, BlockHitResult hit) {
        // On this branch only the held item is checked: Items.f_42655_ gives SUCCESS, else PASS.
        if (worldIn.m_5776_()) {
            return player.m_21120_(handIn).m_41720_() == Items.f_42655_ ? InteractionResult.SUCCESS : InteractionResult.PASS;
        } else {
            LeashFenceKnotEntity leashknotentity = null;
            boolean flag = false;
            double d0 = 7.0D;
            int i = pos.m_123341_();
            int j = pos.m_123342_();
            int k = pos.m_123343_();

            // The search cube reaches 7 blocks each way from pos's integer corner, 14 per side.
            for (SWEMHorseEntityBase mobentity : worldIn.m_45976_(SWEMHorseEntityBase.class, new AABB((double) i - d0, (double) j - d0, (double) k - d0, (double) i + d0, (double) j + d0, (double) k + d0))) {
                if (mobentity.m_21524_() == player) {
                    // The knot is created once, on the first horse that matches, and shared by the
                    // rest.
                    if (leashknotentity == null) {
                        leashknotentity = LeashFenceKnotEntity.m_31844_(worldIn, pos);
                        leashknotentity.m_6842_(true);
                    }

                    mobentity.m_21463_(leashknotentity, true);
                    flag = true;
                }
            }

            // With a knot, it is lowered 0.3125 on Y, and CUSTOM_LEAD is set on the state re-read
            // at pos.
            if (leashknotentity != null) {
                leashknotentity.m_6842_(true);
                leashknotentity.m_6034_(leashknotentity.m_20185_(), leashknotentity.m_20186_() - 0.3125, leashknotentity.m_20189_());
                BlockState toChange = worldIn.m_8055_(pos);
                worldIn.m_7731_(pos, toChange.m_61124_(CUSTOM_LEAD, true), 3);
            }

            // SUCCESS only when at least one horse was tied.
            return flag ? InteractionResult.SUCCESS : InteractionResult.PASS;
        }
    }

    @Override
    public void m_6402_(Level worldIn, BlockPos pos, BlockState state, @Nullable LivingEntity placer, ItemStack stack) {
        // super places the ring first; m_60701_ with flag 3 follows only when f_46443_ is false.
        super.m_6402_(worldIn, pos, state, placer, stack);
        if (!worldIn.f_46443_) {
            state.m_60701_(worldIn, pos, 3);
        }
    }
}
