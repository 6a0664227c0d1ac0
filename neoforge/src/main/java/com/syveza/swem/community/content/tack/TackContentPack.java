/*
 * Walks the pack's data path recursively, parses each .json file into a RawTackData and adds it to
 * this pack. Tack items that get registered are tracked by name separately through
 * onTackRegistered. An IOException is wrapped in a LoadingPackException that names the pack id.
 */
package com.syveza.swem.community.content.tack;

import com.syveza.swem.community.CommunityPack;
import com.syveza.swem.community.ContentPack;
import com.syveza.swem.community.LoadingPackException;
import com.syveza.swem.item.tack.TackItem;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Collection;
import java.util.HashMap;

import net.minecraft.resources.ResourceLocation;

public class TackContentPack extends ContentPack<RawTackData> {

    /**
     * Filled by onTackRegistered; registering again under the same name replaces the earlier item.
     */
    public final HashMap<ResourceLocation, TackItem> registeredTack = new HashMap<>();

    public TackContentPack(CommunityPack pack) {
        super(pack);
    }

    public void onTackRegistered(ResourceLocation name, TackItem item) {
        this.registeredTack.put(name, item);
    }

    public Collection<TackItem> getRegisteredTackItems() {
        return this.registeredTack.values();
    }

    @Override
    protected void load() throws LoadingPackException {
        try {
            this.loadTack(this.getDataPath().toFile());
        } catch (IOException e) {
            throw new LoadingPackException("Failed to load tack for pack " + this.getPack().getId(), e);
        }
    }

    @Override
    protected void unload() {
        // Do nothing
    }
    private void loadTack(File file) throws IOException {
        // A missing data path means the pack has no tack, not an error.
        if (!file.exists()) return;
        if (file.isDirectory()) {
            for (File child : file.listFiles()) {
                loadTack(child);
            }
            return;
        }
        // Non-JSON files are skipped; a JSON file whose root is not an object throws from
        // getAsJsonObject.
        if (!file.getName().endsWith(".json")) return;

        JsonObject json;
        try (BufferedReader reader = Files.newBufferedReader(file.toPath())) {
            json = JsonParser.parseReader(reader).getAsJsonObject();
        }
        RawTackData data = new RawTackData(this);
        // Runtime exceptions from parsing propagate unchanged, because load() wraps only
        // IOException.
        data.load(json);
        this.add(data);
    }

    @Override
    public String name() {
        return "tack";
    }
}
