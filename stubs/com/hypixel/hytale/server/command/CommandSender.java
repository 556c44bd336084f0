package com.hypixel.hytale.server.command;

import com.hypixel.hytale.server.chat.Message;

/**
 * Anything that can run a command and receive replies, such as a player or the console.
 */
public interface CommandSender {
    String getName();
    void sendMessage(Message message);
    /**
     * The plain-text overload wraps the string with Message.raw and routes through the Message
     * overload.
     */
    default void sendMessage(String message) { sendMessage(Message.raw(message)); }
    boolean hasPermission(String permission);
    boolean isPlayer();
    boolean isConsole();
}
