package com.hypixel.hytale.server;

import com.hypixel.hytale.server.entity.Player;
import com.hypixel.hytale.server.player.PlayerRef;

import java.util.Collection;
import java.util.Collections;

/**
 * Global server instance, accessed as a singleton.
 */
public class Server {

    /**
     * Eagerly created once per class load; every caller shares it.
     */
    private static final Server INSTANCE = new Server();

    public static Server getInstance() {
        return INSTANCE;
    }

    /**
     * Get a player by name.
     * @param name The player's name
     * @return The player entity, or null if not found
     */
    public Player getPlayer(String name) {
        // Always returns null here, so callers need a null path.
        return null;
    }

    /**
     * Get a player by UUID.
     * @param uuid The player's UUID string
     * @return The player entity, or null if not found
     */
    public Player getPlayerByUuid(String uuid) {
        // Always returns null; callers must handle a missing player.
        return null;
    }

    /**
     * Get all online players.
     * @return Collection of online players
     */
    public Collection<Player> getOnlinePlayers() {
        // Returns an immutable empty list; adding to it throws.
        return Collections.emptyList();
    }

    /**
     * Get all player references.
     * @return Collection of player references
     */
    public Collection<PlayerRef> getPlayerRefs() {
        return Collections.emptyList();
    }

    /**
     * Broadcast a message to all players.
     * @param message The message to broadcast
     */
    public void broadcastMessage(String message) {
    }
}
