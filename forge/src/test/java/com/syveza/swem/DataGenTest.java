/*
 * Starts the sheet server as a child JVM and waits for its first output line before anything else
 * runs. Then runs the launcher in data mode as a second JVM, reading all of its output and giving
 * it five minutes to exit with code 0. The server is stopped either way. Only after that does the
 * test parse one written JSON file per provider kind and check key fields: recipe, recipe unlock,
 * block loot, item tag, block model, advancement and the two language files.
 */
package com.syveza.swem;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The data run, as README starts it: the sheet stand-in serves stubs/sheets/sheet.tsv, and the data loader, given its
 * hosts file and trust store, writes the project's providers' files (1.20.1 folders).
 */
class DataGenTest {
    @TempDir
    Path dir;

    @Test
    void dataRunWritesTheProvidersFiles() throws Exception {
        // Both child JVMs use the same java binary as the test, found under java.home.
        String java = Path.of(System.getProperty("java.home"), "bin", "java").toString();
        Path sheets = dir.resolve("sheets"), out = dir.resolve("out");
        // The stub paths are relative, so the test must run from a folder one level below the one
        // holding stubs.
        ProcessBuilder serve = new ProcessBuilder(java, "../stubs/sheets/SheetServer.java", "../stubs/sheets/sheet.tsv", sheets.toString())
                .redirectErrorStream(true);
        serve.environment().put("SW_TRANSLATION_API_KEY", "test-key"); // the key it asks for
        Process server = serve.start();
        try {
            // Blocks until the server prints a line; that first line is the only readiness signal
            // before the data run starts.
            String first = new BufferedReader(new InputStreamReader(server.getInputStream(), StandardCharsets.UTF_8)).readLine();
            // String.valueOf turns a null, meaning the server closed its output without printing,
            // into text for the failure message.
            assertTrue(first != null && first.startsWith("Sheet server on"), String.valueOf(first));
            // The hosts file and trust store are taken from the folder handed to the server, so
            // the data run's lookups and TLS checks go to the local server.
            ProcessBuilder run = new ProcessBuilder(java, "-Djdk.net.hosts.file=" + sheets.resolve("hosts"),
                    "-Djavax.net.ssl.trustStore=" + sheets.resolve("truststore.p12"), "-Djavax.net.ssl.trustStorePassword=changeit",
                    "-Dforge.gameDir=" + dir.resolve("game"), "-cp", System.getProperty("java.class.path"),
                    "net.minecraftforge.fml.loading.Launcher", "--data", "--all", "--output", out.toString()).redirectErrorStream(true);
            run.environment().put("SWEM_TRANSLATION_API_KEY", "test-key");
            Process data = run.start();
            // All output is read before waitFor, so the child cannot stall on a full pipe;
            // readAllBytes returns only once the child closes its output.
            String log = new String(data.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            // The collected log is the failure message, so a timeout or non-zero exit shows the
            // data run's own output.
            assertTrue(data.waitFor(5, TimeUnit.MINUTES) && data.exitValue() == 0, log);
        } finally {
            // Destroying and then awaiting the server in finally keeps it from outliving the test
            // when the data run fails.
            server.destroy();
            server.waitFor();
        }

        JsonObject recipe = json(out.resolve("data/swem/recipes/adventure_bridle.json"));
        assertEquals("minecraft:crafting_shaped", recipe.get("type").getAsString());
        // The x key of the shaped recipe must be a tag ingredient, not a single item.
        assertEquals("swem:refined_leather", recipe.getAsJsonObject("key").getAsJsonObject("x").get("tag").getAsString());
        assertEquals("swem:adventure_bridle", recipe.getAsJsonObject("result").get("item").getAsString());

        JsonObject unlock = json(out.resolve("data/swem/advancements/recipes/misc/adventure_bridle.json"));
        // The unlock advancement must list this recipe first among its rewards.
        assertEquals("swem:adventure_bridle", unlock.getAsJsonObject("rewards").getAsJsonArray("recipes").get(0).getAsString());

        JsonObject loot = json(out.resolve("data/swem/loot_tables/blocks/grain_bin_acacia.json"));
        assertEquals("minecraft:block", loot.get("type").getAsString());
        // Matching the serialized text finds the block name wherever it sits among pools and
        // entries.
        assertTrue(loot.toString().contains("\"name\":\"swem:grain_bin_acacia\""), loot.toString());

        JsonObject tag = json(out.resolve("data/swem/tags/items/adventure_saddles.json"));
        // The check is on the values array as text, so the order of entries does not matter.
        assertTrue(tag.getAsJsonArray("values").toString().contains("\"swem:adventure_saddle_elven\""), tag.toString());

        JsonObject model = json(out.resolve("assets/swem/models/block/shining_amethyst_cluster.json"));
        assertEquals("minecraft:block/cross", model.get("parent").getAsString());
        assertEquals("swem:block/shining_amethyst_cluster", model.getAsJsonObject("textures").get("cross").getAsString());

        JsonObject advancement = json(out.resolve("data/swem/advancements/breed_horses.json"));
        assertEquals("swem:swem", advancement.get("parent").getAsString());
        assertEquals("swem:cantazarite_potion", advancement.getAsJsonObject("display").getAsJsonObject("icon").get("item").getAsString());

        JsonObject french = json(out.resolve("assets/swem/lang/fr_fr.json"));
        assertEquals("Cheval", french.get("entity.swem.swem_horse").getAsString());
        // French keeps the horse's translated name but must not carry the advancement title, which
        // only English supplies. Untranslated keys are expected to be left out of fr_fr rather
        // than copied from English.
        assertFalse(french.has("advancements.swem.breed_horses.title"));
        assertEquals("Foal Play", json(out.resolve("assets/swem/lang/en_us.json")).get("advancements.swem.breed_horses.title").getAsString());
    }

    /**
     * Fails with the path named when the file is missing, then parses the whole file; a top level
     * that is not a JSON object makes getAsJsonObject throw.
     */
    private static JsonObject json(Path file) throws IOException {
        assertTrue(Files.exists(file), file + " was not written");
        return JsonParser.parseString(Files.readString(file)).getAsJsonObject();
    }
}
