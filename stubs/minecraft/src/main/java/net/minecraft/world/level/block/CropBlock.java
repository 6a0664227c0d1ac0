// Stand-in for Minecraft's CropBlock: a plant that grows through AGE 0..7 on random ticks (in enough light) and with bone meal.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * Extends Block rather than a bush, so unlike Minecraft nothing checks for farmland or light when
 * placing or keeping a crop, and ravagers walking through don't break it.
 */
public class CropBlock extends Block implements BonemealableBlock {
    public static final IntegerProperty AGE = BlockStateProperties.AGE_7;

    public CropBlock(Properties properties) { super(properties); registerDefaultState(stateDefinition.any().setValue(AGE, 0)); }

    @Override protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> b) { b.add(AGE); }
    @Override protected VoxelShape getShape(BlockState s, BlockGetter l, BlockPos p, CollisionContext c) { return Block.box(0, 0, 0, 16, 2 + 2 * getAge(s), 16); }

    public IntegerProperty getAgeProperty() { return AGE; }
    public int getMaxAge() { return 7; }
    public int getAge(BlockState s) { return s.getValue(getAgeProperty()); }
    public BlockState getStateForAge(int age) { return defaultBlockState().setValue(getAgeProperty(), age); }
    public final boolean isMaxAge(BlockState s) { return getAge(s) >= getMaxAge(); }

    @Override protected boolean isRandomlyTicking(BlockState s) { return !isMaxAge(s); }
    // Vanilla's chance depends on the farmland around; here it is a flat 1 in 5 per random tick.
    @Override protected void randomTick(BlockState s, ServerLevel l, BlockPos p, RandomSource r) {
        if (l.getMaxLocalRawBrightness(p) >= 9 && !isMaxAge(s) && r.nextInt(5) == 0) l.setBlock(p, getStateForAge(getAge(s) + 1), 2);
    }

    @Override public boolean isValidBonemealTarget(LevelReader l, BlockPos p, BlockState s) { return !isMaxAge(s); }
    @Override public void performBonemeal(ServerLevel l, RandomSource r, BlockPos p, BlockState s) { l.setBlock(p, getStateForAge(Math.min(getMaxAge(), getAge(s) + 2 + r.nextInt(4))), 2); }
}
