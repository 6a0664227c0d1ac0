// Stand-in for FML's automatic subscriber: registers a class's static @SubscribeEvent methods (private ones too).
// Events that are IModBusEvent go to the mod's bus, others to NeoForge.EVENT_BUS, whatever the annotation's bus() says.
package net.neoforged.fml.javafmlmod;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.IModBusEvent;
import net.neoforged.neoforge.common.NeoForge;

public final class AutomaticEventSubscriber {
    // Registers clazz if it carries @EventBusSubscriber for this dist; returns whether it did.
    public static boolean inject(Class<?> clazz, IEventBus modBus, Dist dist) {
        EventBusSubscriber ann = clazz.getAnnotation(EventBusSubscriber.class);
        if (ann == null || !Arrays.asList(ann.value()).contains(dist)) return false;
        for (Method m : clazz.getDeclaredMethods()) {
            SubscribeEvent sub = m.getAnnotation(SubscribeEvent.class);
            if (sub == null) continue;
            if (!Modifier.isStatic(m.getModifiers()) || m.getParameterCount() != 1 || !Event.class.isAssignableFrom(m.getParameterTypes()[0]))
                throw new IllegalArgumentException("Bad @SubscribeEvent method " + m + " in " + clazz.getName());
            m.setAccessible(true);
            register(IModBusEvent.class.isAssignableFrom(m.getParameterTypes()[0]) ? modBus : NeoForge.EVENT_BUS, m, sub);
        }
        return true;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Event> void register(IEventBus bus, Method m, SubscribeEvent sub) {
        Class<T> type = (Class<T>) m.getParameterTypes()[0];
        bus.addListener(sub.priority(), sub.receiveCanceled(), type, event -> {
            try {
                m.invoke(null, event);
            } catch (InvocationTargetException e) {
                if (e.getCause() instanceof RuntimeException re) throw re;
                if (e.getCause() instanceof Error er) throw er;
                throw new RuntimeException(e.getCause());
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        });
    }
}
