/*
 * A plain block that carries a STAGE value from 0 to 3. tread builds a state with STAGE one higher
 * and returns it without writing it to the level, so the caller must place it. Ticks fall through
 * to the parent behaviour.
 */
package com.syveza.swem.blocks;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

public class TroddenBlock extends Block {
    /**
     * Allowed values are 0 to 3; a state can only hold values in this range.
     */
    public static final IntegerProperty STAGE = IntegerProperty.m_61631_("stage", 0, 3);

    public TroddenBlock(BlockBehaviour.Properties pProperties) {
        super(pProperties);
    }


    protected void m_7926_(StateDefinition.Builder<Block, BlockState> pBuilder) {
        // Registering STAGE here is what lets tread read and set it.
        pBuilder.m_61104_(STAGE);
    }

    @Override
    public void m_213897_(BlockState pState, ServerLevel pLevel, BlockPos pPos, RandomSource pRandom) {
        super.m_213897_(pState, pLevel, pPos, pRandom);
    }

    public BlockState tread(Level level, BlockPos pos, BlockState state) {
        int stage = state.m_61143_(STAGE);
        // Builds the new state only; the world keeps the old one until the caller sets this one.
        return state.m_61124_(STAGE, stage + 1);
    }
}
