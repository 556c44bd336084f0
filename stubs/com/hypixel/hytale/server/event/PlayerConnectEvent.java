package com.hypixel.hytale.server.event;

import com.hypixel.hytale.server.player.PlayerRef;

/**
 * Fired with the PlayerRef of a player who has just connected.
 */
public class PlayerConnectEvent {
    private final PlayerRef player;

    public PlayerConnectEvent(PlayerRef player) {
        this.player = player;
    }

    public PlayerRef getPlayer() {
        return player;
    }
}
