// Stand-in for Forge's FMLPaths: the game's folders, below a game directory (working directory unless the launcher sets one).
package net.minecraftforge.fml.loading;

import java.nio.file.Path;
import java.nio.file.Paths;

public enum FMLPaths {
    GAMEDIR(""), MODSDIR("mods"), CONFIGDIR("config");

    private static Path gameDir = Paths.get(".").toAbsolutePath().normalize();
    private final String relative;

    FMLPaths(String relative) { this.relative = relative; }

    public static void setGameDir(Path dir) { gameDir = dir.toAbsolutePath().normalize(); }

    public Path get() { return relative.isEmpty() ? gameDir : gameDir.resolve(relative); }
}
