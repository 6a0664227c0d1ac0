/*
 * Defines a saddle rack block whose single item slot is held by a SaddleRackBE; its facing and a
 * wall-mount flag are chosen at placement. A main-hand click is handled only where level.f_46443_
 * is unset. Such a click claims an owner if none exists, lets a sneaking player who may modify
 * locks open the rack's screen, and otherwise moves one saddle into or out of slot 0. After a move
 * it plays a sound and sends the block entity's update packet to players tracking the chunk.
 * Stored items are dropped both when a player breaks the rack and when it is replaced by a
 * different block.
 */
package com.syveza.swem.forge.blocks;

import com.syveza.swem.forge.items.tack.HorseSaddleItem;
import com.syveza.swem.registry.BlockEntitySetup;
import com.syveza.swem.forge.tileentity.SaddleRackBE;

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
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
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

public class SaddleRackBlock extends HorizontalDirectionalBlock implements EntityBlock {

    public SaddleRackBlock(Properties properties) {
        super(properties);
        // The default state faces NORTH, with the f_61435_ flag false.
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(f_54117_, Direction.NORTH).m_61124_(BlockStateProperties.f_61435_, false));
    }

    @NotNull
    @Override
    public InteractionResult m_6227_(@NotNull BlockState state, Level level, @NotNull BlockPos pos, @NotNull Player player, @NotNull InteractionHand handIn, @NotNull BlockHitResult hit) {
        // Returning PASS when level.f_46443_ is set, or for the off hand, limits the rest of the
        // method to one main-hand call.
        if (level.f_46443_ || handIn != InteractionHand.MAIN_HAND) {
            return InteractionResult.PASS;
        }
        // The block entity is looked up at the hit position, not at pos.
        BlockEntity tile = level.m_7702_(hit.m_82425_());
        if (tile instanceof SaddleRackBE rack) {
            // An unowned rack is claimed by whoever interacts with it first, before any access
            // check runs.
            if (!rack.hasOwner()) {
                rack.setOwner(player);
            }
            // A sneaking player who may modify locks gets the menu; one who may not falls through
            // to the saddle handling below.
            if (player.m_6144_()) {
                if (rack.canModifyLocks(player)) {
                    if (!level.m_5776_()) {
                        NetworkHooks.openScreen((ServerPlayer) player, rack, (buffer) -> {
                            // Writes the rack's position into the open-screen buffer so the
                            // receiving side can locate this block entity.
                            buffer.m_130064_(rack.m_58899_());
                        });
                    }
                    // Reached whether or not the screen opened, so a lock-modifying sneak click
                    // never reaches the saddle handling.
                    return InteractionResult.m_19078_(level.m_5776_());
                }
            }
            if (rack.canAccess(player)) {
                ItemStack held = player.m_21120_(handIn);
                // Holding a HorseSaddleItem means deposit; any other held item, an empty hand
                // included, means withdraw.
                if (held.m_41720_() instanceof HorseSaddleItem) {
                    Optional<IItemHandler> cap = rack.getCapability(ForgeCapabilities.ITEM_HANDLER).resolve();
                    if (cap.isEmpty()) {
                        return InteractionResult.FAIL;
                    }
                    IItemHandler handler = cap.get();
                    // Slot 0 takes only one saddle, so an occupied slot returns PASS without
                    // consuming the held item.
                    if (!handler.getStackInSlot(0).m_41619_()) return InteractionResult.PASS;

                    // Creative players keep the held saddle
                    ItemStack saddleCopy = player.m_7500_() ? held.m_41777_().m_41620_(1) : held.m_41620_(1);
                    // The false argument performs the insert for real rather than simulating it.
                    handler.insertItem(0, saddleCopy, false);
                } else {
                    Optional<IItemHandler> cap = rack.getCapability(ForgeCapabilities.ITEM_HANDLER).resolve();
                    if (cap.isEmpty()) {
                        return InteractionResult.FAIL;
                    }
                    IItemHandler handler = cap.get();
                    if (handler.getStackInSlot(0).m_41619_()) return InteractionResult.PASS;

                    // Takes up to 64 from slot 0, enough to empty a full stack, again without
                    // simulating.
                    ItemStack extractedSaddle = handler.extractItem(0, 64, false);
                    // The item entity spawns at the rack's block-position coordinates, with no
                    // offset toward the block centre.
                    ItemEntity itementity = new ItemEntity(level, rack.m_58899_().m_123341_(), rack.m_58899_().m_123342_(), rack.m_58899_().m_123343_(), extractedSaddle);
                    // Each velocity component is a random value scaled by 0.05, and 0.2 is added
                    // to the second component so the saddle pops upward.
                    itementity.m_20334_(level.f_46441_.m_188583_() * (double) 0.05F, level.f_46441_.m_188583_() * (double) 0.05F + (double) 0.2F, level.f_46441_.m_188583_() * (double) 0.05F);
                    level.m_7967_(itementity);
                }
                // Deposit and withdrawal share this sound, the sync packet and the SUCCESS result.
                level.m_5594_(null, pos, SoundEvents.f_11678_, SoundSource.NEUTRAL, 0.5F, 1.0F);
                // Sends the rack's update packet to every player tracking the chunk at its
                // position, so clients see the new slot contents.
                PacketDistributor.TRACKING_CHUNK.with(() -> rack.m_58904_().m_46745_(rack.m_58899_())).send(rack.m_58483_());
                return InteractionResult.SUCCESS;
            }
            // A player who fails canAccess gets PASS, and the slot is left untouched.
            return InteractionResult.PASS;
        }
        return InteractionResult.PASS;
    }

    @Override
    public void m_6402_(Level pLevel, BlockPos pPos, BlockState pState, @Nullable LivingEntity pPlacer, ItemStack pStack) {
        // Only a Player placer becomes owner; any other placer leaves the rack unowned until the
        // first interaction claims it.
        if (!(pPlacer instanceof Player player)) {
            return;
        }
        pLevel.m_141902_(pPos, BlockEntitySetup.SADDLE_RACK_BLOCK_ENTITY.get()).ifPresent(rack -> rack.setOwner(player));
    }

    @Override
    public ItemStack m_7397_(BlockGetter pLevel, BlockPos pPos, BlockState pState) {
        ItemStack stack = pLevel.m_7702_(pPos).getCapability(ForgeCapabilities.ITEM_HANDLER).resolve().get().getStackInSlot(0);
        // A non-empty slot yields a new stack of the stored item's type, count one and without the
        // stored stack's data. An empty slot falls back to the inherited result.
        return stack.m_41619_() ? super.m_7397_(pLevel, pPos, pState) : new ItemStack(stack.m_41720_());
    }

    @Override
    public void m_6240_(Level worldIn, Player player, BlockPos pos, BlockState state, @javax.annotation.Nullable BlockEntity te, ItemStack stack) {
        // When a player breaks the rack, stored items drop before the inherited handling runs.
        if (te instanceof SaddleRackBE) {
            ((SaddleRackBE) te).dropItems();
        }
        super.m_6240_(worldIn, player, pos, state, te, stack);
    }

    @Override
    public void m_6810_(BlockState state, Level worldIn, BlockPos pos, BlockState newState, boolean isMoving) {
        // Stored items drop whenever the rack becomes another block, before the super call removes
        // the block entity.
        if (worldIn.m_7702_(pos) instanceof SaddleRackBE rack && !state.m_60713_(newState.m_60734_())) {
            rack.dropItems();
        }
        super.m_6810_(state, worldIn, pos, newState, isMoving);
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter worldIn, BlockPos pos, CollisionContext context) {
        // Racks facing along Z are narrowed to 0.125..0.875 on the first axis, and all others on
        // the third axis. The 0.01 and 0.99 bounds keep the box just inside the block on the
        // remaining axes.
        if (state.m_61143_(f_54117_).m_122434_() == Direction.Axis.Z) {
            return Shapes.m_83048_(0.125, 0.01, 0.01, 0.875, 0.99, 0.99);
        } else {
            return Shapes.m_83048_(0.01, 0.01, 0.125, 0.99, 0.99, 0.875);
        }
    }

    @Override
    public boolean m_7898_(BlockState state, LevelReader worldIn, BlockPos pos) {
        // Support from below is enough. Otherwise the neighbour in the FACING direction must pass
        // the same m_60815_ test, which is what holds up a wall-mounted rack.
        if (worldIn.m_8055_(pos.m_7495_()).m_60815_())
            return true;
        return worldIn.m_8055_(pos.m_121945_(state.m_61143_(f_54117_))).m_60815_();
    }

    @javax.annotation.Nullable
    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        // The rack is wall-mounted only when the block ahead of the placer passes m_60815_ and the
        // block below does not, so a rack with both supports stands on the floor.
        boolean wallMount = context.m_43725_().m_8055_(context.m_8083_().m_121945_(context.m_8125_())).m_60815_() &&
                !context.m_43725_().m_8055_(context.m_8083_().m_7495_()).m_60815_();
        return this.m_49966_()
                .m_61124_(f_54117_, context.m_8125_())
                .m_61124_(BlockStateProperties.f_61435_, wallMount);
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        // Both properties must be registered here, or the constructor default and the placement
        // values could not be set.
        builder.m_61104_(f_54117_, BlockStateProperties.f_61435_);
    }

    @Override
    public RenderShape m_7514_(BlockState state) {
        // ENTITYBLOCK_ANIMATED leaves drawing to the block entity renderer rather than to a static
        // block model.
        return RenderShape.ENTITYBLOCK_ANIMATED;
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new SaddleRackBE(pos, state);
    }
}
