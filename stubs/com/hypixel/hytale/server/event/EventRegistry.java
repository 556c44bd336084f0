package com.hypixel.hytale.server.event;

import java.util.function.Consumer;

/**
 * Registry for typed event listeners, optionally ordered by priority.
 */
public interface EventRegistry {
    <T> void register(Class<T> eventType, Consumer<T> listener);
    <T> void register(Class<T> eventType, EventPriority priority, Consumer<T> listener);
    void unregisterAll();

    /**
     * Priorities listed from lowest to highest, with MONITOR last.
     */
    enum EventPriority {
        LOWEST,
        LOW,
        NORMAL,
        HIGH,
        HIGHEST,
        MONITOR
    }
}
