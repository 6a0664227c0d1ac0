/*
 * Maps each horse model type to a lowercase string key. Lookups by name and from JSON match that
 * key case-insensitively, and the Gson serializer writes the key back out. fromName returns null
 * for an unknown name, while the nested Serializer throws, so callers can choose a soft or a
 * strict lookup.
 */
package com.syveza.swem.entity.horse;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public enum HorseModelType {

    LEGACY("legacy"),
    DESTRIER("destrier"),
    HEAVY_DRAFT("heavy_draft"),
    WESTERN_SPORT("western_sport"),
    ENGLISH_SPORT("english_sport"),
    RIDING_PONY("riding_pony");

    private final String name;

    HorseModelType(String name) {
        this.name = name;
    }

    public static HorseModelType fromName(String name) {
        for (HorseModelType type : values()) {
            if (type.name.equalsIgnoreCase(name)) {
                return type;
            }
        }
        // An unknown or null name ends here, because equalsIgnoreCase(null) is false.
        return null;
    }

    public static class Serializer implements JsonSerializer<HorseModelType>, JsonDeserializer<HorseModelType> {

        @Override
        public HorseModelType deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            // JSON objects, arrays and JSON null are not primitives, so they fall straight through
            // to the exception.
            if (json.isJsonPrimitive()) {
                for (HorseModelType color : HorseModelType.values()) {
                    if (color.name.equalsIgnoreCase(json.getAsString())) {
                        return color;
                    }
                }
            }
            throw new JsonParseException("Invalid Horse Model Type " + json);
        }

        @Override
        public JsonElement serialize(HorseModelType src, Type typeOfSrc, JsonSerializationContext context) {
            return new JsonPrimitive(src.name);
        }
    }
}
