/*
 * Holds the settings every tack type shares: whether armor can be worn, the tack types it ignores,
 * and a color. A subclass first calls one of these constructors, either the JSON one that reads
 * "can_wear_armor", "ignores" and "color", or the one taking the three values directly, and then
 * reads its own keys.
 */
package com.syveza.swem.community.content.tack.type;

import com.syveza.swem.forge.community.TackType;
import com.syveza.swem.util.ColorUtil;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.util.GsonHelper;

import software.bernie.geckolib.core.object.Color;

public class TackTypeData {

    private final boolean canWearArmor;

    private final Set<TackType> ignores;

    private final Color color;

    public TackTypeData(JsonObject json) {

        this.canWearArmor = GsonHelper.m_13855_(json, "can_wear_armor", false);

        this.ignores = new HashSet<>();
        JsonArray ignoreRequirementsJson = GsonHelper.m_13832_(json, "ignores", new JsonArray());
        for (JsonElement element : ignoreRequirementsJson) {
            // Each entry must be a JSON string and is mapped through TackType.fromName. Repeated
            // names collapse to a single entry in the HashSet.
            this.ignores.add(TackType.fromName(element.getAsString()));
        }

        JsonArray colorJson = GsonHelper.m_13832_(json, "color", ColorUtil.toJsonArray(Color.WHITE));
        // Only indexes 0, 1 and 2 are read, as red, green and blue. The array therefore needs at
        // least three integer entries, and any further entries are ignored.
        this.color = Color.ofRGB(colorJson.get(0).getAsInt(), colorJson.get(1).getAsInt(), colorJson.get(2).getAsInt());
    }

    public TackTypeData(boolean canWearArmor, Set<TackType> ignores, Color color) {
        this.canWearArmor = canWearArmor;
        // The set is kept by reference, so later changes the caller makes to it show up in
        // ignores().
        this.ignores = ignores;
        this.color = color;
    }


    public TackTypeData() {
        this(new JsonObject());
    }

    public boolean canWearArmor() {
        return this.canWearArmor;
    }

    public boolean ignores(TackType type) {
        return this.ignores.contains(type);
    }

    public Color getColor() {
        return this.color;
    }
}
