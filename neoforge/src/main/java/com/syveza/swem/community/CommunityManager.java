/*
 * Finds community packs as subdirectories of a pack folder and loads each one into a set that
 * callers read through a read-only view. loadPacks first calls getPackFiles, which creates the
 * folder when it is absent and throws LoadingPackException when the path is a plain file or cannot
 * be listed. Each child directory whose name is a valid resource namespace is loaded through
 * CommunityPack.load, added to the set, and then told that it has finished loading. A failure in
 * one pack is logged and skipped, so the other packs still load.
 */
package com.syveza.swem.community;

import com.syveza.swem.ModRef;

import java.io.File;
import java.nio.file.Path;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;
import net.neoforged.fml.loading.FMLPaths;

import org.jetbrains.annotations.NotNull;

public class CommunityManager {
    public static final Path COMMUNITY_DIR = FMLPaths.CONFIGDIR.get()
            .resolve("swem")
            .resolve("community-packs");

    private final Path communityDirPath;
    private final Set<CommunityPack> communityPacks = new HashSet<>();

    public CommunityManager(Path communityDirPath) {
        this.communityDirPath = communityDirPath;
    }

    public Set<CommunityPack> getPacks() {
        // The view is backed by the live set, so packs added by a later loadPacks call also appear
        // in a view obtained earlier.
        return Collections.unmodifiableSet(communityPacks);
    }

    public void loadPacks() throws LoadingPackException {
        File[] packDirs = getPackFiles();

        if (packDirs.length == 0) {
            ModRef.LOGGER.info("No community packs found.");
            return;
        }

        for (var packDir : packDirs) {
            // Check if directory.
            if (packDir.isDirectory()) {
                String packId = packDir.getName();
                // The directory name becomes the pack's namespace through res(), so it must pass
                // the namespace check; for example, a folder named "My Pack" is skipped with a
                // warning.
                if (!ResourceLocation.isValidNamespace(packId)) {
                    ModRef.LOGGER.warn("Invalid pack name. Non [a-z0-9_.-] character in: {}", packId);
                    continue;
                }

                try {
                    CommunityPack pack = CommunityPack.load(communityDirPath.resolve(packId), packId);
                    // Nothing clears the set first, so each call to loadPacks adds to whatever
                    // earlier calls loaded.
                    this.communityPacks.add(pack);
                    pack.onLoaded();
                } catch (Exception e) {
                    ModRef.LOGGER.error("Failed to load " + packId, e);
                    e.printStackTrace();
                }
            }
        }

        ModRef.LOGGER.info("Loaded " + this.communityPacks.size() + " community packs");
    }

    @NotNull
    private File[] getPackFiles() throws LoadingPackException {
        File communityDir = this.communityDirPath.toFile();
        // An existing path that is not a directory is an error; a missing path is created along
        // with its parents, and only a failed creation throws.
        if (communityDir.exists() && !communityDir.isDirectory()) {
            throw new LoadingPackException("'community-packs' must be a folder.");
        } else if (!communityDir.exists() && !communityDir.mkdirs()) {
            throw new LoadingPackException("Could not create community directory.");
        }

        // Get children
        File[] packDirs = communityDir.listFiles();
        // listFiles gives null rather than throwing when the folder can't be read, so that case
        // becomes an exception here; an empty folder gives a zero-length array instead.
        if (packDirs == null) {
            throw new LoadingPackException("Could not get community packs contents.");
        }

        return packDirs;
    }
}
