// Stand-in for Minecraft's ReloadableServerResources: what the server loads from its data packs before it starts. The
// packs are the class path's roots holding data/ (the mods' built resources). Read, in this order: the entries of the
// data-driven registries (enchantments, painting variants), the tags of every registry ("#" references resolved, merged
// with the tags already bound, such as a loader's defaults), loot tables, recipes (1.20.1 "recipes", 1.21 "recipe"
// folders; a loader says through recipeConditions whether a recipe's conditions hold) and structure templates.
// The game's own pack is this stand-in's data/ folder: it holds only the vanilla tag contents the mods' jobs rest on.
package net.minecraft.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.serialization.Codec;
import com.mojang.serialization.JsonOps;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.FileSystemAlreadyExistsException;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.function.BiConsumer;
import java.util.function.Predicate;
import java.util.stream.Stream;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.Vec3i;
import net.minecraft.core.WritableRegistry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.NbtIo;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.decoration.PaintingVariant;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate;
import net.minecraft.world.level.storage.loot.LootDataType;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class ReloadableServerResources {
    private static final Logger LOGGER = LogManager.getLogger();
    /** Loader hook: whether a recipe's conditions (in the loader's own key) hold; a recipe that fails them is not loaded. */
    public static Predicate<JsonObject> recipeConditions = json -> true;
    // The data-driven registries whose entries are read from data/<ns>/<registry path>/, with the codec of their entries.
    private static final Map<ResourceKey<? extends Registry<?>>, Codec<?>> DATA_DRIVEN = Map.of(
            Registries.ENCHANTMENT, Enchantment.DIRECT_CODEC, Registries.PAINTING_VARIANT, PaintingVariant.DIRECT_CODEC);

    /** Loads the class path's data into the game's registries and the server. */
    public static void loadResources(MinecraftServer server) {
        List<Path> roots = packRoots();
        try { // the game's own enchantments and recipe serializers are registered before data names them
            Class.forName(net.minecraft.world.item.enchantment.Enchantments.class.getName(), true, ReloadableServerResources.class.getClassLoader());
            Class.forName(RecipeSerializer.class.getName(), true, ReloadableServerResources.class.getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        DATA_DRIVEN.forEach((key, codec) -> loadRegistryEntries(roots, key, codec));
        for (Registry<?> registry : BuiltInRegistries.REGISTRY) loadTags(roots, registry);
        forEachJson(roots, List.of("loot_tables", "loot_table"), (id, json) -> server.getLootData().register(id, LootDataType.table(json)));
        forEachJson(roots, List.of("recipes", "recipe"), (id, json) -> {
            if (!recipeConditions.test(json)) return;
            ResourceLocation type = ResourceLocation.parse(json.get("type").getAsString());
            RecipeSerializer<?> serializer = BuiltInRegistries.RECIPE_SERIALIZER.get(type);
            if (serializer == null) {
                LOGGER.warn("Skipping recipe {}: unknown type {}", id, type);
                return;
            }
            // as the game does, a recipe that fails to parse is logged and left out
            serializer.codec().codec().parse(JsonOps.INSTANCE, json).resultOrPartial(e -> LOGGER.error("Parsing error loading recipe {}: {}", id, e))
                    .ifPresent(recipe -> server.getRecipeManager().addRecipe(new RecipeHolder<>(id, recipe)));
        });
        forEachFile(roots, List.of("structures", "structure"), ".nbt", (id, file) -> {
            try (InputStream in = Files.newInputStream(file)) {
                server.getStructureManager().register(id, structure(NbtIo.readCompressed(in)));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        });
    }

    /** The class-path roots (folders, or jar file systems) that hold a data/ folder. */
    public static List<Path> packRoots() {
        List<Path> roots = new ArrayList<>();
        try {
            for (URL url : Collections.list(ReloadableServerResources.class.getClassLoader().getResources("data"))) {
                if (url.getProtocol().equals("jar")) {
                    URL jar = ((JarURLConnection) url.openConnection()).getJarFileURL();
                    try {
                        roots.add(FileSystems.newFileSystem(Path.of(jar.toURI())).getPath("/"));
                    } catch (FileSystemAlreadyExistsException e) {
                        roots.add(FileSystems.getFileSystem(java.net.URI.create("jar:" + jar.toURI())).getPath("/"));
                    }
                } else {
                    roots.add(Path.of(url.toURI()).getParent());
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (URISyntaxException e) {
            throw new IllegalStateException(e);
        }
        return roots;
    }

    /** Hands each data/<ns>/<folder>/<path>.json of the roots, by id <ns>:<path>, to action. */
    public static void forEachJson(List<Path> roots, List<String> folders, BiConsumer<ResourceLocation, JsonObject> action) {
        forEachFile(roots, folders, ".json", (id, file) -> {
            try {
                action.accept(id, JsonParser.parseString(Files.readString(file)).getAsJsonObject());
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            } catch (RuntimeException e) {
                // Any malformed file stops the whole load here; the game's loaders log such a file
                // and go on without it.
                throw new IllegalStateException("Couldn't load " + id + " from " + file + ": " + e.getMessage(), e);
            }
        });
    }

    private static void forEachFile(List<Path> roots, List<String> folders, String suffix, BiConsumer<ResourceLocation, Path> action) {
        for (Path root : roots) {
            try (Stream<Path> namespaces = Files.list(root.resolve("data"))) {
                for (Path ns : (Iterable<Path>) namespaces::iterator) {
                    for (String folder : folders) {
                        Path dir = ns.resolve(folder);
                        if (!Files.isDirectory(dir)) continue;
                        try (Stream<Path> files = Files.walk(dir)) {
                            for (Path f : (Iterable<Path>) files.filter(p -> p.toString().endsWith(suffix)).sorted()::iterator) {
                                String path = dir.relativize(f).toString().replace(f.getFileSystem().getSeparator(), "/");
                                action.accept(ResourceLocation.fromNamespaceAndPath(name(ns), path.substring(0, path.length() - suffix.length())), f);
                            }
                        }
                    }
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
    }

    private static String name(Path p) { return p.getFileName().toString().replace("/", ""); }

    @SuppressWarnings("unchecked")
    private static <T> void loadRegistryEntries(List<Path> roots, ResourceKey<? extends Registry<?>> key, Codec<?> codec) {
        Registry<T> registry = (Registry<T>) BuiltInRegistries.REGISTRY.get(key.location());
        forEachJson(roots, List.of(key.location().getPath()), (id, json) -> {
            // The first file found for an id wins, and an entry already registered is kept,
            // whereas in the game a later pack's file replaces an earlier one.
            if (registry.containsKey(id)) return;
            T value = ((Codec<T>) codec).parse(JsonOps.INSTANCE, json).getOrThrow();
            ((WritableRegistry<T>) registry).register(ResourceKey.create(registry.key(), id), value);
        });
    }

    // A tag file: {"replace": bool, "values": ["id", "#tag", {"id": ..., "required": bool}]}. Files of one tag from several
    // roots add up (a "replace" file drops what came before); the tag's bound contents stay in it.
    private static <T> void loadTags(List<Path> roots, Registry<T> registry) {
        String path = registry.key().location().getPath();
        Map<ResourceLocation, List<JsonElement>> files = new LinkedHashMap<>();
        forEachJson(roots, List.of("tags/" + path, "tags/" + path + "s"), (id, json) -> {
            if (json.has("replace") && json.get("replace").getAsBoolean()) files.remove(id);
            json.getAsJsonArray("values").forEach(files.computeIfAbsent(id, k -> new ArrayList<>())::add);
        });
        if (files.isEmpty()) return;
        Map<TagKey<T>, List<Holder<T>>> bound = new LinkedHashMap<>();
        registry.getTags().forEach(p -> bound.put(p.getFirst(), new ArrayList<>(p.getSecond().contents())));
        Map<ResourceLocation, Set<Holder<T>>> resolved = new HashMap<>();
        for (ResourceLocation id : files.keySet()) resolveTag(registry, id, files, bound, resolved, new LinkedHashSet<>());
        resolved.forEach((id, holders) -> bound.put(TagKey.create(registry.key(), id), new ArrayList<>(holders)));
        ((WritableRegistry<T>) registry).bindTags(bound);
    }

    private static <T> Set<Holder<T>> resolveTag(Registry<T> registry, ResourceLocation id, Map<ResourceLocation, List<JsonElement>> files,
                                                Map<TagKey<T>, List<Holder<T>>> bound, Map<ResourceLocation, Set<Holder<T>>> resolved, Set<ResourceLocation> visiting) {
        if (resolved.containsKey(id)) return resolved.get(id);
        Set<Holder<T>> holders = new LinkedHashSet<>(bound.getOrDefault(TagKey.create(registry.key(), id), List.of()));
        if (!files.containsKey(id)) return holders;
        if (!visiting.add(id)) throw new IllegalStateException("Tag " + id + " of " + registry.key().location() + " refers to itself");
        for (JsonElement value : files.get(id)) {
            String entry = value.isJsonObject() ? value.getAsJsonObject().get("id").getAsString() : value.getAsString();
            boolean required = !value.isJsonObject() || !value.getAsJsonObject().has("required") || value.getAsJsonObject().get("required").getAsBoolean();
            if (entry.startsWith("#")) {
                holders.addAll(resolveTag(registry, ResourceLocation.parse(entry.substring(1)), files, bound, resolved, visiting));
            } else {
                Optional<Holder.Reference<T>> holder = registry.getHolder(ResourceLocation.parse(entry));
                // A required entry that is not registered only logs a warning and the rest of the
                // tag is kept, whereas the game drops the whole tag.
                if (holder.isPresent()) holders.add(holder.get());
                else if (required) LOGGER.warn("Tag {} of {} names {}, which is not registered", id, registry.key().location(), entry);
            }
        }
        visiting.remove(id);
        resolved.put(id, holders);
        return holders;
    }

    // A structure file: {size: [x, y, z], palette: [{Name, Properties}], blocks: [{pos: [x, y, z], state: palette index}]}.
    private static StructureTemplate structure(CompoundTag nbt) {
        // Only size, the single palette and block positions are read; the block entity data,
        // entities and multi-palette list that the game's templates also load are left out.
        ListTag size = nbt.getList("size", Tag.TAG_INT);
        List<BlockState> palette = new ArrayList<>();
        for (Tag t : nbt.getList("palette", Tag.TAG_COMPOUND)) palette.add(blockState((CompoundTag) t));
        Map<BlockPos, BlockState> blocks = new LinkedHashMap<>();
        for (Tag t : nbt.getList("blocks", Tag.TAG_COMPOUND)) {
            ListTag pos = ((CompoundTag) t).getList("pos", Tag.TAG_INT);
            blocks.put(new BlockPos(pos.getInt(0), pos.getInt(1), pos.getInt(2)), palette.get(((CompoundTag) t).getInt("state")));
        }
        return new StructureTemplate(new Vec3i(size.getInt(0), size.getInt(1), size.getInt(2)), blocks);
    }

    private static BlockState blockState(CompoundTag nbt) {
        Block block = BuiltInRegistries.BLOCK.get(ResourceLocation.parse(nbt.getString("Name")));
        // An unknown block name aborts the load here, whereas the game's reader gives air for it
        // instead.
        if (block == null) throw new IllegalStateException("Unknown block " + nbt.getString("Name"));
        BlockState state = block.defaultBlockState();
        CompoundTag properties = nbt.getCompound("Properties");
        for (String name : properties.getAllKeys()) {
            Property<?> property = block.getStateDefinition().getProperty(name);
            if (property != null) state = withValue(state, property, properties.getString(name));
        }
        return state;
    }

    private static <V extends Comparable<V>> BlockState withValue(BlockState state, Property<V> property, String value) {
        return property.getValue(value).map(v -> state.setValue(property, v)).orElse(state);
    }
}
