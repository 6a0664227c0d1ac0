/*
 * Holds the settings every tack type shares: whether armor may be worn with the tack, which tack
 * types it ignores, and an RGB colour. Each subclass calls super(json) and then reads its own keys
 * from the same object. An empty object gives no armor, no ignores and white.
 */
package com.syveza.swem.community.content.tack.type;

import com.syveza.swem.community.TackType;
import com.syveza.swem.util.ColorUtil;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.util.GsonHelper;

import software.bernie.geckolib.util.Color;

public class TackTypeData {
    private final boolean canWearArmor;
    private final Set<TackType> ignores;
    private final Color color;

    public TackTypeData(JsonObject json) {
        this.canWearArmor = GsonHelper.getAsBoolean(json, "can_wear_armor", false);

        this.ignores = new HashSet<>();
        JsonArray ignoreRequirementsJson = GsonHelper.getAsJsonArray(json, "ignores", new JsonArray());
        for (JsonElement element : ignoreRequirementsJson) {
            // Each name is resolved through TackType.fromName, and duplicate names collapse into a
            // single set entry.
            this.ignores.add(TackType.fromName(element.getAsString()));
        }
        JsonArray colorJson = GsonHelper.getAsJsonArray(json, "color", ColorUtil.toJsonArray(Color.WHITE));
        // Only entries 0 to 2 are read as red, green and blue; white is used when color is absent,
        // and a shorter array throws.
        this.color = Color.ofRGB(colorJson.get(0).getAsInt(), colorJson.get(1).getAsInt(), colorJson.get(2).getAsInt());
    }

    public TackTypeData(boolean canWearArmor, Set<TackType> ignores, Color color) {
        this.canWearArmor = canWearArmor;
        // The caller's set is kept as the same object, so later changes to it show up in ignores.
        this.ignores = ignores;
        this.color = color;
    }

    public TackTypeData() {
        this(new JsonObject());
    }

    public boolean canWearArmor() {
        return this.canWearArmor;
    }

    /**
     * True only when type was listed under ignores.
     */
    public boolean ignores(TackType type) {
        return this.ignores.contains(type);
    }

    public Color getColor() {
        return this.color;
    }
}
