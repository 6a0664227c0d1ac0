// Stand-in for Minecraft's ByteBufCodecs: stream codecs for primitives, strings, NBT, optionals and id-mapped values.
package net.minecraft.network.codec;

import com.mojang.serialization.Codec;
import io.netty.buffer.ByteBuf;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Optional;
import java.util.function.IntFunction;
import java.util.function.ToIntFunction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtOps;
import net.minecraft.nbt.Tag;
import net.minecraft.network.FriendlyByteBuf;

public interface ByteBufCodecs {
    StreamCodec<ByteBuf, Boolean> BOOL = StreamCodec.of(ByteBuf::writeBoolean, ByteBuf::readBoolean);
    StreamCodec<ByteBuf, Byte> BYTE = StreamCodec.of((b, v) -> b.writeByte(v), ByteBuf::readByte);
    StreamCodec<ByteBuf, Short> SHORT = StreamCodec.of((b, v) -> b.writeShort(v), ByteBuf::readShort);
    StreamCodec<ByteBuf, Integer> INT = StreamCodec.of(ByteBuf::writeInt, ByteBuf::readInt);
    StreamCodec<ByteBuf, Integer> VAR_INT = StreamCodec.of(FriendlyByteBuf::writeVarInt, FriendlyByteBuf::readVarInt);
    StreamCodec<ByteBuf, Long> LONG = StreamCodec.of(ByteBuf::writeLong, ByteBuf::readLong);
    StreamCodec<ByteBuf, Long> VAR_LONG = StreamCodec.of(FriendlyByteBuf::writeVarLong, FriendlyByteBuf::readVarLong);
    StreamCodec<ByteBuf, Float> FLOAT = StreamCodec.of(ByteBuf::writeFloat, ByteBuf::readFloat);
    StreamCodec<ByteBuf, Double> DOUBLE = StreamCodec.of(ByteBuf::writeDouble, ByteBuf::readDouble);
    StreamCodec<ByteBuf, String> STRING_UTF8 = stringUtf8(32767);
    StreamCodec<ByteBuf, Tag> TAG = StreamCodec.of((b, t) -> FriendlyByteBuf.writeNbt(b, t), FriendlyByteBuf::readNbt);
    /**
     * A tag that is not a compound decodes to an empty compound here; Minecraft throws a decoder
     * exception.
     */
    StreamCodec<ByteBuf, CompoundTag> COMPOUND_TAG = TAG.map(t -> t instanceof CompoundTag c ? c : new CompoundTag(), c -> c);

    static StreamCodec<ByteBuf, String> stringUtf8(int max) { return StreamCodec.of((b, s) -> FriendlyByteBuf.writeUtf(b, s, max), b -> FriendlyByteBuf.readUtf(b, max)); }
    static <T> StreamCodec<ByteBuf, T> fromCodec(Codec<T> codec) { return TAG.map(t -> codec.parse(NbtOps.INSTANCE, t).getOrThrow(), v -> codec.encodeStart(NbtOps.INSTANCE, v).getOrThrow()); }
    /**
     * Registries are ignored here and plain NBT ops are used; Minecraft encodes through the
     * buffer's registry access.
     */
    static <T> StreamCodec<ByteBuf, T> fromCodecWithRegistries(Codec<T> codec) { return fromCodec(codec); }
    static <B extends ByteBuf, V> StreamCodec<B, Optional<V>> optional(StreamCodec<B, V> codec) {
        return StreamCodec.of((b, o) -> { b.writeBoolean(o.isPresent()); o.ifPresent(v -> codec.encode(b, v)); }, b -> b.readBoolean() ? Optional.of(codec.decode(b)) : Optional.empty());
    }
    static <T> StreamCodec<ByteBuf, T> idMapper(IntFunction<T> byId, ToIntFunction<T> toId) { return VAR_INT.map(byId::apply, toId::applyAsInt); }
    static <B extends ByteBuf, V, C extends Collection<V>> StreamCodec<B, C> collection(IntFunction<C> factory, StreamCodec<? super B, V> elem) {
        return StreamCodec.of((b, c) -> { FriendlyByteBuf.writeVarInt(b, c.size()); for (V v : c) elem.encode(b, v); },
            b -> { int n = FriendlyByteBuf.readVarInt(b); C c = factory.apply(n); for (int i = 0; i < n; i++) c.add(elem.decode(b)); return c; });
    }
    static <B extends ByteBuf, V> StreamCodec.CodecOperation<B, V, java.util.List<V>> list() { return c -> collection(ArrayList::new, c); }
}
