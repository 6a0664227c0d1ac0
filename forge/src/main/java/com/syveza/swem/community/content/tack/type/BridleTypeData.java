/*
 * Holds a bridle tack type's settings: the shared TackTypeData fields plus a model type. The JSON
 * constructor reads "model_type" and checks it against OPTIONS; any other value is logged as a
 * warning and replaced with WESTERN_MODEL_TYPE.
 */
package com.syveza.swem.community.content.tack.type;

import com.syveza.swem.ModRef;
import com.syveza.swem.forge.community.TackType;
import com.google.gson.JsonObject;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.util.GsonHelper;

import software.bernie.geckolib.core.object.Color;

public class BridleTypeData extends TackTypeData {

    public static final String WESTERN_MODEL_TYPE = "western";
    public static final String ENGLISH_MODEL_TYPE = "english";

    /**
     * These are the only model types the JSON constructor keeps; any other string read from JSON
     * is replaced.
     */
    public static final Set<String> OPTIONS = new HashSet<String>() {{
        this.add(WESTERN_MODEL_TYPE);
        this.add(ENGLISH_MODEL_TYPE);
    }};

    private String modelType;

    public BridleTypeData(JsonObject json) {
        super(json);

        this.modelType = GsonHelper.m_13851_(json, "model_type", WESTERN_MODEL_TYPE);
        if (!OPTIONS.contains(this.modelType)) {
            ModRef.LOGGER.warn("Invalid model type {} for bridle. Defaulting to {}", this.modelType, WESTERN_MODEL_TYPE);
            this.modelType = WESTERN_MODEL_TYPE;
        }
    }

    /**
     * Stores modelType as given, because the OPTIONS check runs only in the JSON constructor.
     */
    public BridleTypeData(boolean canWearArmor, Set<TackType> ignores, Color color, String modelType) {
        super(canWearArmor, ignores, color);

        this.modelType = modelType;
    }

    public BridleTypeData() {
        this(new JsonObject());
    }

    public String getModelType() {
        return this.modelType;
    }
}
