/*
 * A horizontally facing controller block for a jump. When placed it faces back toward the player,
 * and using it on the server opens the menu of its JumpBE block entity. Breaking it asks that
 * block entity to destroy its jump before normal block removal runs. Its shape is a small cube in
 * the corner of the block space.
 */
package com.syveza.swem.forge.blocks.jumps;

import com.syveza.swem.forge.tileentity.JumpBE;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraftforge.network.NetworkHooks;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class JumpControllerBlock extends HorizontalDirectionalBlock implements EntityBlock {

    public JumpControllerBlock(Properties properties) {
        super(properties);
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter worldIn, BlockPos pos, CollisionContext context) {
        // A 0.2-block cube at the block's minimum corner, not a full block.
        return Shapes.m_83048_(0.0d, 0.0d, 0.0d, 0.2d, 0.2d, 0.2d);
    }

    @Override
    public boolean m_6864_(BlockState state, BlockPlaceContext useContext) {
        // Always false, so placing another block into this space never replaces the controller.
        return false;
    }

    @Nullable
    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        // The facing is the opposite of the placer's horizontal look direction, so the block faces
        // the player who placed it.
        return m_49966_().m_61124_(f_54117_, context.m_8125_().m_122424_());
    }

    /**
     * Opens the jump builder; the menu starts with one layer.
     */
    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        // The screen opens only on the server. It opens only when a JumpBE is present, and the
        // integer 1 written to the buffer is what the client menu receives as its starting layer
        // count.
        if (!level.f_46443_ && level.m_7702_(pos) instanceof JumpBE jumpBE) {
            NetworkHooks.openScreen((ServerPlayer) player, jumpBE, buffer -> buffer.writeInt(1));
        }
        // Reports success on both sides, so the client hand swing and the server handling agree
        // even when no screen opened.
        return InteractionResult.m_19078_(level.f_46443_);
    }

    @Override
    public void m_5707_(Level pLevel, BlockPos pPos, BlockState pState, Player pPlayer) {
        // Jump removal runs only on the server, and before super, while the block entity can still
        // be read at this position.
        if (!pLevel.f_46443_) {
            BlockEntity te = pLevel.m_7702_(pPos);
            if (te instanceof JumpBE jumpBE) {
                jumpBE.destroyJump();
            }
        }
        super.m_5707_(pLevel, pPos, pState, pPlayer);
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        // Only facing is registered, unlike the jump blocks, which also carry a piece property.
        builder.m_61104_(f_54117_);
    }

    @org.jetbrains.annotations.Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        // Each controller gets its own JumpBE, which holds the menu and the jump it removes when
        // broken.
        return new JumpBE(pos, state);
    }
}
