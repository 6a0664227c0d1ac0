// Stand-in for Forge's ModelBuilder: a model being generated (parent and textures), written as model JSON.
package net.minecraftforge.client.model.generators;

import com.google.gson.JsonObject;
import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.resources.ResourceLocation;

public class ModelBuilder<T extends ModelBuilder<T>> extends ModelFile {
    protected ModelFile parent;
    protected final Map<String, String> textures = new LinkedHashMap<>();

    protected ModelBuilder(ResourceLocation outputLocation) { super(outputLocation); }

    @SuppressWarnings("unchecked")
    private T self() { return (T) this; }

    /**
     * Forge first checks that the parent model exists; this stub stores it unchecked.
     */
    public T parent(ModelFile parent) { this.parent = parent; return self(); }

    public T texture(String key, String texture) { textures.put(key, texture); return self(); }

    public T texture(String key, ResourceLocation texture) { return texture(key, texture.toString()); }

    public JsonObject toJson() {
        JsonObject root = new JsonObject();
        if (parent != null) root.addProperty("parent", parent.getUncheckedLocation().toString());
        if (!textures.isEmpty()) {
            JsonObject tex = new JsonObject();
            textures.forEach(tex::addProperty);
            root.add("textures", tex);
        }
        return root;
    }
}
