/*
 * A facing-aware standard block for jumps that records which piece it is through the shared T_SIDE
 * property and carries a JumpPasserBE. On placement it faces the player; unlike JumpBlock it has
 * no firework or trigger behaviour.
 */
package com.syveza.swem.forge.blocks.jumps;

import com.syveza.swem.forge.blocks.SWEMBlockStateProperties;
import com.syveza.swem.forge.tileentity.JumpPasserBE;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.EnumProperty;

public class JumpStandardBlock extends HorizontalDirectionalBlock implements EntityBlock {

    public static final EnumProperty<SWEMBlockStateProperties.TripleBlockSide> STANDARD_PIECE = SWEMBlockStateProperties.T_SIDE;

    public JumpStandardBlock(Properties properties) {
        super(properties);
    }

    @Nullable
    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        // Faces the placing player by taking the opposite of their horizontal look direction; the
        // piece value stays at the state default.
        return m_49966_().m_61124_(f_54117_, context.m_8125_().m_122424_());
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        // Facing and piece are the only state properties, so this block has no triggered state.
        builder.m_61104_(f_54117_, STANDARD_PIECE);
    }

    @org.jetbrains.annotations.Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        // Uses the same block entity type as JumpBlock.
        return new JumpPasserBE(pos, state);
    }
}
