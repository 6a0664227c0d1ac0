// Stand-in for Minecraft's IntrinsicHolderTagsProvider: a tags provider whose entries can be given as the objects themselves.
package net.minecraft.data.tags;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.Registry;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagBuilder;
import net.minecraft.tags.TagKey;
import net.neoforged.neoforge.common.data.ExistingFileHelper;

import javax.annotation.Nullable;
import java.util.concurrent.CompletableFuture;
import java.util.function.Function;

public abstract class IntrinsicHolderTagsProvider<T> extends TagsProvider<T> {
    private final Function<T, ResourceKey<T>> keyExtractor;

    public IntrinsicHolderTagsProvider(PackOutput output, ResourceKey<? extends Registry<T>> registryKey, CompletableFuture<HolderLookup.Provider> lookupProvider,
                                       Function<T, ResourceKey<T>> keyExtractor, String modId, @Nullable ExistingFileHelper existingFileHelper) {
        super(output, registryKey, lookupProvider, modId, existingFileHelper);
        this.keyExtractor = keyExtractor;
    }

    @Override
    protected IntrinsicTagAppender<T> tag(TagKey<T> tag) { return new IntrinsicTagAppender<>(getOrCreateRawBuilder(tag), keyExtractor, modId); }
    @Override
    protected IntrinsicTagAppender<T> m_206424_(TagKey<T> tag) { return tag(tag); }

    public static class IntrinsicTagAppender<T> extends TagsProvider.TagAppender<T> {
        private final Function<T, ResourceKey<T>> keyExtractor;

        IntrinsicTagAppender(TagBuilder builder, Function<T, ResourceKey<T>> keyExtractor, String modId) {
            super(builder, modId);
            this.keyExtractor = keyExtractor;
        }

        public IntrinsicTagAppender<T> add(T value) { add(keyExtractor.apply(value)); return this; }
        public IntrinsicTagAppender<T> m_255245_(T value) { return add(value); }

        @SafeVarargs
        public final IntrinsicTagAppender<T> add(T... values) {
            for (T v : values) add(keyExtractor.apply(v));
            return this;
        }
        @SafeVarargs
        public final IntrinsicTagAppender<T> m_255179_(T... values) { return add(values); }
        // NeoForge: tag additions keep the intrinsic appender, so element adds can follow them.
        @Override @SuppressWarnings("unchecked")
        public IntrinsicTagAppender<T> addTags(TagKey<T>... tags) { super.addTags(tags); return this; }
    }
}
