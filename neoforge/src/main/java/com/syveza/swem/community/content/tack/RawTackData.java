/*
 * Parses one tack JSON definition into public fields and then passes them to a TackItemDefinition.
 * load fills in the display data, the optional cost, the id, the icon, the tack type with its
 * type-specific data, and the horse and rack texture locations. Every resource location is built
 * in the owning pack's id namespace. getTackDefinition reads these fields, so load must run first;
 * until it does, the scalar fields are null and both texture collections are empty.
 */
package com.syveza.swem.community.content.tack;

import com.syveza.swem.client.model.ModelBoneType;
import com.syveza.swem.community.ContentData;
import com.syveza.swem.community.RackType;
import com.syveza.swem.community.TackType;
import com.syveza.swem.community.content.tack.type.TackTypeData;
import com.syveza.swem.entity.horse.HorseModelType;
import com.syveza.swem.item.CoinItem;
import com.syveza.swem.tack.TackItemDefinition;
import com.google.common.collect.HashBasedTable;
import com.google.common.collect.Table;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.GsonHelper;

public class RawTackData extends ContentData<TackContentPack> {

    public TackDisplayData display;
    public TackCost cost;
    public ResourceLocation id;
    public ResourceLocation iconPath;
    public TackType type;
    public TackTypeData data;
    /**
     * HorseModelType -> Bone -> Texture
     */
    public Table<HorseModelType, ModelBoneType, ResourceLocation> horseTextures = HashBasedTable.create();
    /**
     * Rack texture for each rack type; entries whose path is blank are skipped, so a missing key
     * means that rack has no texture.
     */
    public Map<RackType, ResourceLocation> rackTextures = new HashMap<>();

    public RawTackData(TackContentPack pack) {
        super(pack);
    }

    @Override
    public void load(JsonObject json) {
        // The display block and each of its strings are optional and default to an empty object
        // and empty strings, so a file without display gives blank text instead of failing.
        JsonObject displayJson = GsonHelper.getAsJsonObject(json, "display", new JsonObject());
        String displayName = GsonHelper.getAsString(displayJson, "name", "");
        String credits = GsonHelper.getAsString(displayJson, "credits", "");
        String inspiration = GsonHelper.getAsString(displayJson, "inspiration", "");
        this.display = new TackDisplayData(displayName, credits, inspiration);

        // Cost is set only when a cost block exists; otherwise it stays null, and that null is
        // passed into the definition. Inside the block, coin and amount have no defaults.
        if (json.has("cost")) {
            JsonObject costJson = GsonHelper.getAsJsonObject(json, "cost");
            String coin = GsonHelper.getAsString(costJson, "coin");
            int amount = GsonHelper.getAsInt(costJson, "amount");
            this.cost = new TackCost(CoinItem.Type.byName(coin), amount);
        }

        // Unlike display, meta and its name, icon and type entries are read without defaults, so a
        // file missing any of them throws here. For example, a pack with id p and a name of x
        // gives the id p:x.
        JsonObject metaJson = json.getAsJsonObject("meta");
        this.id = ResourceLocation.fromNamespaceAndPath(this.pack.getPack().getId(), metaJson.get("name").getAsString());

        String texturePath = metaJson.get("icon").getAsString();
        this.iconPath = ResourceLocation.fromNamespaceAndPath(this.pack.getPack().getId(), texturePath);

        this.type = TackType.fromName(metaJson.get("type").getAsString());
        // The parsed tack type chooses which TackTypeData subclass reads the optional data object.
        this.data = this.type.parseData(GsonHelper.getAsJsonObject(metaJson, "data", new JsonObject()));

        JsonObject texturesJson = metaJson.getAsJsonObject("textures");
        // textures and textures.horse have no defaults; each horse entry maps a model name to an
        // object that maps bone names to texture paths.
        JsonObject horseTextures = texturesJson.getAsJsonObject("horse");

        for (Map.Entry<String, JsonElement> modelEntry : horseTextures.asMap().entrySet()) {
            // Model entries whose value is not an object are skipped without a warning.
            if (!modelEntry.getValue().isJsonObject()) {
                continue;
            }
            HorseModelType modelType = HorseModelType.fromName(modelEntry.getKey());

            JsonObject colJson = modelEntry.getValue().getAsJsonObject();
            for (Map.Entry<String, JsonElement> boneEntry : colJson.asMap().entrySet()) {
                // A blank path means the bone has no texture, so it is left out of the table; a
                // value that is not a JSON primitive makes getAsString throw.
                if (boneEntry.getValue().getAsString().isBlank()) {
                    continue;
                }
                ModelBoneType modelBoneType = ModelBoneType.fromName(boneEntry.getKey());

                this.horseTextures.put(modelType, modelBoneType, ResourceLocation.fromNamespaceAndPath(this.pack.getPack().getId(), boneEntry.getValue().getAsString()));
            }
        }
        // Unlike horse, the rack block is optional and defaults to an empty object.
        JsonObject rackTextures = GsonHelper.getAsJsonObject(texturesJson, "rack", new JsonObject());
        for (Map.Entry<String, JsonElement> entry : rackTextures.asMap().entrySet()) {
            if (entry.getValue().getAsString().isBlank()) {
                continue;
            }
            RackType rackType = RackType.fromName(entry.getKey());

            this.rackTextures.put(rackType, ResourceLocation.fromNamespaceAndPath(this.pack.getPack().getId(), entry.getValue().getAsString()));
        }

    }

    public TackItemDefinition getTackDefinition() {
        // id and iconPath are not passed to the definition; they stay only on this object.
        return new TackItemDefinition(this.type, this.cost, this.display, this.data, this.rackTextures, this.horseTextures);
    }

    @Override
    public String toString() {
        // cost is not included in this string.
        return "TackData{" +
                "display='" + display + '\'' +
                ", id=" + id +
                ", iconPath=" + iconPath +
                ", type=" + type +
                ", data=" + data +
                ", horseTextures=" + horseTextures +
                ", rackTextures=" + rackTextures +
                '}';
    }
}
