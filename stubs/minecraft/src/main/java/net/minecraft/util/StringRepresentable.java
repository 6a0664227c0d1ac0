// Stand-in for Minecraft's StringRepresentable: a value with a stable serialized name (enums), plus its enum codec.
package net.minecraft.util;

import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import java.util.function.Supplier;

public interface StringRepresentable {
    default String getSerializedName() { return m_7912_(); }
    /**
     * Defaults to the lowercased enum name; in Minecraft each implementor must supply
     * getSerializedName.
     */
    default String m_7912_() { return this instanceof Enum<?> e ? e.name().toLowerCase(java.util.Locale.ROOT) : toString(); }

    static <E extends Enum<E> & StringRepresentable> EnumCodec<E> fromEnum(Supplier<E[]> values) { return new EnumCodec<>(values); }

    class EnumCodec<E extends Enum<E> & StringRepresentable> implements Codec<E> {
        private final Supplier<E[]> values;

        public EnumCodec(Supplier<E[]> values) { this.values = values; }
        public E byName(String name) {
            for (E e : values.get()) if (e.getSerializedName().equals(name)) return e;
            return null;
        }
        public E byName(String name, E def) { E e = byName(name); return e != null ? e : def; }
        @Override public <T> DataResult<Pair<E, T>> decode(DynamicOps<T> ops, T input) {
            return ops.getStringValue(input).flatMap(s -> { E e = byName(s); return e == null ? DataResult.error(() -> "Unknown element name: " + s) : DataResult.success(Pair.of(e, ops.empty())); });
        }
        @Override public <T> DataResult<T> encode(E input, DynamicOps<T> ops, T prefix) { return DataResult.success(ops.createString(input.getSerializedName())); }
    }
}
