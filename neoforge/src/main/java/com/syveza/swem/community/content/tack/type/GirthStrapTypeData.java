/*
 * Adds a belt colour to the shared tack data. It is read from belt_color as an RGB array, with the
 * brown dye colour used when the key is absent.
 */
package com.syveza.swem.community.content.tack.type;

import com.syveza.swem.community.TackType;
import com.syveza.swem.util.ColorUtil;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Set;

import net.minecraft.util.GsonHelper;
import net.minecraft.world.item.DyeColor;

import software.bernie.geckolib.util.Color;

public class GirthStrapTypeData extends TackTypeData {

    private Color beltColor;

    public GirthStrapTypeData(JsonObject json) {
        super(json);
        JsonArray colorJson = GsonHelper.getAsJsonArray(json, "belt_color", ColorUtil.toJsonArray(ColorUtil.ofDyeColor(DyeColor.BROWN)));
        // Only entries 0 to 2 are read as red, green and blue; an array with fewer than three
        // entries throws, and extra entries are ignored.
        this.beltColor = Color.ofRGB(colorJson.get(0).getAsInt(), colorJson.get(1).getAsInt(), colorJson.get(2).getAsInt());
    }

    /**
     * Builds the data without JSON, storing beltColor as given.
     */
    public GirthStrapTypeData(boolean canWearArmors, Set<TackType> ignores, Color color, Color beltColor) {
        super(canWearArmors, ignores, color);
        this.beltColor = beltColor;
    }

    public GirthStrapTypeData() {
        this(new JsonObject());
    }

    public Color getBeltColor() {
        return this.beltColor;
    }
}
