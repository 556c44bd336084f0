package com.hypixel.hytale.server.plugin;

/**
 * Stand-in for the game server's API: a plugin's logger, printing each line to standard output
 * with its level.
 */
public class HytaleLogger {

    public void info(String message) {
        System.out.println("[INFO] " + message);
    }

    /**
     * Fills each "{}" in the format with the next argument, in order.
     */
    public void debug(String format, Object... args) {
        StringBuilder out = new StringBuilder();
        int from = 0;
        for (Object arg : args) {
            int at = format.indexOf("{}", from);
            if (at < 0) {
                break;
            }
            out.append(format, from, at).append(arg);
            from = at + 2;
        }
        System.out.println("[DEBUG] " + out.append(format.substring(from)));
    }
}
