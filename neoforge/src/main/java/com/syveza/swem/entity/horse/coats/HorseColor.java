/*
 * Lists seven base horse colours, each with a lowercase name, and converts vanilla horse variants
 * into them. The nested Gson serializer writes a colour as its name string and reads it back
 * through byName. Unknown names therefore come back as null rather than failing, while JSON
 * objects and arrays are rejected.
 */
package com.syveza.swem.entity.horse.coats;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.util.Objects;

import net.minecraft.world.entity.animal.horse.Variant;

public enum HorseColor {
    BLACK("black"),
    BROWN("brown"),
    CHESTNUT("chestnut"),
    CREAMY("creamy"),
    DARK_BROWN("dark_brown"),
    GRAY("gray"),
    WHITE("white");

    /**
     * Both byName and the serializer use this lowercase string, not the enum constant name.
     */
    private final String name;

    HorseColor(String name) {
        this.name = name;
    }

    /**
     * Exact, case-sensitive match on the lowercase name; anything else yields null.
     */
    public static HorseColor byName(String name) {
        for (HorseColor color : HorseColor.values()) {
            if (Objects.equals(color.name, name)) {
                return color;
            }
        }
        return null;
    }

    public static HorseColor fromVanillaVariant(Variant vanillaVariant) {
        // The switch has no default, so it must list every vanilla variant. Each one maps to the
        // colour of the same name.
        return switch (vanillaVariant) {
            case WHITE -> HorseColor.WHITE;
            case CREAMY -> HorseColor.CREAMY;
            case CHESTNUT -> HorseColor.CHESTNUT;
            case BROWN -> HorseColor.BROWN;
            case BLACK -> HorseColor.BLACK;
            case GRAY -> HorseColor.GRAY;
            case DARK_BROWN -> HorseColor.DARK_BROWN;
        };
    }

    public static class Serializer implements JsonSerializer<HorseColor>, JsonDeserializer<HorseColor> {
        @Override
        public HorseColor deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            if (json.isJsonPrimitive()) {
                // Any primitive is read as a string, numbers included. A string naming no colour
                // returns null here instead of throwing.
                return HorseColor.byName(json.getAsString());
            }
            throw new JsonParseException("Invalid Horse Color " + json);
        }

        @Override
        public JsonElement serialize(HorseColor src, Type typeOfSrc, JsonSerializationContext context) {
            // Writing the name keeps the round trip intact: "dark_brown" reads back as DARK_BROWN.
            return new JsonPrimitive(src.name);
        }
    }
}
