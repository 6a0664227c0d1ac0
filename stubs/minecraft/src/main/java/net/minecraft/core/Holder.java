// Stand-in for Minecraft's Holder: a reference to a registry value (direct, or by key with tags).
package net.minecraft.core;

import com.mojang.datafixers.util.Either;
import java.util.HashSet;
import java.util.Optional;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Stream;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;

public interface Holder<T> {
    T value();
    Optional<ResourceKey<T>> unwrapKey();

    default boolean isBound() { return true; }
    default Stream<TagKey<T>> tags() { return Stream.empty(); }
    default boolean is(TagKey<T> tag) { return tags().anyMatch(tag::equals); }
    default boolean is(ResourceLocation id) { return unwrapKey().map(k -> k.location().equals(id)).orElse(false); }
    default boolean is(ResourceKey<T> key) { return unwrapKey().map(k -> k == key).orElse(false); }
    default boolean is(Predicate<ResourceKey<T>> p) { return unwrapKey().map(p::test).orElse(false); }
    default boolean is(Holder<T> other) { return other == this || other != null && value() == other.value(); }
    default Kind kind() { return unwrapKey().isPresent() ? Kind.REFERENCE : Kind.DIRECT; }
    default Either<ResourceKey<T>, T> unwrap() { return unwrapKey().<Either<ResourceKey<T>, T>>map(Either::left).orElseGet(() -> Either.right(value())); }
    default String getRegisteredName() { return unwrapKey().map(k -> k.location().toString()).orElse("[unregistered]"); }
    default boolean m_203565_(ResourceKey<T> key) { return is(key); }

    static <T> Holder<T> direct(T value) { return new Direct<>(value); }

    enum Kind { REFERENCE, DIRECT }

    record Direct<T>(T value) implements Holder<T> {
        public Optional<ResourceKey<T>> unwrapKey() { return Optional.empty(); }
    }

    class Reference<T> implements Holder<T> {
        private final ResourceKey<T> key;
        private T value;
        /**
         * Starts as an empty set, so tags() and is(tag) answer empty and false before any binding,
         * unlike Minecraft, whose references throw until their tags are bound.
         */
        private Set<TagKey<T>> tags = new HashSet<>();

        protected Reference(ResourceKey<T> key, T value) { this.key = key; this.value = value; }
        public static <T> Reference<T> createStandAlone(ResourceKey<T> key, T value) { return new Reference<>(key, value); }
        public ResourceKey<T> key() { return key; }
        @Override public T value() {
            if (value == null) throw new IllegalStateException("Trying to access unbound value '" + key + "' from registry");
            return value;
        }
        @Override public boolean isBound() { return value != null; }
        @Override public Optional<ResourceKey<T>> unwrapKey() { return Optional.of(key); }
        @Override public Stream<TagKey<T>> tags() { return tags.stream(); }
        @Override public boolean is(TagKey<T> tag) { return tags.contains(tag); }
        public void bindValue(T v) { value = v; }
        public void bindTags(java.util.Collection<TagKey<T>> t) { tags = new HashSet<>(t); }
        public void addTag(TagKey<T> t) { tags.add(t); }
        @Override public String toString() { return "Reference{" + key + "=" + value + "}"; }
    }
}
