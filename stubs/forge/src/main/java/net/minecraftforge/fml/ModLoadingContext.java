// Stand-in for Forge's ModLoadingContext: the mod currently being loaded, for config registration.
package net.minecraftforge.fml;

import net.minecraftforge.fml.config.IConfigSpec;
import net.minecraftforge.fml.config.ModConfig;

public class ModLoadingContext {
    /**
     * Forge keeps a ModLoadingContext per thread; this stub shares one instance and its active
     * container across all threads.
     */
    private static final ModLoadingContext INSTANCE = new ModLoadingContext();
    private ModContainer activeContainer;

    public static ModLoadingContext get() { return INSTANCE; }

    public ModContainer getActiveContainer() { return activeContainer; }

    public void setActiveContainer(ModContainer container) { activeContainer = container; }

    public String getActiveNamespace() { return activeContainer == null ? "minecraft" : activeContainer.getModId(); }

    public void registerConfig(ModConfig.Type type, IConfigSpec<?> spec) {
        getActiveContainerOrThrow().addConfig(new ModConfig(type, spec, activeContainer));
    }

    public void registerConfig(ModConfig.Type type, IConfigSpec<?> spec, String fileName) {
        getActiveContainerOrThrow().addConfig(new ModConfig(type, spec, activeContainer, fileName));
    }

    private ModContainer getActiveContainerOrThrow() {
        if (activeContainer == null) throw new IllegalStateException("No mod is being loaded");
        return activeContainer;
    }
}
