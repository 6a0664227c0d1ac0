/*
 * Registers the mod's data providers when Forge fires GatherDataEvent on the mod bus. Server runs
 * add tag, recipe, loot table, world generation and advancement providers; client runs add block
 * state and item model providers. Client runs also download a translation table from the Google
 * Sheets API and add one language provider per locale column. Every provider receives the same
 * PackOutput, and the tag, world generation and advancement providers also share the registry
 * lookup future from the event.
 */
package com.syveza.swem.forge.datagen;

import com.syveza.swem.datagen.client.BlockStateGen;
import com.syveza.swem.datagen.client.ItemModelGen;
import com.syveza.swem.datagen.client.LanguageGen;
import com.syveza.swem.forge.datagen.client.LanguageSheetData;
import com.syveza.swem.forge.datagen.server.AdvancementGen;
import com.syveza.swem.forge.datagen.server.BlockTagGen;
import com.syveza.swem.forge.datagen.server.EntityTypeTagGen;
import com.syveza.swem.forge.datagen.server.ItemTagGen;
import com.syveza.swem.datagen.server.LootTableGen;
import com.syveza.swem.datagen.server.RecipeGen;
import com.syveza.swem.forge.datagen.server.WorldGenGen;
import com.syveza.swem.forge.datagen.server.loot.BlockLoot;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.DataGenerator;
import net.minecraft.data.PackOutput;
import net.minecraft.data.loot.LootTableProvider;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;
import net.minecraftforge.common.data.ExistingFileHelper;
import net.minecraftforge.common.data.ForgeAdvancementProvider;
import net.minecraftforge.data.event.GatherDataEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * The MOD bus setting is what delivers GatherDataEvent to the static handler below.
 */
@Mod.EventBusSubscriber(modid = "swem", bus = Mod.EventBusSubscriber.Bus.MOD)
public class DataGenerators {

    @SubscribeEvent
    public static void gatherData(GatherDataEvent event) throws IOException {

        DataGenerator data = event.getGenerator();
        ExistingFileHelper fileHelper = event.getExistingFileHelper();
        PackOutput output = data.getPackOutput();
        CompletableFuture<HolderLookup.Provider> lookupProvider = event.getLookupProvider();

        // These flags are passed straight to addProvider, so each provider is registered only for
        // the side it belongs to.
        boolean includeServer = event.includeServer();
        boolean includeClient = event.includeClient();

        // The block tag provider is kept in a variable because the item tag provider on the next
        // line takes it as an argument.
        BlockTagGen blockTagGen = data.addProvider(includeServer, new BlockTagGen(output, lookupProvider, fileHelper));
        data.addProvider(includeServer, new ItemTagGen(output, lookupProvider, blockTagGen, fileHelper));
        data.addProvider(includeServer, new RecipeGen(output));
        data.addProvider(includeServer, new EntityTypeTagGen(output, lookupProvider, fileHelper));
        // No loot tables are required up front (empty set), and block loot is the only
        // sub-provider, paired with the f_81421_ parameter set.
        data.addProvider(includeServer, new LootTableGen(output, Collections.emptySet(), List.of(new LootTableProvider.SubProviderEntry(BlockLoot::new, LootContextParamSets.f_81421_))));
        data.addProvider(includeServer, new WorldGenGen(output, lookupProvider));
        data.addProvider(includeServer, new ForgeAdvancementProvider(output, lookupProvider, fileHelper, List.of(new AdvancementGen())));

        data.addProvider(includeClient, new BlockStateGen(output, fileHelper));
        data.addProvider(includeClient, new ItemModelGen(output, fileHelper));

        // The download runs only for client generation, and any IOException from it propagates out
        // of gatherData.
        if (includeClient) {
            // Last row of the fetched range; with the first row at 66 the request covers 1031 - 66
            // + 1 = 966 rows across columns A to AD, which is 30 columns.
            final int rows = 1031;
            // Read from the environment; if the variable is unset getenv returns null and
            // String.format writes the text "null" as the key.
            String api = System.getenv("SWEM_TRANSLATION_API_KEY");
            URL url = new URL(String.format("https://sheets.googleapis.com/v4/spreadsheets/YOUR_SPREADSHEET_ID/values/A66:AD%s?key=%s", rows, api));
            HttpURLConnection con = (HttpURLConnection) url.openConnection();
            try {
                con.setRequestMethod("GET");
                // The assert is checked only when the JVM runs with assertions enabled; otherwise
                // an error status surfaces as an IOException from getInputStream.
                assert con.getResponseCode() < 300;
                // The reader is closed by try-with-resources, and the finally block disconnects
                // even if reading or parsing throws.
                try (Reader targetReader = new InputStreamReader(con.getInputStream(), StandardCharsets.UTF_8)) {
                    // Gson maps the JSON response onto LanguageSheetData, whose values are the
                    // sheet rows as string arrays.
                    LanguageSheetData langData = new Gson().fromJson(targetReader, LanguageSheetData.class);
                    registerLanguageProviders(data, langData.getValues());
                }
            } finally {
                con.disconnect();
            }
        }


    }

    /**
     * Registers 27 language providers over one shared table, each with a locale code and an index
     * from 2 to 29, with 15 not used. They pass true because the caller has already checked
     * includeClient.
     */
    private static void registerLanguageProviders(DataGenerator data, String[][] values) {
        final var output = data.getPackOutput();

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
