package com.hypixel.hytale.server.event;

import com.hypixel.hytale.server.player.PlayerRef;

/**
 * Fired when a player leaves, carrying the PlayerRef and the reason given for leaving.
 */
public class PlayerDisconnectEvent {
    private final PlayerRef player;
    private final String reason;

    public PlayerDisconnectEvent(PlayerRef player, String reason) {
        this.player = player;
        this.reason = reason;
    }

    public PlayerRef getPlayer() {
        return player;
    }

    public String getReason() {
        return reason;
    }
}
