package com.syveza.swem.util.serializers;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

import net.minecraft.resources.ResourceLocation;

/**
 * Reads bare ids into a fixed namespace and writes every id with its own namespace.
 */
public class NamespacedResourceLocationSerializer implements JsonSerializer<ResourceLocation>, JsonDeserializer<ResourceLocation> {

    private final String namespace;

    public NamespacedResourceLocationSerializer(String namespace) {
        this.namespace = namespace;
    }

    @Override
    public ResourceLocation deserialize(JsonElement pJson, Type pTypeOfT, JsonDeserializationContext pContext) throws JsonParseException {
        String id = pJson.getAsString();
        // With namespace "swem", "saddle" becomes "swem:saddle", while "minecraft:stone" is kept
        // as given.
        if (id.contains(":"))
            return ResourceLocation.parse(id);
        return ResourceLocation.fromNamespaceAndPath(namespace, id);
    }

    @Override
    public JsonElement serialize(ResourceLocation pSrc, Type pTypeOfSrc, JsonSerializationContext pContext) {
        // The output always includes the id's own namespace, so "minecraft:stone" reads back as
        // itself.
        return new JsonPrimitive(pSrc.toString());
    }
}
