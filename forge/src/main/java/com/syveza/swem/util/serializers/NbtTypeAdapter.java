/*
 * Stores NBT tags in JSON by converting between NbtOps.f_128958_ and JsonOps.INSTANCE in each
 * direction.
 */
package com.syveza.swem.util.serializers;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.mojang.serialization.JsonOps;

import java.io.IOException;

import net.minecraft.nbt.NbtOps;
import net.minecraft.nbt.Tag;

public class NbtTypeAdapter extends TypeAdapter<Tag> {
	@Override
	public void write(JsonWriter out, Tag value) throws IOException {
		JsonElement element = NbtOps.f_128958_.convertTo(JsonOps.INSTANCE, value);
		// getAsJsonObject throws unless the converted tag is a JSON object; jsonValue then writes
		// that text into the stream unchanged.
		out.jsonValue(element.getAsJsonObject().toString());
	}

	@Override
	public Tag read(JsonReader in) throws IOException {
		// Parses one whole JSON value of any kind from the stream and converts it to a tag.
		return JsonOps.INSTANCE.convertTo(NbtOps.f_128958_, JsonParser.parseReader(in));
	}
}
