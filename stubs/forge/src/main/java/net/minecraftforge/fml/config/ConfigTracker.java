// Stand-in for Forge's ConfigTracker: loads the registered configs of a type from TOML files and tells their mods.
package net.minecraftforge.fml.config;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.electronwill.nightconfig.core.io.WritingMode;
import com.electronwill.nightconfig.toml.TomlFormat;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import net.minecraftforge.fml.event.config.ModConfigEvent;
import net.minecraftforge.fml.javafmlmod.FMLModContainer;

public class ConfigTracker {
    public static final ConfigTracker INSTANCE = new ConfigTracker();
    private final Map<ModConfig.Type, List<ModConfig>> configSets = new EnumMap<>(ModConfig.Type.class);

    void trackConfig(ModConfig config) { configSets.computeIfAbsent(config.getType(), t -> new ArrayList<>()).add(config); }

    public List<ModConfig> configs(ModConfig.Type type) { return configSets.getOrDefault(type, List.of()); }

    /** Loads (creating or correcting as needed) every config of the type below configDir, then posts ModConfigEvent.Loading. */
    public void loadConfigs(ModConfig.Type type, Path configDir) {
        for (ModConfig config : configs(type)) {
            Path file = configDir.resolve(config.getFileName());
            try {
                Files.createDirectories(file.getParent());
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            // Forge watches each config file and reloads it when it changes. This stub starts no
            // watcher, so a changed file is read again only by reloadConfig.
            CommentedFileConfig data = CommentedFileConfig.builder(file, TomlFormat.instance()).sync().preserveInsertionOrder().writingMode(WritingMode.REPLACE).build();
            data.load();
            config.getSpec().correct(data);
            data.save();
            config.setConfigData(data);
            if (config.getContainer() instanceof FMLModContainer c) c.acceptEvent(new ModConfigEvent.Loading(config));
        }
    }

    /** Re-reads a loaded config's file and posts ModConfigEvent.Reloading. */
    public void reloadConfig(ModConfig config) {
        if (!(config.getConfigData() instanceof CommentedFileConfig data)) return;
        data.load();
        if (config.getSpec().correct(data) > 0) data.save();
        config.setConfigData(data);
        if (config.getContainer() instanceof FMLModContainer c) c.acceptEvent(new ModConfigEvent.Reloading(config));
    }
}
