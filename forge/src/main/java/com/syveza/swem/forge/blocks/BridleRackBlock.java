/*
 * Wall-mounted rack whose BridleRackBE holds one stack in slot 0 and carries an owner, set on
 * placement by a player or on first use. Main-hand use on the server does one of three things: it
 * opens the rack's screen for a player passing player.m_6144_() and rack.canModifyLocks, inserts
 * one HalterItem into an empty slot 0, or ejects slot 0 into the world. After an insert or eject
 * it plays a sound and sends the block entity's update packet to players tracking the chunk. The
 * block faces one of four horizontal directions and keeps a thin box against the block on that
 * side. It becomes Blocks.f_50016_'s default state when that side fails m_60815_, and its contents
 * drop when it is replaced by another block.
 */
package com.syveza.swem.forge.blocks;

import com.syveza.swem.forge.items.tack.HalterItem;
import com.syveza.swem.registry.BlockEntitySetup;
import com.syveza.swem.forge.tileentity.BridleRackBE;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.network.NetworkHooks;
import net.minecraftforge.network.PacketDistributor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class BridleRackBlock extends HorizontalDirectionalBlock implements EntityBlock {

    public BridleRackBlock(final BlockBehaviour.Properties builder) {
        super(builder);
        // Default state faces NORTH; m_5573_ sets the real facing from the placement context.
        m_49959_(f_49792_.m_61090_().m_61124_(f_54117_, Direction.NORTH));
    }

    @Override
    @NotNull
    @SuppressWarnings("deprecation")
    public InteractionResult m_6227_(@NotNull final BlockState state, final Level level, @NotNull final BlockPos pos, @NotNull final Player player, @NotNull final InteractionHand handIn, @NotNull final BlockHitResult hit) {
        // Client calls and off-hand uses both PASS, so everything below runs once, on the server,
        // for the main hand.
        if (level.m_5776_() || handIn != InteractionHand.MAIN_HAND) return InteractionResult.PASS;

        // The block entity is read at hit.m_82425_() rather than pos; a missing or different block
        // entity passes.
        final BlockEntity tile = level.m_7702_(hit.m_82425_());
        if (!(tile instanceof BridleRackBE rack)) {
            return InteractionResult.PASS;
        }

        // An ownerless rack is claimed by whoever uses it first, before any access check runs.
        if (!rack.hasOwner()) {
            rack.setOwner(player);
        }

        // Auth
        if (player.m_6144_() && rack.canModifyLocks(player)) {
            if (!level.m_5776_()) {
                NetworkHooks.openScreen(((ServerPlayer) player), rack, buffer -> {
                    buffer.m_130064_(rack.m_58899_());
                });
            }
            return InteractionResult.m_19078_(level.m_5776_());
        }

        if (!rack.canAccess(player)) {
            return InteractionResult.PASS;
        }

        final ItemStack held = player.m_21120_(handIn);
        // A held HalterItem goes into slot 0 only while the slot is empty, otherwise the use
        // passes. When player.m_7500_() holds, the one item is split from a copy so the hand keeps
        // its stack; otherwise it comes out of the held stack.
        if (held.m_41720_() instanceof HalterItem) {
            final Optional<IItemHandler> cap = rack.getCapability(ForgeCapabilities.ITEM_HANDLER).resolve();
            if (cap.isEmpty()) {
                return InteractionResult.FAIL;
            }
            final IItemHandler handler = cap.get();

            if (!handler.getStackInSlot(0).m_41619_()) return InteractionResult.PASS;

            final ItemStack saddleCopy = player.m_7500_() ? held.m_41777_().m_41620_(1) : held.m_41620_(1);
            handler.insertItem(0, saddleCopy, false);
        } else {
            // Any other held item, an empty hand included, takes up to 64 from slot 0 and spawns
            // them at the rack position's integer coordinates. The spawned stack gets a small
            // random velocity plus 0.2 upward.
            final Optional<IItemHandler> cap = rack.getCapability(ForgeCapabilities.ITEM_HANDLER).resolve();
            if (cap.isEmpty()) {
                return InteractionResult.FAIL;
            }
            final IItemHandler handler = cap.get();
            if (handler.getStackInSlot(0).m_41619_()) return InteractionResult.PASS;

            final ItemStack extractedHalter = handler.extractItem(0, 64, false);
            final ItemEntity itementity = new ItemEntity(level,
                    rack.m_58899_().m_123341_(),
                    rack.m_58899_().m_123342_(),
                    rack.m_58899_().m_123343_(),
                    extractedHalter);
            itementity.m_20334_(
                    level.f_46441_.m_188583_() * 0.05000000074505806D,
                    level.f_46441_.m_188583_() * 0.05000000074505806D + (double) 0.2F,
                    level.f_46441_.m_188583_() * 0.05000000074505806D);

            level.m_7967_(itementity);
        }

        level.m_5594_(null, pos, SoundEvents.f_11678_, SoundSource.NEUTRAL, 0.5F, 1.0F);

        // The update packet from rack.m_58483_() goes to every player tracking the rack's chunk,
        // after both inserts and extracts, so clients see the new slot content.
        PacketDistributor.TRACKING_CHUNK.with(() -> rack.m_58904_().m_46745_(rack.m_58899_())).send(rack.m_58483_());

        return InteractionResult.SUCCESS;
    }

    @Override
    public void m_6402_(final Level pLevel, final BlockPos pPos, final BlockState pState, @Nullable final LivingEntity pPlacer, final ItemStack pStack) {
        // Only a Player placer becomes owner; if m_141902_ finds no BRIDLE_RACK_BLOCK_ENTITY at
        // pPos the Optional is empty and nothing happens.
        if (pPlacer instanceof Player player) {
            pLevel.m_141902_(pPos, BlockEntitySetup.BRIDLE_RACK_BLOCK_ENTITY.get()).ifPresent(rack -> {
                rack.setOwner(player);
            });
            return;
        }
    }

    @NotNull
    @SuppressWarnings("deprecation")
    @Override
    public ItemStack m_7397_(final BlockGetter pLevel, @NotNull final BlockPos pPos, @NotNull final BlockState pState) {
        // A block entity with an item handler must exist at pPos, since resolve().get() throws on
        // an empty Optional. The result is a copy of slot 0, and an empty slot falls back to the
        // superclass's stack.
        final ItemStack stack = pLevel.m_7702_(pPos).getCapability(ForgeCapabilities.ITEM_HANDLER).resolve().get().getStackInSlot(0).m_41777_();
        return stack.m_41619_() ? super.m_7397_(pLevel, pPos, pState) : stack;
    }

    @Override
    public void m_6810_(final BlockState pState, final Level pLevel, final BlockPos pPos, final BlockState pNewState, final boolean pIsMoving) {
        final BlockEntity te = pLevel.m_7702_(pPos);
        // Contents drop only when the position changes to a different block, not when only this
        // block's state, such as its facing, changes.
        if (te instanceof final BridleRackBE bridleTile && !pState.m_60713_(pNewState.m_60734_())) {
            bridleTile.dropItems();
        }

        super.m_6810_(pState, pLevel, pPos, pNewState, pIsMoving);
    }

    @SuppressWarnings("deprecation")
    @Override
    public BlockState m_7417_(final BlockState stateIn, final Direction facing, final BlockState facingState, final LevelAccessor worldIn, final BlockPos currentPos, final BlockPos facingPos) {
        // Only updates from the side the facing points to matter; the same neighbour test is
        // applied by m_7898_ before placement.
        if (facing == stateIn.m_61143_(f_54117_)) {
            if (!facingState.m_60815_()) {
                return Blocks.f_50016_.m_49966_();
            }
        }
        return stateIn;

    }

    @Override
    public VoxelShape m_5940_(final BlockState state, final BlockGetter worldIn, final BlockPos pos, final CollisionContext context) {
        // Each facing gets a full-height box half a block wide (0.25 to 0.75) and 0.375 deep
        // against the side the facing points to, e.g. NORTH spans z 0 to 0.375 and EAST x 0.625 to
        // 1.
        switch (state.m_61143_(f_54117_)) {
            case NORTH -> {
                return Shapes.m_83048_(.25d, 0d, 0d, 0.75d, 1d, 0.375d);
            }
            case EAST -> {
                return Shapes.m_83048_(0.625d, 0d, 0.25d, 1d, 1d, 0.75d);
            }
            case SOUTH -> {
                return Shapes.m_83048_(.25d, 0d, 0.625d, 0.75d, 1d, 1d);
            }
            case WEST -> {
                return Shapes.m_83048_(0d, 0d, .25d, 0.375d, 1d, 0.75d);
            }
            default -> {
                return Shapes.m_83144_();
            }
        }
    }

    @Override
    public boolean m_7898_(final BlockState state, final LevelReader worldIn, final BlockPos pos) {
        return worldIn.m_8055_(pos.m_121945_(state.m_61143_(f_54117_))).m_60815_();
    }

    @javax.annotation.Nullable
    @Override
    public BlockState m_5573_(final BlockPlaceContext context) {
        return m_49966_().m_61124_(f_54117_, context.m_8125_());
    }

    @Override
    protected void m_7926_(final StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(f_54117_);
    }

    @SuppressWarnings("deprecation")
    @Override
    public RenderShape m_7514_(final BlockState state) {
        return RenderShape.ENTITYBLOCK_ANIMATED;
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(final BlockPos pos, final BlockState state) {
        // Each position of this block gets its own BridleRackBE, which the use, pick and removal
        // code above depends on.
        return new BridleRackBE(pos, state);
    }
}
