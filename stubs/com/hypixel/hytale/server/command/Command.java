package com.hypixel.hytale.server.command;

/**
 * Stand-in for the game server's API: a chat command, run by name with the words typed after it.
 */
public abstract class Command {
    private final String name;

    protected Command(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /**
     * Runs the command for a sender, with the words after the command's name.
     */
    public abstract void execute(CommandSender sender, String[] args);
}
