// Stand-in for Forge's FMLModContainer: a Java @Mod class with its own mod event bus.
package net.minecraftforge.fml.javafmlmod;

import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModContainer;
import net.minecraftforge.fml.ModLoadingContext;

public class FMLModContainer extends ModContainer {
    private final IEventBus eventBus = new EventBus();
    private final Class<?> modClass;
    private Object modInstance;

    public FMLModContainer(String modId, Class<?> modClass) {
        super(modId);
        this.modClass = modClass;
    }

    public IEventBus getEventBus() { return eventBus; }

    /** Constructs the @Mod class with this container active, as the loader does. */
    public void constructMod() {
        ModLoadingContext.get().setActiveContainer(this);
        try {
            modInstance = modClass.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Failed to construct mod " + modId, e.getCause() != null ? e.getCause() : e);
        } finally {
            ModLoadingContext.get().setActiveContainer(null);
        }
    }

    @Override
    public Object getMod() { return modInstance; }

    /** Posts an event on this mod's bus, with this container active. */
    public void acceptEvent(Event event) {
        ModLoadingContext.get().setActiveContainer(this);
        try {
            eventBus.post(event);
        } finally {
            ModLoadingContext.get().setActiveContainer(null);
        }
    }
}
