package com.hypixel.hytale.server.player;

import com.hypixel.hytale.server.chat.Message;

import java.util.UUID;

/**
 * Stand-in for the game server's API: a connected player's handle. Messages to the player are
 * printed to standard output with the player's name.
 */
public class PlayerRef {
    private final UUID uuid;
    private final String name;
    private boolean valid = true;

    public PlayerRef(UUID uuid, String name) {
        this.uuid = uuid;
        this.name = name;
    }

    public UUID getUniqueId() {
        return uuid;
    }

    public String getName() {
        return name;
    }

    /**
     * True while the player is connected.
     */
    public boolean isValid() {
        return valid;
    }

    public void sendMessage(Message message) {
        System.out.println("[" + name + "] " + message.getContent());
    }

    /**
     * Every permission is granted here.
     */
    public boolean hasPermission(String permission) {
        return true;
    }

    public void kick(String reason) {
        valid = false;
        System.out.println(name + " was kicked: " + reason);
    }
}
