// Stand-in for Minecraft 1.21's BlockSource record; it also serves as the 1.20.1 interface of the same name.
package net.minecraft.core.dispenser;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.state.BlockState;

public record BlockSource(ServerLevel level, BlockPos pos, BlockState state) implements net.minecraft.core.BlockSource {
    @Override public ServerLevel getLevel() { return level; }
    @Override public BlockPos getPos() { return pos; }
    @Override public BlockState getBlockState() { return state; }
}
