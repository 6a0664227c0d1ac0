/*
 * A compost block that ages through AGE 0 to 3 on random ticks while nothing motion-blocking sits
 * above it, then turns into the compost block from BlockSetup.
 */
package com.syveza.swem.block;

import com.syveza.swem.setup.BlockSetup;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.levelgen.Heightmap;

public class WetCompostBlock extends Block {

    public static final IntegerProperty AGE = BlockStateProperties.AGE_3;

    public WetCompostBlock(BlockBehaviour.Properties pProperties) {
        super(pProperties);
        this.registerDefaultState(this.getStateDefinition().any().setValue(AGE, 0));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> pBuilder) {
        pBuilder.add(AGE);
    }

    @Override
    public void randomTick(BlockState state, ServerLevel level, BlockPos pos, RandomSource rng) {
        // Half of all random ticks are skipped, so on average twice as many ticks are needed.
        if (rng.nextFloat() < 0.5f) {
            return;
        }
        // The MOTION_BLOCKING height is one above the top motion-blocking block in the column, so
        // a value above y+1 means something sits over the compost. For example, compost at y 64
        // with a block at y 70 gives 71 > 65, so it does not age.
        if (level.getHeight(Heightmap.Types.MOTION_BLOCKING, pos.getX(), pos.getZ()) > pos.getY() + 1) {
            return;
        }
        // Fresh compost needs four ticks that pass both checks: three raise AGE to 3, and the
        // fourth replaces the block.
        if (state.getValue(AGE) == 3) {
            level.setBlock(pos, BlockSetup.COMPOST.get().defaultBlockState(), Block.UPDATE_ALL);
            return;
        }

        // cycle raises AGE by one; AGE 3 never reaches this line, so the value never wraps back to
        // 0.
        level.setBlock(pos, state.cycle(AGE), Block.UPDATE_ALL);
    }
}
