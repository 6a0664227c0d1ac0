/*
 * Discovers community packs as subdirectories of the directory given to the constructor and loads
 * each one into a set that callers can read but not change. loadPacks first asks getPackFiles to
 * check, create if needed, and list that directory. Problems with the directory itself are thrown
 * as LoadingPackException. Each valid subdirectory is then loaded on its own, so one failing pack
 * is logged and skipped without stopping the rest.
 */
package com.syveza.swem.community;

import com.syveza.swem.ModRef;
import com.syveza.swem.forge.community.CommunityPack;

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
     * Default location under the Forge config directory (config/swem/community-packs); this class
     * never reads it, since it scans only the path passed to its constructor.
     */
    public static final Path COMMUNITY_DIR = FMLPaths.CONFIGDIR.get().resolve("swem").resolve("community-packs");

    private final Path communityDirPath;
    /**
     * Nothing clears this set, so calling loadPacks twice adds packs on top of the first run.
     */
    private final Set<CommunityPack> communityPacks = new HashSet<>();

    public CommunityManager(Path path) {
        this.communityDirPath = path;
    }

    public Set<CommunityPack> getPacks() {
        return Collections.unmodifiableSet(communityPacks);
    }

    public void loadPacks() throws LoadingPackException {
        File[] packDirs = this.getPackFiles();
        if (packDirs.length == 0) {
            ModRef.LOGGER.info("No community packs found.");
            return;
        }

        for (File packDir : packDirs) {
            if (packDir.isDirectory()) {
                String packId = packDir.getName();

                // A folder name rejected by ResourceLocation.m_135843_ is skipped with a warning,
                // since the name later becomes the namespace of every id the pack creates.
                if (!ResourceLocation.m_135843_(packId)) {
                    ModRef.LOGGER.warn("Invalid pack name. Non [a-z0-9_.-] character in: {}", packId);
                    continue;
                }

                try {
                    CommunityPack pack = CommunityPack.load(communityDirPath.resolve(packId), packId);
                    communityPacks.add(pack);
                    // The pack is added before onLoaded runs, so if onLoaded throws, the catch
                    // logs the error but the pack stays in the set.
                    pack.onLoaded();
                } catch (Exception e) {
                    ModRef.LOGGER.error("Failed to load " + packId, e);
                    e.printStackTrace();
                }
            }
        }
        // The count is the size of the whole set, so it includes packs kept from earlier calls.
        ModRef.LOGGER.info("Loaded " + communityPacks.size() + " community packs");
    }

    @NotNull
    private File[] getPackFiles() throws LoadingPackException {
        File communityDir = communityDirPath.toFile();
        // An existing plain file at this path is an error; the directory is never created over it.
        if (communityDir.exists() && !communityDir.isDirectory()) {
            throw new LoadingPackException("'community-packs' must be a folder.");
        }
        // A missing directory is created, so a first run ends up with an empty listing and "No
        // community packs found."
        if (!communityDir.exists() && !communityDir.mkdirs()) {
            throw new LoadingPackException("Could not create community directory.");
        }
        File[] packDirs = communityDir.listFiles();
        // listFiles returns null on an I/O error, which is turned into an exception rather than
        // treated as an empty directory.
        if (packDirs == null) {
            throw new LoadingPackException("Could not get community packs contents.");
        }
        return packDirs;
    }
}
