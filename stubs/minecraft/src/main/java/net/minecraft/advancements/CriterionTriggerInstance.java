// Stand-in for Minecraft's CriterionTriggerInstance: the conditions of one advancement criterion.
package net.minecraft.advancements;

import com.google.gson.JsonObject;

public interface CriterionTriggerInstance {
    /** The criterion's "conditions" object. */
    default JsonObject serializeToJson() { return new JsonObject(); }
}
