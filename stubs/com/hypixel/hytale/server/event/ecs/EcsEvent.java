package com.hypixel.hytale.server.event.ecs;

import com.hypixel.hytale.server.entity.Entity;

/**
 * Shared contract for events that have an entity source and a cancellation flag.
 */
public interface EcsEvent {
    Entity getEntity();
    boolean isCancelled();
    void setCancelled(boolean cancelled);
}
