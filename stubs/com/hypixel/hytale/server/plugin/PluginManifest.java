package com.hypixel.hytale.server.plugin;

import java.util.List;
import java.util.Map;

/**
 * Plugin metadata such as identity, entry class, required server version and dependencies.
 */
public interface PluginManifest {
    String getGroup();
    String getName();
    String getId();
    String getVersion();
    String getDescription();
    List<Author> getAuthors();
    String getWebsite();
    String getMain();
    String getServerVersion();
    /**
     * Dependency maps are keyed by a string with a string value per entry.
     */
    Map<String, String> getDependencies();
    Map<String, String> getOptionalDependencies();
    /**
     * When true, the plugin stays off unless it is turned on explicitly.
     */
    boolean isDisabledByDefault();

    interface Author {
        String getName();
        String getEmail();
        String getUrl();
    }
}
