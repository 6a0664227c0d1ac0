/*
 * A horizontally facing block whose interaction first checks water, then tries three outcomes in
 * order: swapping a held f_42446_ for an f_42447_, running a crafting recipe built from an
 * f_42447_ plus the held item, and filling a cauldron under it. The first outcome that applies
 * returns, and the default handling runs only when none of them does. The spot checked for the
 * cauldron depends on whether the block is a WallSpigotBlock. Placement tries each horizontal
 * direction from the context and keeps the first state that passes the support check. The block
 * becomes the f_50016_ default state when the block below it stops giving support.
 */
package com.syveza.swem.blocks;

import com.syveza.swem.config.CommonConfig;
import com.syveza.swem.registry.BlockSetup;
import com.syveza.swem.util.SWEMUtil;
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
     * Built from the corners 6,0,6 and 10,12,10, so it is a thin post four units wide and twelve
     * tall, centred on x and z.
     */
    protected static final VoxelShape AABB = Block.m_49796_(6, 0.0, 6, 10, 12, 10);


    public SpigotBlock(BlockBehaviour.Properties properties) {
        super(properties);
        // Default facing is NORTH; the facing property must be registered in m_7926_ for this to
        // work.
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(f_54117_, Direction.NORTH));
    }

    @Override
    public InteractionResult m_6227_(BlockState pState, Level pLevel, BlockPos pPos, Player pPlayer, InteractionHand pHand, BlockHitResult pHit) {

        // The water check is skipped completely when the config flag is off; otherwise a
        // BLOCK_O_WATER block must lie within the distance 15 passed to SWEMUtil.
        boolean hasWater = !CommonConfig.BLOCK_WATER_REQUIRED.get() || SWEMUtil.isInDistanceOfBlock(pLevel, pPos, 15, BlockSetup.BLOCK_O_WATER.get());

        if (!hasWater) {
            // Sends the translation key to the player with true and fails, so none of the later
            // branches runs.
            pPlayer.m_5661_(Component.m_237115_("text.swem.no_usable_water_nearby"), true);
            return InteractionResult.FAIL;
        }

        ItemStack held = pPlayer.m_21120_(pHand);
        Item item = held.m_41720_();
        if (item == Items.f_42446_) {
            // One item is taken from the held stack. If the stack then passes m_41619_, the hand
            // gets a new f_42447_; otherwise the new stack goes to the inventory, and it is passed
            // to m_36176_ if the inventory add returns false.
            held.m_41774_(1);
            if (held.m_41619_()) {
                pPlayer.m_21008_(pHand, new ItemStack(Items.f_42447_));
            } else if (!pPlayer.m_150109_().m_36054_(new ItemStack(Items.f_42447_))) {
                pPlayer.m_36176_(new ItemStack(Items.f_42447_), false);
            }

            pPlayer.m_5496_(SoundEvents.f_11781_, 1.0F, 1.0F);

            // The criteria trigger runs only on the non-m_5776_ side, where the player is cast to
            // ServerPlayer.
            if (!pLevel.m_5776_()) {
                CriteriaTriggers.f_10576_.m_38772_((ServerPlayer)pPlayer, new ItemStack(Items.f_42447_));
            }

            return InteractionResult.m_19078_(pLevel.m_5776_());
        } else {


            if (!held.m_41619_()) {
                // The recipe sees a copy of the held stack, so matching and assembling cannot
                // change what the player holds.
                CraftingContainer container = new SimpleCraftingContainer(new ItemStack(Items.f_42447_), held.m_41777_());

                Optional<CraftingRecipe> recipeOptional = pLevel.m_7465_().m_44015_(RecipeType.f_44107_, container, pLevel);
                if (!recipeOptional.isEmpty()) {
                    CraftingRecipe recipe = recipeOptional.get();

                    ItemStack result = recipe.m_5874_(container, pLevel.m_9598_());

                    if (!result.m_41619_()) {

                        if (!pLevel.m_5776_()) {
                            // Players whose abilities flag f_35937_ is set keep the ingredient.
                            // Consuming it and handing out the result happen only on the
                            // non-m_5776_ side, but the sound plays on both sides.
                            if (!pPlayer.m_150110_().f_35937_) {
                                held.m_41774_(1);
                            }

                            // If m_36356_ cannot take the result, it is passed to m_36176_
                            // instead.
                            if (!pPlayer.m_36356_(result)) {
                                pPlayer.m_36176_(result, true);
                            }

                        }
                        pPlayer.m_5496_(SoundEvents.f_11781_, 1.0F, 1.0F);

                        return InteractionResult.m_19078_(pLevel.m_5776_());

                    }
                }
            }

            // A wall spigot checks the block straight below it. A standing one checks one step
            // down and one step toward its facing; for example, facing NORTH at (0,64,0) it checks
            // (0,63,-1).
            BlockPos checkPos = pState.m_60734_() instanceof WallSpigotBlock ? pPos.m_7495_() : pPos.m_7495_().m_121945_(pState.m_61143_(f_54117_));
            BlockState checkState = pLevel.m_8055_(checkPos);

            // Any CauldronBlock at that spot is replaced by f_152476_ with f_153514_ set to 3,
            // whatever it held before.
            if (checkState.m_60734_() instanceof CauldronBlock) {
               this.triggerSplashPartices(pLevel, checkPos);
               pPlayer.m_36220_(Stats.f_12943_);
               pLevel.m_46597_(checkPos, Blocks.f_152476_.m_49966_().m_61124_(LayeredCauldronBlock.f_153514_, 3));
               pLevel.m_5594_(null, pPos, SoundEvents.f_11778_, SoundSource.BLOCKS, 1.0F, 1.0F);
               return InteractionResult.m_19078_(pLevel.m_5776_());
            }

        }

        // This is reached on an empty hand with no cauldron, or when no recipe matched or the
        // result passed m_41619_.
        return super.m_6227_(pState, pLevel, pPos, pPlayer, pHand, pHit);
    }

    /**
     * Runs only on the non-m_5776_ side. It sends six particles, each at a random x and z inside
     * the block and one unit above its base.
     */
    private void triggerSplashPartices(Level pLevel, BlockPos checkPos) {
        if (!pLevel.m_5776_()) {
            for(int j = 0; j < 6; ++j) {
                ((ServerLevel)pLevel).m_8767_(ParticleTypes.f_123769_, (double)checkPos.m_123341_() + Math.random(), checkPos.m_123342_() + 1, (double)checkPos.m_123343_() + Math.random(), 1, 0.0D, 0.0D, 0.0D, 1.0D);
            }
        }

    }

    /**
     * Every state shares the same post shape; the wall subclass overrides this.
     */
    public VoxelShape m_5940_(BlockState state, BlockGetter worldIn, BlockPos pos, CollisionContext context) {
        return AABB;
    }

    @Nullable
    public BlockState m_5573_(BlockPlaceContext pContext) {
        BlockState blockstate = this.m_49966_();
        LevelReader levelreader = pContext.m_43725_();
        BlockPos blockpos = pContext.m_8083_();
        Direction[] adirection = pContext.m_6232_();

        // Each candidate is the opposite of a horizontal context direction. The loop stops at the
        // first one that passes m_60710_ and returns null if none does, so the placement is
        // refused.
        for(Direction direction : adirection) {
            if (direction.m_122434_().m_122479_()) {
                Direction direction1 = direction.m_122424_();
                blockstate = blockstate.m_61124_(f_54117_, direction1);
                if (blockstate.m_60710_(levelreader, blockpos)) {
                    return blockstate;
                }
            }
        }

        return null;
    }

    @Override
    public BlockState m_7417_(BlockState pState, Direction pDirection, BlockState pNeighborState, LevelAccessor pLevel, BlockPos pCurrentPos, BlockPos pNeighborPos) {
        // Only updates from below are checked; updates from the other sides leave the state as it
        // is.
        return pDirection == Direction.DOWN && !this.m_7898_(pState, pLevel, pCurrentPos) ? Blocks.f_50016_.m_49966_() : pState;
    }

    public boolean m_7898_(BlockState pState, LevelReader pLevel, BlockPos pPos) {
        // Support comes from the block below, checked with m_49863_ on its UP face.
        return m_49863_(pLevel, pPos.m_7495_(), Direction.UP);
    }

    protected void m_7926_(StateDefinition.Builder<Block, BlockState> pBuilder) {
        pBuilder.m_61104_(f_54117_);
    }
}
