// Stand-in for Forge's EventBus: a small in-process event bus (priorities, cancelation, generic events).
package net.minecraftforge.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.GenericEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class EventBus implements IEventBus {
    private record Listener(Object owner, Class<?> eventType, Type genericType, EventPriority priority, boolean receiveCanceled, long seq, Consumer<Event> call) {}

    private static final Comparator<Listener> ORDER = Comparator.comparing(Listener::priority).thenComparingLong(Listener::seq);
    private final List<Listener> listeners = new CopyOnWriteArrayList<>();
    private long seq;

    private synchronized void add(Object owner, Class<?> type, Type generic, EventPriority priority, boolean receiveCanceled, Consumer<Event> call) {
        List<Listener> copy = new ArrayList<>(listeners);
        copy.add(new Listener(owner, type, generic, priority, receiveCanceled, seq++, call));
        copy.sort(ORDER);
        listeners.clear();
        listeners.addAll(copy);
    }

    @Override
    public void register(Object target) {
        boolean isClass = target instanceof Class<?>;
        Class<?> cls = isClass ? (Class<?>) target : target.getClass();
        for (Method m : cls.getMethods()) {
            SubscribeEvent sub = subscription(cls, m);
            if (sub == null) continue;
            boolean isStatic = Modifier.isStatic(m.getModifiers());
            if (isClass && !isStatic)
                throw new IllegalArgumentException("Expected @SubscribeEvent method " + m + " to be static because register() was called with a class type. Either make the method static, or call register() with an instance of the type.");
            if (!isClass && isStatic) continue;
            if (m.getParameterCount() != 1 || !Event.class.isAssignableFrom(m.getParameterTypes()[0]))
                throw new IllegalArgumentException("Method " + m + " has @SubscribeEvent annotation, but requires one argument of an Event subtype");
            Type generic = null;
            if (GenericEvent.class.isAssignableFrom(m.getParameterTypes()[0]) && m.getGenericParameterTypes()[0] instanceof ParameterizedType pt
                    && pt.getActualTypeArguments()[0] instanceof Class<?> c) generic = c;
            Object receiver = isStatic ? null : target;
            m.setAccessible(true);
            add(target, m.getParameterTypes()[0], generic, sub.priority(), sub.receiveCanceled(), e -> invoke(m, receiver, e));
        }
    }

    // The annotation may sit on an overridden declaration in a supertype.
    private static SubscribeEvent subscription(Class<?> cls, Method m) {
        for (Class<?> c = cls; c != null; c = c.getSuperclass()) {
            try {
                SubscribeEvent s = c.getDeclaredMethod(m.getName(), m.getParameterTypes()).getAnnotation(SubscribeEvent.class);
                if (s != null) return s;
            } catch (NoSuchMethodException ignored) {
            }
            if (Modifier.isStatic(m.getModifiers())) break;
        }
        return null;
    }

    private static void invoke(Method m, Object receiver, Event e) {
        try {
            m.invoke(receiver, e);
        } catch (InvocationTargetException ex) {
            Throwable t = ex.getCause();
            if (t instanceof RuntimeException r) throw r;
            if (t instanceof Error err) throw err;
            throw new RuntimeException(t);
        } catch (IllegalAccessException ex) {
            throw new RuntimeException(ex);
        }
    }

    @Override
    public <T extends Event> void addListener(Consumer<T> consumer) { addListener(EventPriority.NORMAL, false, consumer); }

    @Override
    public <T extends Event> void addListener(EventPriority priority, Consumer<T> consumer) { addListener(priority, false, consumer); }

    @Override
    public <T extends Event> void addListener(EventPriority priority, boolean receiveCanceled, Consumer<T> consumer) {
        Class<?> type = consumedType(consumer);
        if (type != null) { addTyped(consumer, type, null, priority, receiveCanceled, consumer); return; }
        // A lambda does not tell its parameter type: offer it every event and skip the ones it cannot take.
        @SuppressWarnings("unchecked") Consumer<Event> c = (Consumer<Event>) consumer;
        // Forge reads a lambda's event type and calls the lambda only for events of that type.
        // This stub instead calls such a listener for every posted event. It drops a
        // ClassCastException whose message is null or says the posted event's class cannot be
        // cast.
        add(consumer, Event.class, null, priority, receiveCanceled, e -> {
            try {
                c.accept(e);
            } catch (ClassCastException ex) {
                // A cast failing often loses its message to the JIT's preallocated exception; it is taken as the event's.
                if (ex.getMessage() != null && !ex.getMessage().startsWith("class " + e.getClass().getName() + " cannot be cast")) throw ex;
            }
        });
    }

    @Override
    public <T extends Event> void addListener(EventPriority priority, boolean receiveCanceled, Class<T> eventType, Consumer<T> consumer) {
        addTyped(consumer, eventType, null, priority, receiveCanceled, consumer);
    }

    @Override
    public <T extends GenericEvent<? extends F>, F> void addGenericListener(Class<F> genericClass, Consumer<T> consumer) {
        Class<?> type = consumedType(consumer);
        addTyped(consumer, type != null ? type : GenericEvent.class, genericClass, EventPriority.NORMAL, false, consumer);
    }

    @Override
    public <T extends GenericEvent<? extends F>, F> void addGenericListener(Class<F> genericClass, EventPriority priority, boolean receiveCanceled, Class<T> eventType, Consumer<T> consumer) {
        addTyped(consumer, eventType, genericClass, priority, receiveCanceled, consumer);
    }

    @SuppressWarnings("unchecked")
    private <T> void addTyped(Object owner, Class<?> type, Type generic, EventPriority priority, boolean receiveCanceled, Consumer<T> consumer) {
        add(owner, type, generic, priority, receiveCanceled, e -> ((Consumer<Event>) consumer).accept(e));
    }

    private static Class<?> consumedType(Object consumer) {
        for (Class<?> c = consumer.getClass(); c != null; c = c.getSuperclass())
            for (Type t : c.getGenericInterfaces())
                if (t instanceof ParameterizedType pt && pt.getRawType() == Consumer.class) {
                    Type a = pt.getActualTypeArguments()[0];
                    if (a instanceof Class<?> k) return k;
                    if (a instanceof ParameterizedType p2) return (Class<?>) p2.getRawType();
                }
        return null;
    }

    @Override
    public synchronized void unregister(Object target) { listeners.removeIf(l -> l.owner() == target); }

    @Override
    public boolean post(Event event) {
        for (Listener l : listeners) {
            if (!l.eventType().isInstance(event)) continue;
            if (l.genericType() != null && !(event instanceof GenericEvent<?> g && l.genericType().equals(g.getGenericType()))) continue;
            if (event.isCanceled() && !l.receiveCanceled()) continue;
            l.call().accept(event);
        }
        return event.isCanceled();
    }
}
