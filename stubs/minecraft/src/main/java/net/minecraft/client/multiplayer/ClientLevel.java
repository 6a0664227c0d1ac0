// Stand-in for Minecraft's ClientLevel: the client's copy of a level, holding the copies of the server's entities.
package net.minecraft.client.multiplayer;

import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
    public ClientLevel(ResourceKey<Level> dimension, RegistryAccess registryAccess) {
        super(dimension, registryAccess, true);
    }

    public void tick(java.util.function.BooleanSupplier hasTimeLeft) { tickEntities(); }

    /** The blocks the client sees: the server level's, as if each chunk had been sent (set by whoever connects the client). */
    @javax.annotation.Nullable public net.minecraft.world.level.BlockGetter serverBlocks;
    @Override public net.minecraft.world.level.block.state.BlockState getBlockState(net.minecraft.core.BlockPos pos) {
        return serverBlocks != null ? serverBlocks.getBlockState(pos) : super.getBlockState(pos);
    }
    /** The level's data the client sees (its time and weather): the server level's, as if the game had sent them. */
    @Override public net.minecraft.world.level.storage.LevelData getLevelData() { return serverBlocks instanceof Level l ? l.getLevelData() : super.getLevelData(); }
    @Override public boolean isRaining() { return getLevelData().isRaining(); }
}
