/*
 * Holds one coat definition read from a JSON object, with the texture resolved in the pack's
 * namespace. CoatContentPack calls load and sets id, then calls asCoat to build the HorseCoat it
 * registers. load also records the texture in the owning pack's texturesToLoad.
 */
package com.syveza.swem.community.content.coats;

import com.syveza.swem.community.ContentData;
import com.syveza.swem.entities.horse.coats.HorseCoat;
import com.syveza.swem.entities.horse.coats.HorseColor;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.GsonHelper;

public class RawCoatData extends ContentData<CoatContentPack> {
    /**
     * Transient and not read from JSON; CoatContentPack sets it from the file name after load.
     */
    public transient ResourceLocation id;

    public String credits;
    public String inspiration;
    public ResourceLocation texture;
    public boolean lapisCyclable;
    public boolean obtainableByBreeding;
    public List<HorseColor> baseColors;
    public boolean hasWings;

    public RawCoatData(CoatContentPack pack) {
        super(pack);
    }

    @Override
    public void load(JsonObject json) {
        this.credits = GsonHelper.m_13851_(json, "credits", "");
        this.inspiration = GsonHelper.m_13851_(json, "inspiration", "");

        // When "models" is present, its "legacy" string is used and "texture" is ignored. For
        // example, "legacy": "coats/paint.png" in pack "mypack" gives mypack:coats/paint.png. If
        // neither key exists, json.get returns null and getAsString throws.
        if (json.has("models")) {
            this.texture = pack.getPack().res(json.getAsJsonObject("models").get("legacy").getAsString());
        } else {
            this.texture = pack.getPack().res(json.get("texture").getAsString());
        }
        this.pack.texturesToLoad.add(texture);
        this.lapisCyclable = GsonHelper.m_13912_(json, "lapis_cyclable");
        this.obtainableByBreeding = GsonHelper.m_13912_(json, "obtainable_by_breeding");

        this.baseColors = new ArrayList<>();
        // getAsJsonArray returns null when "base_colors" is missing, so the loop below then
        // throws.
        JsonArray baseColorsJson = json.getAsJsonArray("base_colors");
        for (JsonElement element : baseColorsJson) {
            // Entries that are not JSON strings are skipped without a warning.
            if (element instanceof JsonPrimitive) {
                JsonPrimitive primitive = (JsonPrimitive) element;
                if (primitive.isString()) {
                    baseColors.add(HorseColor.byName(primitive.getAsString()));
                }
            }
        }

        this.hasWings = GsonHelper.m_13855_(json, "wings", false);
    }

    public HorseCoat asCoat() {
        // The arguments follow HorseCoat's constructor order; id is null unless it was assigned
        // after load.
        return new HorseCoat(id, this.texture, this.credits, this.inspiration, this.lapisCyclable, this.obtainableByBreeding, this.baseColors, this.hasWings);
    }
}
