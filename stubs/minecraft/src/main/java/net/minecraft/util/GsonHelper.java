// Stand-in for Minecraft's GsonHelper: typed, checked reads from gson JSON objects.
package net.minecraft.util;

import com.google.gson.*;
import java.io.Reader;

public class GsonHelper {
    private static final Gson GSON = new GsonBuilder().create();

    public static boolean isStringValue(JsonObject o, String k) { return o.has(k) && o.get(k).isJsonPrimitive() && o.getAsJsonPrimitive(k).isString(); }
    public static boolean isNumberValue(JsonObject o, String k) { return o.has(k) && o.get(k).isJsonPrimitive() && o.getAsJsonPrimitive(k).isNumber(); }
    public static boolean isBooleanValue(JsonObject o, String k) { return o.has(k) && o.get(k).isJsonPrimitive() && o.getAsJsonPrimitive(k).isBoolean(); }
    public static boolean isArrayNode(JsonObject o, String k) { return o.has(k) && o.get(k).isJsonArray(); }
    private static JsonElement need(JsonObject o, String k, String type) {
        if (!o.has(k)) throw new JsonSyntaxException("Missing " + k + ", expected to find a " + type);
        return o.get(k);
    }
    public static String convertToString(JsonElement e, String k) {
        if (e.isJsonPrimitive()) return e.getAsString();
        throw new JsonSyntaxException("Expected " + k + " to be a string, was " + e);
    }
    public static String getAsString(JsonObject o, String k) { return convertToString(need(o, k, "string"), k); }
    public static String getAsString(JsonObject o, String k, String def) { return o.has(k) ? convertToString(o.get(k), k) : def; }
    public static boolean convertToBoolean(JsonElement e, String k) {
        if (e.isJsonPrimitive()) return e.getAsBoolean();
        throw new JsonSyntaxException("Expected " + k + " to be a Boolean, was " + e);
    }
    public static boolean getAsBoolean(JsonObject o, String k) { return convertToBoolean(need(o, k, "Boolean"), k); }
    public static boolean getAsBoolean(JsonObject o, String k, boolean def) { return o.has(k) ? convertToBoolean(o.get(k), k) : def; }
    public static int convertToInt(JsonElement e, String k) {
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isNumber()) return e.getAsInt();
        throw new JsonSyntaxException("Expected " + k + " to be a Int, was " + e);
    }
    public static int getAsInt(JsonObject o, String k) { return convertToInt(need(o, k, "Int"), k); }
    public static int getAsInt(JsonObject o, String k, int def) { return o.has(k) ? convertToInt(o.get(k), k) : def; }
    public static float getAsFloat(JsonObject o, String k) { JsonElement e = need(o, k, "Float"); if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isNumber()) return e.getAsFloat(); throw new JsonSyntaxException("Expected " + k + " to be a Float, was " + e); }
    public static float getAsFloat(JsonObject o, String k, float def) { return o.has(k) ? getAsFloat(o, k) : def; }
    public static double getAsDouble(JsonObject o, String k) { JsonElement e = need(o, k, "Double"); if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isNumber()) return e.getAsDouble(); throw new JsonSyntaxException("Expected " + k + " to be a Double, was " + e); }
    public static JsonObject convertToJsonObject(JsonElement e, String k) {
        if (e.isJsonObject()) return e.getAsJsonObject();
        throw new JsonSyntaxException("Expected " + k + " to be a JsonObject, was " + e);
    }
    public static JsonObject getAsJsonObject(JsonObject o, String k) { return convertToJsonObject(need(o, k, "JsonObject"), k); }
    public static JsonObject getAsJsonObject(JsonObject o, String k, JsonObject def) { return o.has(k) ? convertToJsonObject(o.get(k), k) : def; }
    public static JsonArray convertToJsonArray(JsonElement e, String k) {
        if (e.isJsonArray()) return e.getAsJsonArray();
        throw new JsonSyntaxException("Expected " + k + " to be a JsonArray, was " + e);
    }
    public static JsonArray getAsJsonArray(JsonObject o, String k) { return convertToJsonArray(need(o, k, "JsonArray"), k); }
    public static JsonArray getAsJsonArray(JsonObject o, String k, JsonArray def) { return o.has(k) ? convertToJsonArray(o.get(k), k) : def; }
    /**
     * Empty input gives null here, while Minecraft's parse throws a JsonParseException for null or
     * empty JSON.
     */
    public static JsonObject parse(String s) { return GSON.fromJson(s, JsonObject.class); }
    public static JsonObject parse(Reader r) { return GSON.fromJson(r, JsonObject.class); }

    public static String m_13851_(JsonObject o, String k, String def) { return getAsString(o, k, def); }
    public static boolean m_13912_(JsonObject o, String k) { return getAsBoolean(o, k); }
    public static boolean m_13855_(JsonObject o, String k, boolean def) { return getAsBoolean(o, k, def); }
    public static JsonArray m_13832_(JsonObject o, String k, JsonArray def) { return getAsJsonArray(o, k, def); }
}
