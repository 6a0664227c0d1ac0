// Stand-in for Minecraft's WritableRegistry: a registry that accepts new entries and tag bindings.
package net.minecraft.core;

import com.mojang.serialization.Lifecycle;
import java.util.List;
import java.util.Map;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;

public interface WritableRegistry<T> extends Registry<T> {
    Holder.Reference<T> register(ResourceKey<T> key, T value);
    void bindTags(Map<TagKey<T>, List<Holder<T>>> tags);
    void freeze();
    boolean isFrozen();
    default Holder.Reference<T> register(ResourceKey<T> key, T value, Lifecycle lifecycle) { return register(key, value); }
}
