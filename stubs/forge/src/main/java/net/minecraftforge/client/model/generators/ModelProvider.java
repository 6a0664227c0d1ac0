// Stand-in for Forge's ModelProvider: builds a mod's models of one folder (block/ or item/) and writes them as JSON.
package net.minecraftforge.client.model.generators;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.function.Function;
import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.common.data.ExistingFileHelper;

public abstract class ModelProvider<T extends ModelBuilder<T>> implements DataProvider {
    protected final PackOutput output;
    protected final String modid;
    protected final String folder;
    protected final Function<ResourceLocation, T> factory;
    protected final ExistingFileHelper existingFileHelper;
    protected final Map<ResourceLocation, T> generatedModels = new LinkedHashMap<>();

    protected ModelProvider(PackOutput output, String modid, String folder, Function<ResourceLocation, T> factory, ExistingFileHelper existingFileHelper) {
        this.output = output;
        this.modid = modid;
        this.folder = folder;
        this.factory = factory;
        this.existingFileHelper = existingFileHelper;
    }

    private ResourceLocation extendWithFolder(ResourceLocation rl) {
        return rl.getPath().contains("/") ? rl : new ResourceLocation(rl.getNamespace(), folder + "/" + rl.getPath());
    }

    public T getBuilder(String path) {
        ResourceLocation outputLoc = extendWithFolder(path.contains(":") ? new ResourceLocation(path) : new ResourceLocation(modid, path));
        // Unlike Forge, which calls trackGenerated on its helper unconditionally, this stub skips
        // the call when the helper is null.
        if (existingFileHelper != null) existingFileHelper.trackGenerated(outputLoc, "assets", "models", ".json");
        return generatedModels.computeIfAbsent(outputLoc, factory);
    }

    public ResourceLocation modLoc(String name) { return new ResourceLocation(modid, name); }

    public ResourceLocation mcLoc(String name) { return new ResourceLocation(name); }

    public T withExistingParent(String name, String parent) { return withExistingParent(name, mcLoc(parent)); }

    public T withExistingParent(String name, ResourceLocation parent) { return getBuilder(name).parent(getExistingFile(parent)); }

    public T cross(String name, ResourceLocation cross) { return withExistingParent(name, "block/cross").texture("cross", cross); }

    public ModelFile.ExistingModelFile getExistingFile(ResourceLocation path) {
        // The existence check runs in the ExistingModelFile constructor and is skipped for a null
        // helper and for every minecraft model. Forge asserts existence through its helper, which
        // also knows the vanilla assets.
        return new ModelFile.ExistingModelFile(extendWithFolder(path), existingFileHelper);
    }

    protected abstract void registerModels();

    protected void clear() { generatedModels.clear(); }

    @Override
    public CompletableFuture<?> run(CachedOutput cache) {
        clear();
        registerModels();
        return generateAll(cache);
    }

    CompletableFuture<?> generateAll(CachedOutput cache) {
        List<CompletableFuture<?>> writes = new ArrayList<>();
        PackOutput.PathProvider paths = output.createPathProvider(PackOutput.Target.RESOURCE_PACK, "models");
        generatedModels.forEach((loc, model) -> writes.add(DataProvider.saveStable(cache, model.toJson(), paths.json(loc))));
        return CompletableFuture.allOf(writes.toArray(CompletableFuture[]::new));
    }

    @Override
    public String getName() { return "Models: " + modid; }
}
