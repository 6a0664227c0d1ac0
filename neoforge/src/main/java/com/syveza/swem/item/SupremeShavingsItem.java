/*
 * A shavings item that, during secondary use (normally sneaking), spreads layers over a connected
 * patch instead of placing one block. On the server it turns the remaining durability into a cell
 * budget. connectedArea flood-fills placeable cells within a square around the target, placeLayer
 * adds one layer to each, and durability is charged only for cells that actually changed. Any
 * other use is handled by ShavingsItem.
 */
package com.syveza.swem.item;

import com.syveza.swem.block.Shavings;

import java.util.ArrayDeque;
import java.util.HashSet;
import java.util.Queue;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class SupremeShavingsItem extends ShavingsItem {

	/**
	 * Checked per axis against the start cell, so the patch never leaves the square even when the
	 * fill winds around obstacles.
	 */
	private static final int RADIUS = 2; // a 5x5 square region

	public SupremeShavingsItem(Block block, Properties properties) {
		super(block, properties);
	}

	@Override
	public InteractionResult useOn(UseOnContext context) {
		Player player = context.getPlayer();
		if (player == null || !player.isSecondaryUseActive()) {
			return super.useOn(context);
		}

		Level level = context.getLevel();
		// BlockPlaceContext moves to the neighbouring cell when the clicked block cannot be
		// replaced, so layers go on top of a floor rather than into it.
		BlockPos clicked = new BlockPlaceContext(context).getClickedPos();

		if (level.isClientSide) {
			// Just report whether the surface looks plausible; the server decides the rest.
			return canPlaceLayer(level, clicked) ? InteractionResult.SUCCESS : InteractionResult.PASS;
		}

		ItemStack stack = context.getItemInHand();
		// Remaining durability caps the patch size: with max damage 64 and damage 60, at most 4
		// cells are filled.
		int budget = stack.getMaxDamage() - stack.getDamageValue();
		if (budget <= 0) {
			return InteractionResult.PASS;
		}

		// Flood-fill a connected patch around the clicked cell.
		Set<BlockPos> targets = connectedArea(level, clicked, budget);
		int placed = 0;
		for (BlockPos pos : targets) {
			if (placeLayer(level, pos)) {
				placed++;
			}
		}

		// Nothing changed, so no durability is charged and no sound plays.
		if (placed == 0) {
			return InteractionResult.PASS;
		}

		// Charges one durability per layer placed, which can be fewer than the targets when
		// setBlock fails.
		stack.hurtAndBreak(placed, player,
				context.getHand() == InteractionHand.MAIN_HAND
						? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND);
		player.setItemInHand(context.getHand(), stack.copy());
		level.playSound(null, clicked, SoundEvents.SNOW_PLACE, SoundSource.BLOCKS, 1.0F, 0.9F);

		return InteractionResult.CONSUME;
	}

	/**
	 * BFS outward from the clicked cell over the horizontal plane, bounded by a
	 * 5x5 square region and a maximum patch size (leftover durability). Only
	 * cells where a shavings layer can be placed are entered, so the patch
	 * always stays connected.
	 */
	private Set<BlockPos> connectedArea(Level level, BlockPos start, int limit) {
		Set<BlockPos> out = new HashSet<>();
		// An unplaceable start cell also gives an empty set, so the flood never begins.
		if (limit <= 0 || !canPlaceLayer(level, start)) {
			return out;
		}

		Queue<BlockPos> queue = new ArrayDeque<>();
		queue.add(start.immutable());
		out.add(start.immutable());

		// Both loops check the limit, so the set never exceeds it: with limit 3, the start and the
		// first two accepted neighbours fill it and the search stops.
		while (!queue.isEmpty() && out.size() < limit) {
			BlockPos current = queue.poll();
			for (Direction dir : Direction.Plane.HORIZONTAL) {
				if (out.size() >= limit) {
					break;
				}
				BlockPos next = current.relative(dir);
				// Skipping cells already in the set also keeps any cell from being queued twice.
				if (out.contains(next)) {
					continue;
				}
				if (Math.abs(next.getX() - start.getX()) > RADIUS
						|| Math.abs(next.getZ() - start.getZ()) > RADIUS) {
					continue;
				}
				if (!canPlaceLayer(level, next)) {
					continue;
				}
				BlockPos immutable = next.immutable();
				out.add(immutable);
				queue.add(immutable);
			}
		}
		return out;
	}

	private boolean canPlaceLayer(Level level, BlockPos pos) {
		Block shavings = this.getBlock();
		BlockState state = level.getBlockState(pos);
		if (state.is(shavings)) {
			// An existing shavings block counts as placeable only below 8 layers.
			return state.getValue(Shavings.LAYERS) < 8;
		}
		// Otherwise the cell must be replaceable, and the default shavings state must be able to
		// survive there.
		return state.canBeReplaced() && shavings.defaultBlockState().canSurvive(level, pos);
	}

	/**
	 * Applies the same rules as canPlaceLayer but acts on them: it adds one layer to existing
	 * shavings or places the default shavings state, and returns whether setBlock changed the
	 * world.
	 */
	private boolean placeLayer(Level level, BlockPos pos) {
		Block shavings = this.getBlock();
		BlockState state = level.getBlockState(pos);

		if (state.is(shavings)) {
			int layers = state.getValue(Shavings.LAYERS);
			if (layers >= 8) {
				return false;
			}
			// UPDATE_ALL notifies neighbours and sends the change to clients.
			return level.setBlock(pos, state.setValue(Shavings.LAYERS, layers + 1), Block.UPDATE_ALL);
		}

		if (state.canBeReplaced() && shavings.defaultBlockState().canSurvive(level, pos)) {
			return level.setBlock(pos, shavings.defaultBlockState(), Block.UPDATE_ALL);
		}
		return false;
	}
}
