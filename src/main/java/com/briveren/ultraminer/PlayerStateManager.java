package com.briveren.ultraminer;

import com.briveren.ultraminer.shapes.Shape;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Manages per-player state including enabled status and shape selection.
 */
public class PlayerStateManager {

    /**
     * ConcurrentHashMap makes computeIfAbsent atomic per player. The PlayerState fields are plain
     * fields, though, so toggle's read-modify-write is not atomic.
     */
    private final Map<UUID, PlayerState> playerStates = new ConcurrentHashMap<>();
    private final Map<UUID, Long> lastUltramineTime = new ConcurrentHashMap<>();
    private final Shape defaultShape;

    /**
     * A new state starts enabled with the shape the manager was built with.
     */
    private static class PlayerState {
        boolean enabled;
        Shape shape;

        PlayerState(boolean enabled, Shape shape) {
            this.enabled = enabled;
            this.shape = shape;
        }
    }

    public PlayerStateManager(Shape defaultShape) {
        this.defaultShape = defaultShape;
    }

    /**
     * Any lookup, including isEnabled and getShape, creates and stores state for an unknown id.
     * Entries stay until removePlayer is called.
     */
    private PlayerState getOrCreateState(UUID playerId) {
        return playerStates.computeIfAbsent(playerId,
            id -> new PlayerState(true, defaultShape));
    }

    /**
     * Check if Ultraminer is enabled for a player.
     */
    public boolean isEnabled(UUID playerId) {
        return getOrCreateState(playerId).enabled;
    }

    /**
     * Set Ultraminer enabled state for a player.
     */
    public void setEnabled(UUID playerId, boolean enabled) {
        getOrCreateState(playerId).enabled = enabled;
    }

    /**
     * Toggle Ultraminer for a player.
     *
     * @return The new enabled state
     */
    public boolean toggle(UUID playerId) {
        PlayerState state = getOrCreateState(playerId);
        state.enabled = !state.enabled;
        return state.enabled;
    }

    /**
     * Get the selected shape for a player.
     */
    public Shape getShape(UUID playerId) {
        return getOrCreateState(playerId).shape;
    }

    /**
     * Set the selected shape for a player.
     */
    public void setShape(UUID playerId, Shape shape) {
        getOrCreateState(playerId).shape = shape;
    }

    /**
     * Remove a player's state (e.g., on disconnect).
     */
    public void removePlayer(UUID playerId) {
        playerStates.remove(playerId);
        lastUltramineTime.remove(playerId);
    }

    /**
     * Check if player is on ultramine cooldown.
     */
    public boolean isOnCooldown(UUID playerId, int cooldownTicks) {
        // A cooldown of zero or less turns the check off entirely.
        if (cooldownTicks <= 0) {
            return false;
        }

        Long lastTime = lastUltramineTime.get(playerId);
        if (lastTime == null) {
            return false;
        }

        // Convert ticks to milliseconds (20 ticks = 1 second = 1000 ms)
        long cooldownMs = cooldownTicks * 50L;
        // This uses wall-clock time, so a backward system clock change lengthens the remaining
        // cooldown.
        return System.currentTimeMillis() - lastTime < cooldownMs;
    }

    /**
     * Get remaining cooldown time in milliseconds.
     */
    public long getRemainingCooldown(UUID playerId, int cooldownTicks) {
        if (cooldownTicks <= 0) {
            return 0;
        }

        Long lastTime = lastUltramineTime.get(playerId);
        if (lastTime == null) {
            return 0;
        }

        long cooldownMs = cooldownTicks * 50L;
        long elapsed = System.currentTimeMillis() - lastTime;
        // Clamped at zero, so callers never see a negative remainder once the cooldown has passed.
        return Math.max(0, cooldownMs - elapsed);
    }

    /**
     * Set the last ultramine time.
     */
    public void setLastUltramineTime(UUID playerId) {
        lastUltramineTime.put(playerId, System.currentTimeMillis());
    }
}
