package com.syveza.swem;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;

import net.neoforged.fml.loading.Launcher;

/**
 * Points the game's folders at a temporary directory before the mods load (once per test run).
 */
final class TestGame {
    static {
        try {
            System.setProperty("neoforge.gameDir", Files.createTempDirectory("swem-neoforge").toString());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    static void loadMods() {
        Launcher.loadMods();
    }

    static Launcher start() {
        return Launcher.start();
    }
}
