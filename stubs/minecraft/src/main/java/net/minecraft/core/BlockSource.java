// Stand-in for Minecraft 1.20.1's BlockSource: the dispenser a behaviour runs for (level, position, state).
package net.minecraft.core;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.state.BlockState;

public interface BlockSource {
    ServerLevel getLevel();
    BlockPos getPos();
    BlockState getBlockState();
    default ServerLevel m_7727_() { return getLevel(); }
    default BlockPos m_7961_() { return getPos(); }
    default BlockState m_6414_() { return getBlockState(); }
}
