/*
 * Implements a horizontally facing spigot block that hands items to the player or fills a vessel
 * in the block it points at. An interaction first needs a nearby BLOCK_O_WATER block, unless the
 * config waives that. It then tries each case in order and stops at the first that applies:
 * swapping one held f_42446_ for f_42447_, a crafting recipe made from f_42447_ plus the held
 * stack, refilling a CauldronBlock, raising a HalfBarrelBlock, and topping up a WaterTroughBlock.
 * If none applies, the parent handler runs. Placement and neighbour updates keep the block only
 * while the block at pPos.m_7495_() gives it support.
 */
package com.syveza.swem.forge.blocks;

import com.syveza.swem.forge.config.CommonConfig;
import com.syveza.swem.forge.registry.BlockSetup;
import com.syveza.swem.forge.util.SWEMUtil;
import com.syveza.swem.forge.util.SimpleCraftingContainer;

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
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.Nullable;

public class SpigotBlock extends HorizontalDirectionalBlock {

    /**
     * Thin column spanning 6 to 10 on x and z and 0 to 12 on y, centred in the 0 to 16 grid that
     * Block.m_49796_ takes; the same shape is returned for every state and facing.
     */
    protected static final VoxelShape AABB = Block.m_49796_(6.0D, 0.0D, 6.0D, 10.0D, 12.0D, 10.0D);

    public SpigotBlock(BlockBehaviour.Properties properties) {
        super(properties);
        // The default state faces NORTH; m_5573_ replaces the facing when the block is placed.
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(f_54117_, Direction.NORTH));
    }

    @Override
    public InteractionResult m_6227_(BlockState pState, Level pLevel, BlockPos pPos, Player pPlayer, InteractionHand pHand, BlockHitResult pHit) {
        // The || short-circuits, so the 15-block search only runs when BLOCK_WATER_REQUIRED is on;
        // with the option off every interaction gets past this gate.
        boolean hasWater = !CommonConfig.BLOCK_WATER_REQUIRED.get() ||SWEMUtil.isInDistanceOfBlock(pLevel, pPos, 15, BlockSetup.BLOCK_O_WATER.get());

        if (!hasWater) {
            // Without water the player gets only a status message, and every later branch is
            // skipped, including the item swap.
            pPlayer.m_5661_(Component.m_237115_("text.swem.no_usable_water_nearby"), true);
            return InteractionResult.FAIL;
        }

        ItemStack held = pPlayer.m_21120_(pHand);
        Item item = held.m_41720_();

        // The held stack shrinks on both sides and with no check for m_150110_().f_35937_, unlike
        // the recipe branch below.
        if (item == Items.f_42446_) {
            held.m_41774_(1);
            // If the stack ran out, the new item takes its place in the hand. Otherwise it goes
            // into the inventory, and if m_36054_ reports no room it is dropped through m_36176_.
            if (held.m_41619_()) {
                pPlayer.m_21008_(pHand, new ItemStack(Items.f_42447_));
            } else if (!pPlayer.m_150109_().m_36054_(new ItemStack(Items.f_42447_))) {
                pPlayer.m_36176_(new ItemStack(Items.f_42447_), false);
            }
            pPlayer.m_5496_(SoundEvents.f_11781_, 1.0f, 1.0f);

            // The cast to ServerPlayer is only made on the server side, where m_5776_ is false.
            if (!pLevel.m_5776_()) {
                CriteriaTriggers.f_10576_.m_38772_((ServerPlayer) pPlayer, new ItemStack(Items.f_42447_));
            }
            return InteractionResult.m_19078_(pLevel.m_5776_());
        }

        if (!held.m_41619_()) {
            // A copy of the held stack goes into the grid, so the recipe lookup cannot change the
            // real stack; it is shrunk separately below.
            CraftingContainer container = new SimpleCraftingContainer(new ItemStack(Items.f_42447_), held.m_41777_());

            // The grid holds f_42447_ plus the held item; if no RecipeType.f_44107_ recipe
            // matches, or the result is empty, control falls through to the vessel checks.
            Optional<CraftingRecipe> recipeOptional = pLevel.m_7465_().m_44015_(RecipeType.f_44107_, container, pLevel);
            if (!recipeOptional.isEmpty()) {
                CraftingRecipe recipe = recipeOptional.get();
                ItemStack result = recipe.m_5874_(container, pLevel.m_9598_());
                if (!result.m_41619_()) {
                    if (!pLevel.m_5776_()) {
                        // Players whose f_35937_ ability flag is set keep their held item. The
                        // result is still given, and it is dropped if m_36356_ cannot add it to
                        // the inventory.
                        if (!pPlayer.m_150110_().f_35937_) {
                            held.m_41774_(1);
                        }
                        if (!pPlayer.m_36356_(result)) {
                            pPlayer.m_36176_(result, true);
                        }
                    }
                    pPlayer.m_5496_(SoundEvents.f_11781_, 1.0f, 1.0f);
                    return InteractionResult.m_19078_(pLevel.m_5776_());
                }
            }
        }

        // A WallSpigotBlock targets pPos.m_7495_(). Any other spigot targets that position moved
        // one step along its facing, so it fills the block diagonally below its spout. For
        // example, facing NORTH at (0, 64, 0) it targets (0, 63, -1).
        BlockPos checkPos = pState.m_60734_() instanceof WallSpigotBlock ? pPos.m_7495_() : pPos.m_7495_().m_121945_(pState.m_61143_(SpigotBlock.f_54117_));
        BlockState checkState = pLevel.m_8055_(checkPos);

        if (checkState.m_60734_() instanceof CauldronBlock) {
            // Trigger 6 water splash particles on server side.
            this.triggerSplashPartices(pLevel, checkPos);
            pPlayer.m_36220_(Stats.f_12943_);
            // Any CauldronBlock, whatever its state, is replaced by Blocks.f_152476_ with
            // LayeredCauldronBlock.f_153514_ at 3; the result is the same however often this runs.
            pLevel.m_46597_(checkPos, Blocks.f_152476_.m_49966_().m_61124_(LayeredCauldronBlock.f_153514_, 3));
            pLevel.m_5594_(null, pPos, SoundEvents.f_11778_, SoundSource.BLOCKS, 1.0F, 1.0F);
            return InteractionResult.m_19078_(pLevel.m_5776_());
        }

        if (checkState.m_60734_() instanceof HalfBarrelBlock) {
            // At level 3 this returns PASS, so the interaction continues as unhandled. Below 3 the
            // barrel is set and neighbours are notified. Any level above 3 returns the success
            // result without changing anything.
            int i = checkState.m_61143_(HalfBarrelBlock.LEVEL);

            if (i == 3) return InteractionResult.PASS;
            if (i < 3) {
                this.triggerSplashPartices(pLevel, checkPos);
                pLevel.m_46597_(checkPos, checkState.m_61124_(HalfBarrelBlock.LEVEL, Mth.m_14045_(3, 0, 3)));
                pLevel.m_46717_(pPos, this);
                pLevel.m_5594_(null, pPos, SoundEvents.f_11778_, SoundSource.BLOCKS, 1.0F, 1.0F);
            }

            return InteractionResult.m_19078_(pLevel.m_5776_());
        }

        if (checkState.m_60734_() instanceof WaterTroughBlock) {
            // A trough already at LEVEL 16 is left alone and the interaction passes; otherwise the
            // trough's own setWaterLevel decides the new level.
            if (checkState.m_61143_(WaterTroughBlock.LEVEL) == 16) {
                return InteractionResult.PASS;
            }
            WaterTroughBlock wtBlock = (WaterTroughBlock) checkState.m_60734_();
            wtBlock.setWaterLevel(pLevel, checkPos, checkState, false);

            this.triggerSplashPartices(pLevel, checkPos);
            pLevel.m_5594_(null, pPos, SoundEvents.f_11778_, SoundSource.BLOCKS, 1.0F, 1.0F);
            return InteractionResult.m_19078_(pLevel.m_5776_());
        }

        return super.m_6227_(pState, pLevel, pPos, pPlayer, pHand, pHit);
    }

    /**
     * Does nothing on the client, because only a ServerLevel can send particles. On the server it
     * spawns six particles at random x and z within the target block, one block above its base.
     */
    private void triggerSplashPartices(Level pLevel, BlockPos checkPos) {
        if (!(pLevel.m_5776_())) {
            for (int j = 0; j < 6; j++) {
                ((ServerLevel) pLevel).m_8767_(ParticleTypes.f_123769_, checkPos.m_123341_() + Math.random(), checkPos.m_123342_() + 1, checkPos.m_123343_() + Math.random(), 1, 0.0, 0.0, 0.0, 1.0);
            }
        }
    }

    public VoxelShape m_5940_(BlockState state, BlockGetter worldIn, BlockPos pos, CollisionContext context) {
        return AABB;
    }

    @Nullable
    @Override
    public BlockState m_5573_(BlockPlaceContext pContext) {
        BlockState blockState = this.m_49966_();
        LevelReader levelReader = pContext.m_43725_();
        BlockPos blockPos = pContext.m_8083_();

        // Tries the context's directions in order and skips vertical ones. The spigot faces away
        // from the first horizontal direction whose state passes m_60710_. If none passes, null is
        // returned and no state is offered for placement.
        for(Direction direction : pContext.m_6232_()) {
            if (direction.m_122434_().m_122479_()) {
                Direction facing = direction.m_122424_();

                blockState = blockState.m_61124_(f_54117_, facing);
                if (blockState.m_60710_(levelReader, blockPos)) {
                    return blockState;
                }
            }
        }

        return null;
    }

    @Override
    public BlockState m_7417_(BlockState pState, Direction pDirection, BlockState pNeighborState, LevelAccessor pLevel, BlockPos pCurrentPos, BlockPos pNeighborPos) {
        // Only a change from below can remove the spigot: if the block below no longer supports
        // it, it becomes Blocks.f_50016_'s default state. Changes on the other sides keep the
        // state as it is.
        return pDirection == Direction.DOWN && !this.m_7898_(pState, pLevel, pCurrentPos) ? Blocks.f_50016_.m_49966_() : pState;
    }

    @Override
    public boolean m_7898_(BlockState pState, LevelReader pLevel, BlockPos pPos) {
        // Support depends only on the block under pPos and its upward face. pState's facing plays
        // no part.
        return m_49863_(pLevel, pPos.m_7495_(), Direction.UP);
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> pBuilder) {
        pBuilder.m_61104_(SpigotBlock.f_54117_);
    }
}
