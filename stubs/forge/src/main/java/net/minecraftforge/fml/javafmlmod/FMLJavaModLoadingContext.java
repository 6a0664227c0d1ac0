// Stand-in for Forge's FMLJavaModLoadingContext: the mod bus of the mod being loaded.
package net.minecraftforge.fml.javafmlmod;

import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;

public class FMLJavaModLoadingContext {
    private final FMLModContainer container;

    private FMLJavaModLoadingContext(FMLModContainer container) { this.container = container; }

    public static FMLJavaModLoadingContext get() {
        if (!(ModLoadingContext.get().getActiveContainer() instanceof FMLModContainer c))
            throw new IllegalStateException("No Java mod is being loaded");
        return new FMLJavaModLoadingContext(c);
    }

    public IEventBus getModEventBus() { return container.getEventBus(); }
}
