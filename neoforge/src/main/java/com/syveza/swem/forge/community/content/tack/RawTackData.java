/*
 * Parses one tack entry from a pack's JSON into public fields. load must run before
 * getTackDefinition, which passes the fields on unchanged to a TackItemDefinition. Horse textures
 * are keyed by model and bone, and rack textures by rack type. Names become enums through
 * modelType and the fromName lookups.
 */
package com.syveza.swem.forge.community.content.tack;

import com.syveza.swem.client.model.ModelBoneType;
import com.syveza.swem.community.ContentData;
import com.syveza.swem.community.content.tack.type.TackTypeData;
import com.syveza.swem.forge.community.TackType;
import com.syveza.swem.forge.entities.horse.HorseModelType;
import com.syveza.swem.items.RackType;
import com.syveza.swem.tack.TackItemDefinition;
import com.google.common.collect.HashBasedTable;
import com.google.common.collect.Table;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

/**
 * Tack read from one JSON file of a content pack. Every resource location it builds uses the pack
 * id as namespace.
 */
public class RawTackData extends ContentData<TackContentPack> {

    public TackDisplayData display;
    public TackCost cost;
    public ResourceLocation id;
    public TackType type;
    public TackTypeData data;
    /**
     * A later put for the same model and bone replaces the earlier path. For example, two horse
     * keys that differ only in case both resolve to one model.
     */
    public Table<HorseModelType, ModelBoneType, ResourceLocation> horseTextures = HashBasedTable.create();
    public Map<RackType, ResourceLocation> rackTextures = new HashMap<>();

    public RawTackData(TackContentPack pack) {
        super(pack);
    }

    /**
     * display and cost are optional; meta with its name, type and textures.horse is required.
     * Blank texture paths and horse models this build lacks are skipped.
     */
    @Override
    public void load(JsonObject json) {
        JsonObject displayJson = json.has("display") ? json.getAsJsonObject("display") : new JsonObject();
        this.display = new TackDisplayData(string(displayJson, "name"), string(displayJson, "credits"), string(displayJson, "inspiration"));

        // Without a cost key the field stays null, and that null goes into the definition. With
        // one, coin and amount are both read unconditionally.
        if (json.has("cost")) {
            JsonObject costJson = json.getAsJsonObject("cost");
            this.cost = new TackCost(costJson.get("coin").getAsString(), costJson.get("amount").getAsInt());
        }

        JsonObject metaJson = json.getAsJsonObject("meta");
        this.id = this.pack.getPack().res(metaJson.get("name").getAsString());
        this.type = TackType.fromName(metaJson.get("type").getAsString());
        // A missing data object becomes an empty one, so parseData always receives a non-null
        // object.
        this.data = this.type.parseData(metaJson.has("data") ? metaJson.getAsJsonObject("data") : new JsonObject());

        JsonObject texturesJson = metaJson.getAsJsonObject("textures");
        for (Map.Entry<String, JsonElement> modelEntry : texturesJson.getAsJsonObject("horse").entrySet()) {
            HorseModelType modelType = modelType(modelEntry.getKey());
            if (modelType == null || !modelEntry.getValue().isJsonObject()) {
                continue;
            }
            for (Map.Entry<String, JsonElement> boneEntry : modelEntry.getValue().getAsJsonObject().entrySet()) {
                // Whitespace-only paths such as "  " count as blank and add nothing.
                if (!boneEntry.getValue().getAsString().isBlank()) {
                    this.horseTextures.put(modelType, ModelBoneType.fromName(boneEntry.getKey()), this.pack.getPack().res(boneEntry.getValue().getAsString()));
                }
            }
        }
        // The rack block is optional. Its keys go through RackType.fromName, and blank paths are
        // dropped as they are for horse textures.
        if (texturesJson.has("rack")) {
            for (Map.Entry<String, JsonElement> entry : texturesJson.getAsJsonObject("rack").entrySet()) {
                if (!entry.getValue().getAsString().isBlank()) {
                    this.rackTextures.put(RackType.fromName(entry.getKey()), this.pack.getPack().res(entry.getValue().getAsString()));
                }
            }
        }
    }

    /**
     * Linear, case-insensitive match against the enum constant names, so any casing of a
     * constant's name finds it. No match returns null.
     */
    private static HorseModelType modelType(String name) {
        for (HorseModelType type : HorseModelType.values()) {
            if (type.name().equalsIgnoreCase(name)) {
                return type;
            }
        }
        return null;
    }

    /**
     * A missing key becomes the empty string, so the display fields get "" rather than null.
     */
    private static String string(JsonObject json, String key) {
        return json.has(key) ? json.get(key).getAsString() : "";
    }

    public TackItemDefinition getTackDefinition() {
        return new TackItemDefinition(this.type, this.cost, this.display, this.data, this.rackTextures, this.horseTextures);
    }
}
