// Stand-in for Forge's ITag: the values in one tag of a registry.
package net.minecraftforge.registries.tags;

import java.util.List;
import java.util.Optional;
import java.util.stream.Stream;
import net.minecraft.tags.TagKey;
import net.minecraft.util.RandomSource;

public interface ITag<V> {
    TagKey<V> getKey();

    Stream<V> stream();

    default Optional<V> getRandomElement(RandomSource random) {
        List<V> v = stream().toList();
        return v.isEmpty() ? Optional.empty() : Optional.of(v.get(random.nextInt(v.size())));
    }
}
