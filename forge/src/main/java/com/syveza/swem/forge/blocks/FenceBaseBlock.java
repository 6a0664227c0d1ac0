/*
 * Runs a fence built on CrossCollisionBlock, with four connection flags, a flag set from the fluid
 * at its position, and HALF_FENCE. Collision reaches 24 sixteenths through the parent, while a
 * separate render shape array tops out at 15. Players wearing LeatherRidingBoots get the collision
 * clipped and the fence treated as a ladder, so they can climb it. Connections are computed from
 * all four neighbours on placement and again from a single horizontal neighbour on each update.
 * They join only FenceBaseBlock fences, fence gates that accept the direction, or solid faces of
 * blocks not excluded by m_152463_. Clicks are handed to the lead logic.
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
import net.minecraft.world.level.pathfinder.PathComputationType;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.BooleanOp;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.EntityCollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class FenceBaseBlock extends CrossCollisionBlock {

	/**
	 * Registered and defaulted to false in this class; nothing here ever sets it true.
	 */
	public static final BooleanProperty HALF_FENCE = SWEMBlockStateProperties.HALF_FENCE;

	private final VoxelShape[] renderShapes;

	public FenceBaseBlock(BlockBehaviour.Properties properties) {
		// Sizes are in sixteenths of a block; the last value, 24, sets the collision height to one
		// and a half blocks.
		super(2.0F, 2.0F, 16.0F, 16.0F, 24.0F, properties);
		// Every connection flag, the fluid flag and HALF_FENCE start false, so a default state
		// stands alone and dry.
		this.m_49959_(this.f_49792_.m_61090_().m_61124_(f_52309_, false).m_61124_(f_52310_, false).m_61124_(f_52311_, false).m_61124_(f_52312_, false).m_61124_(f_52313_, false).m_61124_(HALF_FENCE, false));
		// The render shapes use a 15-unit top instead of 24, so the visible outline stays within
		// one block while collision is taller. They are indexed the same way as the parent's
		// arrays, through m_52363_.
		this.renderShapes = this.m_52326_(2.0F, 1.0F, 16.0F, 6.0F, 15.0F);
	}

	/**
	 * Get the render shapes for the wooden fence.
	 * @param state state
	 * @param worldIn the world
	 * @param pos position
	 * @return Shape
	 */
	public VoxelShape getRenderShape(BlockState state, BlockGetter worldIn, BlockPos pos) {
		return this.renderShapes[this.m_52363_(state)];
	}

	/**
	 * Get shape for raytrace.
	 * @param state State
	 * @param reader Reader
	 * @param pos Pos
	 * @param context Context
	 * @return Shape
	 */
	public VoxelShape getRayTraceShape(BlockState state, BlockGetter reader, BlockPos pos, CollisionContext context) {
		// Ray tracing reuses the shape from m_5940_, so targeting matches that shape exactly.
		return this.m_5940_(state, reader, pos, context);
	}

	@Override
	public VoxelShape m_5939_(BlockState pState, BlockGetter pLevel, BlockPos pPos, CollisionContext pContext) {
		VoxelShape shape = super.m_5939_(pState, pLevel, pPos, pContext);
		// A player wearing riding boots gets the 24-pixel collision clipped to a single block.
		if (pContext instanceof EntityCollisionContext ctx && ctx.m_193113_() instanceof Player player && player.m_6844_(EquipmentSlot.FEET).m_41720_() instanceof LeatherRidingBoots) {
			shape = Shapes.m_83113_(shape, Shapes.m_83144_(), BooleanOp.f_82689_);
		}
		return shape;
	}

	/**
	 * Together with the clipped collision, this lets players in riding boots climb the fence.
	 */
	public boolean isLadder(BlockState state, LevelReader level, BlockPos pos, LivingEntity entity) {
		return entity.m_6844_(EquipmentSlot.FEET).m_41720_() instanceof LeatherRidingBoots;
	}

	@Override
	public boolean m_7357_(BlockState state, BlockGetter reader, BlockPos pos, PathComputationType type) {
		// Reports false for every PathComputationType, regardless of state.
		return false;
	}

	/**
	 * The && binds before the ||, so m_152463_ gates only the solid-face test. Any FenceBaseBlock
	 * or subclass connects, and so does a FenceGateBlock when FenceGateBlock.m_53378_ accepts the
	 * direction. Other fence blocks can connect only through a solid face.
	 */
	public boolean canConnect(BlockState state, boolean isSideSolid, Direction direction) {
		Block block = state.m_60734_();
		boolean flag = this.isWoodenFence(block);
		boolean flag1 = block instanceof FenceGateBlock && FenceGateBlock.m_53378_(state, direction);
		return !m_152463_(state) && isSideSolid || flag || flag1;
	}

	private boolean isWoodenFence(Block block) {
		return block instanceof FenceBaseBlock;
	}

	@Override
	public BlockState m_5573_(BlockPlaceContext context) {
		BlockGetter iblockreader = context.m_43725_();
		BlockPos blockpos = context.m_8083_();
		FluidState fluidstate = context.m_43725_().m_6425_(context.m_8083_());
		BlockPos blockpos1 = blockpos.m_122012_();
		BlockPos blockpos2 = blockpos.m_122029_();
		BlockPos blockpos3 = blockpos.m_122019_();
		BlockPos blockpos4 = blockpos.m_122024_();
		BlockState blockstate = iblockreader.m_8055_(blockpos1);
		BlockState blockstate1 = iblockreader.m_8055_(blockpos2);
		BlockState blockstate2 = iblockreader.m_8055_(blockpos3);
		BlockState blockstate3 = iblockreader.m_8055_(blockpos4);
		// The four neighbours are tested with SOUTH, WEST, NORTH and EAST in turn, the face
		// pointing back at this block. The last flag is true only when the fluid here is
		// Fluids.f_76193_.
		return super.m_5573_(context)
				.m_61124_(f_52309_, this.canConnect(blockstate, blockstate.m_60783_(iblockreader, blockpos1, Direction.SOUTH), Direction.SOUTH))
				.m_61124_(f_52310_, this.canConnect(blockstate1, blockstate1.m_60783_(iblockreader, blockpos2, Direction.WEST), Direction.WEST))
				.m_61124_(f_52311_, this.canConnect(blockstate2, blockstate2.m_60783_(iblockreader, blockpos3, Direction.NORTH), Direction.NORTH))
				.m_61124_(f_52312_, this.canConnect(blockstate3, blockstate3.m_60783_(iblockreader, blockpos4, Direction.EAST), Direction.EAST))
				.m_61124_(f_52313_, fluidstate.m_76152_() == Fluids.f_76193_);
	}

	@Override
	public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hitResult) {
		// On the client, holding Items.f_42655_ gives SUCCESS and anything else gives PASS. On the
		// server, the result comes entirely from LeadItem.m_42829_ for this player and position.
		if (level.f_46443_) {
			ItemStack itemstack = player.m_21120_(hand);
			return itemstack.m_150930_(Items.f_42655_) ? InteractionResult.SUCCESS : InteractionResult.PASS;
		} else {
			return LeadItem.m_42829_(player, level, pos);
		}
	}

	@Override
	public BlockState m_7417_(BlockState stateIn, Direction facing, BlockState facingState, LevelAccessor worldIn, BlockPos currentPos, BlockPos facingPos) {
		// While the fluid flag is set, every neighbour update schedules that fluid at this
		// position using the fluid's own delay.
		if (stateIn.m_61143_(f_52313_)) {
			worldIn.m_186469_(currentPos, Fluids.f_76193_, Fluids.f_76193_.m_6718_(worldIn));
		}

		// A horizontal update rewrites only that direction's flag, found through f_52314_. It is
		// judged by canConnect on the neighbour's face opposite the update direction; vertical
		// updates go to the parent.
		BlockState updated = facing.m_122434_().m_122480_() == Direction.Plane.HORIZONTAL ? stateIn.m_61124_(f_52314_.get(facing), this.canConnect(facingState, facingState.m_60783_(worldIn, facingPos, facing.m_122424_()), facing.m_122424_())) : super.m_7417_(stateIn, facing, facingState, worldIn, currentPos, facingPos);

		return updated;
	}


	@Override
	protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
		// HALF_FENCE must be listed here along with the parent's flags, or the constructor's
		// default state could not set it.
		builder.m_61104_(f_52309_, f_52310_, f_52312_, f_52311_, f_52313_, HALF_FENCE);
	}


}
