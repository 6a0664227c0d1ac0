/*
 * A fence-style cross-collision block that keeps four side-connection flags, an f_52313_ flag and
 * HALF_FENCE in its block state. Connection flags are computed by canConnect in two places: once
 * when the placement state is built, and again whenever a horizontal neighbour updates. Both paths
 * must apply the same rule, or a fence could change shape after its first neighbour update. The
 * collision shape and isLadder both look at the entity's FEET equipment slot and treat
 * LeatherRidingBoots specially. Interaction on the non-client branch is handed to LeadItem.
 */
package com.syveza.swem.forge.blocks;

import com.syveza.swem.forge.armor.LeatherRidingBoots;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.LeadItem;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.CrossCollisionBlock;
import net.minecraft.world.level.block.FenceGateBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.BooleanOp;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.EntityCollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class FenceBaseBlock extends CrossCollisionBlock {

    public static final BooleanProperty HALF_FENCE = SWEMBlockStateProperties.HALF_FENCE;

    public FenceBaseBlock(BlockBehaviour.Properties properties) {
        super(2.0F, 2.0F, 16.0F, 16.0F, 24.0F, properties);
        // The default state has every side flag, f_52313_ and HALF_FENCE set to false, so a fresh
        // state has no connections until the placement or update paths compute them.
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(f_52309_, false).m_61124_(f_52310_, false).m_61124_(f_52311_, false).m_61124_(f_52312_, false).m_61124_(f_52313_, false).m_61124_(HALF_FENCE, false));
    }

    @Override
    public VoxelShape m_5939_(BlockState pState, BlockGetter pLevel, BlockPos pPos, CollisionContext pContext) {
        // The parent shape is only changed when the context carries an entity and that entity is a
        // Player; contexts without an entity and all non-player entities get the parent shape
        // unchanged.
        var shape = super.m_5939_(pState, pLevel, pPos, pContext);
        if (pContext instanceof EntityCollisionContext ctx) {
            if (ctx.m_193113_() instanceof Player player) {
                if (player.m_6844_(EquipmentSlot.FEET).m_41720_() instanceof LeatherRidingBoots) {
                    // Players wearing riding boots get the collision clipped to a single block.
                    shape = Shapes.m_83113_(shape, Shapes.m_83144_(), BooleanOp.f_82689_);
                }
            }
        }
        return shape;
    }

    /**
     * Java precedence reads the return as (!m_152463_(state) && isSideSolid) || flag || flag1. A
     * FenceBaseBlock neighbour, or a FenceGateBlock that m_53378_ accepts for this direction,
     * connects even when its face is not solid. Any other block connects only through a solid face
     * that m_152463_ does not exclude.
     */
    public boolean canConnect(BlockState state, boolean isSideSolid, Direction direction) {
        Block block = state.m_60734_();
        boolean flag = this.isWoodenFence(block);
        boolean flag1 = block instanceof FenceGateBlock && FenceGateBlock.m_53378_(state, direction);
        return !m_152463_(state) && isSideSolid || flag || flag1;
    }

    /**
     * Matches any FenceBaseBlock instance or subclass, whatever its material.
     */
    private boolean isWoodenFence(Block block) {
        return block instanceof FenceBaseBlock;
    }

    /**
     * Ignores state, level and position: any entity with LeatherRidingBoots in its FEET slot gets
     * true, everywhere on this block.
     */
    public boolean isLadder(BlockState state, LevelReader level, BlockPos pos, LivingEntity entity) {
        return entity.m_6844_(EquipmentSlot.FEET).m_41720_() instanceof LeatherRidingBoots;
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        BlockGetter level = context.m_43725_();
        BlockPos pos = context.m_8083_();
        // The fluid is read at the target position before this block is placed there, so the
        // f_52313_ flag reflects what was already in that space.
        FluidState fluidState = context.m_43725_().m_6425_(context.m_8083_());
        BlockPos northPos = pos.m_122012_();
        BlockPos eastPos = pos.m_122029_();
        BlockPos southPos = pos.m_122019_();
        BlockPos westPos = pos.m_122024_();
        BlockState northState = level.m_8055_(northPos);
        BlockState eastState = level.m_8055_(eastPos);
        BlockState southState = level.m_8055_(southPos);
        BlockState westState = level.m_8055_(westPos);

        // Starts from the parent's placement state and overwrites each side flag. Each neighbour
        // is tested on the Direction facing back toward this block; for example, northState is
        // tested on Direction.SOUTH.
        return super.m_5573_(context)
                .m_61124_(f_52309_, Boolean.valueOf(this.canConnect(northState, northState.m_60783_(level, northPos, Direction.SOUTH), Direction.SOUTH)))
                .m_61124_(f_52310_, Boolean.valueOf(this.canConnect(eastState, eastState.m_60783_(level, eastPos, Direction.WEST), Direction.WEST)))
                .m_61124_(f_52311_, Boolean.valueOf(this.canConnect(southState, southState.m_60783_(level, southPos, Direction.NORTH), Direction.NORTH)))
                .m_61124_(f_52312_, Boolean.valueOf(this.canConnect(westState, westState.m_60783_(level, westPos, Direction.EAST), Direction.EAST)))
                .m_61124_(f_52313_, Boolean.valueOf(fluidState.m_76152_() == Fluids.f_76193_));
    }

    public InteractionResult m_6227_(BlockState pState, Level pLevel, BlockPos pPos, Player pPlayer, InteractionHand pHand, BlockHitResult pHit) {
        // On the branch where pLevel.f_46443_ is true, nothing changes; the result is SUCCESS only
        // when the hand holds Items.f_42655_, and PASS otherwise.
        if (pLevel.f_46443_) {
            ItemStack itemstack = pPlayer.m_21120_(pHand);
            return itemstack.m_150930_(Items.f_42655_) ? InteractionResult.SUCCESS : InteractionResult.PASS;
        } else {
            // The other branch returns LeadItem.m_42829_'s result for this player, level and
            // position unchanged.
            return LeadItem.m_42829_(pPlayer, pLevel, pPos);
        }
    }

    @Override
    public BlockState m_7417_(BlockState stateIn, Direction facing, BlockState facingState, LevelAccessor worldIn, BlockPos currentPos, BlockPos facingPos) {
        // While f_52313_ is set, every neighbour update schedules a Fluids.f_76193_ tick at this
        // position before the new state is computed.
        if (stateIn.m_61143_(f_52313_)) {
            worldIn.m_186469_(currentPos, Fluids.f_76193_, Fluids.f_76193_.m_6718_(worldIn));
        }

        // Only horizontal faces recompute their own flag, looked up through f_52314_. For an
        // update from facing EAST, the neighbour is tested on its WEST face and the result is
        // stored in f_52314_.get(EAST). Vertical updates go to the parent unchanged.
        BlockState updated = facing.m_122434_().m_122480_() == Direction.Plane.HORIZONTAL ? stateIn.m_61124_(f_52314_.get(facing), Boolean.valueOf(this.canConnect(facingState, facingState.m_60783_(worldIn, facingPos, facing.m_122424_()), facing.m_122424_()))) : super.m_7417_(stateIn, facing, facingState, worldIn, currentPos, facingPos);

        return updated;
    }

    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        // All six properties must be registered here because the constructor's default state sets
        // each of them; setting an unregistered property on a state fails.
        builder.m_61104_(f_52309_, f_52310_, f_52312_, f_52311_, f_52313_, HALF_FENCE);
    }
}
