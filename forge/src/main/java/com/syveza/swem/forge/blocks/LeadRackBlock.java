/*
 * Defines a horizontally facing block whose look comes from a LeadRackBE. m_7926_ registers
 * f_54117_, m_5573_ sets it at placement, m_142194_ attaches a block entity to each placed state,
 * and m_7514_ hands drawing over to that entity.
 */
package com.syveza.swem.forge.blocks;

import com.syveza.swem.forge.tileentity.LeadRackBE;
import net.minecraft.core.BlockPos;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import org.jetbrains.annotations.Nullable;

/**
 * Wall rack with three lead hooks, drawn by its GeckoLib block entity.
 */
public class LeadRackBlock extends HorizontalDirectionalBlock implements EntityBlock {

    public LeadRackBlock(Properties properties) {
        super(properties);
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        // Faces the placing player.
        return this.m_49966_().m_61124_(f_54117_, context.m_8125_().m_122424_());
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        // f_54117_ must be registered here, because m_5573_ sets it on the default state.
        builder.m_61104_(f_54117_);
    }

    @Override
    public RenderShape m_7514_(BlockState state) {
        // ENTITYBLOCK_ANIMATED skips the baked block model, so the block's look comes only from
        // the renderer tied to LeadRackBE.
        return RenderShape.ENTITYBLOCK_ANIMATED;
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        // Each call builds a fresh LeadRackBE; @Nullable permits null, but this override never
        // returns it.
        return new LeadRackBE(pos, state);
    }
}
