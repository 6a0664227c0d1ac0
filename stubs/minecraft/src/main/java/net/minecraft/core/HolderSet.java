// Stand-in for Minecraft's HolderSet: a list of holders, either direct or a named tag.
package net.minecraft.core;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Optional;
import java.util.function.Function;
import java.util.stream.Stream;
import net.minecraft.tags.TagKey;
import net.minecraft.util.RandomSource;

public interface HolderSet<T> extends Iterable<Holder<T>> {
    List<Holder<T>> contents();
    default Optional<TagKey<T>> unwrapKey() { return Optional.empty(); }
    default Stream<Holder<T>> stream() { return contents().stream(); }
    default int size() { return contents().size(); }
    default Holder<T> get(int i) { return contents().get(i); }
    /**
     * Matches by holder or by identical value, and named sets check their bound list; in Minecraft
     * direct sets match only the holder and named sets ask the holder whether it carries the tag.
     */
    default boolean contains(Holder<T> h) { return contents().contains(h) || contents().stream().anyMatch(x -> x.value() == h.value()); }
    default Optional<Holder<T>> getRandomElement(RandomSource r) { return contents().isEmpty() ? Optional.empty() : Optional.of(get(r.nextInt(size()))); }
    @Override default Iterator<Holder<T>> iterator() { return contents().iterator(); }

    static <T> Direct<T> empty() { return new Direct<>(List.of()); }
    @SafeVarargs static <T> Direct<T> direct(Holder<T>... holders) { return new Direct<>(List.of(holders)); }
    static <T> Direct<T> direct(List<? extends Holder<T>> holders) { return new Direct<>(List.copyOf(holders)); }
    @SafeVarargs static <E, T> Direct<T> direct(Function<E, Holder<T>> f, E... values) { return new Direct<>(Stream.of(values).map(f).toList()); }

    record Direct<T>(List<Holder<T>> contents) implements HolderSet<T> {}

    class Named<T> implements HolderSet<T> {
        private final TagKey<T> key;
        private List<Holder<T>> contents = new ArrayList<>();

        public Named(TagKey<T> key) { this.key = key; }
        public TagKey<T> key() { return key; }
        public void bind(List<Holder<T>> c) { contents = List.copyOf(c); }
        @Override public List<Holder<T>> contents() { return contents; }
        @Override public Optional<TagKey<T>> unwrapKey() { return Optional.of(key); }
        @Override public String toString() { return "NamedSet(" + key + ")" + contents; }
    }
}
