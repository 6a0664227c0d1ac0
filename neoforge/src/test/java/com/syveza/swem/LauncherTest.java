/*
 * Loads the mods, then feeds the single line "/swem wiki" to Launcher.run as typed input while
 * capturing everything it prints as UTF-8, and passes only if one printed line equals the wiki
 * message exactly.
 */
package com.syveza.swem;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;

import net.neoforged.fml.loading.Launcher;
import org.junit.jupiter.api.Test;

class LauncherTest {
    @Test
    void wikiCommandPrintsTheWikiLine() throws Exception {
        TestGame.loadMods();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        Launcher.run(new BufferedReader(new StringReader("/swem wiki\n")), new PrintStream(bytes, true, StandardCharsets.UTF_8));
        String out = bytes.toString(StandardCharsets.UTF_8);
        assertTrue(out.lines().anyMatch("Check out the [SWEM Wiki]"::equals), out);
    }
}
