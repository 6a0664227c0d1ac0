// Stand-in for Minecraft's LevelReader: a readable level (blocks, biomes, heights, light).
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.RegistryAccess;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.levelgen.Heightmap;

public interface LevelReader extends BlockGetter {
    boolean isClientSide();
    Holder<Biome> getBiome(BlockPos pos);
    RegistryAccess registryAccess();
    int getHeight(Heightmap.Types type, int x, int z);
    int getMaxLocalRawBrightness(BlockPos pos);
    /**
     * The limits are fixed at -64 and 320 for every level here, giving a height of 384; Minecraft
     * takes them from the level's dimension type, so other dimensions differ there.
     */
    default int getMinBuildHeight() { return -64; }
    default int getMaxBuildHeight() { return 320; }
    default int getHeight() { return getMaxBuildHeight() - getMinBuildHeight(); }
    default boolean isOutsideBuildHeight(BlockPos pos) { return pos.getY() < getMinBuildHeight() || pos.getY() >= getMaxBuildHeight(); }
    default boolean isEmptyBlock(BlockPos pos) { return getBlockState(pos).isAir(); }
    /**
     * Every position counts as loaded here; Minecraft answers false where the chunk is not loaded.
     */
    default boolean hasChunkAt(BlockPos pos) { return true; }
    default boolean isLoaded(BlockPos pos) { return true; }
    default BlockPos getHeightmapPos(Heightmap.Types type, BlockPos pos) { return new BlockPos(pos.getX(), getHeight(type, pos.getX(), pos.getZ()), pos.getZ()); }

    default boolean m_5776_() { return isClientSide(); }
    default Holder<Biome> m_204166_(BlockPos pos) { return getBiome(pos); }
    default RegistryAccess m_9598_() { return registryAccess(); }
    default int m_46803_(BlockPos pos) { return getMaxLocalRawBrightness(pos); }
    default boolean m_46859_(BlockPos pos) { return isEmptyBlock(pos); }
    default int m_6924_(Heightmap.Types type, int x, int z) { return getHeight(type, x, z); }
    default BlockPos m_5452_(Heightmap.Types type, BlockPos pos) { return getHeightmapPos(type, pos); }
    default int m_141937_() { return getMinBuildHeight(); }
    default int m_151558_() { return getMaxBuildHeight(); }
}
