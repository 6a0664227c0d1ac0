// Stand-in for Minecraft's LiquidBlockContainer: a block that can take in a liquid (e.g. waterlog).
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.FluidState;

public interface LiquidBlockContainer {
    default boolean canPlaceLiquid(Player pl, BlockGetter l, BlockPos p, BlockState s, Fluid f) { return m_6044_(l, p, s, f); }
    /**
     * Defaults to false here; Minecraft declares these hooks abstract, so each implementer
     * supplies them.
     */
    default boolean m_6044_(BlockGetter l, BlockPos p, BlockState s, Fluid f) { return false; }
    default boolean placeLiquid(LevelAccessor l, BlockPos p, BlockState s, FluidState f) { return m_7361_(l, p, s, f); }
    default boolean m_7361_(LevelAccessor l, BlockPos p, BlockState s, FluidState f) { return false; }
}
