/*
 * Runs data generation end to end in child JVMs and then checks samples of what it wrote. A sheet
 * server process is started first from the stubs directory, and the launcher's hosts file and
 * trust store are taken from the directory that server is given. Once the server has printed its
 * ready line, the launcher runs in data mode with the test's class path and writes every
 * provider's output into a temporary directory. The server is stopped whatever happens, and only
 * then are recipe, loot table, tag, model, advancement, enchantment and language files read back
 * as JSON and checked.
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
 * The data run, as README starts it: the sheet stand-in serves stubs/sheets/sheet.tsv, and the launcher, given its
 * hosts file and trust store, writes the project's providers' files.
 */
class DataGenTest {
    /**
     * JUnit gives each test a fresh temporary directory and deletes it afterwards, so "sheets",
     * "out" and "game" never hold files from an earlier run.
     */
    @TempDir
    Path dir;

    @Test
    void dataRunWritesTheProvidersFiles() throws Exception {
        // The children use the same Java installation as the test JVM, found through java.home.
        String java = Path.of(System.getProperty("java.home"), "bin", "java").toString();
        Path sheets = dir.resolve("sheets"), out = dir.resolve("out");
        // The script and data paths are relative, so the test has to run with the module directory
        // as its working directory for "../stubs" to resolve; java runs the single source file
        // directly.
        ProcessBuilder serve = new ProcessBuilder(java, "../stubs/sheets/SheetServer.java", "../stubs/sheets/sheet.tsv", sheets.toString())
                .redirectErrorStream(true);
        serve.environment().put("SW_TRANSLATION_API_KEY", "test-key"); // the key it asks for
        Process server = serve.start();
        try {
            // Reading the first line blocks until the server has printed something; if it exits
            // silently, first is null and the failure message shows "null".
            BufferedReader lines = new BufferedReader(new InputStreamReader(server.getInputStream(), StandardCharsets.UTF_8));
            String first = lines.readLine();
            assertTrue(first != null && first.startsWith("Sheet server on"), String.valueOf(first));
            // jdk.net.hosts.file makes this JVM resolve host names from the given file, and the
            // trust store decides which certificates its TLS connections accept, so its network
            // lookups go to the server started above.
            ProcessBuilder run = new ProcessBuilder(java, "-Djdk.net.hosts.file=" + sheets.resolve("hosts"),
                    "-Djavax.net.ssl.trustStore=" + sheets.resolve("truststore.p12"), "-Djavax.net.ssl.trustStorePassword=changeit",
                    "-Dneoforge.gameDir=" + dir.resolve("game"), "-cp", System.getProperty("java.class.path"),
                    "net.neoforged.fml.loading.Launcher", "--data", "--all", "--output", out.toString()).redirectErrorStream(true);
            run.environment().put("SW_TRANSLATION_API_KEY", "test-key");
            Process data = run.start();
            // The whole output is drained before waitFor, so the child never stalls on a full
            // pipe, and the collected log becomes the failure message on a timeout or a non-zero
            // exit.
            String log = new String(data.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(data.waitFor(5, TimeUnit.MINUTES) && data.exitValue() == 0, log);
        } finally {
            // waitFor after destroy makes sure the server has ended before JUnit deletes the
            // directory it was given.
            server.destroy();
            server.waitFor();
        }

        JsonObject recipe = json(out.resolve("data/swem/recipe/pet_rock_stone.json"));
        assertEquals("minecraft:crafting_shaped", recipe.get("type").getAsString());
        assertEquals("minecraft:stone", recipe.getAsJsonObject("key").getAsJsonObject("S").get("item").getAsString());
        assertEquals("swem:pet_rock_stone", recipe.getAsJsonObject("result").get("id").getAsString());

        JsonObject loot = json(out.resolve("data/swem/loot_table/blocks/cantazarite_ore.json"));
        assertEquals("minecraft:block", loot.get("type").getAsString());
        assertTrue(loot.toString().contains("\"name\":\"swem:cantazarite\""), loot.toString());

        JsonObject tag = json(out.resolve("data/swem/tags/item/adventure_saddles.json"));
        assertTrue(tag.getAsJsonArray("values").toString().contains("\"swem:adventure_saddle\""), tag.toString());

        JsonObject model = json(out.resolve("assets/swem/models/block/pet_rock_andesite_jumping.json"));
        assertEquals("swem:block/base/pet_rock_jumping", model.get("parent").getAsString());
        assertEquals("swem:block/pet_rock_andesite", model.getAsJsonObject("textures").get("texture").getAsString());

        JsonObject advancement = json(out.resolve("data/swem/advancement/breed_horses.json"));
        assertEquals("swem:swem", advancement.get("parent").getAsString());
        assertEquals("minecraft:bred_animals", advancement.getAsJsonObject("criteria").getAsJsonObject("bred").get("trigger").getAsString());

        JsonObject unlock = json(out.resolve("data/swem/advancement/recipes/decorations/pet_rock_stone.json"));
        assertEquals("swem:pet_rock_stone", unlock.getAsJsonObject("rewards").getAsJsonArray("recipes").get(0).getAsString());

        JsonObject enchantment = json(out.resolve("data/swem/enchantment/destrier.json"));
        assertEquals("#swem:horse_armors", enchantment.get("supported_items").getAsString());

        // The language checks cover both what is written and what is not: German holds both sample
        // entries, English has the ore name but no pet rock entry, and no Japanese file is
        // produced at all.
        JsonObject german = json(out.resolve("assets/swem/lang/de_de.json"));
        assertEquals("Pferd", german.get("entity.swem.swem_horse").getAsString());
        assertEquals("Haustierstein", german.get("item.swem.pet_rock_stone").getAsString());
        JsonObject english = json(out.resolve("assets/swem/lang/en_us.json"));
        assertEquals("Cantazarite Ore", english.get("block.swem.cantazarite_ore").getAsString());
        assertFalse(english.has("item.swem.pet_rock_stone"));
        assertFalse(Files.exists(out.resolve("assets/swem/lang/ja_jp.json")));
    }

    /**
     * Existence is asserted first, so a missing file fails with its path instead of an IOException
     * from readString.
     */
    private static JsonObject json(Path file) throws IOException {
        assertTrue(Files.exists(file), file + " was not written");
        return JsonParser.parseString(Files.readString(file)).getAsJsonObject();
    }
}
