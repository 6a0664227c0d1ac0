/*
 * Lets Gson read and write NBT tags by converting them to and from JSON trees through the
 * DynamicOps bridge.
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
        JsonElement jsonElement = NbtOps.INSTANCE.convertTo(JsonOps.INSTANCE, value);
        // Only compound tags work here: getAsJsonObject throws for anything else, and the object's
        // text is written as a raw value.
        out.jsonValue(jsonElement.getAsJsonObject().toString());
    }

    @Override
    public Tag read(JsonReader in) throws IOException {

        return JsonOps.INSTANCE.convertTo(NbtOps.INSTANCE, JsonParser.parseReader(in));
    }
}
