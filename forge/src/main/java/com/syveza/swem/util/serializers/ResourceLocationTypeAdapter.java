/*
 * Gson adapter that writes a resource location as its toString text and reads the next JSON string
 * back through the ResourceLocation constructor, so output reads back to an equal location.
 */
package com.syveza.swem.util.serializers;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import net.minecraft.resources.ResourceLocation;

/**
 * Writes a resource location as its "namespace:path" string.
 */
public class ResourceLocationTypeAdapter extends TypeAdapter<ResourceLocation> {
	@Override
	public void write(JsonWriter out, ResourceLocation value) throws IOException {
		out.value(value.toString());
	}

	@Override
	public ResourceLocation read(JsonReader in) throws IOException {
		// Reads exactly one string token, so a JSON null here makes nextString throw rather than
		// return null.
		return new ResourceLocation(in.nextString());
	}
}
