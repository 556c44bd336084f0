package com.hypixel.hytale.server.command;

/**
 * Registry through which plugin commands are added, removed and looked up by name.
 */
public interface CommandRegistry {
    void registerCommand(Command command);
    boolean unregisterCommand(String name);
    boolean isCommandRegistered(String name);
}
