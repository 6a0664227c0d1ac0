/*
 * Loads horse coat definitions from JSON files under the pack's data path. load walks that path
 * recursively and parses each .json file into RawCoatData, naming the coat after the file in the
 * pack's namespace. Each coat is registered with CoatManager and its raw data is kept in this
 * section. Texture ids referenced by the coats collect in texturesToLoad during parsing, and an
 * I/O failure aborts the whole section with a LoadingPackException.
 */
package com.syveza.swem.community.content.coats;

import com.syveza.swem.community.CommunityPack;
import com.syveza.swem.community.ContentPack;
import com.syveza.swem.community.LoadingPackException;
import com.syveza.swem.entity.horse.HorseModelType;
import com.syveza.swem.entity.horse.coats.CoatManager;
import com.syveza.swem.entity.horse.coats.HorseColor;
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

    private final Gson gson = new GsonBuilder()
            .registerTypeAdapter(ResourceLocation.class, new NamespacedResourceLocationSerializer(this.getPack().getId()))
            .registerTypeAdapter(HorseModelType.class, new HorseModelType.Serializer())
            .registerTypeAdapter(HorseColor.class, new HorseColor.Serializer())
            .create();

    /**
     * RawCoatData.load fills this with every non-blank model texture; because it is a set, a
     * texture shared by several coats appears only once.
     */
    public final Set<ResourceLocation> texturesToLoad = new HashSet<>();

    public CoatContentPack(CommunityPack pack) {
        super(pack);
    }

    @Override
    protected void load() throws LoadingPackException {
        try {
            this.loadCoat(this.getDataPath().toFile());
        } catch (IOException e) {
            throw new LoadingPackException("Failed to load coat for pack " + this.getPack().getId(), e);
        }
    }

    private void loadCoat(File file) throws IOException {
        // A missing path, such as a pack without a coats folder, simply yields no coats.
        if (!file.exists()) return;
        if (file.isDirectory()) {
            for (File child : file.listFiles()) {
                this.loadCoat(child);
            }
            return;
        }

        // Files that are not JSON are skipped silently.
        if (!file.getName().endsWith(".json")) return;

        JsonObject json;
        try (BufferedReader reader = Files.newBufferedReader(file.toPath())) {
            // getAsJsonObject throws an unchecked exception if the top-level value is not an
            // object; it is not wrapped here and reaches CommunityManager's per-pack catch.
            json = JsonParser.parseReader(reader).getAsJsonObject();
        }

        RawCoatData data = new RawCoatData(this);
        data.load(json);
        // Strips the five-character ".json" suffix; for example, bay_roan.json in pack "western"
        // becomes western:bay_roan. The id is set after load because the JSON itself carries none.
        data.id = this.getPack().res(file.getName().substring(0, file.getName().length() - 5));

        // Each coat is registered as soon as it is parsed, so if a later file fails, the earlier
        // coats stay registered even though the pack's load throws.
        CoatManager.register(data.asCoat());
        this.add(data);
    }

    @Override
    public String name() {
        return "coats";
    }


}
