// Stand-in for Forge's ModContainer: one loaded mod, with its configs.
package net.minecraftforge.fml;

import java.util.EnumMap;
import java.util.Map;
import net.minecraftforge.fml.config.ModConfig;

public abstract class ModContainer {
    protected final String modId;
    protected final Map<ModConfig.Type, ModConfig> configs = new EnumMap<>(ModConfig.Type.class);

    protected ModContainer(String modId) { this.modId = modId; }

    public String getModId() { return modId; }

    public void addConfig(ModConfig modConfig) { configs.put(modConfig.getType(), modConfig); }

    public Map<ModConfig.Type, ModConfig> getConfigs() { return configs; }

    public abstract Object getMod();
}
