/*
 * Finds pack folders inside a directory and loads each one as a CommunityPack, keeping the
 * successful ones in a set that callers can read but not change. loadPacks first calls
 * getPackFiles, which makes sure the directory exists (creating it if needed) and lists it. Each
 * entry that is a folder and whose name passes ResourceLocation.m_135843_ is then loaded and its
 * onLoaded is called. A pack that fails is logged and skipped, so the rest still load; only
 * problems with the directory itself throw LoadingPackException.
 */
package com.syveza.swem.forge.community;

import com.syveza.swem.forge.ModRef;

import java.io.File;
import java.nio.file.Path;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.fml.loading.FMLPaths;

import org.jetbrains.annotations.NotNull;

public class CommunityManager {
    /**
     * Default location under the config folder; the constructor takes its own path, so this
     * constant is used only by callers who pass it in.
     */
    public static final Path COMMUNITY_DIR = FMLPaths.CONFIGDIR.get().resolve("swem").resolve("community-packs");
    private final Path communityDirPath;
    private final Set<CommunityPack> communityPacks = new HashSet<>();

    public CommunityManager(Path path) {
        this.communityDirPath = path;
    }

    public Set<CommunityPack> getPacks() {
        return Collections.unmodifiableSet(communityPacks);
    }

    public void loadPacks() throws LoadingPackException {
        File[] packDirs = getPackFiles();

        // An empty directory is not an error: it logs and returns without adding anything.
        if (packDirs.length == 0) {
            ModRef.LOGGER.info("No community packs found.");
            return;
        }

        for (File packDir : packDirs) {
            // Skip non-directories
            if (!packDir.isDirectory())
                continue;

            String packId = packDir.getName();

            if (!ResourceLocation.m_135843_(packId)) {
                ModRef.LOGGER.warn("Invalid pack name. Non [a-z0-9_.-] character in: {}", packId);
                continue;
            }

            try {
                var pack = CommunityPack.load(communityDirPath.resolve(packId), packId);
                communityPacks.add(pack);
                // The pack is added before onLoaded runs, so an exception from onLoaded is caught
                // below but the pack stays in the set.
                pack.onLoaded();
            } catch (Exception e) {
                ModRef.LOGGER.error("Failed to load " + packId, e);
                e.printStackTrace();
            }
        }
        // The count covers every pack this manager has added so far, because the set is never
        // cleared.
        ModRef.LOGGER.info("Loaded " + communityPacks.size() + " community packs");
    }

    @NotNull
    private File[] getPackFiles() throws LoadingPackException {
        var communityDir = communityDirPath.toFile();
        // A regular file at this path is rejected; a missing path is created along with its
        // parents.
        if (communityDir.exists() && !communityDir.isDirectory()) {
            throw new LoadingPackException("'community-packs' must be a folder.");
        }

        if (!communityDir.exists() && !communityDir.mkdirs()) {
            throw new LoadingPackException("Could not create community directory.");
        }

        File[] packDirs = communityDir.listFiles();
        // listFiles returns null on an I/O error, which is turned into a checked failure here.
        if (packDirs == null) {
            throw new LoadingPackException("Could not get community packs contents.");
        }
        return packDirs;
    }

}
