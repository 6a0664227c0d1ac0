// Stand-in for Minecraft's DimensionDataStorage: a level's named SavedData, kept in memory.
package net.minecraft.world.level.storage;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.saveddata.SavedData;

public class DimensionDataStorage {
    private final Map<String, SavedData> cache = new HashMap<>();

    @SuppressWarnings("unchecked")
    public <T extends SavedData> T computeIfAbsent(Function<CompoundTag, T> load, Supplier<T> create, String id) {
        // Ignores load, so nothing is read from disk, unlike the game.
        return (T) cache.computeIfAbsent(id, k -> create.get());
    }
    public <T extends SavedData> T m_164861_(Function<CompoundTag, T> load, Supplier<T> create, String id) { return computeIfAbsent(load, create, id); }
}
