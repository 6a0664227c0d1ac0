/*
 * Defines a horizontally facing block with a LockerBE block entity that records an owner and which
 * half of the block was clicked. Placement by a player, or the first server-side interaction,
 * gives the locker an owner. Each server-side interaction then works out the clicked half with
 * determineHitVec and stores it on the locker. If m_7525_ passes for the player, it opens the
 * locker's screen and sends the position and that flag along. Players can break the block only
 * when canModifyLock allows it, contents drop when the block is replaced by a different block, and
 * the outline is the half of the cube chosen by f_54117_.
 */
package com.syveza.swem.forge.blocks;

import com.syveza.swem.registry.BlockEntitySetup;
import com.syveza.swem.forge.tileentity.LockerBE;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Containers;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.network.NetworkHooks;

import org.jetbrains.annotations.Nullable;

public class LockerBlock extends HorizontalDirectionalBlock implements EntityBlock {


    public LockerBlock(BlockBehaviour.Properties properties) {
        super(properties);
        // The default state faces NORTH; placement replaces it with the direction taken from the
        // placement context.
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(f_54117_, Direction.NORTH));
    }

    @Override
    public boolean canEntityDestroy(BlockState state, BlockGetter level, BlockPos pos, Entity entity) {
        // A player needs a LOCKER_BLOCK_ENTITY at pos whose canModifyLock accepts them; when none
        // is found the result is false, so no player can break it. Other entities fall back to the
        // parent rule.
        if (entity instanceof Player player) {
            return level.m_141902_(pos, BlockEntitySetup.LOCKER_BLOCK_ENTITY.get()).map(locker -> {
                return locker.canModifyLock(player);
            }).orElse(false);
        }
        return super.canEntityDestroy(state, level, pos, entity);
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pPos, BlockState pState) {
        return new LockerBE(pPos, pState);
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand handIn, BlockHitResult hit) {
        BlockEntity tile = level.m_7702_(pos);
        if (tile instanceof LockerBE locker) {
            // On the m_5776_ side the call reports SUCCESS straight away; ownership, side tracking
            // and the screen are all handled on the other side.
            if (level.m_5776_()) {
               return InteractionResult.SUCCESS;
            } else {
                // An owner is set before the m_7525_ check, so a locker placed without a player
                // still gets its first user as owner.
                if (!locker.hasOwner()) locker.initializeWithOwner(player);
                boolean leftHit = determineHitVec(hit.m_82450_(), state, pos);
                locker.setLeftSideOpened(leftHit);
                if (locker.m_7525_(player)) {
                    // The buffer carries the position first and the side flag second, so whatever
                    // reads it must take them in that same order.
                    NetworkHooks.openScreen((ServerPlayer) player, (LockerBE) tile, (buffer) -> {
                        buffer.m_130064_(pos);
                        buffer.writeBoolean(leftHit);
                    });
                } else {
                    // A refusal shows a red translated message through m_5661_ and returns FAIL
                    // rather than CONSUME.
                    player.m_5661_(Component.m_237115_("locker.cannot_open").m_130940_(ChatFormatting.RED), true);
                    return InteractionResult.FAIL;
                }

                return InteractionResult.CONSUME;
            }
        } else {
            return InteractionResult.FAIL;
        }
    }

    @Override
    public void m_6402_(Level worldIn, BlockPos pos, BlockState state, @Nullable LivingEntity placer, ItemStack stack) {
       if (placer instanceof Player player) {
           worldIn.m_141902_(pos, BlockEntitySetup.LOCKER_BLOCK_ENTITY.get()).ifPresent(b -> b.initializeWithOwner(player));
       }
    }

    /**
     * Returns true when the hit lies on or before the centre line of the block. For EAST it
     * compares f_82481_ with m_123343_ plus 0.5, so with the block at 10 a hit at 10.3 gives true
     * and 10.7 gives false. WEST and SOUTH flip the comparison, and any other direction counts as
     * true.
     */
    private boolean determineHitVec(Vec3 hitVec, BlockState state, BlockPos pos) {
        return switch (state.m_61143_(f_54117_)) {
            case EAST -> !(hitVec.f_82481_ > pos.m_123343_() + 0.5);
            case WEST -> !(hitVec.f_82481_ < pos.m_123343_() + 0.5);
            case NORTH -> !(hitVec.f_82479_ > pos.m_123341_() + 0.5);
            case SOUTH -> !(hitVec.f_82479_ < pos.m_123341_() + 0.5);
            default -> true;
        };
    }

    @Override
    public void m_6810_(BlockState state, Level worldIn, BlockPos pos, BlockState newState, boolean isMoving) {
        // Only a change to a different block spills the contents; a state change of the same
        // block, such as a new facing, keeps them.
        if (state.m_60734_() != newState.m_60734_()) {
            BlockEntity te = worldIn.m_7702_(pos);
            if (te instanceof LockerBE) {
                Containers.m_19010_(worldIn, pos, ((LockerBE) te).m_7086_());
            }
        }
        super.m_6810_(state, worldIn, pos, newState, isMoving);
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter worldIn, BlockPos pos, CollisionContext context) {
        // Starts from a cube inset by 0.01 on every side, then keeps only one half of it along the
        // facing axis; for example, EAST keeps 0.5 to 0.99 on x. Any other direction keeps the
        // full inset cube.
        VoxelShape voxelShape = Shapes.m_83048_(0.01, 0.01, 0.01, 0.99, 0.99, 0.99);
        switch (state.m_61143_(f_54117_)) {
            case EAST -> voxelShape = Shapes.m_83048_(0.5, 0.01, 0.01, 0.99, 0.99, 0.99);
            case WEST -> voxelShape = Shapes.m_83048_(0.01, 0.01, 0.01, 0.5, 0.99, 0.99);
            case NORTH -> voxelShape = Shapes.m_83048_(0.01, 0.01, 0.01, 0.99, 0.99, 0.5);
            case SOUTH -> voxelShape = Shapes.m_83048_(0.01, 0.01, 0.5, 0.99, 0.99, 0.99);
        }
        return voxelShape;
    }

    @javax.annotation.Nullable
    @Override
    public BlockState m_5573_(BlockPlaceContext ctx) {
        return m_49966_().m_61124_(f_54117_, ctx.m_8125_());
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(f_54117_);
    }
}
