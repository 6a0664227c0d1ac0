// Stand-in for Forge's ITag: the values in one tag of a registry.
package net.minecraftforge.registries.tags;

import java.util.Iterator;
import java.util.List;
import java.util.Optional;
import java.util.stream.Stream;
import net.minecraft.tags.TagKey;
import net.minecraft.util.RandomSource;

public interface ITag<V> extends Iterable<V> {
    TagKey<V> getKey();

    Stream<V> stream();

    default boolean isEmpty() { return stream().findAny().isEmpty(); }

    default boolean contains(V value) { return stream().anyMatch(v -> v == value); }

    default Optional<V> getRandomElement(RandomSource random) {
        List<V> v = stream().toList();
        return v.isEmpty() ? Optional.empty() : Optional.of(v.get(random.nextInt(v.size())));
    }

    @Override default Iterator<V> iterator() { return stream().iterator(); }
}
