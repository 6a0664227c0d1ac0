// Stand-in for Minecraft's LootTableProvider: runs loot sub-providers and writes each table as data-pack JSON.
package net.minecraft.data.loot;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.ValidationContext;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSet;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.function.Function;
import java.util.function.Supplier;

public class LootTableProvider implements DataProvider {
    private final PackOutput.PathProvider pathProvider;
    private final Set<?> requiredTables;
    private final List<SubProviderEntry> subProviders;
    private final CompletableFuture<HolderLookup.Provider> registries;

    public LootTableProvider(PackOutput output, Set<ResourceLocation> requiredTables, List<SubProviderEntry> subProviders) {
        this(output, requiredTables, subProviders, CompletableFuture.completedFuture(null), "loot_tables");
    }

    public LootTableProvider(PackOutput output, Set<ResourceKey<LootTable>> requiredTables, List<SubProviderEntry> subProviders,
                             CompletableFuture<HolderLookup.Provider> registries) {
        this(output, requiredTables, subProviders, registries, "loot_table");
    }

    private LootTableProvider(PackOutput output, Set<?> requiredTables, List<SubProviderEntry> subProviders,
                              CompletableFuture<HolderLookup.Provider> registries, String folder) {
        this.pathProvider = output.createPathProvider(PackOutput.Target.DATA_PACK, folder);
        this.requiredTables = requiredTables;
        this.subProviders = subProviders;
        this.registries = registries;
    }


    /** Forge hook: checks the generated tables (default: every required table was generated). */
    protected void validate(Map<ResourceLocation, LootTable> map, ValidationContext context) {
        // Only the required-table check runs here, while Minecraft's default also validates each
        // generated table's contents under its own parameter set, so errors inside a table pass
        // this stub.
        for (Object required : requiredTables) {
            ResourceLocation id = required instanceof ResourceKey<?> key ? key.location() : (ResourceLocation) required;
            if (!map.containsKey(id)) context.reportProblem("Missing built-in table: " + id);
        }
    }

    @Override
    public CompletableFuture<?> run(CachedOutput output) {
        return registries.thenCompose(provider -> {
            Map<ResourceLocation, LootTable> tables = new HashMap<>();
            for (SubProviderEntry entry : subProviders) {
                entry.provider().apply(provider).generate((key, builder) -> {
                    LootTable table = builder.setParamSet(entry.paramSet()).build();
                    if (tables.put(key.location(), table) != null) throw new IllegalStateException("Duplicate loot table " + key.location());
                });
            }
            ValidationContext context = new ValidationContext();
            validate(tables, context);
            // This stub puts the problems in the exception message, whereas Minecraft logs each
            // problem as a warning and throws a message that points to the logs.
            if (!context.getProblems().isEmpty()) throw new IllegalStateException("Failed to validate loot tables: " + context.getProblems());
            List<CompletableFuture<?>> writes = new ArrayList<>();
            tables.forEach((id, table) -> writes.add(DataProvider.saveStable(output, table.toJson(), pathProvider.json(id))));
            return CompletableFuture.allOf(writes.toArray(CompletableFuture[]::new));
        });
    }

    @Override public String getName() { return "Loot Tables"; }

    public record SubProviderEntry(Function<HolderLookup.Provider, LootTableSubProvider> provider, LootContextParamSet paramSet) {
        public SubProviderEntry(Supplier<LootTableSubProvider> provider, LootContextParamSet paramSet) {
            this(registries -> provider.get(), paramSet);
        }
    }
}
