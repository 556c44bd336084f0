package com.hypixel.hytale.server.plugin;

import com.hypixel.hytale.server.command.CommandRegistry;
import com.hypixel.hytale.server.event.EventRegistry;
import com.hypixel.hytale.server.task.TaskRegistry;

import java.nio.file.Path;

/**
 * Immutable bundle of the services a JavaPlugin receives at construction.
 */
public class JavaPluginInit {
    private final HytaleLogger logger;
    private final PluginManifest manifest;
    private final EventRegistry eventRegistry;
    private final CommandRegistry commandRegistry;
    private final TaskRegistry taskRegistry;
    private final Path dataDirectory;

    /**
     * Values are stored exactly as given, with no null checks.
     */
    public JavaPluginInit(HytaleLogger logger, PluginManifest manifest,
                          EventRegistry eventRegistry, CommandRegistry commandRegistry,
                          TaskRegistry taskRegistry, Path dataDirectory) {
        this.logger = logger;
        this.manifest = manifest;
        this.eventRegistry = eventRegistry;
        this.commandRegistry = commandRegistry;
        this.taskRegistry = taskRegistry;
        this.dataDirectory = dataDirectory;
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
}
