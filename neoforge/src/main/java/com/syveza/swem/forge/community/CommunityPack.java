/*
 * Represents one pack folder, named by packId and rooted at packPath. The constructor creates a
 * tack content pack and a coat content pack and records both in contentPacks. The static load
 * builds the pack and then runs each content pack's load; unload clears them again.
 * onRegisterEvent turns each parsed tack entry into an item during the item registry event. The
 * path helpers derive the jsons and textures subfolders, and loadCoats parses coat JSON files with
 * a shared Gson that has adapters for ResourceLocation and HorseColor.
 */
package com.syveza.swem.forge.community;

import com.syveza.swem.ModRef;
import com.syveza.swem.community.content.coats.CoatContentPack;
import com.syveza.swem.forge.community.content.tack.RawTackData;
import com.syveza.swem.forge.community.content.tack.TackContentPack;
import com.syveza.swem.entities.horse.coats.CoatManager;
import com.syveza.swem.entities.horse.coats.HorseCoat;
import com.syveza.swem.entities.horse.coats.HorseColor;
import com.syveza.swem.forge.items.tack.TackItem;
import com.syveza.swem.community.LoadingPackException;
import com.syveza.swem.community.ContentPack;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.nio.file.Path;
import java.util.HashSet;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;

public class CommunityPack {


    /**
     * The two adapters let HorseCoat fields of type ResourceLocation and HorseColor be read
     * straight from JSON.
     */
    private static final Gson GSON = new GsonBuilder().registerTypeAdapter(ResourceLocation.class, new ResourceLocation.Serializer()).registerTypeAdapter(HorseColor.class, new HorseColor.Serializer()).create();

    private final Path packPath;
    private final String packId;

    /**
     * load and unload walk this HashSet in no fixed order, so no content pack may rely on another
     * having loaded first.
     */
    private final Set<ContentPack<?>> contentPacks = new HashSet<>();
    private final TackContentPack tack;
    private final CoatContentPack coats;

    private CommunityPack(Path packPath, String packId) {
        this.packPath = packPath;
        this.packId = packId;

        // addContent returns its argument, so each field and the set hold the same instance.
        this.tack = addContent(new TackContentPack(this));
        this.coats = addContent(new CoatContentPack(this));
    }

    /**
     * Builds an id in this pack's namespace; for example, a pack named mypack with name red gives
     * mypack:red.
     */
    public ResourceLocation res(String name) {
        return new ResourceLocation(packId, name);
    }

    public void onRegisterEvent(RegisterEvent event) {
        var tackItems = this.getTack().getContent();
        for (RawTackData tackData : tackItems) {
            // The item is built inside the registry callback, so it exists only once the registry
            // fires, and onTackRegistered gets the exact instance that was registered.
            event.register(ForgeRegistries.Keys.ITEMS, helper -> {
                TackItem item = tackData.type.createItem(tackData);
                helper.register(tackData.id, item);

                this.getTack().onTackRegistered(tackData.id, item);
            });
        }
    }

    public String getId() {
        return packId;
    }

    public void load() throws LoadingPackException {
        for (ContentPack<?> contentPack : contentPacks) {
            contentPack.load();
        }
    }

    /**
     * Logs how many coats and tack entries the content packs hold after load.
     */
    public void onLoaded() {
        ModRef.LOGGER.info("Loaded {}", this.packId);
        StringBuilder sb = new StringBuilder();
        sb.append("Coats: ").append(this.coats.getContent().size());
        sb.append(", Tack: ").append(this.tack.getContent().size()).append('\n');
        ModRef.LOGGER.info(sb);
    }

    public void unload() {
        for (ContentPack<?> contentPack : contentPacks) {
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

    public TackContentPack getTack() {
        return tack;
    }

    public Path getPath() {
        return packPath;
    }

    public Path getJsonsPath() {
        return packPath.resolve("jsons");
    }

    /**
     * For example, a pack at packs/foo reads its coats from packs/foo/jsons/coats.
     */
    public Path getCoatsDataPath() {
        return getJsonsPath().resolve("coats");
    }

    public Path getTexturesPath() {
        return packPath.resolve("textures");
    }

    /**
     * Declared to throw Exception; CommunityManager catches any exception per pack, so a failure
     * skips only this pack.
     */
    public static CommunityPack load(Path packPath, String packId) throws Exception {
        final var pack = new CommunityPack(packPath, packId);
        pack.load();
        return pack;
    }

    private void loadCoats() throws IOException {
        // List the files in the coats data directory
        File[] files = getCoatsDataPath().toFile().listFiles();
        // listFiles returns null when the folder is missing or is not a directory, which means no
        // coats rather than an error.
        if (files == null) {
            return;
        }

        for (File file : files) {
            // We are not interested in directories
            if (file.isDirectory()) {
                continue;
            }

            // Only .json files are loaded
            if (!file.getPath().endsWith(".json")) {
                continue;
            }


            // Load the file
            String fileName = file.getName().substring(0, file.getName().length() - 5); // Remove .json
            ResourceLocation coatId = new ResourceLocation(this.packId, fileName);

            try (Reader reader = new FileReader(file)) {
                HorseCoat coat = GSON.fromJson(reader, HorseCoat.class);
                // Gson returns null for an empty file, so such a file is warned about and skipped.
                if (coat == null) {
                    ModRef.LOGGER.warn("Invalid coat json for {}. Skipping.", file.getName());
                    continue;
                }

                // The id is set from the file name before the coat goes to CoatManager.
                coat.setId(coatId);
                CoatManager.register(coat);
            } catch (Exception e) {
                ModRef.LOGGER.error("Could not load coat {}. Reason: {}", coatId, e.getLocalizedMessage());
            }
        }
    }

}
