/*
 * Stores a chat component as one JSON string: write emits what Component.Serializer.m_130703_
 * returns, and read passes the next token to m_130701_.
 */
package com.syveza.swem.util.serializers;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import net.minecraft.network.chat.Component;

public class ComponentTypeAdapter extends TypeAdapter<Component> {
	@Override
	public void write(JsonWriter out, Component value) throws IOException {
		out.value(Component.Serializer.m_130703_(value));
	}

	@Override
	public Component read(JsonReader in) throws IOException {
		// nextString throws unless the next token is a string or number.
		return Component.Serializer.m_130701_(in.nextString());
	}
}
