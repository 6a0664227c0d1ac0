// Stand-in for Forge's ITagManager: the tags of one registry, as ITag views.
package net.minecraftforge.registries.tags;

import net.minecraft.tags.TagKey;

public interface ITagManager<V> {
    ITag<V> getTag(TagKey<V> name);
}
