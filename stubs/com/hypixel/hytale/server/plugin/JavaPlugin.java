package com.hypixel.hytale.server.plugin;

import com.hypixel.hytale.server.Server;
import com.hypixel.hytale.server.command.CommandRegistry;
import com.hypixel.hytale.server.event.EventRegistry;
import com.hypixel.hytale.server.task.TaskRegistry;

import java.nio.file.Path;

/**
 * Base class for plugins; every service comes from the JavaPluginInit passed at construction.
 */
public abstract class JavaPlugin {
    protected final HytaleLogger logger;
    protected final PluginManifest manifest;
    protected final EventRegistry eventRegistry;
    protected final CommandRegistry commandRegistry;
    protected final TaskRegistry taskRegistry;
    protected final Path dataDirectory;

    /**
     * Copies each service from init once; the fields are final and cannot change afterwards.
     */
    public JavaPlugin(JavaPluginInit init) {
        this.logger = init.getLogger();
        this.manifest = init.getManifest();
        this.eventRegistry = init.getEventRegistry();
        this.commandRegistry = init.getCommandRegistry();
        this.taskRegistry = init.getTaskRegistry();
        this.dataDirectory = init.getDataDirectory();
    }

    /**
     * Lifecycle hooks, empty by default; override the ones that are needed.
     */
    public void preLoad() { }

    public void setup() { }

    public void start() { }

    /**
     * Deprecated; shutdown calls it by default, so old plugins that override only stop still run
     * it.
     */
    @Deprecated
    public void stop() { }

    /**
     * Subclasses overriding shutdown must call stop themselves if they still depend on it.
     */
    public void shutdown() {
        stop();
    }

    public HytaleLogger getLogger() {
        return logger;
    }

    public PluginManifest getManifest() {
        return manifest;
    }

    public EventRegistry getEventRegistry() {
        return eventRegistry;
    }

    public CommandRegistry getCommandRegistry() {
        return commandRegistry;
    }

    public TaskRegistry getTaskRegistry() {
        return taskRegistry;
    }

    public Path getDataDirectory() {
        return dataDirectory;
    }

    /**
     * Returns the global Server singleton rather than a per-plugin reference.
     */
    public Server getServer() {
        return Server.getInstance();
    }
}
