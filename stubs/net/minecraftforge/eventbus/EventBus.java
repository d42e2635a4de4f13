// Stand-in for Forge's EventBus: dispatches posted events to @SubscribeEvent methods and listeners.
package net.minecraftforge.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.GenericEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.IGenericEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class EventBus implements IEventBus {

    // One registered listener. eventType null means "not known": a lambda's parameter type is erased, so
    // such a listener is tried on each event class once and remembered as accepting it or not.
    private static final class Listener {
        final EventPriority priority;
        final boolean receiveCanceled;
        final Class<?> eventType;
        final Type genericFilter;
        final Consumer<Event> call;
        final Map<Class<?>, Boolean> accepts = new HashMap<>();

        Listener(EventPriority priority, boolean receiveCanceled, Class<?> eventType, Type genericFilter, Consumer<Event> call) {
            this.priority = priority;
            this.receiveCanceled = receiveCanceled;
            this.eventType = eventType;
            this.genericFilter = genericFilter;
            this.call = call;
        }
    }

    private final List<Listener> listeners = new ArrayList<>();

    public EventBus() {
    }

    // A Class registers its static @SubscribeEvent methods, any other object its instance methods.
    @Override
    public void register(Object target) {
        boolean isClass = target instanceof Class;
        Class<?> clazz = isClass ? (Class<?>) target : target.getClass();
        for (Method method : clazz.getMethods()) {
            SubscribeEvent sub = method.getAnnotation(SubscribeEvent.class);
            if (sub == null || Modifier.isStatic(method.getModifiers()) != isClass)
                continue;
            if (method.getParameterCount() != 1 || !Event.class.isAssignableFrom(method.getParameterTypes()[0]))
                throw new IllegalArgumentException("Method " + method + " has @SubscribeEvent but does not take exactly one Event");
            Type filter = null;
            if (IGenericEvent.class.isAssignableFrom(method.getParameterTypes()[0])) {
                Type param = method.getGenericParameterTypes()[0];
                if (param instanceof ParameterizedType) {
                    filter = ((ParameterizedType) param).getActualTypeArguments()[0];
                    if (filter instanceof WildcardType)
                        filter = null;
                }
            }
            method.setAccessible(true);
            Object instance = isClass ? null : target;
            Method m = method;
            add(new Listener(sub.priority(), sub.receiveCanceled(), method.getParameterTypes()[0], filter, event -> {
                try {
                    m.invoke(instance, event);
                } catch (InvocationTargetException e) {
                    // Subscriber methods run by reflection, so a checked exception comes out
                    // wrapped in a RuntimeException; Forge's bus reports the failure to its
                    // exception handler and rethrows the original throwable.
                    throw rethrow(e.getCause());
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }));
        }
    }

    @Override
    public <T extends Event> void addListener(Consumer<T> consumer) {
        // Forge works out a lambda's event type when it is added; here the type stays unknown, and
        // post finds it by calling the listener on the first event of each class, counting a
        // ClassCastException from the lambda's own parameter cast as no match.
        add(new Listener(EventPriority.NORMAL, false, null, null, cast(consumer)));
    }

    @Override
    public <T extends GenericEvent<? extends F>, F> void addGenericListener(Class<F> genericClassFilter, Consumer<T> consumer) {
        add(new Listener(EventPriority.NORMAL, false, null, genericClassFilter, cast(consumer)));
    }

    // Calls every matching listener in priority order; returns true if the event ended up canceled.
    @Override
    public boolean post(Event event) {
        for (Listener l : new ArrayList<>(listeners)) {
            if (event.isCanceled() && !l.receiveCanceled)
                continue;
            if (l.genericFilter != null && (!(event instanceof IGenericEvent) || !l.genericFilter.equals(((IGenericEvent<?>) event).getGenericType())))
                continue;
            if (l.eventType != null) {
                if (l.eventType.isInstance(event))
                    l.call.accept(event);
                continue;
            }
            Boolean known = l.accepts.get(event.getClass());
            if (Boolean.FALSE.equals(known))
                continue;
            if (known == null) {
                try {
                    l.call.accept(event);
                    l.accepts.put(event.getClass(), true);
                } catch (ClassCastException e) {
                    // The lambda's own parameter cast failed before its body ran: not a listener of this class.
                    StackTraceElement[] trace = e.getStackTrace();
                    if (trace.length > 0 && !trace[0].getClassName().equals(EventBus.class.getName())
                            && !trace[0].getClassName().contains("$$Lambda"))
                        throw e;
                    l.accepts.put(event.getClass(), false);
                }
            } else {
                l.call.accept(event);
            }
        }
        return event.isCanceled();
    }

    private void add(Listener listener) {
        listeners.add(listener);
        listeners.sort(Comparator.comparingInt(l -> l.priority.ordinal()));
    }

    @SuppressWarnings("unchecked")
    private static <T extends Event> Consumer<Event> cast(Consumer<T> consumer) {
        return event -> ((Consumer<Event>) (Consumer<?>) consumer).accept(event);
    }

    private static RuntimeException rethrow(Throwable t) {
        if (t instanceof RuntimeException)
            return (RuntimeException) t;
        if (t instanceof Error)
            throw (Error) t;
        return new RuntimeException(t);
    }
}
