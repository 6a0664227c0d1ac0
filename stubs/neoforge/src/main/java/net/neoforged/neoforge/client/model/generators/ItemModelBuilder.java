// Stand-in for NeoForge's ItemModelBuilder: an item model, with overrides chosen by item property predicates.
package net.neoforged.neoforge.client.model.generators;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.common.data.ExistingFileHelper;

public class ItemModelBuilder extends ModelBuilder<ItemModelBuilder> {
    protected final List<OverrideBuilder> overrides = new ArrayList<>();

    public ItemModelBuilder(ResourceLocation location, ExistingFileHelper existingFileHelper) { super(location, existingFileHelper); }

    public OverrideBuilder override() {
        OverrideBuilder b = new OverrideBuilder();
        overrides.add(b);
        return b;
    }

    @Override
    public JsonObject toJson() {
        JsonObject root = super.toJson();
        if (!overrides.isEmpty()) {
            JsonArray arr = new JsonArray();
            overrides.forEach(o -> arr.add(o.toJson()));
            root.add("overrides", arr);
        }
        return root;
    }

    public class OverrideBuilder {
        private ModelFile model;
        private final Map<ResourceLocation, Float> predicates = new LinkedHashMap<>();

        /**
         * Takes any ModelFile unchecked; NeoForge's model() asserts that the file exists.
         */
        public OverrideBuilder model(ModelFile model) {
            this.model = model;
            return this;
        }

        public OverrideBuilder predicate(ResourceLocation key, float value) {
            predicates.put(key, value);
            return this;
        }

        public ItemModelBuilder end() { return ItemModelBuilder.this; }

        JsonObject toJson() {
            JsonObject o = new JsonObject();
            JsonObject p = new JsonObject();
            predicates.forEach((k, v) -> p.addProperty(k.toString(), v));
            o.add("predicate", p);
            if (model != null) o.addProperty("model", model.getLocation().toString());
            return o;
        }
    }
}
