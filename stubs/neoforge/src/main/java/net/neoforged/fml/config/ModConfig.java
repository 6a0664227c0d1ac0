// Stand-in for NeoForge's ModConfig: one config file of a mod (type, spec, file name); load() reads it and posts ModConfigEvent.
package net.neoforged.fml.config;

import java.nio.file.Path;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.event.config.ModConfigEvent;
import net.neoforged.fml.loading.FMLPaths;

public class ModConfig {
    private final Type type;
    private final IConfigSpec spec;
    private final ModContainer container;
    private final String fileName;
    private boolean loaded;

    public ModConfig(Type type, IConfigSpec spec, ModContainer container, String fileName) {
        this.type = type;
        this.spec = spec;
        this.container = container;
        this.fileName = fileName;
    }

    public Type getType() { return type; }
    public IConfigSpec getSpec() { return spec; }
    public String getModId() { return container.getModId(); }
    public String getFileName() { return fileName; }
    public Path getFullPath() { return FMLPaths.CONFIGDIR.get().resolve(fileName); }

    // Reads (or writes the defaults into) the file, then tells the mod: Loading the first time, Reloading after.
    public void load() {
        spec.load(getFullPath());
        container.getEventBus().post(loaded ? new ModConfigEvent.Reloading(this) : new ModConfigEvent.Loading(this));
        loaded = true;
    }

    public enum Type {
        COMMON, CLIENT, SERVER, STARTUP;

        public String extension() { return name().toLowerCase(java.util.Locale.ROOT); }
    }
}
