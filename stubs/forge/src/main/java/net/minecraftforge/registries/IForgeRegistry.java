// Stand-in for Forge's IForgeRegistry: Forge's view of a game registry.
package net.minecraftforge.registries;

import com.mojang.serialization.Codec;
import java.util.Optional;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.tags.ITagManager;

/**
 * Forge's interface also declares register and containsKey.
 */
public interface IForgeRegistry<V> extends Iterable<V> {
    ResourceKey<Registry<V>> getRegistryKey();

    V getValue(ResourceLocation key);

    ResourceLocation getKey(V value);

    Codec<V> getCodec();

    Optional<Holder.Reference<V>> getDelegate(V value);

    ITagManager<V> tags();
}
