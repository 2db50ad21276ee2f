// Stand-in for the Bukkit server API (the host), with only the members this plugin, its tests and example call.
package org.bukkit.configuration;

/** Settings by name, with defaults for the names that are not set. */
public interface Configuration {
    void addDefault(String path, Object value);

    ConfigurationOptions options();

    /** The value set, else the default, else 0. */
    int getInt(String path);
}
