// Stand-in for Forge's ExistingFileHelper: whether a resource exists in the given pack folders or was generated
// in this run. It is the same helper as NeoForge's stand-in (which the game's data providers take), so it extends it.
package net.minecraftforge.common.data;

import java.nio.file.Path;
import java.util.Collection;
import java.util.Set;

public class ExistingFileHelper extends net.neoforged.neoforge.common.data.ExistingFileHelper {
    public ExistingFileHelper(Collection<Path> existingPacks, Set<String> existingMods, boolean enable) { super(existingPacks, enable); }
}
