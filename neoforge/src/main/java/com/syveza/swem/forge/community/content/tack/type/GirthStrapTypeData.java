/*
 * Adds a belt colour, read once from the type's JSON after the base fields, to the shared tack
 * type data.
 */
package com.syveza.swem.forge.community.content.tack.type;

import com.syveza.swem.community.content.tack.type.TackTypeData;
import com.syveza.swem.util.ColorUtil;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import net.minecraft.util.GsonHelper;
import net.minecraft.world.item.DyeColor;

import software.bernie.geckolib.core.object.Color;

public class GirthStrapTypeData extends TackTypeData {

    private final Color beltColor;

    /**
     * belt_color is an [r, g, b] array defaulting to the brown dye colour.
     */
    public GirthStrapTypeData(JsonObject json) {
        super(json);
        JsonArray colorJson = GsonHelper.m_13832_(json, "belt_color", ColorUtil.toJsonArray(ColorUtil.ofDyeColor(DyeColor.BROWN)));
        // Only entries 0, 1 and 2 are read, as integer red, green and blue; further entries are
        // ignored, and a shorter array or a non-numeric entry throws.
        this.beltColor = Color.ofRGB(colorJson.get(0).getAsInt(), colorJson.get(1).getAsInt(), colorJson.get(2).getAsInt());
    }

    public Color getBeltColor() {
        return this.beltColor;
    }
}
