// Stand-in for Minecraft's TagBuilder: the entries (elements or tags, required or optional) of a tag file being built.
package net.minecraft.tags;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import net.minecraft.resources.ResourceLocation;

import java.util.ArrayList;
import java.util.List;

/**
 * Minecraft's TagBuilder stores TagEntry values and has no toJson; here entries are the nested
 * record, and toJson builds the file's JSON itself.
 */
public class TagBuilder {
    public record Entry(ResourceLocation id, boolean tag, boolean required) {
        public String text() { return (tag ? "#" : "") + id; }
    }

    private final List<Entry> entries = new ArrayList<>();
    private boolean replace;

    public static TagBuilder create() { return new TagBuilder(); }

    public TagBuilder add(Entry entry) { entries.add(entry); return this; }
    public TagBuilder addElement(ResourceLocation id) { return add(new Entry(id, false, true)); }
    public TagBuilder addOptionalElement(ResourceLocation id) { return add(new Entry(id, false, false)); }
    public TagBuilder addTag(ResourceLocation id) { return add(new Entry(id, true, true)); }
    public TagBuilder addOptionalTag(ResourceLocation id) { return add(new Entry(id, true, false)); }
    public TagBuilder replace(boolean replace) { this.replace = replace; return this; }

    public List<Entry> build() { return List.copyOf(entries); }

    /** The tag file: {"replace": ..., "values": ["id", "#tag", {"id": ..., "required": false}]}. */
    public JsonObject toJson() {
        JsonObject json = new JsonObject();
        json.addProperty("replace", replace);
        JsonArray values = new JsonArray();
        for (Entry e : entries) {
            if (e.required()) {
                values.add(e.text());
            } else {
                JsonObject o = new JsonObject();
                o.addProperty("id", e.text());
                o.addProperty("required", false);
                values.add(o);
            }
        }
        json.add("values", values);
        return json;
    }
}
