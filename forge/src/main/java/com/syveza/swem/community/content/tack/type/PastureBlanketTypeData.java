/*
 * Holds a pasture blanket tack type's settings: the shared TackTypeData fields plus an armored
 * flag.
 */
package com.syveza.swem.community.content.tack.type;

import com.syveza.swem.forge.community.TackType;
import com.google.gson.JsonObject;

import java.util.Set;

import net.minecraft.util.GsonHelper;

import software.bernie.geckolib.core.object.Color;

public class PastureBlanketTypeData extends TackTypeData {

    private boolean isArmored;

    public PastureBlanketTypeData(JsonObject json) {
        super(json);

        this.isArmored = GsonHelper.m_13855_(json, "is_armored", false);
    }

    public PastureBlanketTypeData(boolean canWearArmor, Set<TackType> ignores, Color color, boolean armored) {
        super(canWearArmor, ignores, color);
        this.isArmored = armored;
    }

    /**
     * Builds from an empty JsonObject, so every field comes from the JSON path with no keys
     * present.
     */
    public PastureBlanketTypeData() {
        this(new JsonObject());
    }

    public boolean isArmored() {
        return this.isArmored;
    }
}
