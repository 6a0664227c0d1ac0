/*
 * Reads a pack's tack data folder, walking subfolders depth-first, and turns each .json file into
 * a RawTackData that is loaded from the parsed object and then added to this content pack. load()
 * starts the walk at getDataPath() and rethrows any IOException as a LoadingPackException naming
 * the pack id. Separately, onTackRegistered records items in registeredTack by resource name, and
 * a second call with the same name replaces the first item.
 */
package com.syveza.swem.forge.community.content.tack;

import com.syveza.swem.community.ContentPack;
import com.syveza.swem.community.LoadingPackException;
import com.syveza.swem.forge.community.CommunityPack;
import com.syveza.swem.forge.items.tack.TackItem;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

/**
 * Loads every .json file under the pack's tack folder, walking subfolders.
 */
public class TackContentPack extends ContentPack<RawTackData> {

    public final Map<ResourceLocation, TackItem> registeredTack = new HashMap<>();

    public TackContentPack(CommunityPack pack) {
        super(pack);
    }

    public void onTackRegistered(ResourceLocation name, TackItem item) {
        this.registeredTack.put(name, item);
    }

    @Override
    public void load() throws LoadingPackException {
        try {
            this.loadTack(this.getDataPath().toFile());
        } catch (IOException e) {
            throw new LoadingPackException("Failed to load tack for pack " + this.getPack().getId(), e);
        }
    }

    /**
     * A missing folder loads nothing and is not an error; files not ending in .json are ignored.
     */
    private void loadTack(File file) throws IOException {
        if (!file.exists()) return;
        if (file.isDirectory()) {
            // Children are visited in the order listFiles returns them, which File does not sort,
            // so the order of add calls can vary between systems.
            for (File child : file.listFiles()) {
                this.loadTack(child);
            }
            return;
        }
        if (!file.getName().endsWith(".json")) return;

        JsonObject json;
        try (BufferedReader reader = Files.newBufferedReader(file.toPath())) {
            json = JsonParser.parseReader(reader).getAsJsonObject();
        }
        RawTackData data = new RawTackData(this);
        data.load(json);
        this.add(data);
    }

    @Override
    public String name() {
        return "tack";
    }
}
