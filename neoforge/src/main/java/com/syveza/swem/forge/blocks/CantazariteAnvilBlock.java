/*
 * An anvil block that keeps a horizontal facing, opens a screen on the server when used, and backs
 * each placed block with a CantazariteAnvilBE. Its outline is a half-height box whose long side
 * follows the facing axis. The facing comes from the placement context, and the constructor makes
 * NORTH the default.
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
    public CantazariteAnvilBlock(BlockBehaviour.Properties properties) {
        super(properties);

        // The default state starts at NORTH, so a state made without placement still has a valid
        // facing.
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(f_48764_, Direction.NORTH));
    }

    @Override
    public InteractionResult m_6227_(BlockState pState, Level pLevel, BlockPos pPos, Player pPlayer, InteractionHand pHand,
            BlockHitResult pHit) {
        // Only the server side looks up the block entity and opens the screen; the client skips
        // this branch but returns the same result below.
        if (!pLevel.f_46443_) {
            BlockEntity tile = pLevel.m_7702_(pPos);
            if (tile instanceof CantazariteAnvilBE anvil) {
                // The buffer carries the block position along with the open request. If the block
                // entity is missing or has another type, nothing opens.
                NetworkHooks.openScreen((ServerPlayer) pPlayer, anvil, (buffer) -> buffer.m_130064_(pPos));

            }
        }
        return InteractionResult.SUCCESS;
    }

    @Override
    public VoxelShape m_5940_(BlockState pState, BlockGetter pLevel, BlockPos pPos, CollisionContext pContext) {

        // The box is wider along the facing axis. For example, a facing on the Z axis gives startX
        // 2/16 and startZ 5/16, so x runs 0.125 to 0.875, z runs 0.3125 to 0.6875, and the height
        // is 0.5.
        double startX = pState.m_61143_(f_48764_).m_122434_() == Direction.Axis.Z ? 2D / 16D : 5D / 16D;
        double startZ = pState.m_61143_(f_48764_).m_122434_() == Direction.Axis.X ? 2D / 16D : 5D / 16D;

        return Shapes.m_83048_(startX, 0D, startZ, 1D - startX, 0.5D, 1D - startZ);
    }

    @Override
    public @Nullable BlockState m_5573_(BlockPlaceContext pContext) {
        return this.m_49966_().m_61124_(f_48764_, pContext.m_8125_());
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> pBuilder) {
        // Only this one property is registered here, and super is not called.
        pBuilder.m_61104_(f_48764_);
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new CantazariteAnvilBE(pos, state);
    }


}
