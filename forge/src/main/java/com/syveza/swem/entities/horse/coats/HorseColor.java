/*
 * Defines the seven horse coat colors, each with a numeric id and a lowercase string key, plus
 * lookups by either value and a mapping from the vanilla horse Variant. The nested Gson adapter
 * writes a color as its key and reads it back through byName, so JSON holds only the key.
 */
package com.syveza.swem.entities.horse.coats;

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
    BLACK(0, "black"),
    BROWN(1, "brown"),
    CHESTNUT(2, "chestnut"),
    CREAMY(3, "creamy"),
    DARK_BROWN(4, "dark_brown"),
    GRAY(5, "gray"),
    WHITE(6, "white");

    private final int id;
    private final String name;

    HorseColor(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public int getId() {
        return id;
    }

    /**
     * Scans every constant and returns null rather than throwing when no id matches, e.g. byId(7)
     * gives null.
     */
    public static HorseColor byId(int id) {
        for (HorseColor color : HorseColor.values()) {
            if (color.id == id) {
                return color;
            }
        }
        return null;
    }

    /**
     * Objects.equals makes a null name match nothing, and matching is case-sensitive, so "Black"
     * also yields null.
     */
    public static HorseColor byName(String name) {
        for (HorseColor color : HorseColor.values()) {
            if (Objects.equals(color.name, name)) {
                return color;
            }
        }
        return null;
    }

    /**
     * Each vanilla variant maps to the same-named constant; anything else reaches the default
     * branch and throws.
     */
    public static HorseColor fromVanillaVariant(Variant vanillaVariant) {
        HorseColor color = switch (vanillaVariant) {
            case WHITE -> HorseColor.WHITE;
            case CREAMY -> HorseColor.CREAMY;
            case CHESTNUT -> HorseColor.CHESTNUT;
            case BROWN -> HorseColor.BROWN;
            case BLACK -> HorseColor.BLACK;
            case GRAY -> HorseColor.GRAY;
            case DARK_BROWN -> HorseColor.DARK_BROWN;
            default -> throw new IncompatibleClassChangeError();
        };

        return color;
    }

    public static class Serializer implements JsonSerializer<HorseColor>, JsonDeserializer<HorseColor> {
        @Override
        public HorseColor deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            // A primitive with an unknown key returns null rather than failing; objects and arrays
            // raise JsonParseException.
            if (json.isJsonPrimitive()) {
                return HorseColor.byName(json.getAsString());
            }
            throw new JsonParseException("Invalid Horse Color " + json);
        }

        @Override
        public JsonElement serialize(HorseColor src, Type typeOfSrc, JsonSerializationContext context) {
            return new JsonPrimitive(src.name);
        }
    }
}
