// Stand-in for Minecraft's LayeredCauldronBlock: a cauldron holding 1..3 levels of a liquid.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

public class LayeredCauldronBlock extends Block {
    public static final IntegerProperty LEVEL = BlockStateProperties.LEVEL_CAULDRON;
    public static final IntegerProperty f_153514_ = LEVEL;

    public LayeredCauldronBlock(Properties properties) { super(properties); }

    public static void lowerFillLevel(BlockState state, net.minecraft.world.level.Level level, net.minecraft.core.BlockPos pos) {
        int fill = state.getValue(LEVEL) - 1;
        level.setBlockAndUpdate(pos, fill == 0 ? Blocks.CAULDRON.defaultBlockState() : state.setValue(LEVEL, fill));
    }

    public static void m_153559_(BlockState state, net.minecraft.world.level.Level level, net.minecraft.core.BlockPos pos) { lowerFillLevel(state, level, pos); }

    @Override protected void m_7926_(StateDefinition.Builder<Block, BlockState> b) { b.add(LEVEL); }
}
