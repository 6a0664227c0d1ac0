/*
 * Converts resource locations to and from JSON strings while letting input omit the namespace: ids
 * without a colon get the namespace given at construction, and ids with one are parsed as written.
 */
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

public class NamespacedResourceLocationSerializer implements JsonSerializer<ResourceLocation>, JsonDeserializer<ResourceLocation> {

	/**
	 * Fallback namespace used only when reading ids that lack one; writing ignores it.
	 */
	private final String namespace;

	public NamespacedResourceLocationSerializer(String namespace) {
		this.namespace = namespace;
	}

	@Override
	public ResourceLocation deserialize(JsonElement pJson, Type pTypeOfT, JsonDeserializationContext pContext) throws JsonParseException {
		String id = pJson.getAsString();
		// With namespace "swem", "saddle" becomes swem:saddle, while "minecraft:saddle" keeps its
		// own namespace.
		if (id.contains(":")) {
			return new ResourceLocation(id);
		}

		return new ResourceLocation(this.namespace, id);
	}

	@Override
	public JsonElement serialize(ResourceLocation pSrc, Type pTypeOfSrc, JsonSerializationContext pContext) {
		// Output always carries the id's own namespace, so reading back yields the same location.
		return new JsonPrimitive(pSrc.toString());
	}
}
