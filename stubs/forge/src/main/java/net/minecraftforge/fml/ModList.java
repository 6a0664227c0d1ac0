// Stand-in for Forge's ModList: the mods the loader found.
package net.minecraftforge.fml;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

public class ModList {
    private static final ModList INSTANCE = new ModList();
    private final List<ModContainer> mods = new ArrayList<>();

    public static ModList get() { return INSTANCE; }

    /** Adds a mod (the loader does this for every mod it finds). */
    public void addMod(ModContainer container) { mods.add(container); }

    public boolean isLoaded(String modId) { return getModContainerById(modId).isPresent(); }

    public Optional<? extends ModContainer> getModContainerById(String modId) {
        return mods.stream().filter(m -> m.getModId().equals(modId)).findFirst();
    }

    public List<ModContainer> getMods() { return mods; }
}
