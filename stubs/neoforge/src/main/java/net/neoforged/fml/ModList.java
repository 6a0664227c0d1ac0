// Stand-in for NeoForge's ModList: the mods loaded in this run.
package net.neoforged.fml;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

/**
 * One shared map of mod containers by mod id, kept in insertion order.
 */
public class ModList {
    private static final ModList INSTANCE = new ModList();
    private final Map<String, ModContainer> mods = new LinkedHashMap<>();

    public static ModList get() { return INSTANCE; }

    void add(ModContainer c) { mods.put(c.getModId(), c); }
    public boolean isLoaded(String modId) { return mods.containsKey(modId); }
    public Optional<ModContainer> getModContainerById(String modId) { return Optional.ofNullable(mods.get(modId)); }
    public Iterable<ModContainer> getMods() { return mods.values(); }
}
