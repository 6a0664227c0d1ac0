/*
 * Adds a bridle model type to the shared tack data; it is read from model_type and limited to
 * western or english.
 */
package com.syveza.swem.community.content.tack.type;

import com.syveza.swem.ModRef;
import com.syveza.swem.community.TackType;
import com.google.gson.JsonObject;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.util.GsonHelper;

import software.bernie.geckolib.util.Color;

public class BridleTypeData extends TackTypeData {

    public static final String WESTERN_MODEL_TYPE = "western";
    public static final String ENGLISH_MODEL_TYPE = "english";

    private String modelType;

    /**
     * A value read from JSON that is not in this set is logged and replaced by western. The check
     * is case-sensitive, so Western is rejected.
     */
    public static final Set<String> OPTIONS = new HashSet<>() {{
        add(WESTERN_MODEL_TYPE);
        add(ENGLISH_MODEL_TYPE);
    }};

    public BridleTypeData(JsonObject json) {
        super(json);
        this.modelType = GsonHelper.getAsString(json, "model_type", WESTERN_MODEL_TYPE);

        if (!OPTIONS.contains(this.modelType)) {
            ModRef.LOGGER.warn("Invalid model type {} for bridle. Defaulting to {}", this.modelType, WESTERN_MODEL_TYPE);
            this.modelType = WESTERN_MODEL_TYPE;
        }
    }

    /**
     * This constructor stores modelType without checking it against OPTIONS.
     */
    public BridleTypeData(boolean canWearArmor, Set<TackType> ignores, Color color, String modelType) {
        super(canWearArmor, ignores, color);
        this.modelType = modelType;
    }

    /**
     * Same as parsing an empty object: no armor, nothing ignored, white, western.
     */
    public BridleTypeData() {
        this(new JsonObject());
    }

    public String getModelType() {
        return this.modelType;
    }
}
