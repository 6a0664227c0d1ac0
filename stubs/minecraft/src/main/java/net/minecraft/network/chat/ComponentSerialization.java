// Stand-in for Minecraft's ComponentSerialization (1.21): codecs for components, through their JSON form.
package net.minecraft.network.chat;

import com.google.gson.JsonElement;
import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import com.mojang.serialization.JsonOps;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;

public class ComponentSerialization {
    public static final Codec<Component> CODEC = new Codec<>() {
        public <T> DataResult<Pair<Component, T>> decode(DynamicOps<T> ops, T input) {
            JsonElement json = ops.convertTo(JsonOps.INSTANCE, input);
            try { return DataResult.success(Pair.of(Component.Serializer.fromJsonTree(json), ops.empty())); }
            catch (RuntimeException e) { return DataResult.error(() -> "Not a component: " + json); }
        }
        public <T> DataResult<T> encode(Component input, DynamicOps<T> ops, T prefix) { return DataResult.success(JsonOps.INSTANCE.convertTo(ops, Component.Serializer.toJsonTree(input))); }
    };
    public static final StreamCodec<RegistryFriendlyByteBuf, Component> STREAM_CODEC = StreamCodec.of(RegistryFriendlyByteBuf::writeComponent, RegistryFriendlyByteBuf::readComponent);
    /**
     * Both stream codecs are the same object here, while Minecraft builds a separate trusted codec
     * from the component codec for this field.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, Component> TRUSTED_STREAM_CODEC = STREAM_CODEC;
}
