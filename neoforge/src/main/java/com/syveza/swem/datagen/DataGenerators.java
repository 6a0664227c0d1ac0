/*
 * Runs during NeoForge data generation and registers the providers that produce the mod's
 * generated assets and data. Server-side providers cover tags, recipes, data maps, loot tables,
 * global loot modifiers, advancements, and datapack registry entries for painting variants,
 * configured and placed features and enchantments. Client-side providers cover block states, item
 * models and, when a translation sheet can be fetched, one language file per locale. Each provider
 * is added with the flag the event reports for its side, and the translation fetch happens only
 * for client output.
 */
package com.syveza.swem.datagen;

import com.syveza.swem.ModRef;
import com.syveza.swem.datagen.client.BlockStateGen;
import com.syveza.swem.datagen.client.ItemModelGen;
import com.syveza.swem.datagen.client.LanguageGen;
import com.syveza.swem.datagen.client.LanguageSheetData;
import com.syveza.swem.datagen.server.AdvancementGen;
import com.syveza.swem.datagen.server.ArmorMaterialTagGen;
import com.syveza.swem.datagen.server.BlockTagGen;
import com.syveza.swem.datagen.server.DataMapGen;
import com.syveza.swem.datagen.server.EnchantmentGen;
import com.syveza.swem.datagen.server.EnchantmentTagGen;
import com.syveza.swem.datagen.server.EntityTypeTagGen;
import com.syveza.swem.datagen.server.GlobalLootGen;
import com.syveza.swem.datagen.server.ItemTagGen;
import com.syveza.swem.datagen.server.PaintingVariantGen;
import com.syveza.swem.datagen.server.PaintingVariantTagGen;
import com.syveza.swem.datagen.server.RecipeGen;
import com.syveza.swem.datagen.server.loot.BlockLoot;
import com.syveza.swem.datagen.server.loot.BlockLootModifier;
import com.syveza.swem.datagen.server.loot.ChestLootModifier;
import com.syveza.swem.setup.ConfiguredFeatureSetup;
import com.syveza.swem.setup.PlacedFeatureSetup;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.RegistrySetBuilder;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.DataGenerator;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.data.loot.LootTableProvider;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.common.data.AdvancementProvider;
import net.neoforged.neoforge.common.data.DatapackBuiltinEntriesProvider;
import net.neoforged.neoforge.common.data.ExistingFileHelper;
import net.neoforged.neoforge.data.event.GatherDataEvent;

@EventBusSubscriber(modid = "swem")
public class DataGenerators {
    @SubscribeEvent
    public static void gatherData(GatherDataEvent event) throws IOException {
        DataGenerator data = event.getGenerator();
        ExistingFileHelper fileHelper = event.getExistingFileHelper();
        PackOutput output = data.getPackOutput();
        CompletableFuture<HolderLookup.Provider> registries = event.getLookupProvider();
        // Both flags come from the event's run configuration, and a provider added with false is
        // not run.
        boolean includeServer = event.includeServer();
        boolean includeClient = event.includeClient();
        // The block tag provider is kept in a variable because the item tag provider is built with
        // it.
        BlockTagGen blockTagGen = data.addProvider(includeServer, new BlockTagGen(output, registries, fileHelper));
        data.addProvider(includeServer, new ItemTagGen(output, registries, blockTagGen, fileHelper));
        data.addProvider(includeServer, new ArmorMaterialTagGen(output, registries, fileHelper));
        data.addProvider(includeServer, new EntityTypeTagGen(output, registries, fileHelper));
        data.addProvider(includeServer, new RecipeGen(output, registries));

        // Factory form: the generator calls the lambda with its pack output, and the lambda
        // captures the registry lookup future from the event.
        data.addProvider(includeServer, (DataProvider.Factory<DataMapGen>) output1 -> new DataMapGen(output1, registries));

        // One loot table provider holds three sub-providers. Block loot and block loot modifiers
        // use the block context set, and chest loot modifiers use the chest set. No table ids are
        // listed as required.
        data.addProvider(event.includeServer(), (DataProvider.Factory<LootTableProvider>) output1 -> new LootTableProvider(output1, Set.of(), List.of(new LootTableProvider.SubProviderEntry(BlockLoot::new, LootContextParamSets.BLOCK),
                new LootTableProvider.SubProviderEntry(BlockLootModifier::new, LootContextParamSets.BLOCK),
                new LootTableProvider.SubProviderEntry(ChestLootModifier::new, LootContextParamSets.CHEST)), registries));

        data.addProvider(includeServer, (DataProvider.Factory<GlobalLootGen>) output1 -> new GlobalLootGen(output1, registries));

        data.addProvider(includeServer, new AdvancementProvider(output, registries, fileHelper, List.of(new AdvancementGen())));

        // Builds the registry set whose bootstrap methods define painting variants, configured
        // features, placed features and enchantments, and writes those entries for the swem
        // namespace.
        DatapackBuiltinEntriesProvider datapacks = new DatapackBuiltinEntriesProvider(output, registries, new RegistrySetBuilder()
                .add(Registries.PAINTING_VARIANT, PaintingVariantGen::bootstrap)
                .add(Registries.CONFIGURED_FEATURE, ConfiguredFeatureSetup::bootstrap)
                .add(Registries.PLACED_FEATURE, PlacedFeatureSetup::bootstrap)
                .add(Registries.ENCHANTMENT, EnchantmentGen::bootstrap),
                Set.of("swem"));

        data.addProvider(includeServer, datapacks);
        // These tag providers take their registry lookup from the datapack provider instead of the
        // event, so tags can refer to the entries bootstrapped above. This is why datapacks must
        // exist before they are built.
        data.addProvider(includeServer, new PaintingVariantTagGen(output, datapacks.getRegistryProvider(), fileHelper));
        data.addProvider(includeServer, new EnchantmentTagGen(output, datapacks.getRegistryProvider(), fileHelper));

        data.addProvider(includeClient, new BlockStateGen(output, fileHelper));
        data.addProvider(includeClient, new ItemModelGen(output, fileHelper));

        // Server-only runs never contact the sheet.
        if (includeClient) {
            String[][] translations = fetchTranslations();
            // Without a sheet no language file is generated at all, en_us included, since every
            // locale is built from the same rows.
            if (translations != null) {
                registerLanguageProviders(data, translations);
            } else {
                ModRef.LOGGER.warn("Skipping SWEM translation language providers - no lang files (including en_us) will be generated this run. Set SW_TRANSLATION_API_KEY to a valid Google Sheets API key to generate them.");
            }
        }

    }

    /*
     * Fetches the translation rows from a Google Sheets document, using the API key
     * in the SW_TRANSLATION_API_KEY environment variable. Returns null when the key
     * is missing, the request fails or the response status is 300 or higher.
     */
    private static String[][] fetchTranslations() {
        // The key is read from the environment at generation time, and a blank value counts as
        // missing.
        String api = System.getenv("SW_TRANSLATION_API_KEY");

        if (api == null || api.isBlank()) {
            ModRef.LOGGER.warn("SW_TRANSLATION_API_KEY is not set - translation sheet will not be fetched.");
            return null;
        }

        // With rows at 2000 the requested range is A66:AD2000, so rows before 66 and after 2000
        // are never fetched.
        int rows = 2000;
        // The key is sent as a query parameter of the request URL.
        String endpoint = String.format("https://sheets.googleapis.com/v4/spreadsheets/YOUR_SPREADSHEET_ID/values/A66:AD%s?key=%s", rows, api);

        try {
            var con = (HttpURLConnection) URI.create(endpoint).toURL().openConnection();
            con.setRequestMethod("GET");
            // getResponseCode sends the request, and connection errors surface here as an
            // IOException that lands in the catch below.
            int status = con.getResponseCode();

            if (status >= 300) {
                ModRef.LOGGER.warn("Translation sheet request returned HTTP {} - skipping translations.", status);
                return null;
            }

            // Try-with-resources closes the reader. The body is decoded as UTF-8 and parsed into
            // LanguageSheetData, and its getValues result is returned as the row table.
            try (Reader reader = new InputStreamReader(con.getInputStream(), StandardCharsets.UTF_8)) {
                return new Gson().fromJson(reader, LanguageSheetData.class).getValues();
            }
        } catch (IOException e) {
            ModRef.LOGGER.warn("Failed to fetch translation sheet - skipping translations.", e);
            return null;
        }
    }

    /**
     * Adds one language provider per locale. All of them read the same row table, and each is
     * given its own integer from 2 to 29. The range A to AD spans thirty columns, numbered 0 to
     * 29.
     */
    private static void registerLanguageProviders(DataGenerator data, String[][] values) {
        PackOutput output = data.getPackOutput();
        // The flag is true because this method is only reached when client output was requested.
        data.addProvider(true, new LanguageGen(output, "en_us", values, 2));
        data.addProvider(true, new LanguageGen(output, "da_dk", values, 3));
        data.addProvider(true, new LanguageGen(output, "nl_nl", values, 4));
        data.addProvider(true, new LanguageGen(output, "sv_se", values, 5));
        data.addProvider(true, new LanguageGen(output, "fr_fr", values, 6));
        data.addProvider(true, new LanguageGen(output, "pl_pl", values, 7));
        data.addProvider(true, new LanguageGen(output, "de_de", values, 8));
        data.addProvider(true, new LanguageGen(output, "ro_ro", values, 9));
        data.addProvider(true, new LanguageGen(output, "pt_br", values, 10));
        data.addProvider(true, new LanguageGen(output, "pt_pt", values, 11));
        data.addProvider(true, new LanguageGen(output, "it_it", values, 12));
        data.addProvider(true, new LanguageGen(output, "fi_fi", values, 13));
        data.addProvider(true, new LanguageGen(output, "ru_ru", values, 14));
        data.addProvider(true, new LanguageGen(output, "ja_jp", values, 16));
        data.addProvider(true, new LanguageGen(output, "sk_sk", values, 17));
        data.addProvider(true, new LanguageGen(output, "cs_cz", values, 18));
        data.addProvider(true, new LanguageGen(output, "hu_hu", values, 19));
        data.addProvider(true, new LanguageGen(output, "nn_no", values, 20));
        data.addProvider(true, new LanguageGen(output, "ga_ie", values, 21));
        data.addProvider(true, new LanguageGen(output, "et_ee", values, 22));
        data.addProvider(true, new LanguageGen(output, "zh_cn", values, 23));
        data.addProvider(true, new LanguageGen(output, "lt_lt", values, 24));
        data.addProvider(true, new LanguageGen(output, "tr_tr", values, 25));
        data.addProvider(true, new LanguageGen(output, "ko_kr", values, 26));
        data.addProvider(true, new LanguageGen(output, "af_za", values, 27));
        data.addProvider(true, new LanguageGen(output, "sr_sp", values, 28));
        data.addProvider(true, new LanguageGen(output, "uk_ua", values, 29));
    }

}
