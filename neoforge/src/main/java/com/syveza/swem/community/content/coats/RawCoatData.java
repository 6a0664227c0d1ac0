/*
 * Holds one coat's settings as read from a pack JSON file and converts them into a HorseCoat. load
 * fills the fields from the object, and CoatContentPack assigns id afterwards. id is transient, so
 * Gson serialization leaves it out.
 */
package com.syveza.swem.community.content.coats;

import com.syveza.swem.community.ContentData;
import com.syveza.swem.entity.horse.HorseModelType;
import com.syveza.swem.entity.horse.coats.HorseCoat;
import com.syveza.swem.entity.horse.coats.HorseColor;
import com.google.common.collect.Maps;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.GsonHelper;

public class RawCoatData extends ContentData<CoatContentPack> {

    public transient ResourceLocation id;

    public String credits;
    public String inspiration;
    public Map<HorseModelType, ResourceLocation> models;
    public boolean lapisCyclable;
    public boolean obtainableByBreeding;
    public List<HorseColor> baseColors;
    public boolean hasWings;

    public RawCoatData(CoatContentPack pack) {
        super(pack);
    }

    @Override
    public void load(JsonObject json) {

        // credits and inspiration default to empty strings when their keys are absent.
        this.credits = GsonHelper.getAsString(json, "credits", "");
        this.inspiration = GsonHelper.getAsString(json, "inspiration", "");

        // Load models list.
        this.models = Maps.newHashMap();
        // The models object is required: when it is missing, getAsJsonObject returns null and the
        // loop fails. Entries whose value is not a primitive are skipped.
        JsonObject modelTextures = json.getAsJsonObject("models");
        for (Map.Entry<String, JsonElement> modelEntry : modelTextures.asMap().entrySet()
        ) {
            if (!modelEntry.getValue().isJsonPrimitive()) continue;
            HorseModelType modelType = HorseModelType.fromName(modelEntry.getKey());
            // Texture strings are resolved into the pack's namespace, and an entry whose path
            // comes out blank is dropped before it reaches the map or texturesToLoad.
            ResourceLocation texture = this.pack.getPack().res(modelEntry.getValue().getAsString());

            if (texture.getPath().isBlank()) continue;

            this.models.put(modelType, texture);
            this.pack.texturesToLoad.add(texture);
        }
        // Unlike wings, these two booleans have no default, so GsonHelper throws when either key
        // is missing.
        this.lapisCyclable = GsonHelper.getAsBoolean(json, "lapis_cyclable");
        this.obtainableByBreeding = GsonHelper.getAsBoolean(json, "obtainable_by_breeding");

        this.baseColors = new ArrayList<>();
        JsonArray baseColors = json.getAsJsonArray("base_colors");
        for (JsonElement element : baseColors) {
            // Entries that are not strings are ignored, but the base_colors array itself must be
            // present.
            if (element instanceof JsonPrimitive primitive && primitive.isString()) {
                this.baseColors.add(HorseColor.byName(primitive.getAsString()));
            }
        }

        this.hasWings = GsonHelper.getAsBoolean(json, "wings", false);
    }

    public HorseCoat asCoat() {
        // Call this only after id is set, which CoatContentPack does between load and this call.
        return new HorseCoat(this.id, this.models, this.credits, this.inspiration, this.lapisCyclable, this.obtainableByBreeding, this.baseColors, this.hasWings);
    }
}
