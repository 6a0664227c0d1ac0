/*
 * Runs a directional grain bin with an OPEN flag and a GrainBinBE holding feed. A nested event
 * handler flips OPEN on main-hand right-clicks where the entity passes m_6144_, then cancels the
 * event so that click goes no further. While the bin is open, a main-hand use inserts the held
 * stack, or with an empty hand takes feed out; a closed bin defers to the parent. Breaking the bin
 * adds the stored feed to the drops, split into stacks no larger than the feed's limit.
 */
package com.syveza.swem.forge.blocks;

import com.syveza.swem.forge.tileentity.GrainBinBE;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.jetbrains.annotations.Nullable;

public class GrainBinBlock extends HorizontalDirectionalBlock implements EntityBlock {

	public static final BooleanProperty OPEN = BlockStateProperties.f_61446_;

	public GrainBinBlock(BlockBehaviour.Properties pProperties) {
		super(pProperties);
		m_49959_(m_49965_().m_61090_().m_61124_(OPEN, false));
	}

	@Override
	protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
		builder.m_61104_(f_54117_, OPEN);
	}

	@Nullable
	@Override
	public BlockState m_5573_(BlockPlaceContext ctx) {
		// FACING is set from the context's horizontal direction passed through m_122424_; OPEN
		// keeps its false default.
		return m_49966_().m_61124_(f_54117_, ctx.m_8125_().m_122424_());
	}

	@Override
	public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hitResult) {
		if (!state.m_61143_(OPEN)) {
			return super.m_6227_(state, level, pos, player, hand, hitResult);
		}

		// While the bin is open, off-hand uses return FAIL, so only the main hand inserts or
		// extracts.
		if (hand == InteractionHand.OFF_HAND) {
			return InteractionResult.FAIL;
		}

		BlockEntity be = level.m_7702_(pos);
		if (!(be instanceof GrainBinBE bin)) {
			return super.m_6227_(state, level, pos, player, hand, hitResult);
		}

		ItemStack held = player.m_21120_(hand);
		if (!held.m_41619_()) {
			// putFeed decides whether the stack is accepted. On the server the same held stack
			// object is then written back to the hand, after putFeed has handled it.
			boolean inserted = bin.putFeed(player, held);

			if (inserted && !level.m_5776_()) {
				player.m_21008_(hand, held);
			}

			// A rejected insert returns FAIL instead of falling through, so a non-empty hand never
			// reaches extraction.
			return inserted ? InteractionResult.m_19078_(level.m_5776_()) : InteractionResult.FAIL;
		}

		// Only an empty hand gets here. removeFeed runs on both sides, but only the server adds
		// the extracted stack to the inventory.
		ItemStack extracted = bin.removeFeed();
		if (!extracted.m_41619_()) {
			if (!level.m_5776_()) {
				player.m_150109_().m_150079_(extracted);
			}

			return InteractionResult.m_19078_(level.m_5776_());
		}

		return super.m_6227_(state, level, pos, player, hand, hitResult);
	}

	@Override
	public List<ItemStack> m_49635_(BlockState pState, LootParams.Builder pBuilder) {
		List<ItemStack> drops = super.m_49635_(pState, pBuilder);

		BlockEntity be = pBuilder.m_287159_(LootContextParams.f_81462_);

		if (be instanceof GrainBinBE bin) {
			int amount = bin.getFeedAmount();

			// Splits the stored amount into stacks capped by m_41741_. For example, 150 with a
			// limit of 64 yields 64, 64 and 22, while an amount of zero or less adds nothing.
			while (amount > 0) {
				ItemStack feedDrop = bin.getFeedInBin().m_41777_();
				int stackAmount = Math.min(amount, feedDrop.m_41741_());
				feedDrop.m_41764_(stackAmount);
				amount -= stackAmount;

				drops.add(feedDrop);
			}
		}

		return drops;
	}

	@Nullable
	@Override
	public BlockEntity m_142194_(BlockPos pPos, BlockState pState) {
		return new GrainBinBE(pPos, pState);
	}

	@Mod.EventBusSubscriber(modid = "swem")
	public static class Events {

		@SubscribeEvent
		public static void openOrCloseBin(PlayerInteractEvent.RightClickBlock event) {
			// Only main-hand clicks whose entity passes m_6144_ go further; all other clicks reach
			// the block's normal use path unchanged.
			if (!event.getEntity().m_6144_()) {
				return;
			}

			if (event.getHand() == InteractionHand.OFF_HAND) {
				return;
			}

			BlockPos pos = event.getPos();

			BlockState state = event.getLevel().m_8055_(pos);

			if (state.m_60734_() instanceof GrainBinBlock) {
				// Writes the state back with OPEN inverted, so each qualifying click toggles it.
				// Cancelling the event keeps this click from also being handled as a normal use.
				event.getLevel().m_7731_(pos, state.m_61124_(OPEN, state.m_61143_(OPEN) == false), 3);
				event.setCanceled(true);
			}
		}
	}
}
