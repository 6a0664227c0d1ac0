/*
 * Fence block built on CrossCollisionBlock that joins to other FenceBaseBlock instances, to fence
 * gates that pass m_53378_ for the side, and to solid faces of blocks for which m_152463_ is
 * false. canConnect makes that decision in both places that set the connection flags: m_5573_ sets
 * all four from the neighbours when building a state from a BlockPlaceContext, and m_7417_
 * recomputes a single flag when a horizontal neighbour changes. A fifth flag, f_52313_, is set
 * from the fluid at the position itself. HALF_FENCE is registered and defaulted to false here but
 * never changed by this class.
 */
package com.syveza.swem.blocks;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.LeadItem;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.CrossCollisionBlock;
import net.minecraft.world.level.block.FenceGateBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.level.pathfinder.PathComputationType;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public class FenceBaseBlock extends CrossCollisionBlock {

    /**
     * Shares the property object from SWEMBlockStateProperties, so states of this block and any
     * code using that constant refer to the same property.
     */
    public static final BooleanProperty HALF_FENCE = SWEMBlockStateProperties.HALF_FENCE;

    /**
     * Separate shape table for rendering, indexed by the same m_52363_ value the superclass uses
     * for its own tables.
     */
    private final VoxelShape[] renderShapes;

    public FenceBaseBlock(BlockBehaviour.Properties properties) {
        super(2.0F, 2.0F, 16.0F, 16.0F, 24.0F, properties);
        // Every property that m_7926_ registers gets a value here, so the default state has all
        // six flags set to false.
        this.m_49959_(this.f_49792_.m_61090_()
                .m_61124_(f_52309_, Boolean.valueOf(false))
                .m_61124_(f_52310_, Boolean.valueOf(false))
                .m_61124_(f_52311_, Boolean.valueOf(false))
                .m_61124_(f_52312_, Boolean.valueOf(false))
                .m_61124_(f_52313_, Boolean.valueOf(false))
                .m_61124_(HALF_FENCE, Boolean.valueOf(false))
        );
        // Built once per block instance from a different set of numbers than the super call, so
        // the render shape can differ from the other shapes.
        this.renderShapes = this.m_52326_(2.0F, 1.0F, 16.0F, 6.0F, 15.0F);
    }

    /**
     * Lookup only: worldIn and pos are ignored, and the result depends solely on the state's
     * connection flags.
     */
    public VoxelShape getRenderShape(BlockState state, BlockGetter worldIn, BlockPos pos) {
        return this.renderShapes[this.m_52363_(state)];
    }

    /**
     * Delegates to m_5940_ with unchanged arguments, so ray tracing uses the same shape m_5940_
     * yields.
     */
    public VoxelShape getRayTraceShape(BlockState state, BlockGetter reader, BlockPos pos, CollisionContext context) {
        return m_5940_(state, reader, pos, context);
    }

    /**
     * Returns false for every PathComputationType, whatever the state.
     */
    @Override
    public boolean m_7357_(BlockState state, BlockGetter reader, BlockPos pos, PathComputationType type) {
        return false;
    }

    /**
     * Because && binds tighter than ||, the solid-face test is gated by m_152463_, while fences
     * and matching gates connect regardless of isSideSolid. For example, a full solid block with
     * m_152463_ false connects, and a gate that fails m_53378_ connects only if its face is solid.
     */
    public boolean canConnect(BlockState state, boolean isSideSolid, Direction direction) {
        Block block = state.m_60734_();
        boolean flag = this.isWoodenFence(block);
        boolean flag1 = block instanceof FenceGateBlock && FenceGateBlock.m_53378_(state, direction);
        return !m_152463_(state) && isSideSolid || flag || flag1;
    }

    /**
     * Any FenceBaseBlock subclass counts, whatever its material.
     */
    private boolean isWoodenFence(Block block) {
        return block instanceof FenceBaseBlock;
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        BlockGetter iblockreader = context.m_43725_();
        BlockPos blockpos = context.m_8083_();
        // Fluid is read at the placement position itself, not at a neighbour.
        FluidState fluidstate = context.m_43725_().m_6425_(context.m_8083_());
        BlockPos blockpos1 = blockpos.m_122012_();
        BlockPos blockpos2 = blockpos.m_122029_();
        BlockPos blockpos3 = blockpos.m_122019_();
        BlockPos blockpos4 = blockpos.m_122024_();
        // Each neighbour is tested on its face that points back at this block: the one at
        // blockpos1 on SOUTH, blockpos2 on WEST, blockpos3 on NORTH and blockpos4 on EAST.
        BlockState blockstate = iblockreader.m_8055_(blockpos1);
        BlockState blockstate1 = iblockreader.m_8055_(blockpos2);
        BlockState blockstate2 = iblockreader.m_8055_(blockpos3);
        BlockState blockstate3 = iblockreader.m_8055_(blockpos4);
        // Starts from the superclass result, then overwrites the four connection flags and the
        // fluid flag.
        return super.m_5573_(context)
                .m_61124_(f_52309_, this.canConnect(blockstate, blockstate.m_60783_(iblockreader, blockpos1, Direction.SOUTH), Direction.SOUTH))
                .m_61124_(f_52310_, this.canConnect(blockstate1, blockstate1.m_60783_(iblockreader, blockpos2, Direction.WEST), Direction.WEST))
                .m_61124_(f_52311_, this.canConnect(blockstate2, blockstate2.m_60783_(iblockreader, blockpos3, Direction.NORTH), Direction.NORTH))
                .m_61124_(f_52312_, this.canConnect(blockstate3, blockstate3.m_60783_(iblockreader, blockpos4, Direction.EAST), Direction.EAST))
                .m_61124_(f_52313_, fluidstate.m_76152_() == Fluids.f_76193_);
    }

    @Override
    public InteractionResult m_6227_(BlockState pState, Level pLevel, BlockPos pPos, Player pPlayer, InteractionHand pHand, BlockHitResult pHit) {
        // When f_46443_ is true, nothing changes: SUCCESS is returned only for a held
        // Items.f_42655_, otherwise PASS. Otherwise the result comes from LeadItem.m_42829_.
        if (pLevel.f_46443_) {
            ItemStack itemstack = pPlayer.m_21120_(pHand);
            return itemstack.m_150930_(Items.f_42655_) ? InteractionResult.SUCCESS : InteractionResult.PASS;
        } else {
            return LeadItem.m_42829_(pPlayer, pLevel, pPos);
        }
    }

    @Override
    public BlockState m_7417_(BlockState stateIn, Direction facing, BlockState facingState, LevelAccessor worldIn, BlockPos currentPos, BlockPos facingPos) {
        // Runs before the connection update, so the call happens on every neighbour change while
        // f_52313_ is set.
        if (stateIn.m_61143_(f_52313_)) {
            worldIn.m_186469_(currentPos, Fluids.f_76193_, Fluids.f_76193_.m_6718_(worldIn));
        }

        // For horizontal facings, only that side's flag from f_52314_ is recomputed, testing the
        // neighbour's face opposite facing, the same pairing as at placement. Vertical changes go
        // to the superclass.
        return facing.m_122434_().m_122480_() == Direction.Plane.HORIZONTAL ? stateIn.m_61124_(f_52314_.get(facing), Boolean.valueOf(this.canConnect(facingState, facingState.m_60783_(worldIn, facingPos, facing.m_122424_()), facing.m_122424_()))) : super.m_7417_(stateIn, facing, facingState, worldIn, currentPos, facingPos);
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        // Must list every property the constructor sets a default for.
        builder.m_61104_(f_52309_, f_52310_, f_52312_, f_52311_, f_52313_, HALF_FENCE);
    }
}
