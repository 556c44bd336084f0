package com.hypixel.hytale.server.world;

import com.hypixel.hytale.server.player.PlayerRef;

import java.util.Collection;
import java.util.Collections;
import java.util.UUID;

/**
 * Lazily created singleton holding worlds and online players.
 */
public class Universe {
    private static Universe instance;

    private Universe() {}

    /**
     * Creation has no locking, so two threads calling get at the same time could each create an
     * instance.
     */
    public static Universe get() {
        if (instance == null) {
            instance = new Universe();
        }
        return instance;
    }

    /**
     * Always empty here, and the lookups below always return null, so callers must handle missing
     * results.
     */
    public Collection<World> getWorlds() {
        return Collections.emptyList();
    }

    public World getWorld(String name) {
        return null;
    }

    public Collection<PlayerRef> getOnlinePlayers() {
        return Collections.emptyList();
    }

    public PlayerRef getPlayer(UUID uuid) {
        return null;
    }

    public PlayerRef getPlayer(String name) {
        return null;
    }

    public void broadcast(String message) {
    }

    public int getOnlineCount() {
        return 0;
    }
}
