/*
 * Keeps listeners per event class, each mapped to the Executor it was registered with; register is
 * the only method shown, and it fills listenersByType.
 */
package app.core;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

public class EventBus implements EventRegistry, EventPoster {

    public final Map<Class<?>, ConcurrentHashMap<EventListener<Object>, Executor>> listenersByType;
    public Queue<Event<?>> eventQueue;

    public EventBus(Executor executor) {
        this.listenersByType = new HashMap<>();
        this.eventQueue = new ArrayDeque<>();
    }

    /**
     * Synchronized so the containsKey-then-put on the plain HashMap cannot create two listener
     * maps for one type; registering the same listener again only replaces its executor.
     */
    @Override
    public synchronized <T> void register(
            Class<T> eventType, Executor executor, EventListener<? super T> listener) {
        if (!listenersByType.containsKey(eventType)) {
            listenersByType.put(eventType, new ConcurrentHashMap<>());
        }

        listenersByType.get(eventType).put((EventListener<Object>) listener, executor);
    }
}
