// Stand-in for NeoForge's AdvancementProvider: runs advancement generators and writes data/<ns>/advancement/<path>.json.
package net.neoforged.neoforge.common.data;

import com.google.gson.JsonElement;
import com.mojang.serialization.JsonOps;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.function.Consumer;
import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.core.HolderLookup;
import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceLocation;

public class AdvancementProvider implements DataProvider {
    private final PackOutput output;
    private final CompletableFuture<HolderLookup.Provider> registries;
    private final ExistingFileHelper existingFileHelper;
    private final List<AdvancementGenerator> generators;

    public AdvancementProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> registries, ExistingFileHelper existingFileHelper, List<AdvancementGenerator> generators) {
        this.output = output;
        this.registries = registries;
        this.existingFileHelper = existingFileHelper;
        this.generators = generators;
    }

    @Override
    public CompletableFuture<?> run(CachedOutput cache) {
        return registries.thenCompose(provider -> {
            Set<ResourceLocation> seen = new HashSet<>();
            List<CompletableFuture<?>> futures = new ArrayList<>();
            Consumer<AdvancementHolder> saver = holder -> {
                if (!seen.add(holder.id())) throw new IllegalStateException("Duplicate advancement " + holder.id());
                // NeoForge's provider encodes with registry-aware ops made from the lookup
                // provider. This stub uses plain JsonOps, so an advancement whose codec needs
                // registry access fails here.
                JsonElement json = Advancement.CODEC.encodeStart(JsonOps.INSTANCE, holder.value()).getOrThrow();
                futures.add(DataProvider.saveStable(cache, json, output.getOutputFolder().resolve(
                        "data/" + holder.id().getNamespace() + "/advancement/" + holder.id().getPath() + ".json")));
            };
            for (AdvancementGenerator g : generators) g.generate(provider, saver, existingFileHelper);
            return CompletableFuture.allOf(futures.toArray(CompletableFuture[]::new));
        });
    }

    @Override
    public String getName() { return "Advancements"; }

    public interface AdvancementGenerator {
        void generate(HolderLookup.Provider registries, Consumer<AdvancementHolder> saver, ExistingFileHelper existingFileHelper);
    }
}
