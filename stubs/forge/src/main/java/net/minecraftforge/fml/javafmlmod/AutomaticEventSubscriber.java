// Stand-in for Forge's AutomaticEventSubscriber: registers an @Mod.EventBusSubscriber class on its bus.
package net.minecraftforge.fml.javafmlmod;

import java.util.Arrays;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.Mod;

public final class AutomaticEventSubscriber {
    private AutomaticEventSubscriber() {}

    /** Registers the class if it is a subscriber of this mod (or names no mod) for the given side. Returns whether it was. */
    public static boolean inject(FMLModContainer container, Class<?> cls, Dist dist) {
        Mod.EventBusSubscriber sub = cls.getAnnotation(Mod.EventBusSubscriber.class);
        if (sub == null || !Arrays.asList(sub.value()).contains(dist)) return false;
        if (!sub.modid().isEmpty() && !sub.modid().equals(container.getModId())) return false;
        (sub.bus() == Mod.EventBusSubscriber.Bus.MOD ? container.getEventBus() : MinecraftForge.EVENT_BUS).register(cls);
        return true;
    }
}
