/*
 * Loads coat definitions from the pack's jsons/coats folder and its subfolders. Each .json file is
 * parsed into a RawCoatData, given an id from the pack namespace and the file name, and registered
 * in CoatManager as a HorseCoat. It is then kept in this content set. RawCoatData.load also adds
 * each coat's texture id to texturesToLoad.
 */
package com.syveza.swem.community.content.coats;

import com.syveza.swem.forge.community.CommunityPack;
import com.syveza.swem.community.ContentPack;
import com.syveza.swem.community.LoadingPackException;
import com.syveza.swem.entities.horse.coats.CoatManager;
import com.syveza.swem.entities.horse.coats.HorseColor;
import com.syveza.swem.util.serializers.NamespacedResourceLocationSerializer;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;

public class CoatContentPack extends ContentPack<RawCoatData> {

    /**
     * Field initializers run after super(pack), so getPack() already returns the parent pack here.
     */
    private final Gson gson = new GsonBuilder().registerTypeAdapter(ResourceLocation.class, new NamespacedResourceLocationSerializer(getPack().getId())).registerTypeAdapter(HorseColor.class, new HorseColor.Serializer()).create();

    /**
     * Filled by RawCoatData.load with pack-namespaced texture ids; it is a set, so coats that
     * share a texture add it once.
     */
    public final Set<ResourceLocation> texturesToLoad = new HashSet<>();

    public CoatContentPack(CommunityPack pack) {
        super(pack);
    }

    @Override
    public void load() throws LoadingPackException {
        try {
            loadCoat(getDataPath().toFile());
        } catch (IOException e) {
            // Only IOException is wrapped here; a JSON syntax error is a runtime exception and
            // goes up unwrapped. Either way the first failure stops the remaining coats, and coats
            // registered before it stay in CoatManager.
            throw new LoadingPackException("Failed to load coat for pack " + getPack().getId(), e);
        }
    }

    private void loadCoat(File file) throws IOException {
        if (!file.exists()) return;

        if (file.isDirectory()) {
            // Recursing means nested subfolders are scanned, but the folder path is not part of
            // the id.
            for (File f : file.listFiles()) {
                loadCoat(f);
            }
            return;
        }

        // File
        if (!file.getName().endsWith(".json")) return;
        JsonObject json;
        try (BufferedReader reader = Files.newBufferedReader(file.toPath())) {
            // getAsJsonObject throws if the top-level value is not a JSON object.
            json = JsonParser.parseReader(reader).getAsJsonObject();
        }
        RawCoatData data = new RawCoatData(this);
        data.load(json);

        // The id is set after load and before asCoat, which reads it. For example,
        // jsons/coats/a/b.json in pack "mypack" gives mypack:b, so files with the same name in
        // different subfolders get the same id.
        data.id = this.getPack().res(file.getName().substring(0, file.getName().length() - ".json".length()));
        // The coat is registered before add; if registration throws, the data is not kept in this
        // set.
        CoatManager.register(data.asCoat());

        this.add(data);
    }

    @Override
    public String name() {
        return "coats";
    }
}
