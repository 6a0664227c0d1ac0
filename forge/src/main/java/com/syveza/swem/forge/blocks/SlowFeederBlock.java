/*
 * Defines a dyed feeder block whose state records which of its four horizontal sides touch another
 * block, and which stores items in a SlowFeederBE block entity. On placement, the four side flags
 * are computed from the neighbours through isBlock. A click with a non-empty hand moves one item
 * into slot 0 of the entity's item handler and hands back any remainder. Breaking the block adds
 * the slot-0 stack to the normal drops. LEVEL is registered and starts at 0, but it is only read,
 * never changed, in this class.
 */
package com.syveza.swem.forge.blocks;

import com.syveza.swem.forge.tileentity.SlowFeederBE;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.PipeBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.common.capabilities.ForgeCapabilities;

import org.jetbrains.annotations.Nullable;

public class SlowFeederBlock extends Block implements EntityBlock {

	public static final BooleanProperty NORTH = PipeBlock.f_55148_;
	public static final BooleanProperty EAST = PipeBlock.f_55149_;
	public static final BooleanProperty SOUTH = PipeBlock.f_55150_;
	public static final BooleanProperty WEST = PipeBlock.f_55151_;
	public static final IntegerProperty LEVEL = SWEMBlockStateProperties.LEVEL_0_2;
	/**
	 * Exposed through getColour; nothing else in this class reads it.
	 */
	private final DyeColor colour;

	public SlowFeederBlock(Properties properties, DyeColor colour) {
		super(properties);
		// Every side flag starts false and LEVEL starts at 0. Each of these properties must be
		// registered in m_7926_, or setting it here would fail.
		this.m_49959_(this.f_49792_.m_61090_().m_61124_(NORTH, Boolean.valueOf(false)).m_61124_(EAST, Boolean.valueOf(false)).m_61124_(SOUTH, Boolean.valueOf(false)).m_61124_(WEST, Boolean.valueOf(false)).m_61124_(LEVEL, 0));
		this.colour = colour;
	}

	public DyeColor getColour() {
		return colour;
	}

	@Override
	public BlockState m_5573_(BlockPlaceContext context) {
		// Each side flag is decided only from the neighbour present at placement; nothing in this
		// class recomputes the flags when neighbours change later.
		BlockGetter blockAccess = context.m_43725_();
		BlockPos pos = context.m_8083_();
		BlockPos northPos = pos.m_122012_();
		BlockPos eastPos = pos.m_122029_();
		BlockPos southPos = pos.m_122019_();
		BlockPos westPos = pos.m_122024_();
		BlockState north = blockAccess.m_8055_(northPos);
		BlockState east = blockAccess.m_8055_(eastPos);
		BlockState sourth = blockAccess.m_8055_(southPos);
		BlockState west = blockAccess.m_8055_(westPos);
		return this.m_49966_().m_61124_(NORTH, this.isBlock(north)).m_61124_(EAST, this.isBlock(east)).m_61124_(SOUTH, this.isBlock(sourth)).m_61124_(WEST, this.isBlock(west));
	}

	@Override
	public InteractionResult m_6227_(BlockState state, Level worldIn, BlockPos pos, Player player, InteractionHand handIn, BlockHitResult hit) {
		ItemStack stack = player.m_21120_(handIn);
		if (stack.m_41619_()) {
			return InteractionResult.PASS;
		}

		int lvl = state.m_61143_(LEVEL);
		Item item = stack.m_41720_();
		SlowFeederBE te = (SlowFeederBE) worldIn.m_7702_(pos);

		// The copy is taken before the held stack shrinks, so it still holds the item even when
		// shrinking empties the hand.
		ItemStack copy = stack.m_41777_();
		// One item leaves the hand unless m_7500_ is true for the player; the copy is then cut to
		// a count of one, so exactly one item is offered.
		if (!player.m_7500_()) {
			stack.m_41774_(1);
		}
		copy.m_41764_(1);
		AtomicReference<ItemStack> returnedStack = new AtomicReference<>();
		// Inserts into slot 0 for real (simulate false). The handler returns what it could not
		// accept, for example an empty stack when the item fits.
		te.getCapability(ForgeCapabilities.ITEM_HANDLER).ifPresent(handler -> returnedStack.set(handler.insertItem(0, copy, false)));

		// If the capability is absent, the reference stays null and nothing is handed back.
		// CONSUME is returned either way.
		if (returnedStack.get() != null && !player.m_7500_()) {
			player.m_36356_(returnedStack.get());
		}

		return InteractionResult.CONSUME;
	}

	@Override
	public List<ItemStack> m_49635_(BlockState state, LootParams.Builder builder) {
		// Takes the block entity from the loot context and adds its slot-0 stack to the drops, so
		// stored feed leaves with the block.
		List<ItemStack> drops = super.m_49635_(state, builder);
		BlockEntity be = builder.m_287159_(LootContextParams.f_81462_);
		if (be instanceof SlowFeederBE feeder) {
			drops.add(feeder.peekStack(0));
		}
		return drops;
	}

	/**
	 * Returns false only when the state equals the default state of one of the three listed
	 * blocks. Any other state, including a non-default state of those same blocks, counts as a
	 * neighbour.
	 */
	private Boolean isBlock(BlockState block) {
		if (block.equals(Blocks.f_50016_.m_49966_()) || block.equals(Blocks.f_50627_.m_49966_()) || block.equals(Blocks.f_50626_.m_49966_())) {
			return false;
		}

		return true;
	}

	@Override
	protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
		builder.m_61104_(NORTH, EAST, WEST, SOUTH, LEVEL);
	}

	@Override
	public VoxelShape m_5940_(BlockState state, BlockGetter worldIn, BlockPos pos, CollisionContext context) {
		// Uses pixel units (0–16), stopping 0.01 pixel short of the full cube on the three upper
		// faces.
		return Block.m_49796_(0d, 0d, 0d, 15.99d, 15.99d, 15.99d);
	}

	@Override
	public VoxelShape m_5939_(BlockState state, BlockGetter worldIn, BlockPos pos, CollisionContext context) {
		// Uses block units: inset by 0.01 on each side and 1.5 tall, so it stands half a block
		// above the top face.
		return Shapes.m_83048_(0.01d, 0.01d, 0.01d, 0.99d, 1.5d, 0.99d);
	}

	@Nullable
	@Override
	public BlockEntity m_142194_(BlockPos pWorldPosition, BlockState pState) {
		// Each placed feeder gets its own SlowFeederBE at that position; this is the entity that
		// the click and drop code look up.
		return new SlowFeederBE(pWorldPosition, pState);
	}
}
