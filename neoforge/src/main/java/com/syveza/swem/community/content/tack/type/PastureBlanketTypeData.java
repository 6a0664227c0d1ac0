/*
 * Adds an is_armored flag, false by default, to the shared tack data.
 */
package com.syveza.swem.community.content.tack.type;

import com.syveza.swem.community.TackType;
import com.google.gson.JsonObject;

import java.util.Set;

import net.minecraft.util.GsonHelper;

import software.bernie.geckolib.util.Color;

public class PastureBlanketTypeData extends TackTypeData {
    private boolean isArmored;

    public PastureBlanketTypeData(JsonObject json) {
        super(json);
        isArmored = GsonHelper.getAsBoolean(json, "is_armored", false);
    }

    /**
     * Stores armored as given, without reading any JSON.
     */
    public PastureBlanketTypeData(boolean canWearArmors, Set<TackType> ignores, Color color, boolean armored) {
        super(canWearArmors, ignores, color);
        isArmored = armored;
    }

    public PastureBlanketTypeData() {
        this(new JsonObject());
    }

    public boolean isArmored() {
        return isArmored;
    }
}
