// Stand-in for NeoForge's FMLPaths: game folders, below the game dir (system property "neoforge.gameDir", else the working dir).
package net.neoforged.fml.loading;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public enum FMLPaths {
    GAMEDIR(""), MODSDIR("mods"), CONFIGDIR("config");

    private final String rel;

    FMLPaths(String rel) { this.rel = rel; }

    public Path get() {
        Path p = Paths.get(System.getProperty("neoforge.gameDir", ".")).toAbsolutePath().normalize().resolve(rel);
        try {
            Files.createDirectories(p);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return p;
    }
}
