/*
 * Defines a horizontally facing spigot that needs a supporting block below and hands out water
 * when clicked. A click first enforces the configured water-source requirement. It then either
 * turns a held bottle into a water bottle, crafts the held item together with a water bottle, or
 * pours into the block the spigot points at: a cauldron, a half barrel or a water trough. On
 * placement, the facing comes from the player's look directions. The block becomes the default
 * state of Blocks.f_50016_ once its support below fails.
 */
package com.syveza.swem.forge.blocks;

import com.syveza.swem.config.CommonConfig;
import com.syveza.swem.forge.registry.BlockSetup;
import com.syveza.swem.forge.util.SWEMUtil;
import com.syveza.swem.util.SimpleCraftingContainer;

import java.util.Optional;

import net.minecraft.advancements.CriteriaTriggers;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stats;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.CraftingContainer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.item.crafting.CraftingRecipe;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CauldronBlock;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.LayeredCauldronBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.Nullable;

public class SpigotBlock extends HorizontalDirectionalBlock {
	/**
	 * In pixel units this is a 4×4 column, 12 high and centred in the block; the same shape is
	 * used for every facing.
	 */
	protected static final VoxelShape AABB = Block.m_49796_(6D, 0D, 6d, 10d, 12d, 10d);

	public SpigotBlock(Properties properties) {
		super(properties);
		this.m_49959_(this.f_49792_.m_61090_().m_61124_(f_54117_, Direction.NORTH));
	}

	@Override
	public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
		 // When the config flag is off, the check passes without searching; otherwise a
		 // BLOCK_O_WATER block must be found within distance 15 by SWEMUtil.
		 boolean hasWater = !CommonConfig.BLOCK_WATER_REQUIRED.get() || SWEMUtil.isInDistanceOfBlock(level, pos, 15, BlockSetup.BLOCK_O_WATER.get());
		 if (!hasWater) {
			player.m_5661_(Component.m_237115_("text.swem.no_usable_water_nearby"), true);
			return InteractionResult.FAIL;
		 }
		// Empty bottle -> Fill Water Bottle
		ItemStack held = player.m_21120_(hand);
		Item item = held.m_41720_();
		// This branch runs on both sides and has no creative check. If the held stack empties, the
		// hand is replaced directly; otherwise the new bottle goes into the inventory, or is
		// dropped if that is full.
		if (item == Items.f_42446_) {
			held.m_41774_(1);
			if (held.m_41619_()) {
				player.m_21008_(hand, new ItemStack(Items.f_42447_));
			} else if (!player.m_150109_().m_36054_((new ItemStack(Items.f_42447_)))) {
				player.m_36176_(new ItemStack(Items.f_42447_), false);
			}

			player.m_5496_(SoundEvents.f_11781_, 1F, 1F);
			if (!level.m_5776_()) {
				CriteriaTriggers.f_10576_.m_38772_((ServerPlayer)player, new ItemStack(Items.f_42447_));
			}

			return InteractionResult.m_19078_(level.m_5776_());
		} else if (!held.m_41619_()) { // If hand not empty: craft with a water bottle
			// Try find recipe for hand + water bottle
			CraftingContainer container = new SimpleCraftingContainer(new ItemStack(Items.f_42447_), held.m_41777_());
			// The container pairs a water bottle with a copy of the held stack, so the match
			// cannot alter the hand. Only the first matching crafting recipe is used.
			Optional<CraftingRecipe> recipeOptional = level.m_7465_().m_44015_(RecipeType.f_44107_, container, level);
			if (!recipeOptional.isEmpty()) {
				CraftingRecipe recipe = recipeOptional.get();
				ItemStack result = recipe.m_5874_(container, level.m_9598_());
				if (!result.m_41619_()) {
					// Only the server shrinks the held stack and gives the result. For example, a
					// held stack of 5 leaves 4, unless the player's ability flag f_35937_ is set.
					// If the result does not fit, it is dropped.
					if (!level.m_5776_()) {
						if (!player.m_150110_().f_35937_) {
							held.m_41774_(1);
						}
						// fill inventory
						if (!player.m_36356_(result)) {
							player.m_36176_(result, true);
						}
					}

					player.m_5496_(SoundEvents.f_11781_, 1F, 1F);
					return InteractionResult.m_19078_(level.m_5776_());
				}
			}
		}

		// A WallSpigotBlock, or any subclass, pours straight down. A standing spigot pours one
		// block down and one step toward its facing; for example, facing north at (0,64,0) it
		// targets (0,63,-1). A held item with no matching recipe also falls through to here.
		BlockPos checkPos = (state.m_60734_() instanceof WallSpigotBlock) ? pos.m_7495_() : pos.m_7495_().m_121945_(state.m_61143_(f_54117_));
		BlockState checkState = level.m_8055_(checkPos);

		// Cauldron
		if (checkState.m_60734_() instanceof CauldronBlock) {
			triggerSplashPartices(level, checkPos);
			player.m_36220_(Stats.f_12943_);
			// Replaces any CauldronBlock with the default state of Blocks.f_152476_, with the
			// LayeredCauldronBlock level set to 3, and awards the stat.
			level.m_46597_(checkPos, Blocks.f_152476_.m_49966_().m_61124_(LayeredCauldronBlock.f_153514_, 3));
			level.m_5594_(null, pos, SoundEvents.f_11778_, SoundSource.BLOCKS, 1F, 1F);
		}
		// Barrel - fill to full level if not already full
		else if (checkState.m_60734_() instanceof HalfBarrelBlock) {
			int i = checkState.m_61143_(HalfBarrelBlock.LEVEL);
			// A full barrel passes. A lower level is set to 3, since Mth.m_14045_(3, 0, 3) is 3,
			// and a neighbour update is sent from the spigot's position.
			if (i == 3) return InteractionResult.PASS;
			if (i < 3) {
				triggerSplashPartices(level, checkPos);
				level.m_46597_(checkPos, checkState.m_61124_(HalfBarrelBlock.LEVEL, Mth.m_14045_(3, 0, 3)));
				level.m_46717_(pos, this);
				level.m_5594_(null, pos, SoundEvents.f_11778_, SoundSource.BLOCKS, 1F, 1F);
			}
		} else if (checkState.m_60734_() instanceof WaterTroughBlock) {
			// A trough at level 16 passes. Otherwise the trough's own setWaterLevel decides how
			// much water is added.
			if (checkState.m_61143_(WaterTroughBlock.LEVEL) == 16) return InteractionResult.PASS;
			WaterTroughBlock wtBlock = (WaterTroughBlock) checkState.m_60734_();
			wtBlock.setWaterLevel(level, checkPos, checkState, false);
			triggerSplashPartices(level, checkPos);
			level.m_5594_(null, pos, SoundEvents.f_11778_, SoundSource.BLOCKS, 1F, 1F);
		} else {
			// Any other target leaves the click to the parent class.
			return super.m_6227_(state, level, pos, player, hand, hit);
		}

		return InteractionResult.m_19078_(level.m_5776_());
	}

	private void triggerSplashPartices(Level level, BlockPos checkPos) {
		// Server only: spawns six particles, each at a random x and z inside the target's column,
		// at one block above its base.
		if (!level.m_5776_()) {
			for (int j = 0; j < 6; ++j)
			{
				((ServerLevel)level).m_8767_(ParticleTypes.f_123769_, (double)checkPos.m_123341_() + Math.random(),
						(double)(checkPos.m_123342_() + 1), (double)checkPos.m_123343_() + Math.random(), 1, 0.0D, 0.0D, 0.0D, 1.0D);
			}
		}
	}

	@Override
	public VoxelShape m_5940_(BlockState blockState, BlockGetter level, BlockPos pos, CollisionContext context) {
		return SpigotBlock.AABB;
	}

	@Nullable
	@Override
	public BlockState m_5573_(BlockPlaceContext context) {
		BlockState state = this.m_49966_();
		LevelReader level = context.m_43725_();
		BlockPos pos = context.m_8083_();
		Direction[] directions = context.m_6232_();
		// Only horizontal look directions are tried, in the order the context gives them, and the
		// facing is set opposite to each. Support depends only on the block below, so the first
		// horizontal direction succeeds if any does; otherwise null cancels placement.
		for (Direction direction : directions) {
			if (direction.m_122434_().m_122479_()) {
				Direction opposite = direction.m_122424_();
				state = state.m_61124_(f_54117_, opposite);
				if (state.m_60710_(level, pos)) return state;
			}
		}
		return null;
	}

	@Override
	public BlockState m_7417_(BlockState blockState, Direction direction, BlockState neighborState, LevelAccessor level, BlockPos blockPos, BlockPos neighborPos) {
		// Only a change below triggers the support check; changes on other sides leave the state
		// untouched.
		return direction == Direction.DOWN && !this.m_7898_(blockState, level, blockPos) ? Blocks.f_50016_.m_49966_() : blockState;
	}

	@Override
	public boolean m_7898_(BlockState state, LevelReader level, BlockPos blockPos) {
		// Support needs the block below to hold up the centre of its upward face, as tested by
		// Block.m_49863_; facing plays no part.
		return SpigotBlock.m_49863_(level, blockPos.m_7495_(), Direction.UP);
	}

	@Override
	protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
		// f_54117_ must be registered here for the constructor and placement to set it.
		builder.m_61104_(f_54117_);
	}
}
