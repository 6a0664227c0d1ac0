/*
 * Represents one community pack folder and owns the content packs that read its data, currently
 * only the coat content pack. The static load builds the pack, and the private constructor
 * registers each content pack. It then calls load on every registered content pack, and any
 * exception reaches the caller. After that, onLoaded logs a summary and unload clears each content
 * pack's data. Paths are built under the pack folder as jsons/<kind> and textures/, and res gives
 * ids whose namespace is the pack id.
 */
package com.syveza.swem.community;

import com.syveza.swem.ModRef;
import com.syveza.swem.community.content.coats.CoatContentPack;
import com.syveza.swem.entities.horse.coats.CoatManager;
import com.syveza.swem.entities.horse.coats.HorseCoat;
import com.syveza.swem.entities.horse.coats.HorseColor;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.nio.file.Path;
import java.util.HashSet;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;

public class CommunityPack {
    /**
     * Uses the stock ResourceLocation serializer and HorseColor's serializer for HorseCoat fields
     * read by loadCoats.
     */
    private static final Gson GSON = new GsonBuilder().registerTypeAdapter(ResourceLocation.class, new ResourceLocation.Serializer()).registerTypeAdapter(HorseColor.class, new HorseColor.Serializer()).create();

    private final Path packPath;
    private final String packId;
    // All content to be loaded for this pack.
    private final Set<ContentPack<?>> contentPacks = new HashSet<>();
    private final CoatContentPack coats;

    private CommunityPack(Path packPath, String packId) {
        this.packPath = packPath;
        this.packId = packId;
        // addContent returns its argument, so this field and the set hold the same instance, and
        // onLoaded's count shows what that instance's load added.
        coats = this.addContent(new CoatContentPack(this));
    }

    public ResourceLocation res(String name) {
        return new ResourceLocation(packId, name);
    }

    public String getId() {
        return this.packId;
    }

    public void load() throws LoadingPackException {
        // The set is a HashSet, so the order of content packs is unspecified and none may rely on
        // another having loaded first.
        for (ContentPack<?> contentPack : this.contentPacks) {
            contentPack.load();
        }
    }

    public void onLoaded() {
        ModRef.LOGGER.info("Loaded {}", packId);

        StringBuilder sb = new StringBuilder();
        // Reports how many coat entries the coat content pack kept, which is zero if its folder
        // was missing.
        sb.append("Coats: ").append(this.coats.getContent().size());
        ModRef.LOGGER.info(sb);
    }

    public void unload() {
        // Only the content sets are cleared here; this method does nothing to registrations made
        // in CoatManager.
        for (ContentPack<?> contentPack : this.contentPacks) {
            contentPack.unload();
        }
    }

    private <T extends ContentPack<?>> T addContent(T content) {
        this.contentPacks.add(content);
        return content;
    }

    public CoatContentPack getCoats() {
        return coats;
    }

    public Path getPath() {
        return packPath;
    }

    public Path getJsonsPath() {
        return packPath.resolve("jsons");
    }

    public Path getCoatsDataPath() {
        return getJsonsPath().resolve("coats");
    }

    public Path getTexturesPath() {
        return packPath.resolve("textures");
    }

    /**
     * If any content pack throws, the exception goes to the caller and no pack object is returned.
     */
    public static CommunityPack load(Path packPath, String packId) throws Exception {
        CommunityPack pack = new CommunityPack(packPath, packId);
        pack.load();
        return pack;
    }

    private void loadCoats() throws IOException {
        var files = getCoatsDataPath().toFile().listFiles();
        // A missing coats folder makes listFiles return null, which means there is nothing to
        // load.
        if (files == null) return;

        // Load jsons
        for (var file : files) {
            if (file.isDirectory()) continue;
            if (!file.getPath().endsWith(".json")) continue;

            // Strips the extension, so "paint.json" in pack "mypack" gets the id mypack:paint.
            String fileName = file.getName().substring(0, file.getName().length() - ".json".length());
            ResourceLocation coatId = new ResourceLocation(packId, fileName);

            try {
                try (Reader reader = new FileReader(file)) {
                    HorseCoat coat = GSON.fromJson(reader, HorseCoat.class);
                    // Gson returns null for an empty file, so that file is skipped.
                    if (coat == null) {
                        ModRef.LOGGER.warn("Invalid coat json for {}. Skipping.", file.getName());
                        continue;
                    }
                    coat.setId(coatId);
                    CoatManager.register(coat);
                }
            } catch (Exception e) {
                ModRef.LOGGER.error("Could not load coat {}. Reason: {}", coatId, e.getLocalizedMessage());
            }
        }
    }
}
