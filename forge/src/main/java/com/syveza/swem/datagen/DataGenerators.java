/*
 * Registers every data-generation provider of the mod when a data run gathers them. Tag, recipe,
 * loot and advancement providers are added only for server output; block-state and item-model
 * providers are added only for client output. For client output it also downloads a translation
 * table as JSON from a Google Sheets values endpoint and parses it with Gson into
 * LanguageSheetData. registerLanguageProviders then turns that one shared table into a provider
 * per locale. The block tag provider is built first because the item tag provider takes it as
 * input.
 */
package com.syveza.swem.datagen;

import com.syveza.swem.datagen.client.BlockStateGen;
import com.syveza.swem.datagen.client.ItemModelGen;
import com.syveza.swem.datagen.client.LanguageGen;
import com.syveza.swem.datagen.client.LanguageSheetData;
import com.syveza.swem.datagen.server.AdvancementGen;
import com.syveza.swem.datagen.server.BlockTagGen;
import com.syveza.swem.datagen.server.EntityTypeTagGen;
import com.syveza.swem.datagen.server.ItemTagGen;
import com.syveza.swem.datagen.server.LootTableGen;
import com.syveza.swem.datagen.server.RecipeGen;
import com.syveza.swem.datagen.server.loot.BlockLoot;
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
 * Listens on the MOD bus, where GatherDataEvent is posted; the annotation lets Forge find the
 * static handler without manual registration.
 */
@Mod.EventBusSubscriber(modid = "swem", bus = Mod.EventBusSubscriber.Bus.MOD)
public class DataGenerators {

    @SubscribeEvent
    public static void gatherData(GatherDataEvent event) throws IOException {
        DataGenerator data = event.getGenerator();
        ExistingFileHelper fileHelper = event.getExistingFileHelper();
        PackOutput output = data.getPackOutput();
        CompletableFuture<HolderLookup.Provider> lookupProvider = event.getLookupProvider();
        // These flags gate each addProvider call, so a server-only run skips client providers and
        // the network download below.
        final boolean includeServer = event.includeServer();
        final boolean includeClient = event.includeClient();

        // The returned BlockTagGen is kept because ItemTagGen on the next line takes it, so these
        // two registrations must stay in this order.
        BlockTagGen blockTagGen = data.addProvider(includeServer, new BlockTagGen(output, lookupProvider, fileHelper));
        data.addProvider(includeServer, new ItemTagGen(output, lookupProvider, blockTagGen, fileHelper));
        data.addProvider(includeServer, new RecipeGen(output));
        data.addProvider(includeServer, new EntityTypeTagGen(output, lookupProvider, fileHelper));
        // No loot tables are listed as required, and the only sub-provider builds block loot
        // through BlockLoot::new under LootContextParamSets.f_81421_.
        data.addProvider(includeServer, new LootTableGen(output, Collections.emptySet(), List.of(new LootTableProvider.SubProviderEntry(BlockLoot::new, LootContextParamSets.f_81421_))));
        data.addProvider(includeServer, new ForgeAdvancementProvider(output, lookupProvider, fileHelper, List.of(new AdvancementGen())));
        data.addProvider(includeClient, new BlockStateGen(output, fileHelper));
        data.addProvider(includeClient, new ItemModelGen(output, fileHelper));
        // The sheet is fetched only in client runs, because only the language files need it.
        if (includeClient) {
            // Last sheet row requested: with 2000 the range becomes A66:AD2000, so rows 66 through
            // 2000 across columns A to AD.
            int rows = 2000;
            // The key comes from the environment, and String.format writes whatever it holds into
            // the key query parameter.
            String api = System.getenv("SWEM_TRANSLATION_API_KEY");
            URL url = new URL(String.format("https://sheets.googleapis.com/v4/spreadsheets/YOUR_SPREADSHEET_ID/values/A66:AD%s?key=%s", rows, api));
            HttpURLConnection con = (HttpURLConnection) url.openConnection();
            LanguageSheetData langData;
            try {
                con.setRequestMethod("GET");
                // getResponseCode sends the request here only when JVM assertions are enabled;
                // otherwise getInputStream on the next lines sends it.
                assert con.getResponseCode() < 300;

                // try-with-resources closes the reader and the wrapped stream before the finally
                // block disconnects.
                try (Reader targetReader = new InputStreamReader(con.getInputStream(), StandardCharsets.UTF_8)) {
                    langData = new Gson().fromJson(targetReader, LanguageSheetData.class);
                }
            } finally {
                // Runs even when reading or parsing throws, so the connection is released before
                // the exception leaves gatherData.
                con.disconnect();
            }

            // langData is set inside the try, so this line is reached only after the download and
            // parse have completed.
            registerLanguageProviders(data, langData.getValues());
        }


    }

    /**
     * Every locale shares the same values table and differs only in which column it reads, so
     * adding a locale means one more line with its column index. Indexes here run from 2 to 29,
     * and none of the locales uses 15. The flag is true because the caller already checked
     * includeClient.
     */
    private static void registerLanguageProviders(DataGenerator data, String[][] values) {
        PackOutput output = data.getPackOutput();
        // The index counts from the row start: 2 selects the third cell, column C of the A:AD
        // range, since column A sits at index 0.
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
