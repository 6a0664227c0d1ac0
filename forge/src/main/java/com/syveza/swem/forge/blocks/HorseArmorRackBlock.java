/*
 * Handles a rack block whose HorseArmorRackBE holds the pieces. On the server, a right-click first
 * gives an ownerless rack its owner, then either opens the lock screen for a sneaking user allowed
 * to change locks, or, for users with access, inserts one of the held item into the first empty
 * slot that accepts it, or else takes out the contents of the last filled slot as a dropped item.
 * Each change plays a sound and sends the rack's update packet to nearby clients. Placing sets the
 * owner, and breaking or replacing the block drops the stored items.
 */
package com.syveza.swem.forge.blocks;

import com.syveza.swem.forge.tileentity.HorseArmorRackBE;
import com.syveza.swem.registry.BlockEntitySetup;
import net.minecraft.core.BlockPos;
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
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.network.NetworkHooks;
import net.minecraftforge.network.PacketDistributor;
import org.jetbrains.annotations.Nullable;

/**
 * Stand for one horse armor and one adventure saddle, the two slots of HorseArmorRackBE. Used like
 * the saddle rack: the first user owns it, sneaking owners edit the locks, others with access hang
 * the held piece on its slot or take the last piece off.
 */
public class HorseArmorRackBlock extends HorizontalDirectionalBlock implements EntityBlock {

    public HorseArmorRackBlock(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        // Client clicks, off-hand clicks and positions without a HorseArmorRackBE all pass, so
        // every change below happens on the server with the main hand.
        if (level.f_46443_ || hand != InteractionHand.MAIN_HAND || !(level.m_7702_(pos) instanceof HorseArmorRackBE rack)) {
            return InteractionResult.PASS;
        }
        // The clicker is set as owner before any check below reads ownership.
        if (!rack.hasOwner()) {
            rack.setOwner(player);
        }
        if (player.m_6144_() && rack.canModifyLocks(player)) {
            // The position is written into the open-screen buffer so the client side can locate
            // this rack.
            NetworkHooks.openScreen((ServerPlayer) player, rack, buffer -> buffer.m_130064_(pos));
            return InteractionResult.CONSUME;
        }
        if (!rack.canAccess(player)) {
            return InteractionResult.PASS;
        }
        // FAIL when the rack exposes no item handler.
        IItemHandler handler = rack.getCapability(ForgeCapabilities.ITEM_HANDLER).resolve().orElse(null);
        if (handler == null) {
            return InteractionResult.FAIL;
        }
        ItemStack held = player.m_21120_(hand);
        // The loop ends once the held stack is empty. Each slot is first tested with a simulated
        // insert of a one-item copy, so the real stack shrinks only when a slot takes it. For
        // example, a held stack of 3 with slot 0 empty and accepting leaves 2 in a survival
        // player's hand.
        for (int slot = 0; slot < handler.getSlots() && !held.m_41619_(); slot++) {
            if (handler.getStackInSlot(slot).m_41619_() && handler.insertItem(slot, held.m_41777_().m_41620_(1), true).m_41619_()) {
                // Creative players keep the held piece.
                handler.insertItem(slot, player.m_7500_() ? held.m_41777_().m_41620_(1) : held.m_41620_(1), false);
                return changed(level, pos, rack);
            }
        }
        // Reached only when nothing was inserted. Slots are scanned from the highest index down,
        // so with both slots filled, slot 1 is emptied first, up to 64 items.
        for (int slot = handler.getSlots() - 1; slot >= 0; slot--) {
            if (!handler.getStackInSlot(slot).m_41619_()) {
                ItemEntity entity = new ItemEntity(level, pos.m_123341_(), pos.m_123342_(), pos.m_123343_(), handler.extractItem(slot, 64, false));
                // Each velocity part is a random value times 0.05, with 0.2 added upward; random
                // values of 0 give (0, 0.2, 0).
                entity.m_20334_(level.f_46441_.m_188583_() * 0.05F, level.f_46441_.m_188583_() * 0.05F + 0.2F, level.f_46441_.m_188583_() * 0.05F);
                level.m_7967_(entity);
                return changed(level, pos, rack);
            }
        }
        return InteractionResult.PASS;
    }

    /**
     * Plays the rack sound and sends the rack to the players tracking its chunk, so they see the
     * piece hung or taken.
     */
    private static InteractionResult changed(Level level, BlockPos pos, HorseArmorRackBE rack) {
        level.m_5594_(null, pos, SoundEvents.f_11678_, SoundSource.NEUTRAL, 0.5F, 1.0F);
        // Sends the rack's update packet to players tracking the chunk at pos.
        PacketDistributor.TRACKING_CHUNK.with(() -> level.m_46745_(pos)).send(rack.m_58483_());
        return InteractionResult.SUCCESS;
    }

    @Override
    public void m_6402_(Level level, BlockPos pos, BlockState state, @Nullable LivingEntity placer, ItemStack stack) {
        if (placer instanceof Player player) {
            // The owner is set only when a player placed it and the entity at pos has the rack
            // type.
            level.m_141902_(pos, BlockEntitySetup.HORSE_ARMOR_RACK_BLOCK_ENTITY.get()).ifPresent(rack -> rack.setOwner(player));
        }
    }

    @Override
    public void m_6240_(Level level, Player player, BlockPos pos, BlockState state, @Nullable BlockEntity te, ItemStack stack) {
        // Stored items drop before the super call.
        if (te instanceof HorseArmorRackBE rack) {
            rack.dropItems();
        }
        super.m_6240_(level, player, pos, state, te, stack);
    }

    @Override
    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean isMoving) {
        // Stored pieces drop whenever the rack becomes another block, before the super call removes
        // the block entity.
        if (level.m_7702_(pos) instanceof HorseArmorRackBE rack && !state.m_60713_(newState.m_60734_())) {
            rack.dropItems();
        }
        super.m_6810_(state, level, pos, newState, isMoving);
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        // The front faces the opposite of the placer's horizontal facing, so it points back at
        // them.
        return this.m_49966_().m_61124_(f_54117_, context.m_8125_().m_122424_());
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(f_54117_);
    }

    @Override
    public RenderShape m_7514_(BlockState state) {
        // Drawn only by the block entity renderer, not by a block model.
        return RenderShape.ENTITYBLOCK_ANIMATED;
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new HorseArmorRackBE(pos, state);
    }
}
