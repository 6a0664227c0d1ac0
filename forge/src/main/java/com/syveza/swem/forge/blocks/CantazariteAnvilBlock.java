/*
 * Anvil-style block backed by a CantazariteAnvilBE. Any use on the server opens that block
 * entity's screen, writing the position to the buffer for the client, and every use returns
 * SUCCESS on both sides. It keeps AnvilBlock's facing property, set from the placement context,
 * and derives a half-height collision box from that facing's axis.
 */
package com.syveza.swem.forge.blocks;

import com.syveza.swem.forge.tileentity.CantazariteAnvilBE;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.AnvilBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.network.NetworkHooks;

import org.jetbrains.annotations.Nullable;

public class CantazariteAnvilBlock extends AnvilBlock implements EntityBlock {

    public CantazariteAnvilBlock(final BlockBehaviour.Properties properties) {
        super(properties);
        // Default state faces NORTH until m_5573_ sets the facing from the placement context.
        m_49959_(f_49792_.m_61090_().m_61124_(f_48764_, Direction.NORTH));
    }

    @SuppressWarnings("deprecation")
    @Override
    public InteractionResult m_6227_(final BlockState state, final Level worldIn, final BlockPos pos, final Player player, final InteractionHand handIn, final BlockHitResult hit) {

        if (!worldIn.f_46443_) {
            final BlockEntity tile = worldIn.m_7702_(pos);
            // With no block entity, or a different one, at pos, no screen opens but SUCCESS is
            // still returned.
            if (tile instanceof CantazariteAnvilBE) {
                NetworkHooks.openScreen((ServerPlayer) player, (CantazariteAnvilBE) tile, (buffer) -> buffer.m_130064_(pos));
            }
        }

        return InteractionResult.SUCCESS;
    }

    @SuppressWarnings("deprecation")
    @Override
    public VoxelShape m_5940_(final BlockState state, final BlockGetter worldIn, final BlockPos pos, final CollisionContext context) {
        // For a Z-axis facing the box spans x 0.125–0.875 and z 0.3125–0.6875, and X-axis facings
        // swap the two, so the long side always lies across the facing axis; the height is half a
        // block.
        final double xStart = state.m_61143_(f_48764_).m_122434_() == Direction.Axis.Z ? 0.125D : 0.3125D;
        final double zStart = state.m_61143_(f_48764_).m_122434_() == Direction.Axis.X ? 0.125D : 0.3125D;
        return Shapes.m_83048_(xStart, 0d, zStart, 1d - xStart, 0.5d, 1d - zStart);
    }

    @Override
    public BlockState m_5573_(final BlockPlaceContext context) {
        return m_49966_().m_61124_(f_48764_, context.m_8125_());
    }

    @Override
    protected void m_7926_(final StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(f_48764_);
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(final BlockPos pos, final BlockState state) {
        // Every placed anvil gets its own CantazariteAnvilBE, which m_6227_ looks up to open the
        // screen.
        return new CantazariteAnvilBE(pos, state);
    }
}
