// Stand-in for Minecraft's ResourceLocation: a namespace:path id (1.20.1 constructors and 1.21 factories).
package net.minecraft.resources;

import com.google.gson.*;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import java.lang.reflect.Type;
import net.minecraft.ResourceLocationException;

public class ResourceLocation implements Comparable<ResourceLocation> {
    public static final Codec<ResourceLocation> CODEC = Codec.STRING.comapFlatMap(ResourceLocation::read, ResourceLocation::toString);
    public static final Codec<ResourceLocation> f_135803_ = CODEC;
    public static final String DEFAULT_NAMESPACE = "minecraft";
    private final String namespace, path;

    public ResourceLocation(String namespace, String path) {
        // Minecraft's message says whether the namespace or the path holds the bad character; this
        // stub uses one message for both.
        if (!isValidNamespace(namespace) || !isValidPath(path)) throw new ResourceLocationException("Non [a-z0-9_.-] character in location: " + namespace + ":" + path);
        this.namespace = namespace;
        this.path = path;
    }
    public ResourceLocation(String id) { this(split(id)[0], split(id)[1]); }

    private static String[] split(String id) {
        int i = id.indexOf(':');
        return i < 0 ? new String[]{DEFAULT_NAMESPACE, id} : new String[]{i == 0 ? DEFAULT_NAMESPACE : id.substring(0, i), id.substring(i + 1)};
    }
    public static ResourceLocation fromNamespaceAndPath(String ns, String path) { return new ResourceLocation(ns, path); }
    public static ResourceLocation parse(String id) { return new ResourceLocation(id); }
    public static ResourceLocation withDefaultNamespace(String path) { return new ResourceLocation(DEFAULT_NAMESPACE, path); }
    public static ResourceLocation tryParse(String id) {
        try { return new ResourceLocation(id); } catch (ResourceLocationException e) { return null; }
    }
    public static DataResult<ResourceLocation> read(String id) {
        // The error text here leaves out the exception's message, which Minecraft appends after
        // the id.
        try { return DataResult.success(new ResourceLocation(id)); } catch (ResourceLocationException e) { return DataResult.error(() -> "Not a valid resource location: " + id); }
    }

    public String getNamespace() { return namespace; }
    public String getPath() { return path; }
    public String m_135827_() { return namespace; }
    public String m_135815_() { return path; }
    public ResourceLocation withPath(String p) { return new ResourceLocation(namespace, p); }
    public ResourceLocation withPrefix(String p) { return withPath(p + path); }
    public ResourceLocation withSuffix(String s) { return withPath(path + s); }
    public String toLanguageKey() { return namespace + "." + path; }
    public String toLanguageKey(String type) { return type + "." + toLanguageKey(); }

    public static boolean isValidNamespace(String s) { return s != null && s.chars().allMatch(c -> c == '_' || c == '-' || c == '.' || c >= 'a' && c <= 'z' || c >= '0' && c <= '9'); }
    public static boolean m_135843_(String s) { return isValidNamespace(s); }
    public static boolean isValidPath(String s) { return s != null && s.chars().allMatch(c -> c == '_' || c == '-' || c == '.' || c == '/' || c >= 'a' && c <= 'z' || c >= '0' && c <= '9'); }

    @Override public String toString() { return namespace + ":" + path; }
    @Override public boolean equals(Object o) { return o instanceof ResourceLocation r && r.namespace.equals(namespace) && r.path.equals(path); }
    @Override public int hashCode() { return 31 * namespace.hashCode() + path.hashCode(); }
    @Override public int compareTo(ResourceLocation o) {
        int c = path.compareTo(o.path);
        return c != 0 ? c : namespace.compareTo(o.namespace);
    }

    public static class Serializer implements JsonDeserializer<ResourceLocation>, JsonSerializer<ResourceLocation> {
        /**
         * Minecraft rejects a non-primitive element with a JsonSyntaxException; here Gson's
         * getAsString decides, throwing for an object but reading a one-element array.
         */
        public ResourceLocation deserialize(JsonElement json, Type type, JsonDeserializationContext ctx) { return new ResourceLocation(json.getAsString()); }
        public JsonElement serialize(ResourceLocation rl, Type type, JsonSerializationContext ctx) { return new JsonPrimitive(rl.toString()); }
    }
}
