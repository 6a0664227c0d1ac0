// Stand-in for Minecraft's BonemealableBlock: a block bone meal can grow (both the 1.20.1 and 1.21 shapes).
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Gives defaults where Minecraft's methods are abstract: no block is a bone meal target, every
 * attempt succeeds, and growth does nothing.
 */
public interface BonemealableBlock {
    default boolean isValidBonemealTarget(LevelReader l, BlockPos p, BlockState s) { return isValidBonemealTarget(l, p, s, l.isClientSide()); }
    default boolean isValidBonemealTarget(LevelReader l, BlockPos p, BlockState s, boolean client) { return m_7370_(l, p, s, client); }
    default boolean m_7370_(LevelReader l, BlockPos p, BlockState s, boolean client) { return false; }
    default boolean isBonemealSuccess(Level l, RandomSource r, BlockPos p, BlockState s) { return m_214167_(l, r, p, s); }
    default boolean m_214167_(Level l, RandomSource r, BlockPos p, BlockState s) { return true; }
    default void performBonemeal(ServerLevel l, RandomSource r, BlockPos p, BlockState s) { m_214148_(l, r, p, s); }
    default void m_214148_(ServerLevel l, RandomSource r, BlockPos p, BlockState s) {}
}
