// Stand-in for NeoForge's ExistingFileHelper: answers whether a resource exists in the given resource roots
// (or was generated in this run). Lives in stubs/minecraft because Minecraft's data providers take it.
package net.neoforged.neoforge.common.data;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import net.minecraft.resources.ResourceLocation;

public class ExistingFileHelper {
    private final List<Path> roots;
    private final boolean enabled;
    private final Set<String> generated = new HashSet<>();

    // roots: folders holding assets/ and data/ (e.g. src/main/resources).
    public ExistingFileHelper(Collection<Path> roots, boolean enabled) {
        this.roots = List.copyOf(roots);
        this.enabled = enabled;
    }

    public boolean isEnabled() { return enabled; }

    private static String path(ResourceLocation loc, String packDir, String prefix, String suffix) {
        return packDir + "/" + loc.getNamespace() + "/" + (prefix.isEmpty() ? "" : prefix + "/") + loc.getPath() + suffix;
    }

    // packDir is "assets" or "data"; e.g. exists(loc, "assets", "textures", ".png").
    public boolean exists(ResourceLocation loc, String packDir, String prefix, String suffix) {
        if (!enabled) return true;
        String p = path(loc, packDir, prefix, suffix);
        if (generated.contains(p)) return true;
        for (Path root : roots) if (Files.exists(root.resolve(p))) return true;
        return false;
    }

    public void trackGenerated(ResourceLocation loc, String packDir, String prefix, String suffix) {
        generated.add(path(loc, packDir, prefix, suffix));
    }
}
