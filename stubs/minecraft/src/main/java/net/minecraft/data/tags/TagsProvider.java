// Stand-in for Minecraft's TagsProvider: collects tag contents for one registry and writes them as tag JSON files.
package net.minecraft.data.tags;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.Registry;
import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagBuilder;
import net.minecraft.tags.TagKey;
import net.neoforged.neoforge.common.data.ExistingFileHelper;

import javax.annotation.Nullable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.CompletableFuture;
import java.util.function.Function;

public abstract class TagsProvider<T> implements DataProvider {
    protected final PackOutput.PathProvider pathProvider;
    protected final CompletableFuture<HolderLookup.Provider> lookupProvider;
    protected final ResourceKey<? extends Registry<T>> registryKey;
    protected final Map<ResourceLocation, TagBuilder> builders = new LinkedHashMap<>();
    protected final String modId;
    @Nullable protected final ExistingFileHelper existingFileHelper;
    private final CompletableFuture<Void> contentsDone = new CompletableFuture<>();

    protected TagsProvider(PackOutput output, ResourceKey<? extends Registry<T>> registryKey, CompletableFuture<HolderLookup.Provider> lookupProvider,
                           String modId, @Nullable ExistingFileHelper existingFileHelper) {
        this.pathProvider = output.createPathProvider(PackOutput.Target.DATA_PACK, tagDir(registryKey, existingFileHelper));
        this.registryKey = registryKey;
        this.lookupProvider = lookupProvider;
        this.modId = modId;
        this.existingFileHelper = existingFileHelper;
    }

    /** tags/<registry> (1.21), or the 1.20.1 plural folder (blocks, items, ...) when given Forge's file helper. */
    private static String tagDir(ResourceKey<? extends Registry<?>> registry, @Nullable ExistingFileHelper helper) {
        String path = registry.location().getPath();
        boolean legacy = helper instanceof net.minecraftforge.common.data.ExistingFileHelper;
        if (legacy && (path.equals("block") || path.equals("item") || path.equals("entity_type") || path.equals("fluid") || path.equals("game_event"))) path += "s";
        return "tags/" + path;
    }

    @Override public String getName() { return "Tags for " + registryKey.location() + " mod id " + modId; }

    protected void addTags(HolderLookup.Provider provider) { m_6577_(provider); }
    /**
     * This body is empty, so a subclass that overrides neither this nor addTags writes no tag
     * files; in the game, addTags is abstract and must be implemented.
     */
    protected void m_6577_(HolderLookup.Provider provider) {}

    @Override
    public CompletableFuture<?> run(CachedOutput output) {
        return lookupProvider.thenCompose(provider -> {
            builders.clear();
            addTags(provider);
            contentsDone.complete(null);
            List<CompletableFuture<?>> writes = new ArrayList<>();
            // Each builder is written as it is, with no check that the elements and tags it refers
            // to exist. The game's provider instead fails the run and lists the missing
            // references.
            builders.forEach((id, builder) -> {
                if (existingFileHelper != null) existingFileHelper.trackGenerated(id, "data", tagDir(registryKey, existingFileHelper), ".json");
                writes.add(DataProvider.saveStable(output, builder.toJson(), pathProvider.json(id)));
            });
            return CompletableFuture.allOf(writes.toArray(CompletableFuture[]::new));
        });
    }

    protected TagAppender<T> tag(TagKey<T> tag) { return new TagAppender<>(getOrCreateRawBuilder(tag), modId); }
    protected TagAppender<T> m_206424_(TagKey<T> tag) { return tag(tag); }

    protected TagBuilder getOrCreateRawBuilder(TagKey<T> tag) { return builders.computeIfAbsent(tag.location(), k -> TagBuilder.create()); }

    /** The tags this provider made, available once it has run. */
    public CompletableFuture<TagLookup<T>> contentsGetter() {
        return contentsDone.thenApply(v -> tag -> Optional.ofNullable(builders.get(tag.location())));
    }
    public CompletableFuture<TagLookup<T>> m_274426_() { return contentsGetter(); }

    public static class TagAppender<T> {
        private final TagBuilder builder;
        private final String modId;

        protected TagAppender(TagBuilder builder, String modId) {
            this.builder = builder;
            this.modId = modId;
        }

        public TagAppender<T> add(ResourceKey<T> key) { builder.addElement(key.location()); return this; }
        public TagAppender<T> m_211101_(ResourceKey<T> key) { return add(key); }

        @SafeVarargs
        public final TagAppender<T> add(ResourceKey<T>... keys) {
            for (ResourceKey<T> k : keys) builder.addElement(k.location());
            return this;
        }
        @SafeVarargs
        public final TagAppender<T> m_211101_(ResourceKey<T>... keys) { return add(keys); }

        public TagAppender<T> addOptional(ResourceLocation id) { builder.addOptionalElement(id); return this; }
        public TagAppender<T> m_176839_(ResourceLocation id) { return addOptional(id); }

        public TagAppender<T> addTag(TagKey<T> tag) { builder.addTag(tag.location()); return this; }
        public TagAppender<T> m_206428_(TagKey<T> tag) { return addTag(tag); }

        public TagAppender<T> addOptionalTag(ResourceLocation id) { builder.addOptionalTag(id); return this; }
        public TagAppender<T> m_176841_(ResourceLocation id) { return addOptionalTag(id); }
        public TagAppender<T> addOptionalTag(TagKey<T> tag) { return addOptionalTag(tag.location()); }

        @SuppressWarnings("unchecked")
        public TagAppender<T> addTags(TagKey<T>... tags) {
            for (TagKey<T> t : tags) builder.addTag(t.location());
            return this;
        }


    }

    @FunctionalInterface
    public interface TagLookup<T> extends Function<TagKey<T>, Optional<TagBuilder>> {

        default boolean contains(TagKey<T> tag) { return apply(tag).isPresent(); }
    }
}
