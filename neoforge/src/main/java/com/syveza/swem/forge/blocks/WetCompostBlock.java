/*
 * Compost that dries through random ticks: each tick that passes both checks raises AGE by one,
 * and the next passing tick after AGE reaches 3 replaces the block with the default state of
 * BlockSetup.COMPOST.
 */
package com.syveza.swem.forge.blocks;

import com.syveza.swem.forge.registry.BlockSetup;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.levelgen.Heightmap;

public class WetCompostBlock extends Block {

    public static final IntegerProperty AGE = BlockStateProperties.f_61407_;

    public WetCompostBlock(Properties pProperties) {
        super(pProperties);
        this.m_49959_(this.m_49965_().m_61090_().m_61124_(AGE, 0));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> pBuilder) {
        pBuilder.m_61104_(AGE);
    }

    @Override
    public void m_213898_(BlockState state, ServerLevel level, BlockPos pos, RandomSource rng) {
        // Half of the random ticks are ignored. From age 0, four passing ticks are needed (0 to 1
        // to 2 to 3, then to compost), so about eight random ticks on average.
        if (rng.m_188501_() < 0.5F) {
            return;
        }
        // Only dries when nothing motion-blocking sits above it
        if (level.m_6924_(Heightmap.Types.MOTION_BLOCKING, pos.m_123341_(), pos.m_123343_()) > pos.m_123342_() + 1) return;

        if (state.m_61143_(AGE) == 3) { // Will be age 3, so turn into dry compost.
            level.m_7731_(pos, BlockSetup.COMPOST.get().m_49966_(), 3);
            return;
        }
        // Below age 3, the state is advanced with m_61122_ and stored.
        level.m_7731_(pos, state.m_61122_(AGE), 3);
    }
}
