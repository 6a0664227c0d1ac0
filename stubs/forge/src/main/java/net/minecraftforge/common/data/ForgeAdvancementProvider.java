// Stand-in for Forge's ForgeAdvancementProvider: runs advancement generators and writes data/<ns>/advancements/<path>.json.
package net.minecraftforge.common.data;

import com.mojang.serialization.JsonOps;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.function.Consumer;
import net.minecraft.advancements.Advancement;
import net.minecraft.core.HolderLookup;
import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;

public class ForgeAdvancementProvider implements DataProvider {
    public interface AdvancementGenerator {
        void generate(HolderLookup.Provider registries, Consumer<Advancement> saver, ExistingFileHelper existingFileHelper);
    }

    private final PackOutput output;
    private final CompletableFuture<HolderLookup.Provider> registries;
    private final ExistingFileHelper existingFileHelper;
    private final List<AdvancementGenerator> subProviders;

    public ForgeAdvancementProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> registries, ExistingFileHelper existingFileHelper, List<AdvancementGenerator> subProviders) {
        this.output = output;
        this.registries = registries;
        this.existingFileHelper = existingFileHelper;
        this.subProviders = subProviders;
    }

    @Override
    public CompletableFuture<?> run(CachedOutput cache) {
        return registries.thenCompose(provider -> {
            List<CompletableFuture<?>> writes = new ArrayList<>();
            // Vanilla's AdvancementProvider, which Forge's extends, throws on a repeated
            // advancement id; this saver writes each one without that check.
            Consumer<Advancement> saver = adv -> writes.add(DataProvider.saveStable(cache, Advancement.CODEC.encodeStart(JsonOps.INSTANCE, adv).getOrThrow(),
                    output.getOutputFolder().resolve("data/" + adv.getId().getNamespace() + "/advancements/" + adv.getId().getPath() + ".json")));
            for (AdvancementGenerator gen : subProviders) gen.generate(provider, saver, existingFileHelper);
            return CompletableFuture.allOf(writes.toArray(CompletableFuture[]::new));
        });
    }

    @Override
    public String getName() { return "Advancements"; }
}
