// Stand-in for Minecraft's Component: chat text (literal or translatable) with a style and appended siblings.
package net.minecraft.network.chat;

import com.google.gson.*;
import java.lang.reflect.Type;
import java.util.List;
import net.minecraft.core.HolderLookup;
import net.minecraft.network.chat.contents.PlainTextContents;
import net.minecraft.network.chat.contents.TranslatableContents;

public interface Component {
    Style getStyle();
    ComponentContents getContents();
    List<Component> getSiblings();

    default String getString() {
        StringBuilder b = new StringBuilder(getContents().text());
        for (Component c : getSiblings()) b.append(c.getString());
        return b.toString();
    }
    default String getString(int max) { String s = getString(); return s.length() > max ? s.substring(0, max) : s; }
    default MutableComponent plainCopy() { return MutableComponent.create(getContents()); }
    default MutableComponent copy() {
        MutableComponent c = plainCopy().setStyle(getStyle());
        getSiblings().forEach(s -> c.append(s.copy()));
        return c;
    }
    default ComponentContents m_214077_() { return getContents(); }
    default MutableComponent m_6881_() { return copy(); }

    static MutableComponent literal(String s) { return MutableComponent.create(new PlainTextContents(s)); }
    static MutableComponent translatable(String key) { return translatable(key, new Object[0]); }
    static MutableComponent translatable(String key, Object... args) { return MutableComponent.create(new TranslatableContents(key, null, args)); }
    static MutableComponent translatableWithFallback(String key, String fallback, Object... args) { return MutableComponent.create(new TranslatableContents(key, fallback, args)); }
    static MutableComponent empty() { return MutableComponent.create(PlainTextContents.EMPTY); }
    static Component nullToEmpty(String s) { return s != null ? literal(s) : empty(); }
    static MutableComponent m_237113_(String s) { return literal(s); }
    static MutableComponent m_237115_(String key) { return translatable(key); }
    static MutableComponent m_237110_(String key, Object... args) { return translatable(key, args); }
    static MutableComponent m_237119_() { return empty(); }

    /** JSON form of components (both the 1.20.1 gson serializer and the 1.21 static helpers). */
    class Serializer implements JsonDeserializer<MutableComponent>, JsonSerializer<Component> {
        private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

        public static JsonElement toJsonTree(Component c) {
            JsonObject o = new JsonObject();
            if (c.getContents() instanceof TranslatableContents t) {
                o.addProperty("translate", t.key());
                if (t.fallback() != null) o.addProperty("fallback", t.fallback());
                if (t.args().length > 0) {
                    JsonArray with = new JsonArray();
                    for (Object a : t.args()) with.add(a instanceof Component ac ? toJsonTree(ac) : new JsonPrimitive(String.valueOf(a)));
                    o.add("with", with);
                }
            } else o.addProperty("text", c.getContents().text());
            Style s = c.getStyle();
            if (s.getColor() != null) o.addProperty("color", s.getColor().serialize());
            // Only true flags are written, so a flag set to false is lost here. The real
            // serializer writes it, and it overrides the parent's style.
            if (s.isBold()) o.addProperty("bold", true);
            if (s.isItalic()) o.addProperty("italic", true);
            if (s.isUnderlined()) o.addProperty("underlined", true);
            if (s.isStrikethrough()) o.addProperty("strikethrough", true);
            if (s.isObfuscated()) o.addProperty("obfuscated", true);
            // No "font" entry is written or read in this stub, though the real Style has one.
            if (s.getInsertion() != null) o.addProperty("insertion", s.getInsertion());
            if (s.getClickEvent() != null) {
                JsonObject e = new JsonObject();
                e.addProperty("action", s.getClickEvent().getAction().getName());
                e.addProperty("value", s.getClickEvent().getValue());
                o.add("clickEvent", e);
            }
            // Only show_text hovers survive; the real serializer also writes and reads show_item
            // and show_entity hovers.
            Component hover = s.getHoverEvent() == null ? null : s.getHoverEvent().getValue(HoverEvent.Action.SHOW_TEXT);
            if (hover != null) {
                JsonObject e = new JsonObject();
                e.addProperty("action", "show_text");
                e.add("contents", toJsonTree(hover));
                o.add("hoverEvent", e);
            }
            if (!c.getSiblings().isEmpty()) {
                JsonArray extra = new JsonArray();
                c.getSiblings().forEach(x -> extra.add(toJsonTree(x)));
                o.add("extra", extra);
            }
            return o;
        }
        public static MutableComponent fromJsonTree(JsonElement e) {
            if (e == null || e.isJsonNull()) return null;
            if (e.isJsonPrimitive()) return Component.literal(e.getAsString());
            if (e.isJsonArray()) {
                MutableComponent c = null;
                for (JsonElement x : e.getAsJsonArray()) { MutableComponent y = fromJsonTree(x); if (c == null) c = y; else c.append(y); }
                // An empty array gives empty text here; the real deserializer throws a
                // JsonParseException for it.
                return c == null ? Component.empty() : c;
            }
            JsonObject o = e.getAsJsonObject();
            MutableComponent c;
            if (o.has("translate")) {
                Object[] args = new Object[0];
                if (o.has("with")) {
                    JsonArray with = o.getAsJsonArray("with");
                    args = new Object[with.size()];
                    for (int i = 0; i < args.length; i++) {
                        JsonElement a = with.get(i);
                        // A number or boolean in "with" becomes a literal Component here; the real
                        // 1.20.1 deserializer unwraps plain literal arguments back to their text.
                        args[i] = a.isJsonPrimitive() && a.getAsJsonPrimitive().isString() ? a.getAsString() : fromJsonTree(a);
                    }
                }
                c = Component.translatableWithFallback(o.get("translate").getAsString(), o.has("fallback") ? o.get("fallback").getAsString() : null, args);
            } else c = Component.literal(o.has("text") ? o.get("text").getAsString() : "");
            Style s = Style.EMPTY;
            if (o.has("color")) s = s.withColor(TextColor.parseColor(o.get("color").getAsString()).result().orElse(null));
            if (o.has("bold")) s = s.withBold(o.get("bold").getAsBoolean());
            if (o.has("italic")) s = s.withItalic(o.get("italic").getAsBoolean());
            if (o.has("underlined")) s = s.withUnderlined(o.get("underlined").getAsBoolean());
            if (o.has("strikethrough")) s = s.withStrikethrough(o.get("strikethrough").getAsBoolean());
            if (o.has("obfuscated")) s = s.withObfuscated(o.get("obfuscated").getAsBoolean());
            if (o.has("insertion")) s = s.withInsertion(o.get("insertion").getAsString());
            if (o.has("clickEvent")) {
                JsonObject ce = o.getAsJsonObject("clickEvent");
                ClickEvent.Action a = ClickEvent.Action.getByName(ce.get("action").getAsString());
                if (a != null) s = s.withClickEvent(new ClickEvent(a, ce.get("value").getAsString()));
            }
            if (o.has("hoverEvent")) {
                JsonObject he = o.getAsJsonObject("hoverEvent");
                JsonElement v = he.has("contents") ? he.get("contents") : he.get("value");
                if ("show_text".equals(he.get("action").getAsString()) && v != null) s = s.withHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, fromJsonTree(v)));
            }
            c.setStyle(s);
            if (o.has("extra")) for (JsonElement x : o.getAsJsonArray("extra")) c.append(fromJsonTree(x));
            return c;
        }
        public static String toJson(Component c) { return GSON.toJson(toJsonTree(c)); }
        /**
         * The registries are ignored; the real 1.21 methods encode through the registry-aware
         * component codec.
         */
        public static String toJson(Component c, HolderLookup.Provider registries) { return toJson(c); }
        public static MutableComponent fromJson(String json) { return json == null ? null : fromJsonTree(JsonParser.parseString(json)); }
        public static MutableComponent fromJson(String json, HolderLookup.Provider registries) { return fromJson(json); }
        public static MutableComponent fromJson(JsonElement json, HolderLookup.Provider registries) { return fromJsonTree(json); }
        public static MutableComponent fromJsonLenient(String json, HolderLookup.Provider registries) { return fromJson(json); }
        public static String m_130703_(Component c) { return toJson(c); }
        public static MutableComponent m_130701_(String json) { return fromJson(json); }

        @Override public MutableComponent deserialize(JsonElement json, Type type, JsonDeserializationContext ctx) { return fromJsonTree(json); }
        @Override public JsonElement serialize(Component c, Type type, JsonSerializationContext ctx) { return toJsonTree(c); }
    }

    /** 1.21's gson adapter for components. */
    class SerializerAdapter implements JsonDeserializer<MutableComponent>, JsonSerializer<Component> {
        public SerializerAdapter(HolderLookup.Provider registries) {}
        @Override public MutableComponent deserialize(JsonElement json, Type type, JsonDeserializationContext ctx) { return Serializer.fromJsonTree(json); }
        @Override public JsonElement serialize(Component c, Type type, JsonSerializationContext ctx) { return Serializer.toJsonTree(c); }
    }
}
