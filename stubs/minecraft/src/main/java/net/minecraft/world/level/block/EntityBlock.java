// Stand-in for Minecraft's EntityBlock: a block that owns a block entity (and may tick it).
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Unlike Minecraft, where newBlockEntity is abstract, it defaults here to returning null.
 */
public interface EntityBlock {
    default BlockEntity newBlockEntity(BlockPos pos, BlockState state) { return m_142194_(pos, state); }
    default BlockEntity m_142194_(BlockPos pos, BlockState state) { return null; }
    default <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> type) { return m_142354_(level, state, type); }
    default <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> type) { return null; }
}
