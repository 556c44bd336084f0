package com.hypixel.hytale.server.chat;

/**
 * Stand-in for the game server's API: the colours a chat message can have.
 */
public enum ChatColor {
    WHITE,
    GRAY,
    GREEN,
    RED,
    YELLOW
}
