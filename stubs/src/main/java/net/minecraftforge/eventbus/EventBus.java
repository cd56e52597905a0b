// Stand-in for Forge 47 (the host): the event bus, calling each listener whose event type matches.
package net.minecraftforge.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

import net.jodah.typetools.TypeResolver;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class EventBus implements IEventBus {
    private record Listener(Class<?> eventType, Consumer<Event> handler) {
    }

    private final List<Listener> listeners = new CopyOnWriteArrayList<>();

    @Override
    @SuppressWarnings("unchecked")
    public <T extends Event> void addListener(Consumer<T> listener) {
        Class<?> eventType = TypeResolver.resolveRawArgument(Consumer.class, listener.getClass());
        if (eventType == TypeResolver.Unknown.class) {
            throw new IllegalArgumentException("Cannot resolve the event type of " + listener);
        }
        listeners.add(new Listener(eventType, (Consumer<Event>) listener));
    }

    @Override
    public void register(Object target) {
        for (Method method : target.getClass().getMethods()) {
            if (method.isAnnotationPresent(SubscribeEvent.class) && method.getParameterCount() == 1) {
                listeners.add(new Listener(method.getParameterTypes()[0], event -> invoke(method, target, event)));
            }
        }
    }

    @Override
    public void post(Event event) {
        // Every matching listener runs, in the order it was added. Forge also orders listeners by
        // priority and can skip cancelled events.
        for (Listener listener : listeners) {
            if (listener.eventType().isInstance(event)) {
                listener.handler().accept(event);
            }
        }
    }

    private static void invoke(Method method, Object target, Event event) {
        try {
            method.invoke(target, event);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        } catch (InvocationTargetException e) {
            throw e.getCause() instanceof RuntimeException cause ? cause : new IllegalStateException(e.getCause());
        }
    }
}
